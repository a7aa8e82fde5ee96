package minitouch;

import android.content.Context;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Build;

/**
 * The minitouch daemon of this phone: where its binary comes from and whether it runs.
 */
public final class Result {
    public final Context context;
    public final ResponseBuilder builder;
    public final Binary binary;

    public Result(Context context, ResponseBuilder builder) {
        this.context = context;
        this.builder = builder;
        this.binary = new Binary();
    }

    /**
     * Asset holding the binary built for this phone's main ABI, e.g. "minitouch/arm64-v8a".
     */
    public static String assetName() {
        return "minitouch/" + Build.SUPPORTED_ABIS[0];
    }

    /**
     * The running daemon, found through its abstract socket "minitouch".
     */
    public final class Binary {
        public final boolean isRunning() {
            if (builder.isConnected()) {
                return true;
            }
            LocalSocket probe = new LocalSocket();
            try {
                probe.connect(new LocalSocketAddress("minitouch"));
                probe.close();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
