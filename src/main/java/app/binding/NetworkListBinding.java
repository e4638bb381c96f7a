package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.vitiaz.weather.widget.NetworkStateView;

/**
 * References for the network list screen. getRoot returns the LinearLayout.
 */
public final class NetworkListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final ImageView imgNoData;

  @NonNull
  public final ImageView ivNetworkRefresh;

  @NonNull
  public final RecyclerView networkDetailLists;

  @NonNull
  public final TextView noDataTxt;

  @NonNull
  public final NetworkStateView stateView;

  /**
   * imgNoData and ivNetworkRefresh are adjacent ImageView parameters. Swapping them compiles and
   * binds the wrong views.
   */
  public NetworkListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout banner,
      @NonNull ImageView imgNoData, @NonNull ImageView ivNetworkRefresh,
      @NonNull RecyclerView networkDetailLists, @NonNull TextView noDataTxt,
      @NonNull NetworkStateView stateView) {
    this.rootView = rootView;
    this.banner = banner;
    this.imgNoData = imgNoData;
    this.ivNetworkRefresh = ivNetworkRefresh;
    this.networkDetailLists = networkDetailLists;
    this.noDataTxt = noDataTxt;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
