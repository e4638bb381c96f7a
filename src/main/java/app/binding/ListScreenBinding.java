/*
 * Gives typed access to a list screen's views: three frame containers, a BaseRecyclerView, a
 * NetworkStateView and three text views. A concrete subclass locates the views and passes them to
 * the constructor, which stores each one in a public final field. Nothing here binds data.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.widget.BaseRecyclerView;
import com.lorvavel.vitiaz.weather.widget.NetworkStateView;

public abstract class ListScreenBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout headerContainer;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final BaseRecyclerView recyclerView;
    @NonNull
    public final NetworkStateView networkStateView;
    @NonNull
    public final FrameLayout footerContainer;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView footerText;

    /**
     * Views are stored in the order received. Swapping two arguments of the same type, such as two
     * of the FrameLayouts, still compiles but wires the wrong view to the field.
     */
    public ListScreenBinding(Object obj, View root,
         FrameLayout headerContainer,
         FrameLayout contentContainer,
         BaseRecyclerView recyclerView,
         NetworkStateView networkStateView,
         FrameLayout footerContainer,
         AppCompatTextView titleText,
         TextView headerText,
         TextView footerText
    ) {
        // A local field count of 0 means no observable fields are tracked for this layout.
        super(obj, root, 0);
        this.headerContainer = headerContainer;
        this.contentContainer = contentContainer;
        this.recyclerView = recyclerView;
        this.networkStateView = networkStateView;
        this.footerContainer = footerContainer;
        this.titleText = titleText;
        this.headerText = headerText;
        this.footerText = footerText;
    }
}
