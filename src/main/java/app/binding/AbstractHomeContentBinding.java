/*
 * Declares the base binding for the home weather screen. It exposes as final fields each custom
 * weather panel, the pull-to-refresh layout and its header, the scroll container, a frame for AI
 * content and two divider views. A concrete subclass finds these views in the inflated layout and
 * passes them in. Callers then reach the panels directly through the fields instead of looking
 * them up by id. The 0 given to ViewDataBinding means no observable fields are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.weather.home.widget.CurrentDayDetailView;
import com.lorvavel.vitiaz.weather.home.widget.DaysWeatherView;
import com.lorvavel.vitiaz.weather.home.widget.HoursWeatherView;
import com.lorvavel.vitiaz.weather.home.widget.NewsBannerView;
import com.lorvavel.vitiaz.weather.home.widget.PrecipitationWeatherView;
import com.lorvavel.vitiaz.weather.home.widget.SunriseSunsetView;
import com.lorvavel.vitiaz.weather.home.widget.WeatherHeaderView;
import com.lorvavel.vitiaz.weather.home.widget.WindWeatherView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AbstractHomeContentBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final CurrentDayDetailView currentDayDetail;

  @NonNull
  public final DaysWeatherView daysWeather;

  @NonNull
  public final FrameLayout frameAi;

  @NonNull
  public final WeatherHeaderView headerView;

  @NonNull
  public final HoursWeatherView hourView;

  @NonNull
  public final NewsBannerView newsBanner;

  @NonNull
  public final PrecipitationWeatherView precipitationView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SunriseSunsetView sunriseSunsetView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final WindWeatherView windView;

  /**
   * Parameters come sorted by name, not in field order. A subclass must pass each view in exactly
   * this position. Two of them share the plain View type, so swapping those would still compile.
   */
  public AbstractHomeContentBinding(Object _bindingComponent, View _root,
      ClassicsHeader classicsHeader, CurrentDayDetailView currentDayDetail,
      DaysWeatherView daysWeather, FrameLayout frameAi, WeatherHeaderView headerView,
      HoursWeatherView hourView, LinearLayout llContent, NewsBannerView newsBanner,
      PrecipitationWeatherView precipitationView, NestedScrollView scrollView,
      SmartRefreshLayout smartRefresh, SunriseSunsetView sunriseSunsetView, View vAdLine1,
      View vAdLine2, WindWeatherView windView) {
    super(_bindingComponent, _root, 0);
    this.classicsHeader = classicsHeader;
    this.currentDayDetail = currentDayDetail;
    this.daysWeather = daysWeather;
    this.frameAi = frameAi;
    this.headerView = headerView;
    this.hourView = hourView;
    this.newsBanner = newsBanner;
    this.precipitationView = precipitationView;
    this.scrollView = scrollView;
    // The refresh layout arrives as smartRefresh and is exposed under the name refreshLayout.
    this.refreshLayout = smartRefresh;
    this.sunriseSunsetView = sunriseSunsetView;
    // vAdLine1 and vAdLine2 become divider1 and divider2, in that order.
    this.divider1 = vAdLine1;
    this.divider2 = vAdLine2;
    this.windView = windView;
  }
}
