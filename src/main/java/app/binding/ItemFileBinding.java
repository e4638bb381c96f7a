package app.binding;

import com.lorvavel.vitiaz.R;

public final class ItemFileBinding extends FileItemBaseBinding {
    public long dirtyFlags;

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new android.util.SparseIntArray();
        VIEW_ID_MAP.put(R.id.iv_icon, 1);
        VIEW_ID_MAP.put(R.id.iv_cover, 2);
        VIEW_ID_MAP.put(R.id.tv_title, 3);
        VIEW_ID_MAP.put(R.id.tv_file_counts, 4);
        VIEW_ID_MAP.put(R.id.tv_size, 5);
        VIEW_ID_MAP.put(R.id.tv_choose, 6);
    }

    public ItemFileBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Seven slots cover the root at index 0 and the mapped indices 1 through 6; adding an id
        // to the map means raising this count to one past its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_ID_MAP));
    }

    private ItemFileBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Only the component and root go up, so the parent gets no view references from this
        // layout.
        super(bindingComponent, root);
        this.dirtyFlags = -1;
        android.widget.ImageView coverImage = (android.widget.ImageView) bindings[2];
        android.widget.ImageView iconImage = (android.widget.ImageView) bindings[1];
        android.widget.TextView chooseText = (android.widget.TextView) bindings[6];
        android.widget.TextView fileCountsText = (android.widget.TextView) bindings[4];
        android.widget.TextView sizeText = (android.widget.TextView) bindings[5];
        android.widget.TextView titleText = (android.widget.TextView) bindings[3];
        androidx.constraintlayout.widget.ConstraintLayout rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's tag before setRootTag stores this binding on root, so later
        // lookups from the root view find the binding instead of the layout marker.
        rootLayout.setTag(null);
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
