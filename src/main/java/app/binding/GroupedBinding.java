/*
 * Abstract data binding that holds six views of one layout for subclasses to use: two
 * ConstraintLayout Groups, an image, a container and two text views. It passes 0 local observed
 * fields to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class GroupedBinding extends ViewDataBinding {
    @NonNull
    public final Group groupTop;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final Group groupBottom;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    /**
     * Parameters are positional; titleView and subtitleView share a type, as do groupTop and
     * groupBottom, so a swapped argument still compiles.
     */
    public GroupedBinding(Object bindingComponent, View root, Group groupTop, ImageView imageView, Group groupBottom, ConstraintLayout container, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, 0);
        this.groupTop = groupTop;
        this.imageView = imageView;
        this.groupBottom = groupBottom;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
