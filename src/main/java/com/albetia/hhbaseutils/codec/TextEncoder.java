package com.albetia.hhbaseutils.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

abstract public class TextEncoder
{
    /**
     * Set only by openOutput, so newLine works only once encodeStream has started.
     */
    protected PrintStream out;

    /**
     * Wrap the output in a stream that understands "printing"
     */
    protected void openOutput(OutputStream os) throws IOException
    {
        this.out = new PrintStream(os);
    }

    /**
     * Encode the buffer in <i>aBuffer</i> and write the encoded
     * result to the OutputStream <i>aStream</i>.
     */
    abstract protected void encodeBuffer(OutputStream aStream, byte aBuffer[],
                                         int offset, int length) throws IOException;

    /**
     * Return the number of bytes read and encoded per line.
     */
    protected abstract int bytesPerUnit();

    /**
     * Return the number of bytes handed to each encodeBuffer call.
     */
    protected abstract int bytesPerLine();

    /**
     * Encode what goes at the end of the entire <i>encoded</i>
     * <code>OutputStream</code>.
     */
    protected void encodeBufferEnd(OutputStream aStream) throws IOException
    {
    }

    /**
     * Encode what goes at the beginning of each encoded line.
     */
    protected void encodeLinePrefix(OutputStream aStream, int outputLineLen)
            throws IOException
    {
    }

    /**
     * Print out a new line through the print stream.
     */
    protected void newLine(OutputStream aStream) throws IOException
    {
        // Writes through the PrintStream using the platform line separator and ignores aStream.
        out.println();
    }

    /**
     * Fill the buffer from the stream and return the number of bytes read.
     */
    protected int readBuffer(InputStream aStream, byte aBuffer[])
            throws IOException
    {
        for (int i = 0; i < aBuffer.length; i++)
        {
            int atom;
            atom = aStream.read();
            if (atom == -1)
            {
                return i;
            }
            aBuffer[i] = (byte) atom;
        }
        return aBuffer.length;
    }

    /**
     * Encode bytes from the input stream, and write them as text characters
     * to the output stream.  This method will run until it exhausts the
     * input stream.
     */
    public void encodeStream(InputStream inStream, OutputStream outStream)
            throws IOException
    {
        // Each unit read is cut into bytesPerLine pieces. For example, with 3 per line, 10 bytes
        // read yields pieces of 3, 3, 3, 1.
        byte[] tmpbuffer = new byte[bytesPerUnit()];

        openOutput(outStream);

        // Iterate through the input stream.
        while (true)
        {
            // Read that first in...
            int inputLineLen = readBuffer(inStream, tmpbuffer);
            // Empty input writes no lines, only encodeBufferEnd.
            if (inputLineLen == 0)
            {
                break;
            }

            encodeLinePrefix(outStream, inputLineLen);

            for (int i = 0; i < inputLineLen; i += bytesPerLine())
            {
                if (i + bytesPerLine() <= inputLineLen)
                    encodeBuffer(outStream, tmpbuffer, i, bytesPerLine());
                else
                    encodeBuffer(outStream, tmpbuffer, i, inputLineLen - i);
            }

            // A short read means the input is exhausted, so no newline is written. A full unit
            // always gets a newline, so input that is an exact multiple of bytesPerUnit ends with
            // one.
            if (inputLineLen < bytesPerUnit())
                break;
            else
                newLine(outStream);
        }
        encodeBufferEnd(outStream);
    }

    /**
     * Encode the <b>bytes</b> array into a string.  This method may be
     * used to encode a single buffer into the encoding.
     */

    public String encodeToString(byte[] bytes)
    {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        ByteArrayInputStream inStream = new ByteArrayInputStream(bytes);
        String encoding = null;

        try
        {
            encodeStream(inStream, outStream);
            // "8859_1" maps each byte to exactly one char, so the encoded bytes convert
            // losslessly. Any failure is rethrown as an Error.
            encoding = outStream.toString("8859_1");
        }
        catch (Exception e)
        {
            throw new Error("CharacterEncoder.encode internal error");
        }

        return encoding;
    }
}
