/*
 * Binds the comment form layout: mapBindings finds five views by id and a FrameLayout root, which
 * go to CommentBaseBinding or are kept as contentFrame. A dirty flag marks a pending rebind:
 * invalidateAll sets it to 1 in the constructor, executeBindings clears it, and hasPendingBindings
 * reads it. No variable or observed field feeds any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lorvavel.vitiaz.R;

public final class CommentFormBinding extends CommentBaseBinding {
    /**
     * Slots 1 to 5 index the array that mapBindings fills; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.like_parent, 1);
        sViewsWithIds.put(R.id.rating_bar, 2);
        sViewsWithIds.put(R.id.tv_good_comment_appreciate, 3);
        sViewsWithIds.put(R.id.et_input, 4);
        sViewsWithIds.put(R.id.tv_submit, 5);
    }

    @NonNull
    public final android.widget.FrameLayout contentFrame;
    // dirty flag
    public long mDirtyFlags = -1L;

    public CommentFormBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The count 6 covers the root in slot 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private CommentFormBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Arguments follow the base signature: et_input from slot 4 comes first and like_parent
        // from slot 1 second.
        super(bindingComponent, root
                , (android.widget.EditText) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.RatingBar) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
        );
        this.contentFrame = (android.widget.FrameLayout) bindings[0];
        // Clears any tag on the root view before setRootTag attaches this binding to it.
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only resets the flag and writes no view, so hasPendingBindings turns false after the
            // first run.
            mDirtyFlags = 0;
        }
    }
}
