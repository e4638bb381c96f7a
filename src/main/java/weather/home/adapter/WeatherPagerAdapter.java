/*
 * Feeds the weather tab's pager from items, through the host fragment's child fragment manager,
 * with only the current page resumed. getItem builds a page for each item and records the page and
 * its provider's name in fragmentList and titleList at the same index. getLocation and getFragment
 * read items and fragmentList back by position and answer null outside their range. Setting
 * notifying before a data-set notification makes the pager drop and rebuild every page.
 */
package weather.home.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean;
import com.lorvavel.vitiaz.weather.home.EmptyHomeTitleProvider;
import com.lorvavel.vitiaz.weather.home.WeatherFragment;
import com.lorvavel.vitiaz.weather.home.details.AddCityNoticeFragment;

import java.util.ArrayList;

/**
 * Pages of the weather tab: a WeatherFragment per saved city and, for the trailing placeholder
 * item, the add-city notice page.
 */
public final class WeatherPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<HomeTitleLocationBean> items = new ArrayList<>();
    /**
     * While true, getItemPosition answers POSITION_NONE so every page is rebuilt.
     */
    public boolean notifying = false;
    /**
     * The page made for each position (null until made).
     */
    public final ArrayList<Fragment> fragmentList = new ArrayList<>();
    public final ArrayList<String> titleList = new ArrayList<>();

    public WeatherPagerAdapter(@NonNull Fragment fragment) {
        super(fragment.getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    @NonNull
    public final Fragment getItem(int position) {
        HomeTitleLocationBean item = this.items.get(position);
        Fragment fragment;
        // A provider of type EmptyHomeTitleProvider marks the placeholder item, whose page gets no
        // arguments.
        if (item.getProvider() instanceof EmptyHomeTitleProvider) {
            fragment = new AddCityNoticeFragment();
        } else {
            fragment = new WeatherFragment();
            Bundle bundle = new Bundle();
            // WeatherFragment receives its city as the parcelable item under "location_info".
            bundle.putParcelable("location_info", item);
            fragment.setArguments(bundle);
        }
        // Pages can be built out of order. For example, if position 3 comes first while both lists
        // are empty, four nulls are padded into each list and then slot 3 is set. This keeps the
        // two lists the same length and indexable by position.
        while (this.fragmentList.size() <= position) {
            this.fragmentList.add(null);
            this.titleList.add(null);
        }
        this.fragmentList.set(position, fragment);
        this.titleList.set(position, item.getProvider().name());
        return fragment;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final int getItemPosition(@NonNull Object object) {
        // With notifying false, existing pages are kept where they are.
        return this.notifying ? POSITION_NONE : POSITION_UNCHANGED;
    }

    public final HomeTitleLocationBean getLocation(int position) {
        // Both -1 and items.size() give null rather than an exception.
        if (position >= this.items.size() || position < 0) {
            return null;
        }
        return this.items.get(position);
    }

    public final Fragment getFragment(int position) {
        if (position >= this.fragmentList.size() || position < 0) {
            return null;
        }
        return this.fragmentList.get(position);
    }
}
