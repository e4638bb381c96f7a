/*
 * Binds a news dialog layout with a title, close icon, news title, picture, action button, button
 * row and tv_yes and tv_sub texts. Seven of them go to DialogNewsBackStyle1Binding, and the root
 * frame is kept as rootLayout. One mapBindings pass through VIEW_IDS fills a 9-slot array, which
 * the private constructor reads slot by slot. The action button slot is only cast, to check that
 * it is a ShimmerLayout. The dirty flag starts set, is set again by invalidateAll and is cleared
 * by executeBindings, with no view updates.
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
import com.lorvavel.vitiaz.weather.widget.shimmerlayout.ShimmerLayout;

public final class NewsCardShimmerBinding extends DialogNewsBackStyle1Binding {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * -1, all bits set, marks a rebind as due until executeBindings runs.
     */
    public long dirtyFlags = -1;

    static {
        // Eight ids fill slots 1 to 8; the constructor passes them in the superclass's order, not
        // slot order, so slot 2 (iv_close) is the first ImageView passed and slot 4 the second.
        VIEW_IDS.put(R.id.tv_title, 1);
        VIEW_IDS.put(R.id.iv_close, 2);
        VIEW_IDS.put(R.id.tv_news_title, 3);
        VIEW_IDS.put(R.id.iv_news_pic, 4);
        VIEW_IDS.put(R.id.but_action, 5);
        VIEW_IDS.put(R.id.ll_btn, 6);
        VIEW_IDS.put(R.id.tv_yes, 7);
        VIEW_IDS.put(R.id.tv_sub, 8);
    }

    public NewsCardShimmerBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // 9 = eight mapped ids plus the root at slot 0.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 9, null, VIEW_IDS));
    }

    private NewsCardShimmerBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root,
                                   Object[] bindings) {
        super(_bindingComponent, _root, (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[7]);
        // cast only as a type check; the view is not kept
        ShimmerLayout actionButton = (ShimmerLayout) bindings[5];
        // Stored as a field so the frame in slot 0 can be reached directly, not only as a generic
        // View.
        this.rootLayout = (FrameLayout) bindings[0];
        // Its layout tag is cleared before setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // Scheduled after all fields are set.
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized (this) {
            // 1 marks pending; executeBindings resets it to 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
