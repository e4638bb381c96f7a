/*
 * Turns a bottom-navigation tap into a tab switch in MainActivity. It finds the tapped item's
 * position in the menu and passes the tab name at that same index to switchTab.
 */
package com.lorvavel.vitiaz.weather.main;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Switches to the tab at the tapped item's menu position (MainActivity.tabNames follows the menu).
 */
public final class BottomNavListener implements NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public BottomNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        android.view.Menu menu = activity.binding.bottomNavigation.getMenu();
        // The loop stops at the shorter of the menu and tabNames. Menu items beyond the two tab
        // names are therefore ignored instead of indexing past the array.
        for (int i = 0; i < menu.size() && i < activity.tabNames.length; i++) {
            if (menu.getItem(i).getItemId() == item.getItemId()) activity.switchTab(activity.tabNames[i]);
        }
        // Returning true lets the navigation bar show the tapped item as selected.
        return true;
    }

}
