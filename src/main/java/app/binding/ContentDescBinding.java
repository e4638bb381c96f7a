package app.binding;

import com.lorvavel.vitiaz.R;

public final class ContentDescBinding extends TitleBaseBinding {
    /**
     * Nonzero means a rebind is pending; invalidateAll sets it to 1 and executeBindings resets it
     * to 0 under the same lock.
     */
    public long dirtyFlags;

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new android.util.SparseIntArray();
        VIEW_ID_MAP.put(R.id.tv_content, 1);
        VIEW_ID_MAP.put(R.id.tv_content_desc, 2);
    }

    public ContentDescBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Three slots: index 0 holds the root layout and the id map fills indices 1 and 2, so the
        // count must stay above the largest mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    private ContentDescBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.TextView) bindings[1]);
        this.dirtyFlags = -1;
        android.widget.TextView contentDescText = (android.widget.TextView) bindings[2];
        android.widget.LinearLayout rootLayout = (android.widget.LinearLayout) bindings[0];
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
