/*
 * Binds a tip layout holding a frame, a back text, a Lottie animation view and a vertical switch
 * text view. The frame and the switch text go to BaseSwitchTextBinding, and the other two are only
 * cast to confirm their types. Construction maps a five-slot array, clears the root tag, attaches
 * the binding to the root and calls invalidateAll. Each later rebind only resets mDirtyFlags.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class LottieTipBinding extends BaseSwitchTextBinding {

    public long mDirtyFlags = -1L;

    public LottieTipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot numbers follow sViewsWithIds, not the layout order: fit is slot 1 and tip is slot
        // 4. That is why the private constructor passes bindings[1] and bindings[4] to the base
        // class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private LottieTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings   ) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[1]
            , (com.lorvavel.vitiaz.weather.widget.VerticalSwitchTextView) bindings[4]
            );
        // Type checks for the views the base binding does not hold
        com.airbnb.lottie.LottieAnimationView laAnimView = (com.airbnb.lottie.LottieAnimationView) bindings[3];
        android.widget.TextView tvBack = (android.widget.TextView) bindings[2];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public static final    android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(com.lorvavel.vitiaz.R.id.fit, 1);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_back, 2);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.la_anim_view, 3);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tip, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind, so hasPendingBindings reports true until the
            // scheduled executeBindings clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value  ) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
