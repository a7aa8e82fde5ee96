/*
 * Holds three untyped slots whose meaning depends on which constructor built the object, so each
 * method assumes the slot types its own constructor stored. As a navigation listener it records a
 * mode setting and wakes threads waiting on the first slot. As a message listener it dispatches
 * integer messages to per-id session listeners and drops session handlers whose ownership is lost.
 * As a supplier it assembles a result from stored state and two nested suppliers. The route
 * constructor precomputes start and end locations per route, and the string methods format
 * captured stream text.
 */
package car.input;

import android.os.RemoteException;
import android.util.ArrayMap;
import android.util.Log;
import android.util.SparseArray;

import app.prefs.SettingsHelpers;

import com.google.android.gms.car.CarMessageManager;
import com.google.android.gms.car.CarNavigationStatusManager;
import com.google.android.gms.car.input.InputManager;

import client.SessionClient;
import ime.CarInputService;
import ime.ImeCallbackHandler;
import carinput.ImeCallbacks;
import inject.Supplier;
import navigation.ModeSettings;
import registry.ListenerRegistry;
import minitouch.ResponseBuilder;
import minitouch.Result;
import route.RouteEntry;
import route.RouteHandlers;
import route.RouteList;
import route.RouteTable;
import route.Stop;
import session.Session;
import app.component.SessionState;
import store.Registry;
import app.ui.CarInputHolder;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CarStatusController implements com.google.android.gms.car.CarNavigationStatusManager.CarNavigationStatusListener, CarMessageManager.CarMessageListener, Supplier {
    public Object inputStream;
    public Object errorStream;
    public Object outputStream;

    /**
     * Step 1 keeps the destination and stop counts in a kind-1 setting; any other step stores a
     * kind-2 setting with the last three values zeroed. The setting is stored before waiters are
     * notified, so a woken thread sees it.
     */
    @Override
    public final void onStart(int navigationId, int step, int destinationId, int stopSession, int totalSession) {
        this.errorStream = step == 1
                ? new ModeSettings(navigationId, 1, destinationId, stopSession, totalSession)
                : new ModeSettings(navigationId, 2, 0, 0, 0);
        SettingsHelpers.notifyAllWaiting(this.inputStream);
    }

	/**
	 * Wakes waiters on the same object as onStart, without changing the stored setting.
	 */
	@Override
	public final void onStop() {
    	SettingsHelpers.notifyAllWaiting(this.inputStream);
	}

    public CarStatusController() {
    }

    /**
     * Expects a SessionState in the first slot and suppliers in the other two, as set by the
     * three-argument Object constructor. Both suppliers are invoked on each call, and the result
     * pairs the session config with the builder.
     */
    @Override
    public final Object get() {
        SessionState sessionState = (SessionState) this.inputStream;
        SessionClient client = (SessionClient) ((Supplier) this.errorStream).get();
        ResponseBuilder builder = (ResponseBuilder) ((Supplier) this.outputStream).get();
        return new Result(sessionState.config, builder);
    }

    public CarStatusController(Object errorFactory, Object responseSupplier, Object sessionSupplier) {
    	this.inputStream = errorFactory;
    	this.errorStream = responseSupplier;
    	this.outputStream = sessionSupplier;
    }

    /**
     * Constructs CarStatusController.
     *
     * @param routes struct with data about all routes
     */
    public CarStatusController(final RouteTable routes) {
            final RouteList routeList = routes.routeList;
            final int routeCount = routeList.size();
            this.inputStream = new CodeAddressLocation[routeCount];
            this.errorStream = new CodeAddressLocation[routeCount];
            this.outputStream = new CodeAddressLocation[routeCount];
            final int length = routeList.entries.length;
            for (int i = 0; i < length; i++) {
                final RouteEntry routeStops = routeList.get(i);
                final RouteHandlers handlers = routeStops.handlers;
                final Stop stop = handlers.stop(0);
                final int index = routeStops.index;
                ((CodeAddressLocation[]) this.inputStream)[index] = new CodeAddressLocation(stop.location);

                final Stop lastStop =
                        handlers.stop(handlers.stops.length - 1);
                ((CodeAddressLocation[]) this.errorStream)[index] = new CodeAddressLocation(lastStop.location);
                ((CodeAddressLocation[]) this.outputStream)[index] = new CodeAddressLocation(lastStop.location);
            }
        }

    /**
     * Returns the trimmed first slot, or an empty string when it is null.
     */
    public final String getInputStream() {
        String string = this.inputStream == null ? "" : ((String) this.inputStream).trim();
        return string;
    }

    /**
     * Unsynchronized map in the first slot, synchronized map in the second, which findSession and
     * onOwnershipLost read by session id.
     */
    public CarStatusController(final CarInputHolder carInputHolder) {
        this.inputStream = new HashMap();
        this.errorStream = Collections.synchronizedMap(new HashMap());
        this.outputStream = carInputHolder;
    }

    /**
     * If registering the callback handler throws RemoteException, the error is logged and the
     * object still finishes with all three slots set.
     */
    public CarStatusController(CarInputService carInputService, InputManager inputManager, ImeCallbacks im) {
        this.outputStream = carInputService;
        this.inputStream = inputManager;
        this.errorStream = im;

        try {
            carInputService.setImeCallbackHandler(new ImeCallbackHandler(this));
            return;
        } catch (RemoteException e) {
            Log.e("CSL.ImeController", "Error setting ImeCallbacks", e);
        }
    }

    public CarStatusController(final ListenerRegistry listenerRegistry) {
        this.inputStream = new SparseArray();
        this.errorStream = new ArrayMap();
        this.outputStream = listenerRegistry;
    }

    /**
     * Only the output slot is set; the other two stay null.
     */
    public CarStatusController(Registry registry) {
        this.outputStream = registry;
    }

    /**
     * The int id is boxed to Integer for the map lookup, and null is returned when no handler is
     * registered.
     */
    public final Session.SessionHandler findSession(int sessionId) {
        synchronized (this) {
            Session.SessionHandler sessionHandler = (Session.SessionHandler) ((Map) this.errorStream)
                    .get(sessionId);
            return sessionHandler;
        }
    }

    /**
     * The output section is always emitted, while input and error sections appear only when their
     * trimmed text is non-empty. Inner newlines are re-indented so each line sits under its
     * heading. For example, output "a\nb" gives "\n\tOutputStream:\n\t\ta\n\t\tb".
     */
    public final String formatStreams() {
            StringBuilder output = new StringBuilder("\n");

            String out = "\tOutputStream:\n\t\t"
                    + (this.outputStream == null ? "" : ((String) this.outputStream).trim())
                    .replaceAll("\n", "\n\t\t");
            output.append(out);

            if (!getInputStream().trim().isEmpty()) {
                out = "\tInputStream:\n\t\t" + getInputStream()
                        .trim()
                        .replaceAll("\n", "\n\t\t");
                output.append("\n").append(out);
            }

            if (!(this.errorStream == null ? "" : (String) this.errorStream).trim().isEmpty()) {
                out = "\tErrorStream:\n\t\t" + (this.errorStream == null ? "" : (String) this.errorStream)
                        .trim()
                        .replaceAll("\n", "\n\t\t");
                output.append("\n").append(out);
            }

            return output.toString();
        }

    @Override // com.google.android.gms.car.CarMessageManager.CarMessageListener
    public final void onIntegerMessage(int messageId, int isIntentMapped, int intentMappingMessage) {
        synchronized (this) {
            List<Session.SessionListener> list = (List) ((SparseArray) this.inputStream).get(messageId);
            if ((list != null) && (!list.isEmpty())) {
                ListenerRegistry.unregister(messageId);
                for (Session.SessionListener listener : list) {
                    listener.onEvent();
                }
            }
            return;
        }
            }

    /**
     * The handler is looked up under this lock, since findSession locks the same monitor
     * re-entrantly. It is then unregistered, told it was lost, and removed from the map, in that
     * order.
     */
    @Override
    public final void onOwnershipLost(int index) {
        synchronized (this) {
            Session.SessionHandler sessionHandler = (Session.SessionHandler) (findSession(index));
            if (sessionHandler != null) {
            ListenerRegistry.unregister(index);
            sessionHandler.onLost();
            ((Map) this.errorStream).remove(Integer.valueOf(index));
            }
        }
    }
}
