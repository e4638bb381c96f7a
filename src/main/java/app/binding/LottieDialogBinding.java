/*
 * Binds a dialog layout whose ConstraintLayout root holds a LottieAnimationView (id lav) and a
 * TextView (id tv_content). mapBindings fills three slots: the root, then the two mapped views.
 * The private constructor casts each to its expected type but stores none, and
 * LottieTextBindingBase receives only the component and root. dirtyFlags goes to 1 on
 * invalidateAll and back to 0 in executeBindings, which writes no view values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavel.vitiaz.R;

public final class LottieDialogBinding extends LottieTextBindingBase {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.lav, 1);
        viewIdMap.put(R.id.tv_content, 2);
    }

    public long dirtyFlags = -1;

    /**
     * Constructor
     *
     * @param component component
     * @param view      view
     */
    public LottieDialogBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 3, null, viewIdMap));
    }

    private LottieDialogBinding(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
        super(component, view);

        // Type checks only; these views are not kept
        LottieAnimationView lottieView = (LottieAnimationView) bindings[1];
        TextView contentText = (TextView) bindings[2];

        //Set Root Tag
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        long hasFlag;
        synchronized (this) {
            hasFlag = this.dirtyFlags;
        }
        return hasFlag != 0;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object value) {
        // Every variable id is reported as handled, yet the value is not stored, so setting a
        // variable changes nothing on the views.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever requests a rebind through this
        // method.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
