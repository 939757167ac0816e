package com.github.galnobex.net.retrofit;

import okhttp3.Interceptor;

public abstract class AApiConnection {

    /**
     * A Retrofit service on baseUrl (an empty one means the config's).
     */
    public abstract <S> S createService(String baseUrl, Class<S> serviceCls);

    /**
     * A Retrofit service on the config's base URL, with these interceptors added.
     */
    public abstract <S> S createServiceWithInterceptors(Class<S> serviceCls, Interceptor... interceptor);
}
