package ru.telrotor.screentwoauto.ui.speedometer.roomDatabase;

import java.util.HashMap;

import p1.d_2;

public final class AppDatabase_Impl extends AppDatabase {
    @Override
    public final d_2 a() {
        // Both maps are created empty with initial capacity 0, and "speed" is passed as the last
        // argument.
        return new d_2(this, new HashMap(0), new HashMap(0), "speed");
    }
}
