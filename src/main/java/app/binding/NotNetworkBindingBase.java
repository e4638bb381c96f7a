/*
 * Abstract data-binding base holding six views of a loading and no-network screen: two Groups, a
 * loading ImageView, the root ConstraintLayout, a loading title and a reload TextView. All six are
 * set once from the subclass constructor, and no observable fields are registered with
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class NotNetworkBindingBase extends ViewDataBinding {
    @NonNull
    public final Group groupLoading;

    @NonNull
    public final ImageView loadingView;

    @NonNull
    public final Group notNetworkGroup;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView loadingTitle;

    @NonNull
    public final TextView reloadButton;

    public NotNetworkBindingBase(
            final Object _bindingComponent,
            final View _root,
            final Group loadingGroup,
            final ImageView loadingView,
            final Group notNetworkGroup,
            final ConstraintLayout rootLayout,
            final TextView loadingTitle,
            final TextView reloadButton
    ) {
        super(_bindingComponent, _root, 0);
        // The loadingGroup parameter is stored in groupLoading, so a subclass must pass the
        // loading group first and the no-network group third.
        this.groupLoading = loadingGroup;
        this.loadingView = loadingView;
        this.notNetworkGroup = notNetworkGroup;
        this.rootLayout = rootLayout;
        this.loadingTitle = loadingTitle;
        this.reloadButton = reloadButton;
    }
}
