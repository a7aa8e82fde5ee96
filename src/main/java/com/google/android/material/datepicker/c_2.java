package com.google.android.material.datepicker;

import android.view.View;

/**
 * View binding of page_favorite_background: the root, the background list, the fab menu with its
 * three buttons and the path label.
 */
public final class c_2 {
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View i;

    public c_2(View root, View list, View menu, View loadFile, View path, View resetBackground, View label, View updateBackground, int kind) {
        this.b = root;
        this.c = list;
        this.d = menu;
        this.e = loadFile;
        this.f = path;
        this.g = resetBackground;
        this.i = updateBackground;
    }
}
