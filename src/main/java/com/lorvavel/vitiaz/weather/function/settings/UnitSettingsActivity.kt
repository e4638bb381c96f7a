package com.lorvavel.vitiaz.weather.function.settings

import android.view.View
import coil.request.e_2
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
     * Each listener stores the selected position under its own key, not the label, so the order of
     * the unit lists defines what each stored number means.
     */
    class DistanceUnitListener : OnItemSelectedListener {
        override fun onUnitSelected(index: Int, data: String) {
            // The cast throws ClassCastException if WeatherSettings.settingConfig is not a
            // MultiProcessPreferences.
            val editor = (WeatherSettings.settingConfig as MultiProcessPreferences).Editor()
            editor.addInt("distance_unit", index)
            editor.commit()
        }
    }

    class PressureUnitListener : OnItemSelectedListener {
        override fun onUnitSelected(index: Int, data: String) {
            val editor = (WeatherSettings.settingConfig as MultiProcessPreferences).Editor()
            editor.addInt("pressure_unit", index)
            editor.commit()
        }
    }

    class PrecipitationUnitListener : OnItemSelectedListener {
        override fun onUnitSelected(index: Int, data: String) {
            val editor = (WeatherSettings.settingConfig as MultiProcessPreferences).Editor()
            editor.addInt("precipitation_unit", index)
            editor.commit()
        }
    }

    class WindUnitListener : OnItemSelectedListener {
        override fun onUnitSelected(index: Int, data: String) {
            val editor = (WeatherSettings.settingConfig as MultiProcessPreferences).Editor()
            editor.addInt("wind_unit", index)
            editor.commit()
        }
    }

    class TemperatureUnitListener : OnItemSelectedListener {
        override fun onUnitSelected(index: Int, data: String) {
            val editor = (WeatherSettings.settingConfig as MultiProcessPreferences).Editor()
            editor.addInt("temp_unit", index)
            editor.commit()
        }
    }

    class TimeUnitListener : OnItemSelectedListener {
        override fun onUnitSelected(index: Int, data: String) {
            val editor = (WeatherSettings.settingConfig as MultiProcessPreferences).Editor()
            editor.addInt("time_unit", index)
            editor.commit()
        }
    }

    /**
     * Back returns RESULT_OK, while the back icon only calls finish(), so the caller then gets the
     * default result.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    override val viewModelClass: Class<LocationViewModel>
        get() = LocationViewModel::class.java

    override val bindLayout2: Int
        get() = R.layout.activity_unit_settings

    override fun initView() {
        SystemInfo.setImmersiveMode(this, true)
        e_2.y("event_setting_page_show", null)
        binding.backIcon.setOnClickListener(View.OnClickListener { view -> finish() })
        binding.temperatureChoose.setUnits(WeatherSettings.temperatureUnits, TemperatureUnitListener())
        binding.temperatureChoose.setSelect(WeatherSettings.getTempUnit())

        // Wind choice: label the three options and forward clicks to the listener
        val windChoose = binding.windChoose
        val windUnits = WeatherSettings.windUnits
        val windUnitListener = WindUnitListener()
        // windUnits must hold at least three entries, or labelling fails with an index error.
        windChoose.binding.firstOption.text = windUnits[0]
        windChoose.binding.secondOption.text = windUnits[1]
        windChoose.binding.thirdOption.text = windUnits[2]
        // Each click marks its option selected and stores the same position, so position and label
        // stay paired.
        windChoose.binding.firstOption.setOnClickListener {
            windChoose.setSelect(0)
            windUnitListener.onUnitSelected(0, windUnits[0])
        }
        windChoose.binding.secondOption.setOnClickListener {
            windChoose.setSelect(1)
            windUnitListener.onUnitSelected(1, windUnits[1])
        }
        windChoose.binding.thirdOption.setOnClickListener {
            windChoose.setSelect(2)
            windUnitListener.onUnitSelected(2, windUnits[2])
        }
        // The stored wind unit set on the next line replaces this initial selection.
        windChoose.setSelect(0)
        binding.windChoose.setSelect(WeatherSettings.getWindUnit())

        binding.precipitationChoose.setUnits(WeatherSettings.rainUnits, PrecipitationUnitListener())
        binding.precipitationChoose.setSelect(WeatherSettings.getPrecipitationUnit())

        // Pressure choice: label the five options and forward clicks to the listener
        val pressureChoose = binding.presureChoose
        val pressureUnits = WeatherSettings.pressureUnits
        val pressureUnitListener = PressureUnitListener()
        // pressureUnits must hold at least five entries, or labelling fails with an index error.
        pressureChoose.binding.firstOption.text = pressureUnits[0]
        pressureChoose.binding.secondOption.text = pressureUnits[1]
        pressureChoose.binding.thirdOption.text = pressureUnits[2]
        pressureChoose.binding.fourthOption.text = pressureUnits[3]
        pressureChoose.binding.fifthOption.text = pressureUnits[4]
        pressureChoose.binding.firstOption.setOnClickListener {
            pressureChoose.setSelect(0)
            pressureUnitListener.onUnitSelected(0, pressureUnits[0])
        }
        pressureChoose.binding.secondOption.setOnClickListener {
            pressureChoose.setSelect(1)
            pressureUnitListener.onUnitSelected(1, pressureUnits[1])
        }
        pressureChoose.binding.thirdOption.setOnClickListener {
            pressureChoose.setSelect(2)
            pressureUnitListener.onUnitSelected(2, pressureUnits[2])
        }
        pressureChoose.binding.fourthOption.setOnClickListener {
            pressureChoose.setSelect(3)
            pressureUnitListener.onUnitSelected(3, pressureUnits[3])
        }
        pressureChoose.binding.fifthOption.setOnClickListener {
            pressureChoose.setSelect(4)
            pressureUnitListener.onUnitSelected(4, pressureUnits[4])
        }
        // The stored pressure unit set on the next line replaces this initial selection.
        pressureChoose.setSelect(0)
        binding.presureChoose.setSelect(WeatherSettings.getPressureUnit())

        binding.distanceChoose.setUnits(WeatherSettings.distanceUnits, DistanceUnitListener())
        // Read directly with a default of position 1 when the key has never been written.
        binding.distanceChoose.setSelect(
            (WeatherSettings.settingConfig as MultiProcessPreferences).getInt("distance_unit", 1)
        )
        binding.timeChoose.setUnits(WeatherSettings.timeUnits, TimeUnitListener())
        binding.timeChoose.setSelect(WeatherSettings.getTimeUnit())
        // Unlike the other units, a date change also refreshes the resident notification. The
        // preference is committed first, so that refresh runs after the new value is saved.
        binding.dateChoose.setUnits(WeatherSettings.dateUnits, object : OnItemSelectedListener {
            override fun onUnitSelected(index: Int, data: String) {
                val editor = (WeatherSettings.settingConfig as MultiProcessPreferences).Editor()
                editor.addInt("date_unit", index)
                editor.commit()
                ResidentNotificationHelper.refreshNotification(this@UnitSettingsActivity)
            }
        })
        binding.dateChoose.setSelect(WeatherSettings.getDateUnit())
    }
}
