/*
 * Pager adapter that turns each city in items into a DetailFragment carrying that city as its
 * location_info argument. It reuses fragments from a cache keyed by the city's hash and position.
 */
package com.lorvavel.vitiaz.weather.home.details;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean;

import java.util.ArrayList;
import java.util.HashMap;

public final class DetailPagerAdapter extends FragmentStatePagerAdapter {
    public final HashMap<String, DetailFragment> cache;
    public final ArrayList<HomeTitleLocationBean> items = new ArrayList<>();
    public boolean notifying = false;

    public DetailPagerAdapter(@NonNull Fragment fragment) {
        // Only the current page's fragment reaches RESUMED; the others stop at STARTED.
        super(fragment.getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        HashMap<String, DetailFragment> hashMap = new HashMap<>();
        this.cache = hashMap;
    }

    @Override
    @NonNull
    public final Fragment getItem(int position) {
        HomeTitleLocationBean item = this.items.get(position);
        StringBuilder sb = new StringBuilder();
        sb.append("hashcode:");
        sb.append(item.hashCode());
        sb.append("position:");
        // For example, hash 42 at position 3 gives the key hashcode:42position:3, so the same city
        // at another position gets a new fragment.
        String key = sb.toString() + position;
        DetailFragment fragment = (DetailFragment) this.cache.get(key);
        if (fragment == null) {
            fragment = new DetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("location_info", item);
            fragment.setArguments(bundle);
            this.cache.put(key, fragment);
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final int getItemPosition(@NonNull Object object) {
        // During a notifying pass every page reports POSITION_NONE (-2) and is rebuilt; otherwise
        // POSITION_UNCHANGED (-1) keeps existing pages.
        return this.notifying ? -2 : -1;
    }

    public final HomeTitleLocationBean getLocation(int position) {
        // Negative or too-large positions give null instead of an exception.
        if (position >= this.items.size() || position < 0) {
            return null;
        }
        return this.items.get(position);
    }
}
