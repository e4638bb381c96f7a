/*
 * Abstract binding base for the point-choosing screen with a search header. It holds a status
 * frame, a loading overlay with its image, the root layout, the back icon, the add button, the
 * district line and the search entry. The subclass passes the views in constructor order, and
 * nothing is observed.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Fields for activity_choose_point: btnSure is tv_add_btn, iconBack tv_back, tvSearchText the district
 * line tv_distrite, btnSearch the search entry tv_search_input. No fields are observed.
 */
public abstract class BaseHeaderSearchBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flStatus;

    @NonNull
    public final FrameLayout loading;

    @NonNull
    public final ImageView loadingView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView btnSure;

    @NonNull
    public final ImageView iconBack;

    @NonNull
    public final TextView tvSearchText;

    @NonNull
    public final TextView btnSearch;

    /**
     * Three arguments are TextViews and two are ImageViews, so a positional swap compiles and
     * wires the wrong view.
     */
    protected BaseHeaderSearchBinding(Object _bindingComponent, View _root, FrameLayout flStatus, FrameLayout loading, ImageView loadingView, RelativeLayout rootLayout, TextView btnSure, ImageView iconBack, TextView tvSearchText, TextView btnSearch) {
        // Zero observable fields are reserved.
        super(_bindingComponent, _root, 0);
        this.flStatus = flStatus;
        this.loading = loading;
        this.loadingView = loadingView;
        this.rootLayout = rootLayout;
        this.btnSure = btnSure;
        this.iconBack = iconBack;
        this.tvSearchText = tvSearchText;
        this.btnSearch = btnSearch;
    }
}
