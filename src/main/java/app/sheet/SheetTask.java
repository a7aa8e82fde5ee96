/*
 * Runnable posted to move a side sheet. It looks up the sheet view only when it runs, so by then
 * the view may already be gone.
 */
package app.sheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Posted side sheet task. Kind 1 starts settling the sheet to the target state.
 */
public final class SheetTask implements Runnable {

    /**
     * The state handed to startSettling as the target.
     */
    public final int state;
    public final int kind;
    public final SideSheetBehavior<? extends View> sideSheet;

    public SheetTask(int state, int kind, SideSheetBehavior<? extends View> sideSheet) {
        this.state = state;
        this.kind = kind;
        this.sideSheet = sideSheet;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                // The reference may be unset or its view cleared. In either case the sheet is left
                // where it is.
                View sheet = sideSheet.viewRef == null ? null : sideSheet.viewRef.get();
                if (sheet != null) {
                    sideSheet.startSettling(sheet, state);
                }
                break;
            }
            // Any kind other than 1 does nothing.
            default:
                break;
        }
    }
}
