package app.binding;

/**
 * The view binding interface only requires getRoot, so this class has no dirty flags, variables or
 * rebind logic, and its fields never change after construction.
 */
public final class ConfirmDialogBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final android.view.View viewBg;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvTitle;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout flNews;
    @androidx.annotation.NonNull
    public final com.lorvavel.vitiaz.weather.widget.AnimConfirm2TextView tvWeatherBtn;
    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView rlError;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivSetting;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvContent;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.utils.widget.ImageFilterView ivNews;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivClose;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.view.View guideline;

    /**
     * The argument order differs from the field order, and callers pass views by position.
     * Swapping two views of the same type, such as flNews and rootLayout or guideline and
     * viewBg, still compiles but wires the wrong view to the field.
     */
    public ConfirmDialogBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootLayout, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clRoot, @androidx.annotation.NonNull android.widget.FrameLayout flNews, @androidx.annotation.NonNull android.view.View guideline, @androidx.annotation.NonNull android.widget.ImageView ivClose, @androidx.annotation.NonNull androidx.constraintlayout.utils.widget.ImageFilterView ivNews, @androidx.annotation.NonNull android.widget.ImageView ivSetting, @androidx.annotation.NonNull androidx.cardview.widget.CardView rlError, @androidx.annotation.NonNull android.widget.TextView tvContent, @androidx.annotation.NonNull android.widget.TextView tvTitle, @androidx.annotation.NonNull com.lorvavel.vitiaz.weather.widget.AnimConfirm2TextView tvWeatherBtn, @androidx.annotation.NonNull android.view.View viewBg) {
        // The non-null annotations are not checked here, so a null argument is stored as is and
        // only fails later, when some caller uses that view.
        this.rootLayout = rootLayout;
        this.clRoot = clRoot;
        this.flNews = flNews;
        this.guideline = guideline;
        this.ivClose = ivClose;
        this.ivNews = ivNews;
        this.ivSetting = ivSetting;
        this.rlError = rlError;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.tvWeatherBtn = tvWeatherBtn;
        this.viewBg = viewBg;
    }

    /**
     * Returns the same view on every call, because rootLayout is final and set once by the
     * constructor.
     */
    @Override
    @androidx.annotation.NonNull
    public final android.view.View getRoot() {
        // The outer FrameLayout is the root, not clRoot or rlError.
        return this.rootLayout;
    }
}
