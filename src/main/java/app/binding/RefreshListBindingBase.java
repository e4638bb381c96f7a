/*
 * Abstract data-binding base holding an icon, a NetworkStateView, a RecyclerView and a
 * SmartRefreshLayout. Each is passed once by a subclass constructor and exposed as a public final
 * field. No observable fields are tracked, so updating these views is left to code that uses the
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavel.vitiaz.weather.widget.NetworkStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final NetworkStateView networkStateView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public RefreshListBindingBase(
            final Object _bindingComponent,
            final View _root,
            final ImageView iconView,
            final NetworkStateView networkStateView,
            final RecyclerView recyclerView,
            final SmartRefreshLayout refreshLayout
    ) {
        // Zero tells ViewDataBinding to set up no observable-field listeners.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.networkStateView = networkStateView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
