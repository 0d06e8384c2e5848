package common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import app.PrefsHolder;

/**
 * The app's utility: JSON reads, preferences, the device id and version, the field encodings and
 * logging.
 */
public final class AppUtil {
    private static final String TAG = "AppUtil";

    /** A top-level string of a JSON reply, or "" when it is absent or the reply is not JSON. */
    public static String getValue(String json, String key) {
        try {
            // A non-string value comes back as text: {"total_List_Count": 12} gives "12".
            return new JSONObject(json).optString(key, "");
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }

    /** A top-level array of a JSON reply, or an empty array. */
    public static JSONArray getJsonArray(String json, String key) {
        try {
            JSONArray array = new JSONObject(json).optJSONArray(key);
            // A key that is present but not an array also gives an empty array.
            return array == null ? new JSONArray() : array;
        } catch (JSONException | NullPointerException e) {
            return new JSONArray();
        }
    }

    public static <T> T fromJson(Object json, Class<T> type) {
        // Any object is passed through its string form, so a JSONObject and a String both work.
        return new Gson().fromJson(String.valueOf(json), type);
    }

    /** The device id sent as the uuid header: the UUID that the web shell keeps, made once. */
    public static String getUuid(Context context) {
        String uuid = PrefsHolder.preferences.getString("UUID", "");
        // Made once and stored, so every later call returns the same id.
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            // apply writes in the background, but these preferences show the value at once.
            PrefsHolder.preferences.edit().putString("UUID", uuid).apply();
        }
        return uuid;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 when the package is not found.
            return 0;
        }
    }

    public static void handleError(VolleyError error) {
        Log.w(TAG, "request failed", error);
    }

    public static void handleException(Throwable e) {
        Log.w(TAG, e);
    }

    public static <T extends View> T findView(View parent, int id) {
        return parent.findViewById(id);
    }

    /** A stored preference, or "NULL" when it is unset. */
    public static String getPref(String key) {
        // Navigator takes this "NULL" default to mean a guide was never shown.
        return PrefsHolder.preferences.getString(key, "NULL");
    }

    public static void savePref(Context context, String key, String value) {
        PrefsHolder.preferences.edit().putString(key, value).apply();
    }

    public static boolean isEmpty(String value) {
        // A string of only spaces is not empty.
        return value == null || value.isEmpty();
    }

    /** Encodes a field for the server (Base64 of its UTF-8 bytes). */
    public static String encode(String value) {
        // NO_WRAP keeps the result on one line, so "ab" becomes "YWI=". A null value throws.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Decodes a field from the server; a value that is not encoded is returned as it is. */
    public static String decode(String value) {
        if (value == null) return null;
        try {
            return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    /** Encrypts a value kept on the device (the stored password). */
    public static String encrypt(String value) {
        // The text is reversed, then encoded: "ab" becomes "ba", then "YmE=".
        return encode(new StringBuilder(value).reverse().toString());
    }

    public static String decrypt(String value) {
        // The inverse of encrypt: "YmE=" decodes to "ba" and reverses to "ab". A null value
        // throws.
        return new StringBuilder(decode(value)).reverse().toString();
    }

    /** True while a Messenger chat head, which draws over the exam, is running. */
    public static boolean isChatHeadRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matched by a case-sensitive substring of the service's class name.
            if (service.service.getClassName().contains("ChatHead")) {
                return true;
            }
        }
        return false;
    }
}
