/*
 * Turns a String into an OkHttp request body by writing it as UTF-8 into an okio Buffer and
 * wrapping the resulting bytes with the shared multipart content type.
 */
package com.zenvirix.jiaotadian.converter;

import retrofit2.Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;

public class StringRequestBodyConverter implements Converter<String, RequestBody> {
    /**
     * Built from a multipart builder holding one empty part, so the type carries that builder's
     * random boundary.
     */
    private static final MediaType mediaType =
            new MultipartBody.Builder().addFormDataPart("", "").build().contentType();
    private static final Charset charset = Charset.forName("UTF-8");

    /**
     * Package-private; instances are made by StringConverterFactory.
     */
    StringRequestBodyConverter() {
    }

    @Override
    public RequestBody convert(String value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), charset);
        writer.write(value);
        // Closing the writer flushes its internal encoder buffer, so every character reaches the
        // Buffer before readByteString drains it; reading first could return a short body.
        writer.close();
        return RequestBody.create(mediaType, buffer.readByteString());
    }
}
