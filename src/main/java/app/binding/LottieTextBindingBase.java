/*
 * Abstract data-binding base that keeps no view references and registers no observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LottieTextBindingBase extends ViewDataBinding {
    public LottieTextBindingBase(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
