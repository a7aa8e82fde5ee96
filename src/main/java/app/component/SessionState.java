/*
 * Carries the App instance from which the component providers build their objects.
 */
package app.component;

import ru.telrotor.screentwoauto.App;

/** What the app component and the car Result factory build their objects from: the application. */
public final class SessionState {
    public final App config;

    public SessionState(App config) {
        this.config = config;
    }
}
