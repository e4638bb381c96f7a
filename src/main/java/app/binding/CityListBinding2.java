/*
 * Binds a city list layout with a background view, network state view, title, recycler list,
 * content group, bottom layout and the tv_my_location and tv_select_city texts, handing most of
 * them to RecallResultBinding. The public constructor gathers the views in one mapBindings pass
 * keyed by VIEW_IDS. The private one casts each slot to the type the superclass expects. With no
 * expressions, the binding only sets and clears a dirty flag through invalidateAll and
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.function.recall.result.RecallResultAnimTextView;
import com.lorvavel.vitiaz.weather.widget.GuideNetworkStateView;

public final class CityListBinding2 extends RecallResultBinding {
    @Nullable
    public final static SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slot numbers here are the indices read in the private constructor; for example
        // R.id.recycler_view lands in slot 4 and is cast to RecyclerView.
        VIEW_IDS.put(R.id.bg_content_view, 1);
        VIEW_IDS.put(R.id.network_state_view, 2);
        VIEW_IDS.put(R.id.tv_title, 3);
        VIEW_IDS.put(R.id.recycler_view, 4);
        VIEW_IDS.put(R.id.content_group, 5);
        VIEW_IDS.put(R.id.ll_bottom_layout, 6);
        VIEW_IDS.put(R.id.tv_my_location, 7);
        VIEW_IDS.put(R.id.tv_select_city, 8);
    }

    /**
     * -1L keeps a rebind pending from creation until executeBindings first runs.
     */
    public long dirtyFlags = -1L;

    public CityListBinding2(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // 9 slots: the root at 0 plus the eight ids in VIEW_IDS.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 9, null, VIEW_IDS));
    }

    private CityListBinding2(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root,
                             Object[] bindings) {
        super(_bindingComponent, _root
                , (View) bindings[1]
                , (Group) bindings[5]
                , (GuideNetworkStateView) bindings[2]
                , (RecyclerView) bindings[4]
                , (RecallResultAnimTextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[3]);
        // cast only as a type check; the view is not kept
        LinearLayout bottomLayout = (LinearLayout) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root after the root's layout tag has been cleared.
        setRootTag(_root);
        // Scheduled last so the posted rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Schedules executeBindings outside the lock, once the flag is set.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is what makes hasPendingBindings return false afterwards.
            this.dirtyFlags = 0;
        }
    }
}
