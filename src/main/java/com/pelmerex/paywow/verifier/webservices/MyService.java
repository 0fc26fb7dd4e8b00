/*
 * Builds the Retrofit client for the app's web API. getInstance lazily creates the singleton and
 * calls createService, which adds a request-copying interceptor and a BASIC logging interceptor to
 * a static OkHttp builder and builds a client. On the first call it also creates the Retrofit
 * instance with that client and the base URL, and later calls reuse that instance to create
 * service proxies.
 */
package com.pelmerex.paywow.verifier.webservices;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelmerex.paywow.verifier.webservices.web_services.ApiInterface;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyService {
    private static final String TAG = "MyService";
    private static OkHttpClient.Builder mHttpClient;

    private static MyService sInstance;

    private static Retrofit mRetrofit;

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    /**
     * The method lock already serializes callers; the inner check on the class lock keeps
     * sInstance to one object.
     */
    public static synchronized MyService getInstance() {
        if (sInstance == null) {
            synchronized (MyService.class) {
                if (sInstance == null) {
                    sInstance = new MyService();
                }
            }
        }
        createService(ApiInterface.class);
        return sInstance;
    }

    public static <S> S createService(Class<S> serviceClass) {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC logs each request's method and URL and each response's status code, time and body
        // size.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        if (mHttpClient == null) {
            mHttpClient = new OkHttpClient.Builder();
        }
        mHttpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();

                // The copy keeps the original method and body unchanged.
                Request mReq = request.newBuilder()
                        .method(request.method(), request.body())
                        .build();
                return chain.proceed(mReq);
            }
        });

        mHttpClient.addInterceptor(logging);
        OkHttpClient client = mHttpClient.build();

        // Built only on the first call, so the client and converters chosen then stay for all
        // later services.
        if (mRetrofit == null) {
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            // Retrofit tries converter factories in the order added, and a Gson factory takes
            // every type, so the lenient one is added first to be the one used.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example/Android/1.0.4/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        // Returns a proxy whose methods turn the interface's annotated calls into HTTP requests on
        // the stored Retrofit.
        return mRetrofit.create(serviceClass);
    }
}
