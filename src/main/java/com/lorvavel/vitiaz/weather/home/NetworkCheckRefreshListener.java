package com.lorvavel.vitiaz.weather.home;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.util.Toaster;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class NetworkCheckRefreshListener implements OnRefreshListener {
    public final WeatherFragment owner;

    public NetworkCheckRefreshListener(WeatherFragment owner) {
        this.owner = owner;
    }

    /**
     * Without an active, connected network, the refresh is finished as failed and a retry toast is
     * shown. No data load starts on that path.
     */
    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info;
        if (connectivityManager == null) {
            info = null;
        } else {
            info = connectivityManager.getActiveNetworkInfo();
        }
        if (info != null && info.isConnected()) {
            var viewModel = owner.viewModel;
            var location = viewModel.getCurrentCity();
            // With no current city no data load starts, and the refresh is finished as failed on
            // this path.
            if (location == null) {
                refreshLayout.finishRefresh(false);
                return;
            }

            // GPS cities request a new location fix. Other cities reload weather for the stored
            // city, with false as the second argument.
            if (location.isGps()) {
                owner.viewModel.requestLocation();
            } else if (viewModel.getCurrentCity() != null) {
                viewModel.loadWeatherData(viewModel.getCurrentCity(), false);
            }
        } else {
            refreshLayout.finishRefresh(false);
            Toaster.INSTANCE.toastResId(owner.getContext(), R.string.net_un_please_retry);
        }
    }
}
