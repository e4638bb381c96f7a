/*
 * Looks up the platform's ActivityThread class once, when this class initializes, and wraps its
 * static currentActivityThread method and its mInstrumentation field in small holders. Every call
 * on a holder swallows any failure and answers null. The field holder needs an owner object, which
 * the method holder can supply.
 */
package Reflection.android.app;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflective handles on android.app.ActivityThread: its current instance and its Instrumentation.
 * Each answers null when the platform hides the member.
 */
public final class ActivityThread {
    public static final class StaticMethod {
        private final Method method;

        StaticMethod(Method method) {
            this.method = method;
        }

        public Object invoke(Object... args) {
            try {
                // A null method means the lookup failed, and the null receiver is what
                // Method.invoke takes for a static method. Any throwable becomes null, including
                // one thrown inside the target, so null can't tell a missing member from a failed
                // call.
                return method == null ? null : method.invoke(null, args);
            } catch (Throwable t) {
                return null;
            }
        }
    }

    public static final class FieldRef {
        private final Field field;

        FieldRef(Field field) {
            this.field = field;
        }

        public Object get(Object owner) {
            try {
                // Reading an instance field needs a non-null owner of ActivityThread's type; any
                // other owner throws, which answers null here.
                return field == null ? null : field.get(owner);
            } catch (Throwable t) {
                return null;
            }
        }
    }

    public static final StaticMethod currentActivityThread;
    public static final FieldRef mInstrumentation;

    static {
        Method method = null;
        Field field = null;
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            // Both lookups share one try, so if this one throws, field stays null too.
            method = cls.getDeclaredMethod("currentActivityThread");
            method.setAccessible(true);
            field = cls.getDeclaredField("mInstrumentation");
            field.setAccessible(true);
        } catch (Throwable ignored) {
        }
        // The holders are built even around null members, so these static fields are never null.
        currentActivityThread = new StaticMethod(method);
        mInstrumentation = new FieldRef(field);
    }

    private ActivityThread() {
    }
}
