package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.vitiaz.weather.function.recall.OutsideConfirmTextView;

/**
 * Holds the views of the outside-confirm dialog layout. getRoot returns rootView, the outer
 * FrameLayout, not clContent.
 */
public final class OutsideConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout dialogButtom;

  @NonNull
  public final TextView dialogCancle;

  @NonNull
  public final OutsideConfirmTextView dialogConfirm;

  @NonNull
  public final AppCompatTextView dialogDes;

  @NonNull
  public final TextView tvReovcerTitle;

  public OutsideConfirmDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull LinearLayout dialogButtom,
      @NonNull TextView dialogCancle, @NonNull OutsideConfirmTextView dialogConfirm,
      @NonNull AppCompatTextView dialogDes, @NonNull TextView tvReovcerTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.dialogButtom = dialogButtom;
    this.dialogCancle = dialogCancle;
    this.dialogConfirm = dialogConfirm;
    this.dialogDes = dialogDes;
    this.tvReovcerTitle = tvReovcerTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
