/*
 * Returns one application meta-data entry by name as text, or null when there is nothing to read.
 */
package com.valretia.lib.content.pm;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PackageUtil {
    /** The application's meta-data value under name, or null when it has none. */
    public static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none. Non-string values come back
            // through String.valueOf, so the integer 5 gives "5".
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup reads the same as a missing key.
            return null;
        }
    }
}
