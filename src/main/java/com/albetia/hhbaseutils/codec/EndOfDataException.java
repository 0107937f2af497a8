package com.albetia.hhbaseutils.codec;

/**
 * This <I>IOException</I> is thrown when Encoder and Decoder
 * reach the end of the stream they are working on.
 *
 */

public class EndOfDataException extends java.io.IOException
{
}
