package app.binding;

import com.lorvavel.vitiaz.R;

public final class WeekCardBinding extends ContainerBaseBinding {
    public long dirtyFlags;

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new android.util.SparseIntArray();
        VIEW_ID_MAP.put(R.id.iv_icon, 1);
        VIEW_ID_MAP.put(R.id.tv_week, 2);
        VIEW_ID_MAP.put(R.id.tv_title, 3);
        VIEW_ID_MAP.put(R.id.tv_subtitle, 4);
        VIEW_ID_MAP.put(R.id.tv_desc, 5);
        VIEW_ID_MAP.put(R.id.guideline, 6);
        VIEW_ID_MAP.put(R.id.iv_decoration, 7);
    }

    public WeekCardBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Eight slots: the root at 0 and map indices 1 through 7. Raise the count when adding an
        // id whose index is past 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_ID_MAP));
    }

    private WeekCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 0 becomes the parent's rootLayout, which is why the tag is cleared through
        // this.rootLayout below rather than through a local.
        super(bindingComponent, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.view.View) bindings[6]);
        this.dirtyFlags = -1;
        androidx.constraintlayout.utils.widget.ImageFilterView iconDecoration = (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[7];
        android.widget.ImageView iconImage = (android.widget.ImageView) bindings[1];
        android.widget.TextView descText = (android.widget.TextView) bindings[5];
        // The subtitle slot must hold a MediumBoldTextView, not a plain TextView, or this cast
        // throws during construction.
        com.lorvavel.vitiaz.weather.widget.MediumBoldTextView subtitleText = (com.lorvavel.vitiaz.weather.widget.MediumBoldTextView) bindings[4];
        android.widget.TextView titleText = (android.widget.TextView) bindings[3];
        android.widget.TextView texts = (android.widget.TextView) bindings[2];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final java.lang.Object obj, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @androidx.annotation.Nullable final java.lang.Object variable) {
        return true;
    }
}
