package app.binding;

import android.view.View;

public abstract class VerticalSwitchBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout container;
    @androidx.annotation.NonNull
    public final com.lorvavel.vitiaz.weather.widget.VerticalSwitchTextView switchText;

    public VerticalSwitchBinding(Object dataBindingComponent, View root, android.widget.FrameLayout container, com.lorvavel.vitiaz.weather.widget.VerticalSwitchTextView switchText) {
        // Zero observable local fields, so the base class tracks no field changes for this
        // binding.
        super(dataBindingComponent, root, 0);
        this.container = container;
        this.switchText = switchText;
    }
}
