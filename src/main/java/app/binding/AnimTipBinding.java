/*
 * Builds a data binding over an already inflated layout. mapBindings walks the view tree once and
 * returns an array whose slot 0 is the root and whose other slots hold the views that VIEW_IDS
 * maps to them by id. The constructor hands slots 1 and 3 to the base class, clears the root's
 * binding tag and registers itself on the root. With no variables or observed fields, a rebind
 * only resets mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.widget.VerticalSwitchTextView;

public final class AnimTipBinding extends VerticalSwitchBinding {

    /**
     * Maps each view id to its array slot; the count passed to mapBindings must be one more than
     * the largest slot, here 3 + 1 = 4.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.lorvavel.vitiaz.R.id.fit, 1);
        VIEW_IDS.put(com.lorvavel.vitiaz.R.id.la_anim_view, 2);
        VIEW_IDS.put(com.lorvavel.vitiaz.R.id.tip, 3);
    }

    public AnimTipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, VIEW_IDS));
    }

    private AnimTipBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (FrameLayout) bindings[1], (VerticalSwitchTextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
