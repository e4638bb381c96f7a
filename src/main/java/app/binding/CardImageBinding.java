/*
 * Binds a layout rooted in a CardView that contains the views img, iv_video and tv_float. The
 * public constructor maps the tree into a four-slot array. The private constructor clears the
 * root's tag, registers this binding on the root and schedules a first rebind. PlainDataBinding2
 * receives only the component and the root. With no variables or observables, executeBindings just
 * clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class CardImageBinding extends PlainDataBinding2 {
    /**
     * Slot per view id for mapBindings; the root CardView takes slot 0 and is read from
     * bindings[0].
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray indexes = new SparseIntArray();
        viewIdIndexes = indexes;
        indexes.put(R.id.img, 1);
        viewIdIndexes.put(R.id.iv_video, 2);
        viewIdIndexes.put(R.id.tv_float, 3);
    }

    public CardImageBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Length 4 holds slots 0 to 3. A null IncludedLayouts means this layout has no nested
        // bindings.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, (androidx.databinding.ViewDataBinding.IncludedLayouts)null, viewIdIndexes));
    }

    private CardImageBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root);
        this.dirtyFlags = 0xffffffffffffffffL;
        ((CardView) bindings[0]).setTag(null);
        this.setRootTag(root);
        // Sets dirtyFlags to 0x1 and calls requestRebind, so the all-ones value written above
        // never survives the constructor.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this){
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this){
            if (dirtyFlags != 0x0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts any variable id by returning true, without storing a value.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
