/*
 * Builds Retrofit services over OkHttp for a given base URL. One shared instance keeps a header
 * map and a logger. getService reads the logger only once, while it builds. The header interceptor
 * reads the map on every request, so headers added later still reach services that already exist.
 * Each getService call builds its own client.
 */
package io.agora.meeting.core.http.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One HTTP client for the core's services: every request carries the headers added here, and is
 * logged through the logger given.
 */
public final class RetrofitManager {
    private static final RetrofitManager INSTANCE = new RetrofitManager();

    /**
     * A concurrent map, because addHeader can run while interceptors on OkHttp's threads iterate
     * it; putting an existing key replaces its value.
     */
    private final Map<String, String> headers = new ConcurrentHashMap<>();
    private HttpLoggingInterceptor.Logger logger = HttpLoggingInterceptor.Logger.DEFAULT;

    private RetrofitManager() {
    }

    public static RetrofitManager instance() {
        return INSTANCE;
    }

    /**
     * Affects only services built after this call; earlier ones keep the logger they were built
     * with.
     */
    public void setLogger(HttpLoggingInterceptor.Logger logger) {
        this.logger = logger;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public <T> T getService(String baseUrl, Class<T> service) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(logger);
        // BODY level logs the headers and bodies of every request and response.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        // header() replaces any value the request already has under that name, so
                        // a map entry overrides a header the service set itself.
                        builder.header(header.getKey(), header.getValue());
                    }
                    return chain.proceed(builder.build());
                })
                .addInterceptor(logging)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
