package app.hotspot;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.util.Log;

public final class TetheringHelper {
	public final Context context;
	public final ConnectivityManager connectivityManager;

	public TetheringHelper(Context context) {
		this.context = context;

		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

		connectivityManager = context.getSystemService(ConnectivityManager.class);
	}

	/**
	 * Looks the hidden callback class up by name and returns null when the platform lacks it, so
	 * callers must check for null.
	 */
	public static Class getOnStartTetheringCallbackClass() {
		try {
			return Class.forName("android.net.ConnectivityManager$OnStartTetheringCallback");
		} catch (ClassNotFoundException e) {
			Log.e("c", "OnStartTetheringCallbackClass error: " + e.toString());
			e.printStackTrace();
			return null;
		}
	}

}
