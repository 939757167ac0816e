/*
 * Holds the process-wide HTTP service with its interceptor and builds the LiveApi client from it
 * on first use. The instance is created on the first getInstance() call through the holder class,
 * and setUrl() must come before the first get(), since the client is built once with the URL set
 * then.
 */
package com.welrerio.im.live.api;

import com.welrerio.im.http.protocol.IHttpInterceptor;
import com.welrerio.im.http.protocol.IHttpService;
import com.welrerio.im.http.protocol.router.IMHttpInterceptorRouter;
import com.welrerio.im.http.protocol.router.IMHttpServiceRouter;

public class APIService {

    private IHttpService httpService;
    private IHttpInterceptor interceptor;
    private volatile LiveApi API;
    private String url;

    public APIService(){
        this.httpService= IMHttpServiceRouter.newInstance();
        interceptor= IMHttpInterceptorRouter.newInstance();
        httpService.addInterceptor(interceptor);
    }

    public static APIService getInstance(){
        return Singleton.singleton;
    }

    public static class Singleton{
        private static final APIService singleton=new APIService();

        private Singleton(){}
    }

    /**
     * Double-checked locking on the volatile field builds the client once; later setUrl() calls do
     * not rebuild it.
     */
    public LiveApi get(){
        if(API==null){
            synchronized (APIService.class){
                if(API==null){
                    API=httpService.createApi(url,LiveApi.class);
                }
            }
        }
        return API;
    }

    public IHttpService getHttpService() {
        return httpService;
    }

    public IHttpInterceptor getInterceptor() {
        return interceptor;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
