/*
 * Creates one application object per provider on first use and caches it, choosing the class from
 * the kind number and building it from the component's SessionState. get uses double-checked
 * locking so that concurrent callers all see one instance.
 */
package app.component;

import app.display.BackupUtils;
import app.display.SettingsContext;
import app.log.ErrorReporter;
import app.util.PrefsStore;

/**
 * Gives one object of the app component, made on the first get and the same one after: kind 0
 * BackupUtils, 1 SettingsContext (with the component's PrefsStore), 2 ErrorReporter, 3 PrefsStore,
 * each on the application.
 *
 * @param <T> the object's type.
 */
public final class Provider<T> {
    public final Buffer component;
    public final int kind;
    /**
     * Volatile so that a thread reading it outside the lock sees a fully built object.
     */
    public volatile T instance;

    public Provider(Buffer component, int kind) {
        this.component = component;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                // Read again under the lock, because another thread may have built the object
                // while this one waited.
                result = instance;
                if (result == null) {
                    SessionState state = component.state;
                    switch (kind) {
                        case 0:
                            result = (T) new BackupUtils(state.config);
                            break;
                        case 1:
                            // Kind 1 gets its preferences object through that object's own
                            // provider, so both share one PrefsStore.
                            result = (T) new SettingsContext(state.config, component.preferencesProvider.get());
                            break;
                        case 2:
                            result = (T) new ErrorReporter(state.config);
                            break;
                        // Any kind other than 0 to 2 builds a PrefsStore.
                        default:
                            result = (T) new PrefsStore(state.config);
                            break;
                    }
                    instance = result;
                }
            }
        }
        return result;
    }
}
