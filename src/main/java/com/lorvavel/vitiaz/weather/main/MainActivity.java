/*
 * Hosts the main screen: a bottom bar with two tabs whose fragments are created lazily, cached by
 * tab name and shown or hidden in one container. Only switchTab changes currentTab, and the bar
 * listener, selectTab and onNewIntent all route through it. selectTab also moves the bar's
 * highlight. initView opens the weather tab first, so refreshWeather and refreshFragments find a
 * fragment to act on. Results from other screens, back presses and resumes trigger refreshes, the
 * quit dialog and the rating prompt.
 */
package com.lorvavel.vitiaz.weather.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.navigation.NavigationBarView;
import com.zenralix.matrix.SystemInfo;
import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.App;
import com.lorvavel.vitiaz.weather.common.base.BaseActivity;
import com.lorvavel.vitiaz.weather.common.base.Function;
import com.lorvavel.vitiaz.weather.function.ads.AdsHelper;
import com.lorvavel.vitiaz.weather.function.grade.FiveStarPraiseManager;
import com.lorvavel.vitiaz.weather.function.grade.GradeDialogFragment;
import com.lorvavel.vitiaz.weather.home.WeatherHomeFragment;
import com.lorvavel.vitiaz.weather.home.details.DetailsHostFragment;
import com.lorvavel.vitiaz.weather.util.WeatherUtil;

import app.binding.MainBottomBarBaseBinding;
import app.clicks.LeftDrawerDialog;
import app.clicks.QuitDialogFragment;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.SharedHelpers;

import policy.PolicyManager;

public class MainActivity extends BaseActivity<MainViewModel, MainBottomBarBaseBinding> {

    /**
     * Starts this activity with key_is_from_recall set to false. startFromRecall differs only in
     * taking the flag as an argument, and launch adds no extra at all.
     */
    public static void start(Context context) {
        Function function = Function.NULL;
        Intent intent = new Intent(context, com.lorvavel.vitiaz.weather.main.MainActivity.class);
        intent.setFlags(67108864);
        intent.putExtra("key_is_from_recall", false);
        context.startActivity(intent);
    }

    public static void startFromRecall(Context context, boolean z) {
        Intent intent = new Intent(context, com.lorvavel.vitiaz.weather.main.MainActivity.class);
        intent.setFlags(67108864);
        intent.putExtra("key_is_from_recall", z);
        context.startActivity(intent);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, com.lorvavel.vitiaz.weather.main.MainActivity.class);
        intent.setFlags(67108864);
        context.startActivity(intent);
    }

    /**
     * tabNames[0] is "details", so initView selects DEFAULT_INDEX + 1, the weather item at menu
     * position 1.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * The order must match the bottom-navigation menu, because BottomNavListener and selectTab
     * convert between tab names and menu positions by index.
     */
    public final String[] tabNames = {"details", "weather"};

    /**
     * Empty until the first switchTab, so the first call never matches it, and fragments.get("")
     * yields nothing to hide.
     */
    public String currentTab = "";

    /**
     * Holds one fragment per tab name. switchTab fills it and onDestroy clears it. The refresh
     * methods act only on entries already present.
     */
    public final HashMap<String, Fragment> fragments = new HashMap<>();

    /**
     * Created on first use by showSettingsDialog and then reused. onActivityResult dismisses it
     * for request 4099 with RESULT_OK.
     */
    public LeftDrawerDialog settingsDialog;

    /**
     * Reloads each cached tab fragment and then rechecks bar visibility. A tab not yet created
     * gives null, which fails instanceof and is skipped.
     */
    public final void refreshFragments() {
        Fragment weatherFragment = fragments.get("weather");
        if (weatherFragment instanceof WeatherHomeFragment)
            ((WeatherHomeFragment)weatherFragment).refreshContent();

        Fragment detailsFragment = fragments.get("details");
        if (detailsFragment instanceof DetailsHostFragment)
            ((DetailsHostFragment)detailsFragment).refresh();
        updateTabBarVisibility();
    }
    /**
     * Hides the bottom bar while WeatherUtil has no titles and shows it otherwise. Each branch
     * sets visibility only when it differs from the current state.
     */
    public final void updateTabBarVisibility() {
        if (WeatherUtil.INSTANCE.getAllTitles().size() == 0 && binding.bottomBarGroup.getVisibility() != View.GONE)
            binding.bottomBarGroup.setVisibility(View.GONE);
        else if (WeatherUtil.INSTANCE.getAllTitles().size() != 0 && binding.bottomBarGroup.getVisibility() != View.VISIBLE)
            binding.bottomBarGroup.setVisibility(View.VISIBLE);
    }

    @SuppressLint("ResourceType")
    public final void switchTab(String tab) {
        // Re-selecting the current tab does nothing. This is also why the listener call that
        // selectTab triggers runs no second transaction.
        if (currentTab.equals(tab))
            return;

        // Only the weather tab logs an event and rechecks bar visibility. Every other name goes
        // straight to the fragment swap.
        switch (tab) {
            case "weather":
                SharedHelpers.y0("event_home_click", null, null);
                updateTabBarVisibility();
                break;
            default: break;
        }

        Fragment toFragment = fragments.get(tab);
        Fragment currentFragment = fragments.get(currentTab);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Any name other than "details" builds a WeatherHomeFragment and caches it under that
        // name.
        if (toFragment == null) {
            switch (tab) {
                case "details":
                    toFragment = new DetailsHostFragment();
                    toFragment.setArguments(null);
                    break;
                default:
                    toFragment = new WeatherHomeFragment();
                    toFragment.setArguments(null);
                    break;
            }
            fragments.put(tab, toFragment);
        }

        // A fragment is added only on its first display. Later switches just show and hide the
        // same instance, so its views and state persist.
        if (!toFragment.isAdded()) {
            transaction.add(R.id.fl_content, toFragment);
        }
        transaction.show(toFragment);

        if (currentFragment != null)
            transaction.hide(currentFragment);

        // commitAllowingStateLoss lets the switch run even after the activity's state has been
        // saved, accepting that this change may be lost on restore.
        transaction.commitAllowingStateLoss();

        currentTab = tab;

        // Only the visible tab is resumed; the hidden one is held at STARTED.
        FragmentTransaction lifecycleTransaction = getSupportFragmentManager().beginTransaction();
        lifecycleTransaction.setMaxLifecycle(toFragment, Lifecycle.State.RESUMED);

        if (currentFragment != null) {
            lifecycleTransaction.setMaxLifecycle(currentFragment, Lifecycle.State.STARTED);
        }
        lifecycleTransaction.commit();

        // Switching to any tab other than weather re-applies immersive mode. Switching to weather
        // does not call it here.
        if (!(toFragment instanceof WeatherHomeFragment)) {
            SystemInfo.setImmersiveMode(this, true);
        }
    }

    @SuppressLint("LogNotTimber")
    public final void selectTab(String tabName, String source) {
        // Finds the tab's menu position. An unknown name leaves index at -1 and returns without
        // switching.
        int index = -1;
        for (int i = 0; i < tabNames.length; i++) {
            if (tabNames[i].equals(tabName)) {
                index = i;
                break;
            }
        }

        if (index < 0) {
            return;
        }

        switchTab(tabName);
        int targetId = binding.bottomNavigation.getMenu().getItem(index).getItemId();

        // Keeps the bar highlight in step when the change comes from code rather than a tap. The
        // listener this fires finds the tab already current and returns early.
        binding.bottomNavigation.setSelectedItemId(targetId);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code picks the refresh path. 4097 updates PolicyManager and refreshes
        // weather whatever the resultCode, while 4098, 4099 and 149 act only on RESULT_OK.
        if (requestCode == 4097) {
            PolicyManager.getInstance().update(null);
            refreshWeather();
        } else if (requestCode == 4098 && resultCode == Activity.RESULT_OK) {
            refreshWeather();
            refreshFragments();
        } else if (requestCode == 4099 && resultCode == Activity.RESULT_OK) {
            if (settingsDialog != null)
                settingsDialog.dismiss();
            refreshFragments();
            selectTab("weather", null);
        } else if (requestCode == 149 && resultCode == Activity.RESULT_OK)
            refreshFragments();

    }

    @Override
    public final void onBackPressed() {
        // Back never finishes the activity directly. It shows the quit dialog, and
        // QuitDialogCallback, passed as its dismiss callback, decides what happens next.
        QuitDialogFragment fragment = new QuitDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_from_recall", this.isFromRecall());
        bundle.putBoolean("key_is_from_recommend", this.isFromRecommend());
        fragment.setArguments(bundle);
        fragment.setOnDismissCallback(new QuitDialogCallback(this));
        fragment.show(getSupportFragmentManager(), "home_quit");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the cached fragment references when the activity is destroyed.
        fragments.clear();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent carrying a non-empty tabName extra jumps to that tab. A missing or empty
        // value leaves the current tab unchanged.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("tabName")))
            selectTab(intent.getStringExtra("tabName"), intent.getStringExtra("source"));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Hands FiveStarPraiseManager a callback that shows the grade dialog on every resume.
        // Whether and when it runs is decided by the manager.
        FiveStarPraiseManager.Companion.getInstance().enterHomeActivityAction(new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                GradeDialogFragment.Companion.show(MainActivity.this.getSupportFragmentManager(), "sign_out");
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public final Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public final int getBindLayout() {
        return R.layout.activity_main;
    }

    /**
     * The listener is attached only at the end. That way the initial setSelectedItemId below does
     * not route through BottomNavListener.
     */
    @Override
    public final void initView() {
        SystemInfo.setImmersiveMode(this, true);
        SharedHelpers.y0("event_home_show", null, null);
        binding.bottomNavigation.setItemIconTintList(null);
        binding.bottomNavigation.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        // The weather fragment has to exist in the map before refreshWeather below can reach it.
        switchTab("weather");

        final int targetId = binding.bottomNavigation
                .getMenu()
                .getItem(DEFAULT_INDEX + 1).getItemId();

        binding.bottomNavigation.setSelectedItemId(targetId);
        // Load the weather right away unless the location permission is still missing.
        if ((Build.VERSION.SDK_INT < 23 || !(PermissionChecker.checkSelfPermission(App.Companion.getInstance(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED)) ? true : false)
            refreshWeather();

        AdsHelper.INSTANCE.resetAds(this, "main_quit_dialog_native_express");

        binding.bottomNavigation.setOnItemSelectedListener(new BottomNavListener(this));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Only forwards to the weather fragment's location request. It does nothing if that tab has
     * never been created.
     */
    public final void refreshWeather() {
        Fragment weatherFragment = fragments.get("weather");
        if (weatherFragment instanceof WeatherHomeFragment)
            ((WeatherHomeFragment) weatherFragment).requestLocation();
    }

    public final void showSettingsDialog() {
        // The drawer dialog is built once and kept, so later calls reuse it and onActivityResult
        // can dismiss it.
        if (settingsDialog == null)
            settingsDialog = new LeftDrawerDialog(); String str1 = "MainSettingDialog";
        settingsDialog.showIn(this, str1);
        coil.request.ProtoRequestConverter.y("event_me_show", this);
    }
}
