/*
 * Stores the three text views passed by a concrete subclass in public final fields, in argument
 * order. Nothing is bound or observed.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the three TextViews of three_single_item_choose.
 */
public abstract class ThreeSingleItemChooseBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    public ThreeSingleItemChooseBinding(Object obj, View root,
         TextView firstText,
         TextView secondText,
         TextView thirdText
    ) {
        // A local field count of 0 means no observable fields are tracked.
        super(obj, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
