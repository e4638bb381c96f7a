/*
 * Concrete data binding for a home screen layout with a toolbar, tab layout, view pager, banner
 * area, content group and network state view. mapBindings fills a ten-slot array with the root
 * first. The private constructor casts nine of the slots and hands them to MainContentBinding in
 * that constructor's parameter order. No variables or observables are bound, so the only state is
 * dirtyFlags: invalidateAll sets it to 1 and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.widget.NetworkStateView;

public final class HomeBinding extends MainContentBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The values are slot indices in the mapped array. Slot 0 is left for the ConstraintLayout
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_city_name, 3);
        sViewsWithIds.put(R.id.tv_hot, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.ad_banner_layout, 7);
        sViewsWithIds.put(R.id.content_group, 8);
        sViewsWithIds.put(R.id.network_state_view, 9);
    }

    public long dirtyFlags = -1;

    public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are ten slots: the root at index 0 and the nine mapped ids at 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments do not follow index order. Slot 7, R.id.ad_banner_layout, comes first as a
        // FrameLayout, and slot 1, R.id.toolbar, is cast to LinearLayout.
        super(bindingComponent, root, (FrameLayout) bindings[7], (Group) bindings[8], (ImageView) bindings[2], (NetworkStateView) bindings[9], (TabLayout) bindings[5], (LinearLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (ViewPager) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock guards dirtyFlags. requestRebind runs after the lock is released, and
        // executeBindings later takes the same lock to clear the flag.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
