// Stand-in for Google Places' autocomplete fragment: a search box; on the keyboard's search action the
// first Geocoder match is handed to the listener as a Place.
package com.google.android.libraries.places.widget;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
    private PlaceSelectionListener listener;

    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> fields) {
        // The field list is ignored; every Place carries its id, name, address and point.
        return this;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText input = new EditText(inflater.getContext());
        input.setHint("Search");
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (listener == null) return false;
            try {
                // A synchronous Geocoder lookup that keeps only the first match, instead of
                // showing a Places prediction list.
                List<Address> found = new Geocoder(v.getContext()).getFromLocationName(v.getText().toString(), 1);
                if (found != null && !found.isEmpty()) listener.onPlaceSelected(PlaceOf.address(found.get(0)));
                else listener.onError(new Status(CommonStatusCodes.ERROR, "no match"));
            } catch (Exception e) {
                listener.onError(new Status(CommonStatusCodes.NETWORK_ERROR, String.valueOf(e.getMessage())));
            }
            return true;
        });
        return input;
    }
}
