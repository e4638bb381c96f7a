/*
 * Shows a settings screen of seven unit rows: temperature, wind, precipitation, pressure,
 * distance, time and date. Each row is preselected from WeatherSettings and saves a new choice as
 * an int index in WeatherSettings.settingConfig. Most rows are wired through setUnits with one
 * listener. The wind and pressure rows label their own options and call the listener from
 * per-option click handlers. A date change also refreshes the resident notification. Leaving by
 * back press returns RESULT_OK, while the header icon just finishes.
 */
package com.lorvavel.vitiaz.weather.function.settings

import android.view.View
import coil.request.ProtoRequestConverter
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.BaseActivity
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import com.lorvavel.vitiaz.weather.function.notification.ResidentNotificationHelper
import com.lorvavel.vitiaz.weather.util.WeatherSettings
import com.lorvavel.vitiaz.weather.widget.OnItemSelectedListener
import app.binding.SingleChooseBinding
import prefs.multiprocess.MultiProcessPreferences

class UnitSettingsActivity : BaseActivity<LocationViewModel, SingleChooseBinding>() {

    companion object

    /**
     * Each listener saves the position of the chosen option, not its label, and ignores data. Unit
     * lists must therefore keep a stable order, or stored indices will point at different units.
     */
    class DistanceUnitListener : OnItemSelectedListener {
        override fun onItemSelected(index: Int, data: String) {
            // The cast throws ClassCastException if WeatherSettings.settingConfig is not a
            // MultiProcessPreferences.
            val editor = (WeatherSettings.settingConfig as MultiProcessPreferences).Editor()
            editor.addInt("distance_unit", index)
            editor.commit()
        }
    }

    class PressureUnitListener : OnItemSelectedListener {
        override fun onItemSelected(index: Int, data: String) {
            val editor = (WeatherSettings.settingConfig as MultiProcessPreferences).Editor()
            editor.addInt("pressure_unit", index)
            editor.commit()
        }
    }

    class PrecipitationUnitListener : OnItemSelectedListener {
        override fun onItemSelected(index: Int, data: String) {
            val editor = (WeatherSettings.settingConfig as MultiProcessPreferences).Editor()
            editor.addInt("precipitation_unit", index)
            editor.commit()
        }
    }

    class WindUnitListener : OnItemSelectedListener {
        override fun onItemSelected(index: Int, data: String) {
            val editor = (WeatherSettings.settingConfig as MultiProcessPreferences).Editor()
            editor.addInt("wind_unit", index)
            editor.commit()
        }
    }

    /**
     * "temp_unit" lives in settingConfig, separate from the "setting_temperature"/"key_current"
     * value that saveCurrentTemperature writes. The two are not kept in step here.
     */
    class TemperatureUnitListener : OnItemSelectedListener {
        override fun onItemSelected(index: Int, data: String) {
            val editor = (WeatherSettings.settingConfig as MultiProcessPreferences).Editor()
            editor.addInt("temp_unit", index)
            editor.commit()
        }
    }

    class TimeUnitListener : OnItemSelectedListener {
        override fun onItemSelected(index: Int, data: String) {
            val editor = (WeatherSettings.settingConfig as MultiProcessPreferences).Editor()
            editor.addInt("time_unit", index)
            editor.commit()
        }
    }

    /**
     * Sets RESULT_OK before finishing so the calling screen can tell the user left by back press.
     * The icon handler in initView finishes without setting a result, so the caller gets
     * RESULT_CANCELED unless one was set earlier.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    override val viewModelClass: Class<LocationViewModel>
        get() = LocationViewModel::class.java

    override val bindLayout: Int
        get() = R.layout.activity_unit_settings

    override fun initView() {
        SystemInfo.setImmersiveMode(this, true)
        ProtoRequestConverter.y("event_setting_page_show", null)
        binding.iconView.setOnClickListener(View.OnClickListener { view -> finish() })
        binding.choiceFour.setUnits(WeatherSettings.temperatureUnits, TemperatureUnitListener())
        binding.choiceFour.setSelect(WeatherSettings.tempUnit)

        // Wind choice: label the three options and forward clicks to the listener
        val windChoose = binding.choiceSeven
        val windUnits = WeatherSettings.windUnits
        val windUnitListener = WindUnitListener()
        // Requires windUnits to hold at least three entries, otherwise indexing throws. Entries
        // past the third get no option.
        windChoose.binding.firstText.text = windUnits[0]
        windChoose.binding.secondText.text = windUnits[1]
        windChoose.binding.thirdText.text = windUnits[2]
        // Each handler both marks its option and saves the same index. The index passed must match
        // the position of the label in windUnits.
        windChoose.binding.firstText.setOnClickListener {
            windChoose.setSelect(0)
            windUnitListener.onItemSelected(0, windUnits[0])
        }
        windChoose.binding.secondText.setOnClickListener {
            windChoose.setSelect(1)
            windUnitListener.onItemSelected(1, windUnits[1])
        }
        windChoose.binding.thirdText.setOnClickListener {
            windChoose.setSelect(2)
            windUnitListener.onItemSelected(2, windUnits[2])
        }
        // The stored wind unit below overrides this selection. For example, with windUnit 2 the
        // row ends with the third option selected.
        windChoose.setSelect(0)
        binding.choiceSeven.setSelect(WeatherSettings.windUnit)

        binding.choiceThree.setUnits(WeatherSettings.rainUnits, PrecipitationUnitListener())
        binding.choiceThree.setSelect(WeatherSettings.precipitationUnit)

        // Pressure choice: label the five options and forward clicks to the listener
        val pressureChoose = binding.choiceFive
        val pressureUnits = WeatherSettings.pressureUnits
        val pressureUnitListener = PressureUnitListener()
        // Requires pressureUnits to hold at least five entries, otherwise indexing throws.
        pressureChoose.binding.option1.text = pressureUnits[0]
        pressureChoose.binding.option2.text = pressureUnits[1]
        pressureChoose.binding.option3.text = pressureUnits[2]
        pressureChoose.binding.option4.text = pressureUnits[3]
        pressureChoose.binding.option5.text = pressureUnits[4]
        pressureChoose.binding.option1.setOnClickListener {
            pressureChoose.setSelect(0)
            pressureUnitListener.onItemSelected(0, pressureUnits[0])
        }
        pressureChoose.binding.option2.setOnClickListener {
            pressureChoose.setSelect(1)
            pressureUnitListener.onItemSelected(1, pressureUnits[1])
        }
        pressureChoose.binding.option3.setOnClickListener {
            pressureChoose.setSelect(2)
            pressureUnitListener.onItemSelected(2, pressureUnits[2])
        }
        pressureChoose.binding.option4.setOnClickListener {
            pressureChoose.setSelect(3)
            pressureUnitListener.onItemSelected(3, pressureUnits[3])
        }
        pressureChoose.binding.option5.setOnClickListener {
            pressureChoose.setSelect(4)
            pressureUnitListener.onItemSelected(4, pressureUnits[4])
        }
        // Overridden on the next line by the stored pressureUnit, so the saved choice is what the
        // user sees.
        pressureChoose.setSelect(0)
        binding.choiceFive.setSelect(WeatherSettings.pressureUnit)

        binding.choiceTwo.setUnits(WeatherSettings.distanceUnits, DistanceUnitListener())
        // Reads the same "distance_unit" key that DistanceUnitListener writes. With no stored
        // value the default 1 preselects the second option.
        binding.choiceTwo.setSelect(
            (WeatherSettings.settingConfig as MultiProcessPreferences).getInt("distance_unit", 1)
        )
        binding.choiceSix.setUnits(WeatherSettings.timeUnits, TimeUnitListener())
        binding.choiceSix.setSelect(WeatherSettings.timeUnit)
        // Anonymous because it needs the activity to refresh the notification.
        binding.choiceOne.setUnits(WeatherSettings.dateUnits, object : OnItemSelectedListener {
            override fun onItemSelected(index: Int, data: String) {
                val editor = (WeatherSettings.settingConfig as MultiProcessPreferences).Editor()
                editor.addInt("date_unit", index)
                editor.commit()
                // Comes after commit, so the notification is rebuilt once the new date index has
                // been written.
                ResidentNotificationHelper.refreshNotification(this@UnitSettingsActivity)
            }
        })
        binding.choiceOne.setSelect(WeatherSettings.dateUnit)
    }
}
