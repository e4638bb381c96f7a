package app.binding;

import com.lorvavel.vitiaz.R;

public final class TitleContentLayoutBinding extends TitleContentBinding {
    public long dirtyFlags;

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new android.util.SparseIntArray();
        VIEW_ID_MAP.put(R.id.tv_title, 1);
        VIEW_ID_MAP.put(R.id.tv_content, 2);
    }

    public TitleContentLayoutBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    private TitleContentLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The base constructor takes content before title, so index 2 (content) goes first and
        // index 1 (title) second. Both are TextViews, so a swapped pair would still compile.
        super(bindingComponent, root, (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]);
        this.dirtyFlags = -1;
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
        // Accepts every variable id without storing it, so nothing here ever marks the binding
        // dirty.
        return true;
    }
}
