/*
 * Binds a permission dialog whose LinearLayout root contains a close icon, an inner
 * ConstraintLayout with id parent, title and content texts, two hint texts and an action text.
 * mapBindings fills eight slots using viewIdMap. The private constructor casts slots 1 to 7 to
 * their expected types, keeps none of them, and gives PlainDataBinding2 only the component and
 * root. The class therefore exposes no view fields of its own, and its rebind cycle only sets and
 * clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lorvavel.vitiaz.R;

public final class PermissionDialogBinding extends PlainDataBinding2 {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_close, 1);
        viewIdMap.put(R.id.parent, 2);
        viewIdMap.put(R.id.tv_title, 3);
        viewIdMap.put(R.id.tv_content, 4);
        viewIdMap.put(R.id.tv_permission_first_hint, 5);
        viewIdMap.put(R.id.tv_permission_second_hint, 6);
        viewIdMap.put(R.id.tv_action_but, 7);
    }

    public long dirtyFlags = -1;

    /**
     * Constructor
     *
     * @param component component
     * @param view      view
     */
    public PermissionDialogBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // 8 is the root slot plus the seven ids mapped in viewIdMap.
        this(component, view, mapBindings(component, view, 8, null, viewIdMap));
    }

    private PermissionDialogBinding(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
        super(component, view);

        // Type checks only; these views are not kept
        ImageView closeIcon = (ImageView) bindings[1];
        // A view of the wrong type in the layout fails here with ClassCastException during
        // construction, even though the reference is then dropped.
        ConstraintLayout parentLayout = (ConstraintLayout) bindings[2];
        TextView actionButton = (TextView) bindings[7];
        TextView contentText = (TextView) bindings[4];
        TextView firstHintText = (TextView) bindings[5];
        TextView secondHintText = (TextView) bindings[6];
        TextView titleText = (TextView) bindings[3];

        //Set Root Tag
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        long hasFlag;
        synchronized (this) {
            hasFlag = this.dirtyFlags;
        }
        return hasFlag != 0;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object value) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
