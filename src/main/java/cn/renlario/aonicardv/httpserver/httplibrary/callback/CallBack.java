package cn.renlario.aonicardv.httpserver.httplibrary.callback;

import cn.renlario.aonicardv.httpserver.httplibrary.exception.ApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * The result of a request: onStart, then onSuccess and onCompleted, or onError. The result type
 * is the type argument of the subclass, e.g. UserInfoBean for new CallBack&lt;UserInfoBean&gt;() {...}.
 */
public abstract class CallBack<T> {

    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);

    /**
     * The first type argument given in the class chain below CallBack; String when there is none.
     */
    public Type getType() {
        Class<?> clazz = getClass();
        while (clazz != null && clazz != CallBack.class) {
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (!(argument instanceof TypeVariable)) {
                    return argument;
                }
            }
            clazz = clazz.getSuperclass();
        }
        return String.class;
    }
}
