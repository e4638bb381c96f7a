/*
 * Records each given permission name as true in the private permission_sp preferences. The edits
 * are applied asynchronously, and calling with no arguments writes nothing.
 */
package com.lorvavel.vitiaz.weather.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvavel.vitiaz.weather.App;

public final class PermissionUtil {

    public static final void grantPermissions(String... permissions) {
        SharedPreferences sp = App.Companion.getContext().getSharedPreferences("permission_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        for (String permission : permissions) {
            editor.putBoolean(permission, true);
        }
        editor.apply();
    }

}
