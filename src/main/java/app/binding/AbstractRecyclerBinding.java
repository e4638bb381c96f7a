/*
 * Base binding that exposes a single BaseRecyclerView and registers no observable fields; a
 * subclass passes in the list view it locates in the inflated layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.widget.BaseRecyclerView;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final BaseRecyclerView recyclerView;

    public AbstractRecyclerBinding(Object object, View view, BaseRecyclerView recyclerView) {
        super(object, view, 0);
        this.recyclerView = recyclerView;
    }
}
