/*
 * Builds the application component: one SessionState is shared by four lazy Providers, and each
 * provider's kind number tells it which object to make. The providers keep a back-reference to
 * this component, so they read the state and each other through it.
 */
package app.component;

import app.display.BackupUtils;
import app.display.SettingsContext;
import app.log.ErrorReporter;
import app.util.PrefsStore;

/** The app component: one provider of each application-wide object, all built on one SessionState. */
public final class Buffer {
    public final SessionState state;
    public final Provider<BackupUtils> backupUtilsProvider;
    public final Provider<SettingsContext> settingsProvider;
    public final Provider<ErrorReporter> errorReporterProvider;
    public final Provider<PrefsStore> preferencesProvider;

    public Buffer(SessionState state) {
        this.state = state;
        this.backupUtilsProvider = new Provider<>(this, 0);
        this.settingsProvider = new Provider<>(this, 1);
        this.errorReporterProvider = new Provider<>(this, 2);
        // preferencesProvider is assigned last, which works because settingsProvider reads it only
        // inside get, after construction has finished.
        this.preferencesProvider = new Provider<>(this, 3);
    }
}
