/*
 * One-method callback that runs an action against a given view.
 */
package app.command;

import android.view.View;

/**
 * A command performed on a view, such as an accessibility action; returns whether it was handled.
 */
public interface ViewCommand {

    boolean perform(View view);
}
