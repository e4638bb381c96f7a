package app.binding;

/**
 * Plain holder of view references, all fixed at construction. There is no dirty tracking or
 * rebinding.
 */
public final class ConfirmDialogBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final android.view.View bottomSpacer;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView countText;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout contentFrame;
    @androidx.annotation.NonNull
    public final com.lorvavel.vitiaz.weather.widget.AnimConfirm2TextView confirmText;
    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView cardContainer;
    @androidx.annotation.NonNull
    public final android.widget.ImageView arrowImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.utils.widget.ImageFilterView coverImage;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconImage;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.view.View blankView;

    /**
     * The argument order differs from the field order, and callers pass views by position.
     * Swapping two views of the same type, such as contentFrame and rootLayout or blankView and
     * bottomSpacer, still compiles but wires the wrong view to the field.
     */
    public ConfirmDialogBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootLayout, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout, @androidx.annotation.NonNull android.widget.FrameLayout contentFrame, @androidx.annotation.NonNull android.view.View blankView, @androidx.annotation.NonNull android.widget.ImageView iconImage, @androidx.annotation.NonNull androidx.constraintlayout.utils.widget.ImageFilterView coverImage, @androidx.annotation.NonNull android.widget.ImageView arrowImage, @androidx.annotation.NonNull androidx.cardview.widget.CardView cardContainer, @androidx.annotation.NonNull android.widget.TextView titleText, @androidx.annotation.NonNull android.widget.TextView countText, @androidx.annotation.NonNull com.lorvavel.vitiaz.weather.widget.AnimConfirm2TextView confirmText, @androidx.annotation.NonNull android.view.View bottomSpacer) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.contentFrame = contentFrame;
        this.blankView = blankView;
        this.iconImage = iconImage;
        this.coverImage = coverImage;
        this.arrowImage = arrowImage;
        this.cardContainer = cardContainer;
        this.titleText = titleText;
        this.countText = countText;
        this.confirmText = confirmText;
        this.bottomSpacer = bottomSpacer;
    }

    @Override
    @androidx.annotation.NonNull
    public final android.view.View getRoot() {
        // The outer FrameLayout is the root, not contentLayout or cardContainer.
        return this.rootLayout;
    }
}
