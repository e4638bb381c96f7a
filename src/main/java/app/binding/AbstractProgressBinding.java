package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base for app_dialog_progress, which ProgressDialog inflates as a ViewOnlyBinding.
 */
public abstract class AbstractProgressBinding extends ViewOnlyBinding {
    protected AbstractProgressBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root);
    }
}
