/*
 * Lets an object expose its ViewGroup layout, which must never be null.
 */
package ui.layout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface LayoutHolder {
    @NonNull
    ViewGroup getLayout();
}
