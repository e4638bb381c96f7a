/*
 * Text watcher for the city search activity. After each edit it starts a search through the
 * activity's view model once the text has at least two characters, and shows the cancel button
 * whenever the field holds any text. Only afterTextChanged does any work.
 */
package com.lorvavel.vitiaz.weather.function.city;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorvavel.vitiaz.weather.common.base.BaseActivity;

import java.util.Objects;

import app.binding.SearchBaseBinding;

/*
    描述：监听输入框是否输入内容
     */
public final class SearchCityTextWatcher implements TextWatcher {
    public final SearchCityActivity activity;

    public SearchCityTextWatcher(SearchCityActivity searchCityActivity) {
        this.activity = searchCityActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        BaseActivity searchCityActivity = this.activity;
        int i = SearchCityActivity.REQUEST_CODE;
        Objects.requireNonNull(searchCityActivity);
        // A null Editable counts as empty text, which skips the search and hides the cancel
        // button.
        String obj = editable != null ? editable.toString() : null;
        if (obj == null) {
            obj = "";
        }
        // One character does not search, e.g. "L" only shows cancel, while "Lo" searches too; the
        // visibility values 0 and 8 are VISIBLE and GONE.
        if (obj.length() >= 2) {
            ((SearchCityViewModel) searchCityActivity.getViewModel()).search(obj);
        }
        ((SearchBaseBinding) searchCityActivity.getBinding()).cancelButton.setVisibility(obj.length() > 0 ? 0 : 8);
    }
}
