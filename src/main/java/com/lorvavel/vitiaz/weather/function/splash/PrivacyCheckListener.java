/*
 * Forwards each check change of a privacy-policy checkbox to
 * PrivacyPolicyActivity.updateAgreeButton. The new checked value is not passed on, so the activity
 * works out the agree button state itself.
 */
package com.lorvavel.vitiaz.weather.function.splash;

import android.widget.CompoundButton;

public final class PrivacyCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacyPolicyActivity activity;

    public PrivacyCheckListener(PrivacyPolicyActivity privacyPolicyActivity) {
        this.activity = privacyPolicyActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.updateAgreeButton();
    }
}
