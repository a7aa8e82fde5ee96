package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.NotificationPrefs;

/**
 * This class allows for the saving of strings, ints, and booleans to the
 * android shared preferences.
 */
public final class PrefsStore extends NotificationPrefs {
	/**
	 * Static and shared by every instance, and each new PrefsStore replaces it. At least one
	 * instance must exist before the static save methods are used, because editor is null until
	 * then.
	 */
	public static SharedPreferences.Editor editor;
	/** The name of the app's preference file. */
	public static final String FILE = "screen2auto";
	public final SharedPreferences pref;
	/** The same preferences as pref, under the names some callers read. */
	public final SharedPreferences preferences, prefs;

	/**
	 * Constructor sets up SharedPreferences to be saved in screen2auto pref.
	 *
	 * @param context Context in which SharedPreferences are to be stored
	 */
	public PrefsStore(Context context) {
		super(context);
		// Every instance opens the same private file, so values saved through the shared editor
		// are seen by all of them.
		this.pref = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
		editor = pref.edit();
		this.preferences = this.prefs = pref;
	}

	/**
	 * Saving int to editor preferences.
	 *
	 * @param value Value of the int to be saved.
	 */
	public static void saveInt(int value, String key) {
		editor.putInt(key, value);
		// apply() writes in the background and reports no failure, but later reads already see the
		// new value.
		editor.apply();
	}

	/** saveInt under the name some callers use. */
	public static void putInt(int value, String key) {
		saveInt(value, key);
	}

	/**
	 * Saving String to editor preferences.
	 *
	 * @param value Value of the string to be saved.
	 */
	public static void saveString(String key, String value) {
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * Saving boolean to editor preferences.
	 *
	 * @param value Value of the boolean to be saved.
	 */
	public static void saveBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.apply();
	}

	/**
	 * Get int from shared preferences
	 *
	 * @param def value returned when the key is missing
	 * @return int representing shared preference
	 */
	public final int getInt(int def, String key) {
		int paddingValue;
		paddingValue = pref.getInt(key, def);
		return paddingValue;
	}

	/**
	 * Get String from shared preferences
	 *
	 * @param def value returned when the key is missing
	 * @return String representing shared preference
	 */
	public final String getString(String key, String def) {
		String string;
		string = pref.getString(key, def);
		return string;
	}

	/**
	 * Get boolean from shared preferences
	 *
	 * @param def value returned when the key is missing
	 * @return boolean representing shared preference
	 */
	public final boolean getBoolean(String key, boolean def) {
		boolean value;
		value = pref.getBoolean(key, def);
		return value;
	}

}
