/*
 * Test screen for the Places autocomplete widget. onCreate reads the geo API key from the app's
 * manifest metadata and initializes the Places client with it. It then inflates the layout and
 * configures the autocomplete fragment found there. Places must be initialized before that
 * fragment is used, which is why the call precedes setContentView.
 */
package com.lorvavel.vitiaz.weather.test;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.lorvavel.vitiaz.R;

import java.util.Arrays;
import java.util.Objects;

public class TestMapActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;


    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        ApplicationInfo ai = null;
        try {
            // GET_META_DATA is required for ai.metaData to be populated with the manifest's
            // meta-data entries.
            ai = getPackageManager().getApplicationInfo("com.lorvavel.vitiaz", PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String key = ai.metaData.getString("com.google.android.geo.API_KEY");
        Places.initialize(getApplicationContext(), key);
        setContentView(R.layout.activity_test_map);

        // Initialize the AutocompleteSupportFragment.
        AutocompleteSupportFragment autocompleteFragment =
                (AutocompleteSupportFragment) getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);

        // Only these fields are filled in the selected Place. Getters for any other field return
        // null.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.DELIVERY, Place.Field.LAT_LNG));
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {

            @Override
            public void onPlaceSelected(@NonNull Place place) {
                String name = place.getName();
                String address = place.getAddress();
                Objects.toString(place.getLatLng());
            }

            @Override
            public void onError(@NonNull Status status) {
                Objects.toString(status);
            }
        });
    }

}
