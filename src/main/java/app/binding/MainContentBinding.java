package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvavel.vitiaz.weather.widget.NetworkStateView;

/**
 * Abstract base binding holding nine view references; subclasses pass the views in constructor
 * order.
 */
public abstract class MainContentBinding
  extends ViewDataBinding
{
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final Group group;
  @NonNull
  public final ImageView thumbnail;
  @NonNull
  public final NetworkStateView networkStateView;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final LinearLayout linearLayout;
  @NonNull
  public final TextView firstTextView;
  @NonNull
  public final TextView secondTextView;
  @NonNull
  public final ViewPager viewPager;
  
  /**
   * The two TextView arguments share a type, so swapping them still compiles; order alone decides
   * firstTextView versus secondTextView.
   */
  public MainContentBinding(Object paramObject, View paramView, FrameLayout paramFrameLayout, Group paramGroup, ImageView paramImageView, NetworkStateView paramNetworkStateView, TabLayout paramTabLayout, LinearLayout paramLinearLayout, TextView paramTextView1, TextView paramTextView2, ViewPager paramViewPager)
  {
    // A local field count of zero means this base observes no fields, so it raises no change
    // callbacks.
    super(paramObject, paramView, 0);
    container = paramFrameLayout;
    group = paramGroup;
    thumbnail = paramImageView;
    networkStateView = paramNetworkStateView;
    tabLayout = paramTabLayout;
    linearLayout = paramLinearLayout;
    firstTextView = paramTextView1;
    secondTextView = paramTextView2;
    viewPager = paramViewPager;
  }
}
