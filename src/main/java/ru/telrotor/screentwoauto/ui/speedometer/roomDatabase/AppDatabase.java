package ru.telrotor.screentwoauto.ui.speedometer.roomDatabase;

import p1.d_2;
import p1.e_2;

/**
 * Abstract base. AppDatabase_Impl extends it and overrides a() with a real instance.
 */
public abstract class AppDatabase extends e_2{
    @Override
    public d_2 a() {
        return null;
    }
}
