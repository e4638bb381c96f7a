/*
 * Persists the settings screen's first checkbox. On each change it writes the new checked value
 * under change_reminder in WeatherSettings.settingConfig, which SettingsActivity reads back with a
 * default of true when the screen opens.
 */
package com.lorvavel.vitiaz.weather.function.settings;

import android.widget.CompoundButton;

import com.lorvavel.vitiaz.weather.util.WeatherSettings;

import prefs.multiprocess.MultiProcessPreferences;

public final class ChangeReminderListener implements CompoundButton.OnCheckedChangeListener {
    public static final ChangeReminderListener INSTANCE = new ChangeReminderListener();

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsActivity.SettingsCompanion companion = SettingsActivity.COMPANION;
        WeatherSettings weatherSettings = WeatherSettings.INSTANCE;
        // The cast assumes settingConfig is a MultiProcessPreferences; any other ConfigStore would
        // throw ClassCastException.
        MultiProcessPreferences preferences = (MultiProcessPreferences) WeatherSettings.settingConfig;
        MultiProcessPreferences.Editor editor = preferences.new Editor();
        editor.addBoolean("change_reminder", isChecked);
        editor.commit();
    }
}
