/*
 * Retrofit converter factory that hands out the same two string converters for every body.
 * Responses are read as Strings by StringResponseBodyConverter, and request values are written as
 * multipart-typed bodies by StringRequestBodyConverter.
 */
package com.zenvirix.jiaotadian.converter;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class StringConverterFactory extends Converter.Factory {
    /**
     * Private, so instances come only from create().
     */
    private StringConverterFactory() {}
    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }
    /**
     * The type and annotations are ignored, so this factory accepts every response type it is
     * asked about.
     */
    @Override public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        return new StringResponseBodyConverter();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new StringRequestBodyConverter();
    }
}
