/*
 * Text watcher for the city search fragment, with the same rules as the activity watcher. After
 * each edit it searches through the fragment's view model once the text reaches two characters,
 * and shows tvCancel whenever the field is non-empty. The other two watcher methods do nothing.
 */
package com.lorvavel.vitiaz.weather.function.city;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorvavel.vitiaz.weather.common.base.BaseFragment;

import java.util.Objects;

import app.binding.CitySearchBaseBinding;

/*
    描述：监听输入框是否输入内容
     */
public final class SearchFragmentTextWatcher implements TextWatcher {
    public final SearchCityFragment fragment;

    public SearchFragmentTextWatcher(SearchCityFragment searchCityFragment) {
        this.fragment = searchCityFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        BaseFragment searchCityFragment = this.fragment;
        int i = SearchCityFragment.tag;
        Objects.requireNonNull(searchCityFragment);
        // Null input is turned into an empty string, so the length checks below never see null.
        String obj = editable != null ? editable.toString() : null;
        if (obj == null) {
            obj = "";
        }
        // The two-character minimum skips searching on a single letter, e.g. "P" only reveals
        // tvCancel; visibility 0 means VISIBLE and 8 means GONE.
        if (obj.length() >= 2) {
            ((SearchCityViewModel) searchCityFragment.getViewModel()).search(obj);
        }
        ((CitySearchBaseBinding) searchCityFragment.getBinding()).tvCancel.setVisibility(obj.length() > 0 ? 0 : 8);
    }
}
