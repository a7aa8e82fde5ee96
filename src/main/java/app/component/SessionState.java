package app.component;

import ru.telrotor.screentwoauto.App;

/** What the app component builds its objects from: the application. */
public final class SessionState {
    public final App application;

    public SessionState(App application) {
        this.application = application;
    }
}
