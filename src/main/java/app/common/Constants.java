/*
 * Holds integer constants that are all zero; as static final compile-time constants, their value
 * is inlined into the code that reads them.
 */
package app.common;

/**
 * Constants read (and otherwise unused) across the app; all are 0.
 */
public final class Constants {
    public static final int VALUE = 0;
    public static final int value = 0;
    public static final int CODE = 0;
    public static final int code = 0;
    public static final int DEBUG = 0;
    public static final int debugLevel = 0;
    public static final int logLevel = 0;
    public static final int level = 0;
    public static final int mode = 0;
    public static final int itemSpacing = 0;
}
