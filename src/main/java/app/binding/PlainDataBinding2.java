/*
 * Abstract data binding with no view fields; the 0 means no observed local fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainDataBinding2 extends ViewDataBinding {

    public PlainDataBinding2(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
