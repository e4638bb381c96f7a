/*
 * Activity base that, on every resume, registers itself as the current activity with the shared
 * ProcessObservable instance.
 */
package com.lorvavel.vitiaz.weather.common.base;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvavel.vitiaz.weather.function.process.ProcessObservable;

public abstract class ProcessObservingActivity extends AppCompatActivity {
    @Override
    public void onResume() {
        // Android requires the super call before the activity does its own work.
        super.onResume();
        ProcessObservable.Companion.getInstance().setActivity(this);
    }
}
