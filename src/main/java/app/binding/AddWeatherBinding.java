/*
 * Binds a page layout with a toolbar, back, edit and confirm buttons, an input text, a recycler
 * list, a bottom add text and an ad banner frame to the typed fields of RecyclerPageBaseBinding.
 * The public constructor walks the root view once through ViewDataBinding.mapBindings, which uses
 * VIEW_IDS to put each view in a fixed slot. The private constructor then casts those slots into
 * the superclass. There are no binding expressions, so the dirty-flag cycle only tracks whether a
 * rebind is due and changes no view: invalidateAll schedules, hasPendingBindings reports and
 * executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.function.city.AddWeatherViewModel;
import com.lorvavel.vitiaz.weather.widget.BaseRecyclerView;
import com.lorvavel.vitiaz.weather.widget.MediumBoldTextView;

public final class AddWeatherBinding extends RecyclerPageBaseBinding {
    @Nullable
    public final static SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Maps each layout id to its slot in the array that mapBindings returns; slot 0 is
        // reserved for the root, so ids start at 1.
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.iv_back, 2);
        VIEW_IDS.put(R.id.tv_edit, 3);
        VIEW_IDS.put(R.id.tv_confirm, 4);
        VIEW_IDS.put(R.id.tv_input, 5);
        VIEW_IDS.put(R.id.recycler_view, 6);
        VIEW_IDS.put(R.id.tv_add_bottom, 7);
        VIEW_IDS.put(R.id.ad_banner_layout, 8);
    }

    /**
     * Starts at -1L, all bits set, so hasPendingBindings is true until the first executeBindings
     * clears it; reads and writes happen under this binding's monitor.
     */
    public long dirtyFlags = -1L;

    public AddWeatherBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // The count 9 is one more than the highest slot in VIEW_IDS (8), since the array holds
        // slots 0 through 8; an id mapped to slot 9 would need this raised to 10.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 9, null, VIEW_IDS));
    }

    private AddWeatherBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root,
                              Object[] bindings) {
        super(_bindingComponent, _root
                , (FrameLayout) bindings[8]
                , (ImageView) bindings[2]
                , (BaseRecyclerView) bindings[6]
                , (FrameLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (MediumBoldTextView) bindings[5]);
        // cast only as a type check; the view is not kept
        TextView addBottomText = (TextView) bindings[7];
        ((LinearLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view; the root's
        // layout tag was cleared just before.
        setRootTag(_root);
        // Runs last so the scheduled rebind finds every field already set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending; this binding uses 2 where the other bindings
            // in this package use 1.
            dirtyFlags = 2;
        }
        // Called outside the synchronized block, so scheduling the rebind does not hold this
        // binding's monitor.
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
        // variable id 3 takes an AddWeatherViewModel, which is not stored
        if (3 == variableId) {
            AddWeatherViewModel viewModel = (AddWeatherViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed: RecyclerPageBaseBinding gives ViewDataBinding
        // a local field count of 0.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flag; with no expressions there is nothing to evaluate and no view
            // to update.
            this.dirtyFlags = 0;
        }
    }

    /**
     * Implements the abstract method of RecyclerPageBaseBinding with an empty body, so a call has
     * no effect.
     */
    @Override
    public final void refreshContent() {

    }
}
