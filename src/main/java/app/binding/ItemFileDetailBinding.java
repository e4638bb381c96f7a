package app.binding;

import com.lorvavel.vitiaz.R;

public final class ItemFileDetailBinding extends FileItemBaseBinding {
    public long dirtyFlags;

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new android.util.SparseIntArray();
        VIEW_ID_MAP.put(R.id.imageview, 1);
        VIEW_ID_MAP.put(R.id.iv_play, 2);
        VIEW_ID_MAP.put(R.id.cl_other_file, 3);
        VIEW_ID_MAP.put(R.id.iv_title, 4);
        VIEW_ID_MAP.put(R.id.tv_title, 5);
        VIEW_ID_MAP.put(R.id.tv_size, 6);
        VIEW_ID_MAP.put(R.id.ll_path, 7);
        VIEW_ID_MAP.put(R.id.tv_path, 8);
        VIEW_ID_MAP.put(R.id.tv_date, 9);
    }

    public ItemFileDetailBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Ten slots: index 0 for the root and 1 through 9 from the map. A map index equal to or
        // above this count would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEW_ID_MAP));
    }

    private ItemFileDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root);
        this.dirtyFlags = -1;
        // Each cast must match the view type the layout declares for that id; a mismatch throws
        // ClassCastException during construction. For example, cl_other_file at index 3 must be a
        // ConstraintLayout.
        androidx.constraintlayout.widget.ConstraintLayout clOtherFile = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        android.widget.ImageView imageview = (android.widget.ImageView) bindings[1];
        android.widget.ImageView ivPlay = (android.widget.ImageView) bindings[2];
        android.widget.ImageView ivTitle = (android.widget.ImageView) bindings[4];
        android.widget.LinearLayout llPath = (android.widget.LinearLayout) bindings[7];
        android.widget.TextView tvDate = (android.widget.TextView) bindings[9];
        android.widget.TextView tvPath = (android.widget.TextView) bindings[8];
        android.widget.TextView tvSize = (android.widget.TextView) bindings[6];
        android.widget.TextView tvTitle = (android.widget.TextView) bindings[5];
        androidx.constraintlayout.widget.ConstraintLayout rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        // Setting the flag under the lock before requestRebind lets hasPendingBindings report true
        // until the scheduled executeBindings resets it to 0.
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
