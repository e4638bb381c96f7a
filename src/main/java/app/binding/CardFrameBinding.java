/*
 * Holds direct references to the views of a card layout: an outer frame, an inner constraint
 * layout, a news frame and news image, close and settings icons, an error card, title and content
 * texts, a weather button, a guideline and a background view. The constructor only stores the
 * references it is given, so the caller must have found every view before building it. Nothing
 * here looks views up or changes them afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.vitiaz.weather.widget.AnimConfirm2TextView;

public final class CardFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flNews;

  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageFilterView ivNews;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final CardView rlError;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AnimConfirm2TextView tvWeatherBtn;

  @NonNull
  public final View viewBg;

  /**
   * Parameter order differs from field order: clRoot comes second here but sixth among the fields,
   * so callers must follow this signature rather than the field list.
   */
  public CardFrameBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clRoot,
      @NonNull FrameLayout flNews,
      @NonNull View guideline,
      @NonNull ImageView ivClose,
      @NonNull ImageFilterView ivNews,
      @NonNull ImageView ivSetting,
      @NonNull CardView rlError,
      @NonNull TextView tvContent,
      @NonNull TextView tvTitle,
      @NonNull AnimConfirm2TextView tvWeatherBtn,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.flNews = flNews;
    this.guideline = guideline;
    this.ivClose = ivClose;
    this.ivNews = ivNews;
    this.clRoot = clRoot;
    this.ivSetting = ivSetting;
    this.rlError = rlError;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvWeatherBtn = tvWeatherBtn;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer FrameLayout, not the inner clRoot.
    return rootView;
  }

}
