package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.vitiaz.weather.function.recall.OutsideConfirmTextView;

/**
 * Same holder shape as RecallPanelBinding with an extra ImageView. It has no rebinding.
 */
public final class RecallHeaderBinding
    implements
      ViewBinding
{
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout buttonBar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final OutsideConfirmTextView contentView;

    @NonNull
    public final AppCompatTextView confirmButton;

    @NonNull
    public final TextView cancelView;

    /**
     * Arguments are positional and none may be null. titleView and cancelView are both TextView,
     * so swapping them still compiles.
     */
    public RecallHeaderBinding(@NonNull FrameLayout rootFrame,
            @NonNull ImageView imageView, @NonNull ConstraintLayout container,
            @NonNull LinearLayout buttonBar, @NonNull TextView titleView,
            @NonNull OutsideConfirmTextView contentView,
            @NonNull AppCompatTextView confirmButton, @NonNull TextView cancelView) {
        this.rootFrame = rootFrame;
        this.imageView = imageView;
        this.container = container;
        this.buttonBar = buttonBar;
        this.titleView = titleView;
        this.contentView = contentView;
        this.confirmButton = confirmButton;
        this.cancelView = cancelView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // rootFrame is the view a caller must attach to a parent.
        return rootFrame;
    }

}
