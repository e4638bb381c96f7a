/*
 * Abstract data binding for a page with a toolbar, back, edit and confirm buttons, an input text,
 * a recycler list and an ad banner frame, each stored once as a public final field. Subclasses
 * find these views and pass them in, and each must implement refreshContent; AddWeatherBinding
 * gives it an empty body.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.widget.BaseRecyclerView;
import com.lorvavel.vitiaz.weather.widget.MediumBoldTextView;

public abstract class RecyclerPageBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adBannerLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final BaseRecyclerView recyclerView;
    @NonNull
    public final FrameLayout toolbar;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView editButton;
    @NonNull
    public final MediumBoldTextView inputText;

    public RecyclerPageBaseBinding(Object _bindingComponent, View _root, FrameLayout _adBannerLayout,
                                      ImageView _backButton, BaseRecyclerView _recyclerView, FrameLayout _toolbar,
                                      TextView _confirmButton, TextView _editButton, MediumBoldTextView _inputText) {
        // A local field count of 0 means nothing observable is registered, so a subclass's
        // onFieldChange can simply return false.
        super(_bindingComponent, _root, 0);
        this.adBannerLayout = _adBannerLayout;
        this.backButton = _backButton;
        this.recyclerView = _recyclerView;
        this.toolbar = _toolbar;
        this.confirmButton = _confirmButton;
        this.editButton = _editButton;
        this.inputText = _inputText;
    }

    /**
     * No default body: each concrete subclass must decide what a refresh does.
     */
    public abstract void refreshContent();
}
