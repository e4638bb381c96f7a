package com.facebook.core.persist.ipc;

import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * The application's callbacks, handed to the persist handler: {@code a} once the process is
 * attached (its context and process name), {@code b} when the app environment changes,
 * {@code c} when the messaging token is wanted. The handler invokes them by code: args[0] is 0, 1
 * or 2, followed by that callback's arguments.
 */
public abstract class d implements InvocationHandler {
    public abstract void a(Context context, String word);

    public abstract void b(int appEnv);

    public abstract void c();

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch ((Integer) args[0]) {
            case 0: a((Context) args[1], (String) args[2]); break;
            case 1: b((Integer) args[1]); break;
            case 2: c(); break;
            default: throw new IllegalArgumentException("callback " + args[0]);
        }
        return null;
    }
}
