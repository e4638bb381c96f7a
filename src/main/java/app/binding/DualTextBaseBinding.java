/*
 * Abstract data-binding base that keeps two TextView references handed in by a subclass
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DualTextBaseBinding
  extends ViewDataBinding
{
  @NonNull
  public final TextView primaryText;
  @NonNull
  public final TextView secondaryText;
  
  public DualTextBaseBinding(Object paramObject, View paramView, TextView paramTextView1, TextView paramTextView2)
  {
    // The 0 passed up means this binding tracks no observable local fields.
    super(paramObject, paramView, 0);
    primaryText = paramTextView1;
    secondaryText = paramTextView2;
  }
}
