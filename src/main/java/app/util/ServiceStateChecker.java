package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.List;

import app.common.Constants;
import ru.telrotor.screentwoauto.services.SplitScreenService;

/**
 * This class checks whether services are enabled or running.
 */
public final class ServiceStateChecker {

	/**
	 * Checks if the split screen accessibility service is enabled.
	 *
	 * @param ctx The context in which the method is being called.
	 * @return If the accessibility service is enabled or not.
	 */
	public static boolean isAccessibilityServiceEnabled(Context ctx) {
		boolean accessibilityIsEnabled = false;
		try {
			// A missing ACCESSIBILITY_ENABLED setting counts as disabled.
			accessibilityIsEnabled = Settings.Secure.getInt(ctx.getApplicationContext().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED) == 1;
			int debug = Constants.DEBUG;
		} catch (Settings.SettingNotFoundException e) {
			e.getMessage();
			int debug = Constants.DEBUG;
		}
		// ENABLED_ACCESSIBILITY_SERVICES is a colon-separated list of component names in the form
		// package/class.
		TextUtils.SimpleStringSplitter stringColonSplitter = new TextUtils.SimpleStringSplitter(':');
		if (accessibilityIsEnabled) {
			String settingValue = Settings.Secure.getString(ctx.getApplicationContext().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
			if (settingValue != null) {
				stringColonSplitter.setString(settingValue);
				while (stringColonSplitter.hasNext()) {
					String accessibilityService = stringColonSplitter.next();
					// contains() finds the canonical class name inside an entry that also carries
					// the package prefix.
					if (accessibilityService.contains(SplitScreenService.class.getCanonicalName())) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Checks if the provided class is being run by looping through all the running services
	 * and checking if the class name matches
	 *
	 * @param ctx        The context in which this method is being called.
	 * @param classClass The class for which to check whether it is running or not.
	 * @return If service is running or not depending on the class name.
	 */
	public static boolean isServiceRunning(Context ctx, Class<?> classClass) {
		ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		// Returns at most 40 entries; since API 26 only the caller's own services are listed,
		// which is enough for checking this app's own classes.
		List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(40);
		int size = services.size();
		if (size <= 0) {
			return false;
		}

		boolean found = false;
		for (int i = 0; i < services.size(); i++) {
			// Compares with getName(), the binary name, so a nested class has to match in its $
			// form.
			if (services.get(i).service.getClassName().equals(classClass.getName())) {
				found = true;
				break;
			}
		}
		return found;
	}
}
