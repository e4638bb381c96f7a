/*
 * Home screen fragment showing a pager of weather pages under a toolbar with a page indicator,
 * city title and buttons, plus background and overlay animation views. initView joins the shared
 * GyroscopeManager, builds the pager, wires view-model observers and the WeatherUtil listener,
 * then loads content. onDestroyView undoes the gyroscope, listener and adapter work.
 * refreshContent either shows the no-network view or asks the view model for locations; it runs
 * from initView, on date changes and on handler message 1086. The background bitmaps and
 * animationPending are shared with PrimaryLottieLoadCallback.
 */
package com.lorvavel.vitiaz.weather.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentActivity;

import com.zenralix.matrix.SystemInfo;
import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.App;
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean;
import com.lorvavel.vitiaz.weather.common.base.BaseFragment;
import com.lorvavel.vitiaz.weather.function.ads.AdsHelper;
import com.lorvavel.vitiaz.weather.function.city.ChooseCityActivity;
import com.lorvavel.vitiaz.weather.home.widget.GyroscopeLottie;
import com.lorvavel.vitiaz.weather.home.widget.GyroscopeManager;
import com.lorvavel.vitiaz.weather.main.MainActivity;
import com.lorvavel.vitiaz.weather.util.LocationUtil;
import com.lorvavel.vitiaz.weather.util.WeatherUtil;

import java.util.Objects;

import weather.home.adapter.WeatherPagerAdapter;
import app.util.AppLockHelper;
import app.binding.BaseHomeBinding;
import app.clicks.NotificationPermissionDialog;
import network.FailureUtilsKt;

public class WeatherHomeFragment extends BaseFragment<HomeViewModel, BaseHomeBinding> implements WeatherUtil.WeatherChangeListener {
    /**
     * Created in initView and set to null in onDestroyView. refreshContent returns early while it
     * is null.
     */
    public WeatherPagerAdapter pagerAdapter = null;
    /**
     * Cleared the first time the delayed fallback in requestLocation opens the city chooser, so
     * that fallback opens it at most once.
     */
    public boolean autoLocateEnabled = true;
    public String lastLocationKey = null;
    /**
     * Set to false by PrimaryLottieLoadCallback once a background composition has loaded.
     */
    public boolean animationPending = true;

    /**
     * Both bitmaps are recycled by PrimaryLottieLoadCallback or onDestroyView. currentBackground
     * supplies the image that fades out during a crossfade.
     */
    public Bitmap previousBackground = null;
    public Bitmap currentBackground = null;
    /**
     * refreshContent treats a page count at or below this value as an empty pager.
     */
    public static final int INITIAL_FLAG = 0;
    /**
     * requestLocation returns at once when this is above 1.
     */
    public int locateAttempts = 0;
    public ToolbarGradientController headerController;


    @Override
    public final int getBindLayout() {
        return R.layout.fragment_home_layout;
    }

    @NonNull
    @Override
    public final Class<HomeViewModel> getViewModelClass() {
        return HomeViewModel.class;
    }

    @Override
    public final void initView() {
        // onResume uses this controller for the status bar style and skips that step while it is
        // null.
        headerController = new ToolbarGradientController(binding.toolbarBinding, binding.toolbarContainer, getActivity());
        GyroscopeManager manager = GyroscopeManager.Holder.INSTANCE;
        Activity activity = getActivity();

        // Gyroscope setup runs when the manager has no sensor manager yet, or has one that reports
        // a gyroscope. A sensor manager without a gyroscope skips the whole block.
        if (manager.sensorManager == null || manager.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
            try {
                manager.activities.add(activity);

                // Every known lottie view whose activity is now in the manager's collection is
                // marked TRUE.
                for (GyroscopeLottie lottie : manager.lottieStates.keySet()) {
                    for (Activity act : manager.activities) {
                        if (manager.getActivityOf(lottie) == act) {
                            manager.lottieStates.put(lottie, Boolean.TRUE);
                        }
                    }
                }

                if (manager.sensorManager == null) {
                    manager.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
                }

                if (manager.sensorManager != null) {
                    Sensor sensor = manager.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                    if (sensor != null) {
                        // The manager itself is the listener. onDestroyView unregisters it and
                        // nulls sensorManager, so the next initView fetches the service again.
                        manager.sensorManager.registerListener(manager, sensor, SensorManager.SENSOR_DELAY_GAME);
                        manager.lastTimestamp = 0L;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pagerAdapter = new WeatherPagerAdapter(this);
        // Only one page is kept alive on each side of the visible one.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(pagerAdapter);

        // Indicator dimensions come from dimension resources and must be set before
        // setupWithViewPager binds the indicator.
        binding.toolbarBinding.indicator.b.i = getResources().getDimension(R.dimen.dp_5);
        binding.toolbarBinding.indicator.b.j = getResources().getDimension(R.dimen.dp_14);
        binding.toolbarBinding.indicator.b.h = getResources().getDimension(R.dimen.dp_2);
        binding.toolbarBinding.indicator.b.c = 4;
        binding.toolbarBinding.indicator.b.b = 4;
        binding.toolbarBinding.indicator.b.g = getResources().getDimension(R.dimen.dp_3);
        binding.toolbarBinding.indicator.setupWithViewPager(binding.viewPager);

        // Only the no-network view is shown here. refreshContent below decides again, also using
        // the page count.
        if (getContext() != null && !FailureUtilsKt.isNetworkAvailable(getContext())) {
            // 无网络
            binding.networkStateView.showNotNetwork();
        }

        binding.toolbarBinding.leftButton.setOnClickListener(v -> {
            openAddCity(this);
        });

        // Observe location changes
        viewModel.locationsLiveData.observe(getViewLifecycleOwner(), new LocationListObserver(this));

        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), new HomeStateObserver());

        viewModel.getLocationInfoLiveData().observe(getViewLifecycleOwner(), new HomeEventObserver(this));

        // 注册天气和日期变化监听器
        WeatherUtil.INSTANCE.addWeatherChangeListener(this);

        // 加载数据
        refreshContent();

        binding.viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
        binding.networkStateView.setReloadButListener(new HomeAddClickListener(this));
        binding.toolbarBinding.rightButton.setOnClickListener(new HomeMainClickListener(this));
        // The ad spot name gets MainActivity's page prefix when the fragment is hosted there;
        // otherwise the bare name is used.
        String spotName = "weather_page_bottom_banner";
        if (getActivity() instanceof MainActivity) {
            spotName = ((MainActivity) getActivity()).prefixPageName(spotName);
        }
        loadBottomBannerAD(binding.adBannerLayout, spotName);
    }

    /**
     * A location is requested from the view model only when location services are on and the
     * location permissions are granted. Otherwise the city chooser opens after 100 ms.
     */
    public final void requestLocation() {
        // Above 1 nothing happens, not even the chooser fallback.
        if (locateAttempts > 1) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (!LocationUtil.INSTANCE.isLocationEnabled(getContext()) || !coil.a_2.q(getContext(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Otherwise open the city chooser once, after a short delay
            binding.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity may have died during the 100 ms delay, so the runnable bails
                    // out first.
                    if (!SystemInfo.isActivityAlive(getActivity())) {
                        return;
                    }
                    // The attempt count is checked again at run time because it may have changed
                    // during the delay.
                    if (locateAttempts <= 1) {
                        if (autoLocateEnabled) {
                            // 禁用自动定位功能，避免重复启动Activity
                            autoLocateEnabled = false;
                            // 打开城市选择界面
                            WeatherHomeFragment.openAddCity(WeatherHomeFragment.this);
                        }
                    }
                }
            }, 100L);
            return;
        }
        viewModel.requestLocation();
    }

    public final void refreshContent() {
        WeatherPagerAdapter adapter = pagerAdapter;
        if (adapter == null) {
            return;
        }
        // With INITIAL_FLAG at 0, empty means no pages. For example, a pager with one page and no
        // network still loads locations.
        boolean empty = (adapter.getCount() <= INITIAL_FLAG);
            if (!FailureUtilsKt.isNetworkAvailable(getContext()) && empty) {
            // 无网络且无数据
            binding.networkStateView.showNotNetwork();
        } else {
            // 加载数据
            viewModel.loadLocations();
            // The network view is hidden whenever loading starts, even without a network, as long
            // as pages exist.
            binding.networkStateView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新定位权限图标的显隐状态
     */
    public final void updateLocationPermissionIcon() {
        // 获取定位权限状态
        boolean granted = Build.VERSION.SDK_INT < 23
                || PermissionChecker.checkSelfPermission(App.Companion.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED;
        // Below API 23, permissions are granted at install time, so the subtitle hint stays
        // hidden. It shows only while fine location is not granted.
        if (granted) {
            binding.toolbarBinding.subtitleText.setVisibility(View.GONE);
        } else {
            binding.toolbarBinding.subtitleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An id of 0 or less hides the overlay. A positive id shows that resource as a static image
     * after the running animation is cancelled and rewound.
     */
    public final void updateBottomAnimation(int bottomResId) {
        // Clear any previous foreground animation state
        binding.overlayView.cancelAnimation();
        binding.overlayView.setProgress(0);
        if (bottomResId > 0) {
            binding.overlayView.setVisibility(View.VISIBLE);
            binding.overlayView.setImageResource(bottomResId);
        } else {
            binding.overlayView.setVisibility(View.GONE);
        }
    }

    public final void notifyMainActivity(int bottomResId) {
        if (getActivity() instanceof MainActivity) {
            Objects.requireNonNull((MainActivity) getActivity());
        }
    }

    /**
     * Nothing happens when AppLockHelper.Companion.allowClick() returns false. requireActivity throws when
     * the fragment is detached, so call this only while attached.
     */
    public static void openAddCity(WeatherHomeFragment ps) {
        Objects.requireNonNull(ps);
        if (!AppLockHelper.Companion.allowClick()) return;
        coil.request.ProtoRequestConverter.z("event_edit_city_click", "location", "weather", ps.requireActivity());
        kotlin.reflect.SharedHelpers.y0("event_add_city_click", "location", "home_plus");
        // Recall launches open the chooser directly. Other launches show a standalone ad first,
        // passing OpenCityChooserAction as the callback that opens the chooser.
        if (ps.getActivity() instanceof MainActivity && ((MainActivity) ps.getActivity()).isFromRecall()) {
            if (ps.getActivity() instanceof MainActivity) {
                ChooseCityActivity.startForAddCity(ps.getActivity());
            }
        } else {
            String spot = "add_city_standalone";
            if (ps.requireActivity() instanceof MainActivity) {
                spot = ((MainActivity) ps.requireActivity()).prefixPageName(spot);
            }
            AdsHelper.INSTANCE.showStandaloneAdsWithLoading(ps.requireActivity(), spot, new OpenCityChooserAction(ps), null);
        }
    }

    public static void updateLocationTitle(WeatherHomeFragment ps, HomeTitleLocationBean currentLocation) {
        Objects.requireNonNull(ps);
        // A null location leaves the toolbar as it was. Otherwise the title shows the provider's
        // name, and the logo's visibility follows isShowLocationIcon.
        if (currentLocation != null) {
            ps.updateLocationPermissionIcon();
            ps.binding.toolbarBinding.titleText.setText(currentLocation.getProvider().name());
            ps.binding.toolbarBinding.logoImage.setVisibility(currentLocation.getProvider().isShowLocationIcon() ? View.VISIBLE : View.GONE);
        }
    }

    // Message 1086 triggers a content refresh
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Other message codes are ignored. The handler runs on the main looper, so
            // refreshContent touches views on the UI thread.
            if (msg.what == 1086) {
                refreshContent();
            }
        }
    };

    @Override
    public final void onWeatherAdd(@NonNull HomeTitleLocationBean needFix, int current) {
    }

    @Override
    public final void onWeatherRemoved(int index) {
    }

    @Override
    public final void onChooseInHistory(int now) {

    }

    @Override
    public final void onGpsChange(@Nullable HomeTitleLocationBean before, @NonNull HomeTitleLocationBean modifiedThreshold) {

    }

    @Override
    public final void onDateChange() {
        // A date change reloads locations, then asks MainActivity to update its tab bar when the
        // fragment is hosted there.
        refreshContent();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateTabBarVisibility();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Both fields keep pointing at the recycled bitmaps, which is why
        // PrimaryLottieLoadCallback checks isRecycled before using them.
        if (previousBackground != null) {
            previousBackground.recycle();
        }
        if (currentBackground != null) {
            currentBackground.recycle();
        }

        // Passing null removes every pending message, so a queued 1086 cannot trigger a refresh
        // after the view is gone.
        uiHandler.removeCallbacksAndMessages(null);

        // Detach this activity from the gyroscope manager
        GyroscopeManager gyroscopeManager = GyroscopeManager.Holder.INSTANCE;
        FragmentActivity activity = getActivity();
        gyroscopeManager.activities.remove(activity);
        // Mirrors initView: lottie views tied to this activity are marked FALSE.
        for (GyroscopeLottie lottie : gyroscopeManager.lottieStates.keySet()) {
            if (gyroscopeManager.getActivityOf(lottie) == activity) {
                gyroscopeManager.lottieStates.put(lottie, Boolean.FALSE);
            }
        }
        SensorManager sensorManager = gyroscopeManager.sensorManager;
        // The sensor manager is cleared so that the next initView fetches it and registers the
        // listener again.
        if (sensorManager != null) {
            sensorManager.unregisterListener(gyroscopeManager);
            gyroscopeManager.sensorManager = null;
        }

        // Removed directly from WeatherUtil's listener list, undoing addWeatherChangeListener from
        // initView.
        WeatherUtil.INSTANCE.getListeners().remove(this);
        WeatherPagerAdapter adapter = pagerAdapter;
        // Assumes initView has run. Emptying the lists and nulling the field makes refreshContent
        // return early afterwards.
        adapter.fragmentList.clear();
        adapter.titleList.clear();
        pagerAdapter = null;
    }

    /**
     * Created lazily in onResume and reused across resumes. onResume dismisses it once
     * notifications are enabled.
     */
    public NotificationPermissionDialog notificationDialog;
    /**
     * onResume shows the dialog only while this is false.
     */
    public boolean notificationDialogShown = false;

    @Override
    public final void onResume() {
        super.onResume();
        updateLocationPermissionIcon();
        if (headerController != null) {
            headerController.updateStatusBarStyle();
        }


        boolean hasNoti;
        // Below API 33, notifications are treated as enabled, since the runtime notification
        // permission only exists from that level on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasNoti = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled();
        } else {
            hasNoti = true;
        }

        if (hasNoti) {
            if (notificationDialog != null) {
                notificationDialog.dismiss();
            }
        } else if (!App.Companion.getInstance().isVerified()) {
            // Reached only when notifications are off and isVerified is false. Showing is skipped
            // while the dialog is already showing.
            if (!notificationDialogShown && (notificationDialog == null || !notificationDialog.isDialogShowing())) {
                if (notificationDialog == null) {
                    // The listener is set only when the dialog is created, so later resumes reuse
                    // the same dialog and listener.
                    notificationDialog = new NotificationPermissionDialog();
                    notificationDialog.setListener(new com.applovin.exoplayer2.i.n(this));
                }
                notificationDialog.show(getChildFragmentManager(), "NotificationPermissionDialog");
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Posted on the root view rather than uiHandler, so onDestroyView's
        // removeCallbacksAndMessages does not cancel this 500 ms task.
        binding.getRoot().postDelayed(new HomeCountCheckTask(this), 500L);
    }
}
