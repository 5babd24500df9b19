/*
 * Replacement for okhttp-utils' ResultCallback (the OkHttp 2 generation of that library is not
 * served by any registry). Written from its callers: NetworkHttpServer delivers the reply of one
 * request to it on the main thread; getType() tells which type the body is parsed into.
 */
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResultCallback<T> {

    private final Type type;

    public ResultCallback() {
        Type superclass = getClass().getGenericSuperclass();
        type = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
    }

    /** The T of the anonymous subclass: String gets the raw body, any other type is parsed with Gson. */
    public Type getType() {
        return type;
    }

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}
