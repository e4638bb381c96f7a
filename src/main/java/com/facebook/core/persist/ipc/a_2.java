package com.facebook.core.persist.ipc;

import java.lang.reflect.InvocationHandler;

/** Calls the persist handler by code: args[0] is the code, then the call's arguments. */
public final class a_2 {
    private final InvocationHandler handler;

    public a_2(InvocationHandler handler) {
        this.handler = handler;
    }

    public Object a(int code, Object... args) {
        Object[] all = new Object[args.length + 1];
        all[0] = code;
        System.arraycopy(args, 0, all, 1, args.length);
        try {
            return handler.invoke(null, null, all);
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
}
