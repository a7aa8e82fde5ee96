/*
 * Moves a side sheet to a requested state when run as a view command, and refuses states 1 and 2,
 * which only the sheet's own dragging and settling may set. With a live sheet view it runs a
 * SheetTask for the state. It posts that task to the view instead when the parent has a layout
 * pending and the sheet is attached. With no view, it only records the state on the behavior.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import app.command.ViewCommand;
import app.sheet.SheetTask;
import app.view.ViewPropertyState;
import app.view.ViewSupport;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class SideSheetSettleCallback implements ViewCommand {

  public final int state;

  public final SideSheetBehavior<? extends View> sideSheet;

  @Override
  public final boolean perform(@NonNull View view) {
    int targetState = state;
    if (targetState != 1 && targetState != 2) {
      Reference<?> viewRef = sideSheet.viewRef;
      if (viewRef != null && viewRef.get() != null) {
        View sheet = (View) viewRef.get();
        SheetTask task = new SheetTask(targetState, 1, sideSheet);
        ViewParent parent = sheet.getParent();
        boolean postTask;
        // Wait for a pending layout pass before settling an attached sheet
        if (parent != null && parent.isLayoutRequested()) {
          WeakHashMap<View, ViewPropertyState> propertyStates = ViewSupport.propertyStates;
          postTask = ViewSupport.Attachment.isAttached(sheet);
        } else {
          postTask = false;
        }
        if (postTask) {
          sheet.post(task);
        } else {
          task.run();
        }
      } else {
        sideSheet.setStateInternal(targetState);
      }
      // Every accepted state returns true, whether the task ran now, was posted, or only the state
      // was stored.
      return true;
    } else {
      throw new IllegalArgumentException(
          "STATE_" + (targetState == 1 ? "DRAGGING" : "SETTLING") + " should not be set externally."
      );
    }
  }

  public SideSheetSettleCallback(SideSheetBehavior<? extends View> sideSheet, int state) {
    this.sideSheet = sideSheet;
    this.state = state;
  }
}
