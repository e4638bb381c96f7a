/*
 * Abstract data-binding base that holds the five option TextViews of a single-choice list; a
 * generated subclass looks up the views and passes them to the constructor in option order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Fields for five_single_item_choose: five option texts, tv_1 to tv_5. No fields are observed.
 */
public abstract class AbstractFiveTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView option1;

    @NonNull
    public final TextView option2;

    @NonNull
    public final TextView option3;

    @NonNull
    public final TextView option4;

    @NonNull
    public final TextView option5;

    protected AbstractFiveTextBinding(Object _bindingComponent, View _root, TextView option1, TextView option2, TextView option3, TextView option4, TextView option5) {
        // Zero local observables are reserved, so the binding tracks no field for change
        // callbacks.
        super(_bindingComponent, _root, 0);
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
    }
}
