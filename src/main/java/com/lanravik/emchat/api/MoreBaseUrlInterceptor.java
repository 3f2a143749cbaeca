package com.lanravik.emchat.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Picks the host of each request from its "urlname" header (removed before sending). When the
 * emchat.api property is set, requests to absolute URLs (the version check) go to that base too.
 * The path is always kept.
 */
public class MoreBaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String urlName = request.header("urlname");
        HttpUrl base = null;
        if (urlName != null) {
            request = request.newBuilder().removeHeader("urlname").build();
            if ("chat".equals(urlName)) {
                base = HttpUrl.parse(Constant.API_BASE_URL);
            }
        } else if (System.getProperty("emchat.api") != null) {
            base = HttpUrl.parse(Constant.API_BASE_URL);
        }
        if (base != null) {
            HttpUrl url = request.url().newBuilder()
                    .scheme(base.scheme())
                    .host(base.host())
                    .port(base.port())
                    .build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
