/*
 * Static SharedPreferences slot that RemoteConfigListener reads and writes; it must be assigned
 * before any such call.
 */
package app;

import android.content.SharedPreferences;

public final class PrefsHolder {
    public static SharedPreferences preferences;
}
