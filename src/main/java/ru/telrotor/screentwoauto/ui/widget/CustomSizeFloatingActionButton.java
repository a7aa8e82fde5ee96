/*
 * A floating action button whose size, position and icon come from stored preferences rather than
 * layout: each measure pass rereads the settings, forces a square size, moves the view and sets
 * its foreground image.
 */
package ru.telrotor.screentwoauto.ui.widget;

import app.util.ImageCacheLoader;
import app.util.PrefsStore;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.bettersms.app.R;
import com.github.clans.fab.FloatingActionButton;

import java.io.File;

public class CustomSizeFloatingActionButton extends FloatingActionButton {
    public CustomSizeFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        PrefsStore store = new PrefsStore(getContext());
        int s = store.getInt(65, "size_touch_button");
        // The size from super.onMeasure is replaced on both sides by the stored size_touch_button
        // value, read with 65 passed alongside the key.
        setMeasuredDimension(s,s);
        SharedPreferences prefs = store.prefs;
        // Saved floats are rounded to whole pixels, so 12.6 becomes 13.
        setX(Math.round(prefs.getFloat("floatX", 0f)));
        setY(Math.round(prefs.getFloat("floatY", 0f)));
        getContext();

        // A cached file named by default_icon under icons is decoded on every measure; if none is
        // found, the ic_circles drawable is used.
        File imageFile = ImageCacheLoader.findCachedFile(store.getString("default_icon", "default"), "icons");
        if (imageFile != null) {
            Bitmap imageBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            setForeground(new BitmapDrawable(getResources(), imageBitmap));
        } else {
            setForeground(getContext().getDrawable(R.drawable.ic_circles));
        }
    }
}
