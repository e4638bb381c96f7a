/*
 * Binds a loading layout whose ConstraintLayout root holds a LottieAnimationView with id
 * lottie_loading. mapBindings fills two slots, the root and the animation view. The animation view
 * is cast but not kept, and LottieLoadingBindingBase gets only the component and root. Binding
 * state is the single dirtyFlags value, guarded by this object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavel.vitiaz.R;

public final class LottieLoadingBinding extends LottieLoadingBindingBase {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.lottie_loading, 1);
    }

    public long dirtyFlags = -1;

    /**
     * Constructor
     *
     * @param component component
     * @param view      view
     */
    public LottieLoadingBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 2, null, viewIdMap));
    }

    private LottieLoadingBinding(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
        super(component, view);

        // Type check only; the view is not kept
        LottieAnimationView lottieLoading = (LottieAnimationView) bindings[1];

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
        // Any nonzero value counts as pending, whether it is the initial -1 or the 1 set by
        // invalidateAll; only executeBindings brings it back to 0.
        return hasFlag != 0;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object value) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, since no view here receives a bound value.
            this.dirtyFlags = 0;
        }
    }
}
