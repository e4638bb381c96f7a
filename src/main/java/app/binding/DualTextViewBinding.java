/*
 * View-binding holder for two AppCompatTextView references. It does no inflation or view lookup,
 * so callers must build both views and pass them in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class DualTextViewBinding
  implements ViewBinding
{
  @NonNull
  public final AppCompatTextView firstText;
  @NonNull
  public final AppCompatTextView secondText;
  
  public DualTextViewBinding(@NonNull AppCompatTextView paramAppCompatTextView1, @NonNull AppCompatTextView paramAppCompatTextView2)
  {
    firstText = paramAppCompatTextView1;
    secondText = paramAppCompatTextView2;
  }
  
  @Override
  @NonNull
  public final View getRoot()
  {
    // firstText is reported as the root view; secondText is never returned from here.
    return firstText;
  }
}
