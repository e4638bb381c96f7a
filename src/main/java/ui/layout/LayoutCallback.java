/*
 * Adds to BaseCallback one hook restricted to library and subclass use, which is told whether the
 * view was detached and returns a boolean.
 */
package ui.layout;

import androidx.annotation.RestrictTo;

public interface LayoutCallback extends BaseCallback {
    @RestrictTo({RestrictTo.Scope.LIBRARY,
            RestrictTo.Scope.LIBRARY_GROUP,
            RestrictTo.Scope.SUBCLASSES})
    boolean handleVisibility(boolean onViewDetached);
}
