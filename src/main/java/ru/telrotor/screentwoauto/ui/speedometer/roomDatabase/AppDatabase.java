package ru.telrotor.screentwoauto.ui.speedometer.roomDatabase;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

/**
 * Abstract base. AppDatabase_Impl extends it and overrides createInvalidationTracker() with a real
 * instance.
 */
public abstract class AppDatabase extends RoomDatabase{
    @Override
    public InvalidationTracker createInvalidationTracker() {
        return null;
    }
}
