/*
 * Holds an included DateFrameBinding, a wind direction image and a wind text, each assigned once
 * when a subclass passes them in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class WindInfoBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;

  @NonNull
  public final DateFrameBinding includedDate;

  @NonNull
  public final AppCompatImageView ivWindDirection;

  @NonNull
  public final TextView tvWindDes;

  public WindInfoBaseBinding(Object _bindingComponent, View _root,
      DateFrameBinding includedDate, AppCompatImageView ivWindDirection, TextView tvWindDes) {
    // The 0 means no observable fields are watched, so nothing here triggers a rebind on field
    // changes.
    super(_bindingComponent, _root, 0);
    this.includedDate = includedDate;
    this.ivWindDirection = ivWindDirection;
    this.tvWindDes = tvWindDes;
  }
}
