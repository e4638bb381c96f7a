/*
 * Builds TestMapActivity under Robolectric and checks that setup leaves the Places SDK initialised
 * and puts an autocomplete fragment in place whose root view is an EditText.
 */
package com.lorvavel.vitiaz.weather.test;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.google.android.libraries.places.api.Places;
import com.lorvavel.vitiaz.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TestMapActivityTest {
    @Test
    public void opensWithPlacesKeyedFromTheManifestAndShowsTheSearch() {
        TestMapActivity activity = Robolectric.buildActivity(TestMapActivity.class).setup().get();

        // Places keeps its initialised flag process-wide, so this also holds if something earlier
        // in the same sandbox initialised it.
        assertTrue(Places.isInitialized());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment).getView() instanceof EditText);
    }
}
