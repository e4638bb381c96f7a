package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WeekCardContainerBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final ContainerBaseBinding weekCard;

    public WeekCardContainerBinding(Object dataBindingComponent, View root, ContainerBaseBinding weekCard) {
        // Passes 1 as the observed-field count, unlike the sibling bases here, which pass 0.
        super(dataBindingComponent, root, 1);
        this.weekCard = weekCard;
    }
}
