// Stand-in for the FAB menu library's FloatingActionMenu (com.github.clans.fab, not served as a jar here): a menu button that shows and hides its buttons.
package com.github.clans.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Column of the buttons declared inside it, under a menu button that opens and closes them. The
 * menu starts closed, with only the menu button showing.
 */
public class FloatingActionMenu extends LinearLayout implements View.OnClickListener {

    public final FloatingActionButton menuButton;
    public boolean opened;

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        menuButton = new FloatingActionButton(context);
        menuButton.setImageResource(android.R.drawable.ic_input_add);
        menuButton.setContentDescription("Menu");
        menuButton.setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(menuButton);
        showButtons(false);
    }

    /** The menu button toggles the menu. */
    @Override
    public void onClick(View view) {
        opened = !opened;
        showButtons(opened);
    }

    /** Closes the menu (animate: whether the library would animate it; here the buttons just hide). */
    public void close(boolean animate) {
        opened = false;
        showButtons(false);
    }

    void showButtons(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != menuButton) {
                // Buttons appear and vanish at once and have no labels, whereas the library
                // animates them in and out and shows each button's label.
                child.setVisibility(show ? VISIBLE : GONE);
            }
        }
        menuButton.setRotation(show ? 45f : 0f);
    }
}
