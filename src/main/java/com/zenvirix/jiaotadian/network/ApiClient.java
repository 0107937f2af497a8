/*
 * Builds one shared Retrofit for the configured API base URL and hands out service proxies from
 * it. The private constructor runs once through SingletonHolder's lazy, double-checked getInstance
 * and stores the Retrofit in a static field. createService and create both go through that
 * instance, and getRetrofit ignores its class argument. The OkHttp client underneath adds header,
 * common and logging interceptors, takes its TLS settings from SslUtils.defaultSslConfig, uses
 * 50-second timeouts and a small connection pool, and response bodies are converted to String.
 */
package com.zenvirix.jiaotadian.network;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.converter.StringConverterFactory;
import com.zenvirix.jiaotadian.interceptor.CommonInterceptor;
import com.zenvirix.jiaotadian.interceptor.HeaderInterceptor;
import com.zenvirix.jiaotadian.interceptor.logging.LogLevel;
import com.zenvirix.jiaotadian.interceptor.logging.LoggingInterceptor;

public class ApiClient {


    /**
     * Static and set by the constructor, so every service proxy shares it.
     */
    private static Retrofit retrofit;

    public static ApiClient getInstance() {
        return SingletonHolder.getInstance();
    }

    private Retrofit getRetrofit(Class<?> apiServiceClass) {
        return retrofit;
    }

    private ApiClient() {
        retrofit = createRetrofit(ImageConfig.apiUrl);
    }

    protected Retrofit createRetrofit(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Each createRetrofit call builds its own OkHttpClient and with it its own connection
        // pool.
        builder.client(createHttpClient(null));
        builder.baseUrl(baseUrl);
        // Bodies arrive as plain String, which is why calls elsewhere are typed Call<String>.
        builder.addConverterFactory(StringConverterFactory.create());
        // callbacks run on the main thread, as Retrofit does on Android
        builder.callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command));
        return builder.build();
    }

    private OkHttpClient createHttpClient(Map<String, String> headers) {
        final SslUtils.SslConfig sslParams = SslUtils.defaultSslConfig();
        // OkHttp runs application interceptors in the order they are added, so the logging
        // interceptor added later sees the request after the header and common interceptors.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor(headers))
                .addInterceptor(new CommonInterceptor())
                .sslSocketFactory(sslParams.socketFactory, sslParams.trustManager);
        LoggingInterceptor loggingInterceptor;

            LoggingInterceptor.LoggingInterceptorBuilder logbuder = new LoggingInterceptor.LoggingInterceptorBuilder();
            logbuder.setVerbose(false);
            logbuder.setLevel(LogLevel.BASIC);
            logbuder.setPriority(4);
            logbuder.setRequestTag("Request");
            logbuder.setResponseTag("Response");
            loggingInterceptor = logbuder.build();

        builder.addInterceptor(loggingInterceptor);

        // Connect, read and write each allow 50 seconds.
        builder.connectTimeout(50, TimeUnit.SECONDS);
        builder.readTimeout(50, TimeUnit.SECONDS);
        builder.writeTimeout(50, TimeUnit.SECONDS);
        // Keeps at most 8 idle connections and evicts each after 15 seconds idle.
        builder.connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS));
        return builder.build();
    }

    public static <T> T createService(Class<T> apiServiceClass) {
        // A null class fails here, before the singleton is created.
        if (apiServiceClass == null) {
            throw new RuntimeException("Api service is null!");
        }

        return getInstance()
                .getRetrofit(apiServiceClass)
                .create(apiServiceClass);
    }

    public static <T> T create(Class<T> apiServiceClass) {
        return createService(apiServiceClass);
    }

        private static class SingletonHolder {
            private static ApiClient instance;

            private static ApiClient getInstance(){
                // The outer check skips locking once the client exists. The inner check stops a
                // thread that waited on the lock from building a second client.
                if(instance == null){
                    synchronized (SingletonHolder.class){
                        if(instance == null){
                            instance = new ApiClient();
                        }
                    }
                }
                return instance;
            }
        }
}
