package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base for dialog_ad_loading, which AdLoadingDialogView inflates as a PlainDataBinding.
 */
public abstract class LottieLoadingBindingBase extends PlainDataBinding {
    protected LottieLoadingBindingBase(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root);
    }
}
