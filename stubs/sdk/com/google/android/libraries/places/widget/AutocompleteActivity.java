// Stand-in for Google Places' autocomplete screen: a search box whose text is looked up with the
// platform Geocoder; tapping a match returns it as a Place.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import java.util.ArrayList;
import java.util.List;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    private final List<Address> matches = new ArrayList<>();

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
                matches.clear();
                adapter.clear();
                try {
                    List<Address> found = new Geocoder(AutocompleteActivity.this).getFromLocationName(s.toString(), 5);
                    if (found != null) matches.addAll(found);
                } catch (Exception e) {
                    Intent error = new Intent().putExtra(Autocomplete.EXTRA_STATUS,
                            new Status(CommonStatusCodes.NETWORK_ERROR, String.valueOf(e.getMessage())));
                    setResult(RESULT_ERROR, error);
                }
                for (Address a : matches) adapter.add(PlaceOf.name(a));
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, PlaceOf.address(matches.get(position))));
            finish();
        });
    }
}
