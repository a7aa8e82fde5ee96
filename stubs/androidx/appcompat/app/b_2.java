// Stand-in for androidx.appcompat's dialog under the obfuscated name the code casts to (b_2); not served as a jar here.
package androidx.appcompat.app;

import android.content.Context;

import app.ui.ThemedDialog;

/** The app-compat dialog as app.ui.ThemedDialog's key forwarder knows it: a ThemedDialog. */
public class b_2 extends ThemedDialog {

    public b_2(Context context, int themeResId) {
        super(context, themeResId);
    }
}
