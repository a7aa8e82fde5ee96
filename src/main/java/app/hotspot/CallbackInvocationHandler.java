package app.hotspot;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import reflection.MethodNames;
import tethering.CarCallback;

public final class CallbackInvocationHandler implements InvocationHandler {
	public final CarCallback callback;

	public CallbackInvocationHandler(HotSpotForegroundCallback callback) {
		this.callback = callback;
	}

	@Override
	public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		// Dispatches by method name alone: these two tethering callbacks by name, any other method
		// (such as hashCode or toString) by reflection on the wrapped callback.
		switch (method.getName()) {
			case "onTetheringStarted":
				callback.onTetheringStarted();
				break;
			case "onTetheringFailed":
				callback.onTetheringFailed();
				break;
			default:
				Map nameMap = MethodNames.NAME_MAP;
				// Forward every other call to the method resolved for it on the wrapped callback
				try {
					return callback.getClass().getMethod(MethodNames.nameOf(method), method.getParameterTypes()).invoke(callback, args);
				} catch (InvocationTargetException e) {
					// Rethrows the invoked method's own exception rather than the reflective
					// wrapper, so callers see the original failure.
					throw e.getCause();
				}
		}
		return null;
	}
}
