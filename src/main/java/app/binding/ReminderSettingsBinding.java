/*
 * Binds a settings screen with three checkbox rows and a back icon. mapBindings fills fifteen
 * slots, slot 0 being the root ConstraintLayout and slots 1 to 14 the ids in VIEW_IDS. The
 * constructor passes the three AppCompatCheckBox slots and the back ImageView to the base class,
 * clears the root tag, attaches this binding to the root and requests the first rebind. Rebinding
 * evaluates nothing, so executeBindings only resets mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

public final class ReminderSettingsBinding extends CheckboxGroupBinding {

    /**
     * Each reminder row takes four consecutive slots ending with its checkbox (7 to 10, 11 to 14),
     * so renumbering entries here means updating the slots the constructor casts.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.cl_action, 1);
        VIEW_IDS.put(R.id.iv_back, 2);
        VIEW_IDS.put(R.id.tv_notification_settings, 3);
        VIEW_IDS.put(R.id.tv_weather_style_title, 4);
        VIEW_IDS.put(R.id.tv_weather_style_content, 5);
        VIEW_IDS.put(R.id.cb_weather_style, 6);
        VIEW_IDS.put(R.id.morning_reminder, 7);
        VIEW_IDS.put(R.id.tv_morning_reminder, 8);
        VIEW_IDS.put(R.id.tv_morning_reminder_prompt, 9);
        VIEW_IDS.put(R.id.cb_morning_reminder, 10);
        VIEW_IDS.put(R.id.change_reminder, 11);
        VIEW_IDS.put(R.id.tv_change_reminder, 12);
        VIEW_IDS.put(R.id.tv_change_reminder_prompt, 13);
        VIEW_IDS.put(R.id.cb_change_reminder, 14);
    }

    public ReminderSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, null, VIEW_IDS));
    }

    private ReminderSettingsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument order follows the base constructor: change, morning, then weather style
        // checkbox, then back icon; all three checkboxes share a type, so a wrong slot compiles
        // and binds the wrong box.
        super(bindingComponent, view, (AppCompatCheckBox) bindings[14],
                (AppCompatCheckBox) bindings[10], (AppCompatCheckBox) bindings[6],
                (ImageView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
