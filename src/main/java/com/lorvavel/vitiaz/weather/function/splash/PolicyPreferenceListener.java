/*
 * Watches shared preferences on behalf of SplashActivity. The first time a change arrives while
 * precise_policy reads true, it logs a policy-update event, asks AppOpenAdsManager to request an
 * ad, and then sets the activity's policyHandled flag. The key argument is not checked, so any
 * change triggers the test.
 */
package com.lorvavel.vitiaz.weather.function.splash;

import android.content.SharedPreferences;

import com.lorvavel.vitiaz.weather.App;

import config.ConfigStore;
import prefs.multiprocess.MultiProcessPreferences;
import analytics.TrackerFactory;

public final class PolicyPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SplashActivity activity;
    public final ConfigStore preferences;

    public PolicyPreferenceListener(SplashActivity splashActivity, ConfigStore configStore) {
        this.activity = splashActivity;
        this.preferences = configStore;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // policyHandled limits the work to one run per activity; later changes return at once.
        if (this.activity.policyHandled) {
            return;
        }
        // The flag defaults to false, so an absent or false value does nothing and leaves
        // policyHandled unset, which lets a later change try again.
        if (((MultiProcessPreferences) this.preferences).getBoolean("precise_policy", false)) {
            TrackerFactory.get(App.companion.getContext()).track("event_precise_policy_update");
            AppOpenAdsManager.Companion.getInstance().requestAd();
            this.activity.policyHandled = true;
        }
    }
}
