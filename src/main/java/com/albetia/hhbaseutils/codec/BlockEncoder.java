package com.albetia.hhbaseutils.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

abstract public class BlockEncoder
{

    protected abstract int bytesPerBlock();

    /**
     * Return the number of bytes handed to each encodeBlock call.
     */
    protected abstract int bytesPerLine();

    /**
     * Encode one block from the raw input stream.
     */
    abstract protected void encodeBlock(PushbackInputStream pushbackInputStream, OutputStream outputStream, int l) throws IOException;

    /**
     * Returns -1 only when EOF comes before any byte. Otherwise it returns the count read, which
     * may be short. For example, length 4 with 2 bytes left returns 2.
     */
    protected int readBlock(InputStream input, byte[] buffer, int offset,
                            int length) throws IOException
    {
        for (int i = 0; i < length; i++)
        {
            int c;
            c = input.read();
            if (c == -1)
            {                // EOF
                if (i == 0)
                    return -1;
                else
                    return i;
            }
            buffer[i + offset] = (byte) c;
        }
        return length;
    }

    /**
     * Defaults to one full block. Subclasses may override this to consume a per-line header and
     * return a different count.
     */
    protected int encodeBlockStart(PushbackInputStream in, OutputStream out) throws IOException
    {
        return bytesPerBlock();
    }

    /**
     * Encode bytes from the input stream, and write them as text characters
     * to the output stream.  This method will run until an
     * <I>EndOfDataException</I> signals the end of the input.
     */
    public void encodeStream(InputStream _in, OutputStream _out) throws IOException
    {
        int ret = 0;
        PushbackInputStream in = new PushbackInputStream(_in);

        encodeStreamStart(in, _out);

        // The loop ends only when a hook throws EndOfDataException. Any other IOException
        // propagates without encodeStreamEnd being called.
        try
        {
            // "outer" loop to read lines of input
            for (;;)
            {
                int num = encodeBlockStart(in, _out);
                int i;
                // Splits num into bytesPerLine chunks, with the last chunk taking the remainder.
                // With num = 10 and 4 per line the calls get 4, 4, 2. With num = 8 they get 4, 4.
                // With num = 0 one call receives 0.
                for (i = 0; i + bytesPerLine() < num; i += bytesPerLine())
                {
                    encodeBlock(in, _out, bytesPerLine());
                    ret += bytesPerLine();
                }
                // If there are bytes left on the last line...
                if (i + bytesPerLine() == num)
                {
                    encodeBlock(in, _out, bytesPerLine());
                    ret += bytesPerLine();
                }
                else
                {
                    encodeBlock(in, _out, num - i);
                    ret += (num - i);
                }
                encodeLineEnd(in, _out);
            }
        }
        catch (EndOfDataException e)
        {
            encodeStreamEnd(in, _out);
            return;
        }
    }

    /**
     * Encode the prefix for the entire buffer.
     */
    protected void encodeStreamStart(PushbackInputStream in, OutputStream out) throws IOException
    {
    }

    /**
     * Encode the suffix for the entire buffer.
     */
    protected void encodeStreamEnd(PushbackInputStream in, OutputStream out) throws IOException
    {
    }

    /**
     * Encode the suffix for each line.
     */
    protected void encodeLineEnd(PushbackInputStream in, OutputStream out) throws IOException
    {
    }

    /**
     * Encode the input string into bytes.
     *
     * @param _in the string to encode
     */
    public byte[] encodeString(String _in)
            throws IOException
    {
        byte inData[] = new byte[_in.length()];
        // getBytes uses the platform default charset, so output for non-ASCII text depends on the
        // device.
        inData = _in.getBytes();
        ByteArrayInputStream inStream = new ByteArrayInputStream(inData);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        encodeStream(inStream, outStream);
        return outStream.toByteArray();
    }

}
