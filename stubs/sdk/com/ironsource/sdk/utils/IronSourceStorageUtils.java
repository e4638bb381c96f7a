/* Stand-in for IronSource's storage helpers (the IronSource SDK is served by no registry reached here), under the name the app's copy of
   its download cache (com.ironsource.sdk.k.d) uses; called members only. */
package com.ironsource.sdk.utils;

import java.io.File;

public final class IronSourceStorageUtils {
    private IronSourceStorageUtils() {
    }

    public static String buildAbsolutePathToDirInCache(String cacheRoot, String dir) {
        return new File(cacheRoot, dir).getAbsolutePath();
    }

    public static boolean deleteFolder(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean makeDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
