/*
 * Copies the selected spinner entry into the activity's template field.
 */
package com.lorvavel.vitiaz.weather.function.recall;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public final class TestItemSelectedListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes items directly, so items must be in the same order as the spinner's
        // adapter entries.
        this.activity.template = this.items.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public TestItemSelectedListener(RecallTestActivity activity, List<String> items) {
        super();
        this.activity = activity;
        this.items = items;
    }

    public final List<String> items;
    public final RecallTestActivity activity;
}
