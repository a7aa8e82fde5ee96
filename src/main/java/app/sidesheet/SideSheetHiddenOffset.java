package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetHiddenOffset extends HandlerSet {

  public final SideSheetBehavior<? extends View> sideSheet;

  /**
   * Clamped at zero: parentWidth 300 and childWidth 120 give 180, a narrower parent gives 0.
   */
  public final int getHiddenOffset() {
    return Math.max(0, sideSheet.parentWidth - sideSheet.childWidth);
  }

  public SideSheetHiddenOffset(SideSheetBehavior<? extends View> sideSheet) {
    this.sideSheet = sideSheet;
  }
}
