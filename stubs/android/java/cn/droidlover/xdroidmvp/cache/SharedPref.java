// Stand-in for the XDroidMvp framework's SharedPref, written for this project from its callers.
package cn.droidlover.xdroidmvp.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Application-wide key-value store over one SharedPreferences file.
 */
public class SharedPref {

    private static final String SP_NAME = "config";

    private static volatile SharedPref instance;

    private final Context application;
    private final SharedPreferences sharedPreferences;

    private SharedPref(Context context) {
        application = context.getApplicationContext();
        sharedPreferences = application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** One store per application object (a host that starts the application again gets a new one). */
    public static SharedPref getInstance(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            synchronized (SharedPref.class) {
                if (instance == null || instance.application != context.getApplicationContext()) {
                    instance = new SharedPref(context);
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void putBoolean(String key, Boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public void putLong(String key, Long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }
}
