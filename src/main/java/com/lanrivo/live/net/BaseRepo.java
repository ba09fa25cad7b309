/*
 * Base for repositories that turn a Retrofit service interface, given as the subclass's type
 * argument, into proxies built from the shared HttpClient. The constructor resolves the interface
 * class once; getService and getWXService each create their proxy on first call, from the main or
 * the WX Retrofit instance, and reuse it afterward.
 */
package com.lanrivo.live.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Retrofit;

public abstract class BaseRepo<T> {
    protected T mService;
    private T mWXService;
    protected HttpClient client = HttpClient.getInstance();
    private Class<T> mClassType;

    protected BaseRepo() {
        // 先向上查找父类，直到查找到BaseRepo，再获取它的类类型
        Class<?> clazz = getClass();
        Type genericSuperclass;

        // Walks up from the runtime class until a superclass is written with type arguments; for B
        // extends A and A extends BaseRepo<UserApi>, the first step sees plain A, the second sees
        // BaseRepo<UserApi>.
        do {
            genericSuperclass = clazz.getGenericSuperclass();
            clazz = clazz.getSuperclass();
        } while (!(genericSuperclass instanceof ParameterizedType));

        // The first type argument must be a concrete class, since it is cast to Class and handed
        // to Retrofit.create.
        mClassType = (Class<T>) ((ParameterizedType) genericSuperclass)
                .getActualTypeArguments()[0];
    }

    public T getService() {
        if (mService == null) {
            Retrofit retrofit = client.getRetrofit();
            mService = retrofit.create(mClassType);
        }
        return mService;
    }

    public T getWXService() {
        if (mWXService == null) {
            Retrofit retrofit = client.getWXRetrofit();
            mWXService = retrofit.create(mClassType);
        }
        return mWXService;
    }
}
