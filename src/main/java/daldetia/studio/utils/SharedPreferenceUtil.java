/*
 * A process-wide wrapper around one SharedPreferences file, named by the package name passed on
 * first use. It stores two boolean settings, the last fetch time and an int count. getInstance
 * creates the instance lazily; later calls ignore their arguments and return the same one. Each
 * setter writes one key with commit(), and each getter returns a fixed default when the key is
 * absent.
 */
package daldetia.studio.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {

    private static SharedPreferenceUtil mInstance;
    private SharedPreferences mSharedPreference;

    private String SETTING_NEXT = "setting_next";
    private String SETTING_FULLSCREEN = "setting_fullscreen";
    private String TIME_SAVED = "time_saved";
    private String KEY_RUNNING_COUNT = "running_count";

    private boolean NEXT_DEFAULT = true;
    private boolean FULLSCREEN_DEFAULT = false;
    /**
     * A default of 0 makes the loader's first run treat the data as stale and fetch.
     */
    private long TIME_SAVE_DEFAULT = 0;
    int DEFAULT_RUNNING_COUNT = 0;

    private SharedPreferenceUtil(Context context, String pkgName) {
        // Using the application context keeps the singleton from holding on to the caller's
        // activity.
        mSharedPreference = context.getApplicationContext().getSharedPreferences(pkgName, Context.MODE_PRIVATE);
    }

    //get currentInstance or make another one
    public static SharedPreferenceUtil getInstance(Context context, String pkName) {
        // The arguments matter only on the first call; a different package name passed later still
        // gets the first file.
        if (mInstance == null) mInstance = new SharedPreferenceUtil(context, pkName);
        return mInstance;
    }

    public void set_IsFullScreen(boolean check) {
        SharedPreferences.Editor editor = mSharedPreference.edit();
        editor.putBoolean(SETTING_FULLSCREEN, check);
        // commit() blocks until the value is written to disk, unlike apply().
        editor.commit();
    }

    public void set_EnableNext(boolean check) {
        SharedPreferences.Editor editor = mSharedPreference.edit();
        editor.putBoolean(SETTING_NEXT, check);
        editor.commit();
    }

    /**
     * Expects seconds, the unit MyDataLoader stores and compares against its 12-hour window.
     */
    public void set_TimeSaved(long t) {
        SharedPreferences.Editor editor = mSharedPreference.edit();
        editor.putLong(TIME_SAVED, t);
        editor.commit();
    }

    public long getTimeSaved() {
        // Returns 0 until a fetch has completed and saved its time.
        return mSharedPreference.getLong(TIME_SAVED, TIME_SAVE_DEFAULT);
    }

    public boolean get_EnableNext() {
        return mSharedPreference.getBoolean(SETTING_NEXT, NEXT_DEFAULT);
    }

    public boolean get_IsFullScreen() {
        return mSharedPreference.getBoolean(SETTING_FULLSCREEN, FULLSCREEN_DEFAULT);
    }

    public void set_RunningCount(int k) {
        SharedPreferences.Editor editor = mSharedPreference.edit();
        editor.putInt(KEY_RUNNING_COUNT, k);
        editor.commit();
    }

    public int get_RunningCount() {
        return mSharedPreference.getInt(KEY_RUNNING_COUNT, DEFAULT_RUNNING_COUNT);
    }
}
