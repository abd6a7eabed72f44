/*
 * Stores and reads single values in the private preferences file, choosing the typed accessor from
 * the value's runtime class.
 */
package com.valnodor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存：按默认值的类型存取
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveData(Context context, String key, Object data) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else {
            // Doubles and other objects are stored as their toString text. null becomes
            // putString(key, null), which Android treats as removing the key.
            editor.putString(key, data == null ? null : data.toString());
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public static Object getData(Context context, String key, Object defValue) {
        SharedPreferences sp = preferences(context);
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // The default's type must match how the key was stored, or SharedPreferences throws
        // ClassCastException. A Double default reads back a String.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }
}
