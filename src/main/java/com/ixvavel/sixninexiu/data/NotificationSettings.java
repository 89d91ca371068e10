/*
 * Reads and writes notification-related preferences in the private SharedPreferences file
 * NOTIFYSETTINGMANAGER, through the Context given to the constructor. Every method fetches the
 * preferences again, and each setter commits synchronously. Boolean getters default to true for
 * keys never written. The four reset methods only ever write false, so those flags stay true until
 * their reset is first called. The music list is stored as Gson JSON and decoded with
 * MusicListToken. Only getMusicList returns early for a null context.
 */
package com.ixvavel.sixninexiu.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.common.util.SongInfo;

import java.util.ArrayList;

public class NotificationSettings {
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SILENT = 1;
    public static final int MODE_VIBRATE = 2;
    private Context context = null;

    /**
     * Changing this file name, or any key below, leaves earlier stored values unreachable, and the
     * getters fall back to their defaults.
     */
    private final String PREFS_NAME = "NOTIFYSETTINGMANAGER";
    private final String KEY_TIME_QUANTUM = "TIMEQUANTUM";
    private final String KEY_SOUND = "SOUND";
    private final String KEY_SHOCK = "SHOCK";
    private final String KEY_LIVE_MSG = "LIVEMSG";
    private final String KEY_NEARBY = "NEARBY";
    private final String KEY_GUIDE = "GUIDE";
    private final String KEY_LIVE_ANCHOR = "LIVEANCHOR";
    private final String KEY_HINT_ANCHOR = "HINTANCHOR";
    private final String KEY_MUSIC = "MUSIC";
    private final String KEY_BLACKLIST_TOKEN = "BLACKLISTTOKEN";

    public NotificationSettings(Context appContext) {
        context = appContext;
    }

    /**
     * commit() blocks until the write is stored and returns a success flag, which is ignored here.
     * The same holds for every setter in this class.
     */
    public void setTimeQuantum(int timeQuantum) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(KEY_TIME_QUANTUM, timeQuantum);
        editor.commit();
    }

    public void setShockEnabled(boolean isEnabled) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(KEY_SHOCK, isEnabled);
        editor.commit();
    }

    public void setSoundEnabled(boolean isEnabled) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(KEY_SOUND, isEnabled);
        editor.commit();
    }

    /**
     * Gson returns null for a null JSON string, so this returns null when no list was ever saved.
     * For a List type Gson builds an ArrayList, which is what lets the result come back as
     * ArrayList<SongInfo>.
     */
    public ArrayList<SongInfo> getMusicList() {
        if (null == context) {
            return null;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String lastMusicList = settings.getString(KEY_MUSIC, null);
        Gson gson = new Gson();
        return gson.fromJson(lastMusicList, new MusicListToken(this).getType());
    }

    /**
     * Returns 0 until setTimeQuantum has stored a value.
     */
    public int getTimeQuantum() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getInt(KEY_TIME_QUANTUM, 0);
    }

    /**
     * Boxes the primitive from getBoolean, so the result is never null. It is true until
     * resetHintAnchor writes false.
     */
    public Boolean getHintAnchor() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_HINT_ANCHOR, true);
    }

    public boolean isLiveMsgEnabled() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_LIVE_MSG, true);
    }

    /**
     * Both this flag and the sound flag read as true on a fresh install, before either setter has
     * run.
     */
    public boolean isShockEnabled() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_SHOCK, true);
    }

    public boolean isSoundEnabled() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_SOUND, true);
    }

  
    /**
     * A one-way switch: getBlacklistToken returns true until this runs and false after it, and no
     * method here writes true back.
     */
    public void resetBlacklistToken() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(KEY_BLACKLIST_TOKEN, false);
        editor.commit();
    }

    /**
     * After this runs, getGuide returns false, and nothing in this class restores the default
     * true.
     */
    public void resetGuide() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(KEY_GUIDE, false);
        editor.commit();
    }

    /**
     * After this runs, getLiveAnchor returns false for good, as far as this class goes.
     */
    public void resetLiveAnchor() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(KEY_LIVE_ANCHOR, false);
        editor.commit();
    }

    public void resetHintAnchor() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(KEY_HINT_ANCHOR, false);
        editor.commit();
    }

    public void setLiveMsgEnabled(boolean isEnabled) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(KEY_LIVE_MSG, isEnabled);
        editor.commit();
    }

    public Boolean getGuide() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_GUIDE, true);
    }

    public Boolean getLiveAnchor() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_LIVE_ANCHOR, true);
    }

    /**
     * Example: an empty list is stored as "[]" and reads back as an empty list. A null list is
     * stored as "null", and getMusicList then returns null.
     */
    public void setMusicList(ArrayList<SongInfo> list) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(KEY_MUSIC, json);
        editor.commit();
    }

    public Boolean getBlacklistToken() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(KEY_BLACKLIST_TOKEN, true);
    }

}
