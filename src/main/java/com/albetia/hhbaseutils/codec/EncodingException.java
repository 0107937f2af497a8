/*
 * An IOException subtype holding only a message, passed unchanged to the superclass.
 */
package com.albetia.hhbaseutils.codec;

public class EncodingException extends java.io.IOException
{
    public EncodingException(String s)
    {
        super(s);
    }
}
