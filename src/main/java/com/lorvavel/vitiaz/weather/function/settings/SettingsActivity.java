/*
 * Settings screen with three checkboxes tied to boolean flags in WeatherSettings.settingConfig:
 * change_reminder, moring_reminder and cache_n_p, each read as true when unset. initView logs a
 * page-show event, loads each flag into its checkbox, and then attaches the listener that writes
 * that flag back on change. Back navigation reopens MainActivity when the screen was started with
 * key_is_from_recall, then sets the result and finishes.
 */
package com.lorvavel.vitiaz.weather.function.settings;

import android.widget.CompoundButton;

import coil.request.ProtoRequestConverter;

import app.binding.CheckboxGroupBinding;
import app.clicks.ClickDispatcher;
import com.zenralix.matrix.SystemInfo;
import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.common.base.BaseActivity;
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel;
import com.lorvavel.vitiaz.weather.main.MainActivity;
import com.lorvavel.vitiaz.weather.util.WeatherSettings;

import config.ConfigStore;
import prefs.multiprocess.MultiProcessPreferences;

public final class SettingsActivity extends BaseActivity<LocationViewModel, CheckboxGroupBinding> {
    public static final SettingsCompanion COMPANION = new SettingsCompanion();

    public static final class SettingsCompanion {
    }

    @Override // com.lorvavel.vitiaz.weather.common.base.BaseActivity
    public final int getBindLayout() {
        return R.layout.activity_settings;
    }

    @Override // com.lorvavel.vitiaz.weather.common.base.BaseActivity
    public final Class<LocationViewModel> getViewModelClass() {
        return LocationViewModel.class;
    }

    @Override
    public final void onBackPressed() {
        // The extra defaults to false, so a normal launch just finishes without opening
        // MainActivity.
        if (getIntent().getBooleanExtra("key_is_from_recall", false)) {
            MainActivity.launch(this);
        }
        // -1 is Activity.RESULT_OK, which a caller that started this screen for a result receives.
        setResult(-1);
        finish();
    }

    @Override // com.lorvavel.vitiaz.weather.common.base.BaseActivity
    public final void initView() {
        SystemInfo.setImmersiveMode(this, true);
        ProtoRequestConverter.y("event_setting_page_show", null);
        ((CheckboxGroupBinding) getBinding()).checkIcon.setOnClickListener(new ClickDispatcher(this, 13));
        // Checked states are all set before any listener is attached, so restoring the saved
        // values does not write them back to the store.
        CompoundButton checkBox = ((CheckboxGroupBinding) getBinding()).firstCheckBox;
        WeatherSettings weatherSettings = WeatherSettings.INSTANCE;
        ConfigStore configStore = WeatherSettings.settingConfig;
        // The key spelling must match the one used by the matching listener, or the checkbox and
        // the stored flag drift apart.
        checkBox.setChecked(((MultiProcessPreferences) configStore).getBoolean("change_reminder", true));
        ((CheckboxGroupBinding) getBinding()).secondCheckBox.setChecked(((MultiProcessPreferences) configStore).getBoolean("moring_reminder", true));
        ((CheckboxGroupBinding) getBinding()).thirdCheckBox.setChecked(((MultiProcessPreferences) configStore).getBoolean("cache_n_p", true));
        ((CheckboxGroupBinding) getBinding()).firstCheckBox.setOnCheckedChangeListener(ChangeReminderListener.INSTANCE);
        ((CheckboxGroupBinding) getBinding()).secondCheckBox.setOnCheckedChangeListener(MorningReminderListener.INSTANCE);
        ((CheckboxGroupBinding) getBinding()).thirdCheckBox.setOnCheckedChangeListener(CacheReminderListener.INSTANCE);
    }
}
