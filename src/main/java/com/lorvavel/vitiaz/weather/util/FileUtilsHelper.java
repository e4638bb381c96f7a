/*
 * When the class first loads, the static initializer looks up android.os.FileUtils.setPermissions
 * by reflection and compiles a pattern. Any exception from the lookup is caught and ignored.
 */
package com.lorvavel.vitiaz.weather.util;

import java.util.regex.Pattern;

public final class FileUtilsHelper {
    public static final int DEFAULT_VALUE = 0;

    static {
        try {
            Class<?> fileUtilsClass = Class.forName("android.os.FileUtils");

            Class<?>[] params = new Class<?>[] {String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
            fileUtilsClass.getMethod("setPermissions", params).setAccessible(true);
        } catch (Exception ignored) {
        }
        Pattern.compile("[\\w%+,./=_-]+");
    }


}
