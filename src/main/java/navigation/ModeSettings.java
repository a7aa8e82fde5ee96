package navigation;

/** The navigation state a start event reports: mode 1 keeps the destination and session counts. */
public final class ModeSettings {
    public final int navigationId;
    public final int mode;
    public final int destinationId;
    public final int stopSession;
    public final int totalSession;

    public ModeSettings(int navigationId, int mode, int destinationId, int stopSession, int totalSession) {
        this.navigationId = navigationId;
        this.mode = mode;
        this.destinationId = destinationId;
        this.stopSession = stopSession;
        this.totalSession = totalSession;
    }
}
