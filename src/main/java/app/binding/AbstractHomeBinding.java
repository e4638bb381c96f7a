/*
 * Base for a home-screen binding that exposes the root ConstraintLayout, a content LinearLayout
 * and the nested IndicatorBinding of an included toolbar layout. HomeBinding2 fills these from its
 * mapped view array.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractHomeBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final IndicatorBinding toolbarBinding;

    public AbstractHomeBinding(Object object, View view, ConstraintLayout constraintLayout, LinearLayout contentLayout, IndicatorBinding toolbarBinding) {
        // The 1 reserves one observable field slot; HomeBinding2.onFieldChange reacts to changes
        // on local field 0.
        super(object, view, 1);
        this.constraintLayout = constraintLayout;
        this.contentLayout = contentLayout;
        this.toolbarBinding = toolbarBinding;
    }
}
