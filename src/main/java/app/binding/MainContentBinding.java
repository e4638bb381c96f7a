/*
 * Abstract data-binding base for a screen with a toolbar, back image, city and trend texts, tabs,
 * a pager, an ad banner frame and a network state view. The constructor only stores the views that
 * a subclass passes in, and the superclass is told there are no observable local fields.
 */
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

public abstract class MainContentBinding
  extends ViewDataBinding
{
  @NonNull
  public final FrameLayout adBannerLayout;
  @NonNull
  public final Group contentGroup;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final NetworkStateView networkStateView;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final LinearLayout toolbar;
  @NonNull
  public final TextView tvCityName;
  @NonNull
  public final TextView tvHot;
  @NonNull
  public final ViewPager viewPager;
  
  /**
   * The two TextView arguments share a type, so swapping them still compiles; order alone decides
   * tvCityName versus tvHot.
   */
  public MainContentBinding(Object paramObject, View paramView, FrameLayout paramFrameLayout, Group paramGroup, ImageView paramImageView, NetworkStateView paramNetworkStateView, TabLayout paramTabLayout, LinearLayout paramLinearLayout, TextView paramTextView1, TextView paramTextView2, ViewPager paramViewPager)
  {
    // 0 declares no observable local fields for the superclass to track.
    super(paramObject, paramView, 0);
    adBannerLayout = paramFrameLayout;
    // A ConstraintLayout Group controls the visibility of the views it references without
    // containing them.
    contentGroup = paramGroup;
    ivBack = paramImageView;
    networkStateView = paramNetworkStateView;
    tabLayout = paramTabLayout;
    toolbar = paramLinearLayout;
    tvCityName = paramTextView1;
    tvHot = paramTextView2;
    viewPager = paramViewPager;
  }
}
