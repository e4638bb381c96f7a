/*
 * Binds a network-state layout with a ConstraintLayout root and two sets of views. The loading set
 * has an image, a title and a group; the no-network set has an icon, a title, a reload text and a
 * group. mapBindings fills eight slots from viewIdMap. The private constructor passes six of them
 * to NotNetworkBindingBase in that class's parameter order and only type-checks the no-network
 * icon and title. dirtyFlags is the sole binding state, and a rebind sets nothing on the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.lorvavel.vitiaz.R;

public final class NetworkStateBinding extends NotNetworkBindingBase {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.loading_view, 1);
        viewIdMap.put(R.id.tv_loading_title, 2);
        viewIdMap.put(R.id.group_loading, 3);
        viewIdMap.put(R.id.iv_not_network_icon, 4);
        viewIdMap.put(R.id.tv_not_network_title, 5);
        viewIdMap.put(R.id.tv_reload_but, 6);
        viewIdMap.put(R.id.not_network_group, 7);
    }

    public long dirtyFlags = -1;

    /**
     * Constructor
     *
     * @param component binding component
     * @param view      view
     */
    public NetworkStateBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // 8 covers slot 0 for the root plus slots 1 to 7 listed in viewIdMap.
        this(component, view, mapBindings(component, view, 8, null, viewIdMap));
    }

    private NetworkStateBinding(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
        // Arguments follow the base constructor, not the slot numbers: slot 3 (group_loading)
        // becomes groupLoading, slot 1 loadingView, slot 7 notNetworkGroup, slot 0 rootLayout,
        // slot 2 loadingTitle and slot 6 (tv_reload_but) reloadButton.
        super(component, view, (Group) bindings[3], (ImageView) bindings[1], (Group) bindings[7],
                (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[6]);

        // Type checks only; these views are not kept
        ImageView notNetworkIcon = (ImageView) bindings[4];
        TextView notNetworkTitle = (TextView) bindings[5];

        //Set Root Tag
        rootLayout.setTag(null);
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
