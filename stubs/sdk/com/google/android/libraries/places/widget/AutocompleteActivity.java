// Stand-in for Google Places' autocomplete screen: a search box whose text is looked up with the
// app's city search on this machine (the stand-in server); tapping a match returns it as a Place.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import ai.response.GeoMessage;
import ai.response.ItemBundle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.zenralix.weather.api.LMWeatherOwnApi;
import java.util.ArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import result.ApiResponse;
import java.util.List;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    private final List<Place> matches = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        input.setHint("Search");
        ListView list = new ListView(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(input);
        root.addView(list);
        setContentView(root);
        input.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            @Override public void onTextChanged(CharSequence s, int a, int b, int c) {}

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                new Thread(() -> {
                    List<Place> found = new ArrayList<>();
                    try {
                        // Each edit starts a new thread that runs a blocking lookup through the
                        // app's own city search instead of Google Places; each match becomes a
                        // Place whose id is "lat,lng", whose name is the city and whose address is
                        // the reply's name.
                        ApiResponse<ItemBundle> reply = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                                (scope, cont) -> LMWeatherOwnApi.Companion.getInstance().searchCityInfo(text, cont));
                        if (reply.getData() != null && reply.getData().items != null) {
                            for (GeoMessage g : reply.getData().items) {
                                found.add(new Place(g.latitude + "," + g.longitude, g.city, g.name, new LatLng(g.latitude, g.longitude)));
                            }
                        }
                    } catch (Exception e) {
                        setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS,
                                new Status(CommonStatusCodes.NETWORK_ERROR, String.valueOf(e.getMessage()))));
                    }
                    runOnUiThread(() -> {
                        matches.clear();
                        adapter.clear();
                        matches.addAll(found);
                        for (Place p : found) adapter.add(p.getName());
                    });
                }).start();
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, matches.get(position)));
            finish();
        });
    }
}
