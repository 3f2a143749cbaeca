/*
 * Lazily builds one shared Retrofit instance and hands out MrApiService proxies backed by it. The
 * OkHttp client logs requests, rewrites cache headers based on whether a network is available, and
 * keeps a 50 MB disk cache under the app's external cache directory. resetRetrofit drops the
 * instance, so the next sApiService call builds a new client.
 */
package com.lanravik.emchat.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanravik.emchat.ChatApplication;
import com.readystatesoftware.chuck.ChuckInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    private static Retrofit retrofit;
    private static String CACHE_NAME = "retrofit_cache";

    /**
     * 重置
     */
    public static void resetRetrofit() {
        // Once this is null, the next sApiService call rebuilds the whole client, interceptors and
        // cache included.
        retrofit = null;
    }

    /**
     * api
     *
     * @return MrApiService
     */
    public static MrApiService sApiService() {
        // Each call creates a new proxy over the shared Retrofit instance.
        return getInstance().create(MrApiService.class);
    }

    private static Retrofit getInstance() {
        if (retrofit == null) {
            // create() stores its result in the static field, so later calls take the else branch
            // and reuse it.
            return create();
        } else {
            return retrofit;
        }
    }

    private static Retrofit create() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        File cacheFile = new File(ChatApplication.getContext().getExternalCacheDir(), CACHE_NAME);
        // 1024 * 1024 * 50 = 52,428,800 bytes, the cache's size limit.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);
        Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // 无网时强制读取缓存
                if (!isAvailable(ChatApplication.getContext())) {
                    // With no network, FORCE_CACHE makes OkHttp answer only from the disk cache;
                    // if nothing is cached, OkHttp returns a 504 response instead of going to the
                    // network.
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                }
                Response originalResponse = chain.proceed(request);
                if (isAvailable(ChatApplication.getContext())) {
                    originalResponse = originalResponse.newBuilder()
                            .header("Cache-Control", "public, max-age=0")
                            .removeHeader("pragma")
                            .build();
                } else {
                    // Offline responses carry only-if-cached and max-stale of 60 * 60 * 24 * 28 =
                    // 2,419,200 seconds, which is 28 days.
                    originalResponse = originalResponse.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                            .removeHeader("pragma")
                            .build();
                }
                return originalResponse;
            }
        };

        // Application interceptors run in the order they are added, so the logger sees each
        // request before the cache rewrite and the base-URL interceptor change it.
        builder.addInterceptor(interceptor)
                .addInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR)
                .addInterceptor(new MoreBaseUrlInterceptor())
                .addInterceptor(new ChuckInterceptor(ChatApplication.getContext()))
                .cache(cache)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        OkHttpClient okHttpClient = builder.build();
        // GsonConverterFactory parses the JSON bodies into the bean types, and
        // RxJava2CallAdapterFactory lets MrApiService methods return Observable.
        retrofit = new Retrofit.Builder()
                .baseUrl(Constant.API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /**
     * 判断网络是否可用
     *
     * @return 是否可用
     */
    public static boolean isAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A null NetworkInfo means there is no active network, and the method then returns false.
        return info != null && info.isAvailable();
    }

    public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        @Override
        public T convert(ResponseBody value) throws IOException {
            return null;
        }
    }
}
