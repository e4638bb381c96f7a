/*
 * Concrete data binding for the home fragment layout, which includes a toolbar layout as a nested
 * IndicatorBinding. mapBindings fills ten slots: it uses sIncludes to create the toolbar's binding
 * in slot 2 and sViewsWithIds to place the other views. The constructor then registers that nested
 * binding as contained. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each act on this binding first and then on toolbarBinding. dirtyFlags uses two bits: bit 0 for a
 * toolbar field change and bit 1 for a full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.home.widget.GyroscopeLottie;
import com.lorvavel.vitiaz.weather.widget.NetworkStateView;

public final class HomeFragmentBinding extends BaseHomeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        sIncludes = includedLayouts;
        // The view at slot 1, the toolbar container, includes layout view_home_toolbar_layout, and
        // that layout's binding is stored at slot 2.
        sIncludes.setIncludes(1, new String[]{"view_home_toolbar_layout"}, new int[]{2}, new int[]{R.layout.view_home_toolbar_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        int i = R.id.back_group_view;
        sparseIntArray.put(i, 3);
        sViewsWithIds.put(R.id.iv_excessive_view, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.status_bar, 6);
        sViewsWithIds.put(R.id.iv_overlay_view, 7);
        sViewsWithIds.put(R.id.ad_banner_layout, 8);
        sViewsWithIds.put(R.id.network_state_view, 9);
    }

    public HomeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, stored as rootLayout. Slot 2 holds the nested
        // binding, not a view.
        super(bindingComponent, root, (FrameLayout) bindings[8], (GyroscopeLottie) bindings[3], (ImageView) bindings[4], (LottieAnimationView) bindings[7], (NetworkStateView) bindings[9], (ConstraintLayout) bindings[0], (LinearLayout) bindings[1], (IndicatorBinding) bindings[2], (ViewPager) bindings[5]);
        // Removes the layout tags that mapBindings used to find these two views.
        this.rootLayout.setTag((Object) null);
        this.toolbarContainer.setTag((Object) null);
        // Makes this binding the container of toolbarBinding, so the toolbar's rebind requests are
        // handled through this binding.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 (value 2) and discards bit 0. The toolbar is invalidated as well so that
            // both are rebuilt on the next pass.
            this.dirtyFlags = 2;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so a clean parent still reports pending work when the included
        // toolbar is dirty.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the toolbar binding observes under the same lifecycle.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included toolbar binding, is observed; any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeToolbarBinding((IndicatorBinding) object, fieldId);
    }

    // Marks the included toolbar binding as dirty when any of its fields change.
    private boolean onChangeToolbarBinding(IndicatorBinding changedBinding, int fieldId) {
        // Only fieldId 0, meaning the whole toolbar binding changed, sets bit 0. Example: a
        // toolbar change after invalidateAll turns dirtyFlags from 2 into 3.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Clears its own flags first, then runs the toolbar binding's pending work through the
        // static helper.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }
}
