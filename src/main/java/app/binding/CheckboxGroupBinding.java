/*
 * Holds three checkboxes and an icon view for a data-binding subclass to supply; the constructor
 * only stores the views it is given, and the zero passed up registers no observable fields with
 * the base class.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

public abstract class CheckboxGroupBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox firstCheckBox;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox secondCheckBox;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox thirdCheckBox;
    @androidx.annotation.NonNull
    public final ImageView checkIcon;

    public CheckboxGroupBinding(Object dataBindingComponent, View root, androidx.appcompat.widget.AppCompatCheckBox firstCheckBox, androidx.appcompat.widget.AppCompatCheckBox secondCheckBox, androidx.appcompat.widget.AppCompatCheckBox thirdCheckBox, ImageView checkIcon) {
        super(dataBindingComponent, root, 0);
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.checkIcon = checkIcon;
    }
}
