/*
 * Base binding with no observable fields that holds a RecyclerView and a date TextView. The
 * constructor takes the list before the date text, which is why WeatherDateRecyclerBinding passes
 * slot 2 before slot 1.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractWeatherDateRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final TextView dateText;
    @NonNull
    public final RecyclerView recyclerView;

    public AbstractWeatherDateRecyclerBinding(Object object, View view, RecyclerView recyclerView, TextView dateText) {
        super(object, view, 0);
        this.recyclerView = recyclerView;
        this.dateText = dateText;
    }
}
