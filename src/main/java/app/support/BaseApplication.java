package app.support;

import android.app.Application;

/** The application base App builds on; the platform's Application with nothing added. */
public class BaseApplication extends Application {
}
