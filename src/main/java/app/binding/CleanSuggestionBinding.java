/*
 * Binds a layout with an icon, a title, a list, two texts and a clickable frame. The frame goes to
 * BaseFrameBinding, and the other views are kept only long enough to check their types.
 * Construction maps the layout into a seven-slot array, clears the root tag, attaches the binding
 * to the root and calls invalidateAll. The layout has no bound expressions, so executeBindings
 * only clears the dirty flag and never touches a view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class CleanSuggestionBinding extends BaseFrameBinding {

    /**
     * Starts at -1, with every bit set, so the binding counts as pending from the first instant.
     * invalidateAll then narrows it to 1, and executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;

    public CleanSuggestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 holds the root LinearLayout, and slots 1 to 6 hold the views listed in
        // sViewsWithIds. If the layout has a view of another type in any slot, the casts in the
        // private constructor throw ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private CleanSuggestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings   ) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[6]
            );
        // Type checks for the views the base binding does not hold
        androidx.appcompat.widget.AppCompatImageView imgIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        com.lorvavel.vitiaz.weather.widget.MediumBoldTextView tvClean = (com.lorvavel.vitiaz.weather.widget.MediumBoldTextView) bindings[4];
        android.widget.TextView tvContent = (android.widget.TextView) bindings[5];
        android.widget.TextView tvTitle = (android.widget.TextView) bindings[2];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public static final    android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(com.lorvavel.vitiaz.R.id.img_icon, 1);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_title, 2);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.recyclerView, 3);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_clean, 4);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.tv_content, 5);
                sViewsWithIds.put(com.lorvavel.vitiaz.R.id.fl_click, 6);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value  ) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
