package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetHiddenOffset extends HandlerSet {

  public final SideSheetBehavior<? extends View> sideSheet;

  /**
   * Clamped at zero: m = 300 and l = 120 give 180, and m below l gives 0.
   */
  public final int getHiddenOffset() {
    return Math.max(0, sideSheet.m - sideSheet.l);
  }

  public SideSheetHiddenOffset(SideSheetBehavior<? extends View> sideSheet) {
    this.sideSheet = sideSheet;
  }
}
