/*
 * Callback through which a value popup hands back the integer that was chosen.
 */
package app.callback;

/**
 * Receives the number entered in a value popup (QQMsgBottomInt).
 */
public interface IntValueListener {
    void onValueSelected(int value);
}
