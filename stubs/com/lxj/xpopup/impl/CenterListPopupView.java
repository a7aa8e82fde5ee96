// Stand-in for the popup library's CenterListPopupView (com.lxj.xpopup, not served as a jar here): a centred list of choices with a title.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Centred popup listing the items data under the title, with optional icons iconIds; the item at
 * checkedPosition is marked as checked. Choosing an item checks it, calls selectListener with its
 * position and text, and dismisses the popup.
 */
public class CenterListPopupView extends CenterPopupView {

    public CharSequence title;
    public String[] data;
    public int[] iconIds;
    public OnSelectListener selectListener;
    public int checkedPosition = -1;

    public CenterListPopupView(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        list.setClickable(true);
        if (this.title != null) {
            TextView title = new TextView(context);
            title.setText(this.title);
            title.setTextColor(Color.BLACK);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextSize(18);
            title.setPadding(pad, pad, pad, pad / 2);
            list.addView(title);
        }
        String[] items = data == null ? new String[0] : data;
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView row = new TextView(context);
            row.setText(items[i]);
            row.setTextSize(16);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            boolean checked = i == checkedPosition;
            // The checked item is bold on a light teal band.
            row.setTextColor(checked ? 0xFF00695C : Color.DKGRAY);
            row.setTypeface(checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // The library shows a check mark beside the checked item; here colours alone mark it.
            row.setBackgroundColor(checked ? 0xFFB2DFDB : Color.WHITE);
            if (iconIds != null && i < iconIds.length) {
                row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
            }
            row.setOnClickListener(v -> {
                checkedPosition = position;
                if (selectListener != null) {
                    selectListener.onSelect(position, items[position]);
                }
                // Always dismisses after a choice; the library does so only when the popup's
                // autoDismiss setting is on.
                dismiss();
            });
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        addView(scroll, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        content = scroll;
    }

    /** Told which item was chosen. */
    public interface OnSelectListener {

        void onSelect(int position, String text);
    }
}
