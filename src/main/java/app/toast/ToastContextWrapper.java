/*
 * Wraps a Context so that a window manager obtained through getApplicationContext ignores failures
 * in addView instead of throwing. getApplicationContext returns a SafeContext, and SafeContext
 * wraps the "window" service in a SafeWindowManager. Every other SafeWindowManager call passes
 * straight to the real manager.
 */
package app.toast;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

public final class ToastContextWrapper extends ContextWrapper {
    public static final int NO_FLAGS;

    /**
     * Only addView is guarded; removeView, updateViewLayout and the others let their exceptions
     * reach the caller.
     */
    public final class SafeWindowManager implements android.view.WindowManager {
        @NonNull
        public final android.view.WindowManager windowManager;

        public SafeWindowManager(android.view.WindowManager windowManager) {
            this.windowManager = windowManager;
        }

        @Override
        public void addView(View view, ViewGroup.LayoutParams layoutParams) {
            // Both catch blocks discard the error, so the caller cannot tell whether the view was
            // actually added.
            try {
                windowManager.addView(view, layoutParams);
            } catch (BadTokenException badTokenException) {
                // An invalid window token is ignored instead of crashing.
                badTokenException.getMessage();
            } catch (Throwable throwable) {
                // Any other failure while adding the view is ignored as well.
            }
        }

        @Override
        public Display getDefaultDisplay() {
            return windowManager.getDefaultDisplay();
        }

        @Override
        public void removeView(View view) {
            windowManager.removeView(view);
        }

        @Override
        public void removeViewImmediate(View view) {
            windowManager.removeViewImmediate(view);
        }

        @Override
        public void updateViewLayout(View view, ViewGroup.LayoutParams layoutParams) {
            windowManager.updateViewLayout(view, layoutParams);
        }

        @Override
        public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
            windowManager.requestAppKeyboardShortcuts(receiver, deviceId);
        }

        @Override
        public android.graphics.Region getCurrentImeTouchRegion() {
            return windowManager.getCurrentImeTouchRegion();
        }
    }

    public final class SafeContext extends ContextWrapper {
        public SafeContext(Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(@NonNull String name) {
            Object result;
            // "window" is the value of Context.WINDOW_SERVICE; any other service name is served by
            // the base context unchanged.
            if ("window".equals(name)) {
                // A new wrapper is built on each lookup around the base context's own window
                // manager.
                result = ToastContextWrapper.this.new SafeWindowManager
                        ((android.view.WindowManager) getBaseContext().getSystemService(name));
            } else {
                result = super.getSystemService(name);
            }

            return result;
        }
    }

    /**
     * The Toast argument is accepted but not stored.
     */
    public ToastContextWrapper(@NonNull Context base, @NonNull Toast toast) {
        super(base);
    }

    @Override
    public Context getApplicationContext() {
        // Each call returns a new SafeContext around the base context's application context, so
        // window lookups made through it go through SafeWindowManager.
        return ToastContextWrapper.this.new SafeContext(getBaseContext().getApplicationContext());
    }

    static {
        NO_FLAGS = 0;
    }
}
