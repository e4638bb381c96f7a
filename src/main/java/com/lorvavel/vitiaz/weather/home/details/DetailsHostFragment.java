package com.lorvavel.vitiaz.weather.home.details;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean;
import com.lorvavel.vitiaz.weather.common.base.BaseFragment;
import com.lorvavel.vitiaz.weather.home.HomeViewModel;
import com.lorvavel.vitiaz.weather.util.WeatherUtil;

import app.binding.AbstractMainPagerBinding;
import network.FailureUtilsKt;

/**
 * Details tab: a pager of DetailFragment pages, one per saved city, under the same toolbar as the
 * weather tab.
 */
public class DetailsHostFragment extends BaseFragment<HomeViewModel, AbstractMainPagerBinding> {
    public DetailPagerAdapter pagerAdapter = null;
    /**
     * The number of saved cities; the page indicator shows for two or more.
     */
    public int locationCount = 0;
    public final PermissionRequester permissionRequester = new PermissionRequester();

    /**
     * Asks for the location permission; a grant starts the location request.
     */
    public final class PermissionRequester {
        public final void request() {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 4100);
        }
    }

    @Override
    public final int getBindLayout() {
        return R.layout.fragment_details_tab_layout;
    }

    @NonNull
    @Override
    public final Class<HomeViewModel> getViewModelClass() {
        return HomeViewModel.class;
    }

    @Override
    public final void initView() {
        pagerAdapter = new DetailPagerAdapter(this);
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.headerBinding.indicator.setupWithViewPager(binding.viewPager);
        viewModel.locationsLiveData.observe(getViewLifecycleOwner(), new DetailLocationsObserver(this));
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), new DetailStateObserver());
        viewModel.getLocationInfoLiveData().observe(getViewLifecycleOwner(), new DetailEventObserver(this));
        binding.viewPager.addOnPageChangeListener(new DetailPageChangeListener(this));
        binding.headerBinding.leftButton.setOnClickListener(new DetailAddClickListener(this));
        binding.headerBinding.rightButton.setOnClickListener(new DetailOpenMenuListener(this));
        binding.networkStateView.setReloadButListener(new DetailLocationClickListener(this));
        refreshContent();
    }

    /**
     * Reloads the saved cities, or shows the no-network view when offline with no page. The pager
     * goes to the city selected on the weather tab (WeatherUtil.currentIndex).
     */
    public final void refreshContent() {
        if (pagerAdapter == null) {
            return;
        }
        viewModel.selectedIndex = Math.max(0, WeatherUtil.INSTANCE.getCurrentIndex().get());
        if (!FailureUtilsKt.isNetworkAvailable(getContext()) && pagerAdapter.getCount() == 0) {
            binding.networkStateView.showNotNetwork();
        } else {
            viewModel.loadLocations();
            binding.networkStateView.setVisibility(View.GONE);
        }
    }

    public final void refresh() {
        refreshContent();
    }

    /** MainActivity shows this tab by un-hiding it: the pages follow the current selection. */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshContent();
        }
    }

    /**
     * A null location leaves the toolbar unchanged.
     */
    public static void updateLocation(DetailsHostFragment host, HomeTitleLocationBean bean) {
        if (bean != null) {
            host.binding.headerBinding.titleText.setText(bean.getProvider().name());
            host.binding.headerBinding.logoImage.setVisibility(bean.getProvider().isShowLocationIcon() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 4100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            viewModel.requestLocation();
        }
    }
}
