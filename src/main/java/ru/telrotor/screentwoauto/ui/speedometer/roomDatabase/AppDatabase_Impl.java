/*
 * Gives Room an invalidation tracker that watches one table, speed, with empty shadow-table and
 * view maps.
 */
package ru.telrotor.screentwoauto.ui.speedometer.roomDatabase;

import java.util.HashMap;

import androidx.room.InvalidationTracker;

public final class AppDatabase_Impl extends AppDatabase {
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "speed");
    }
}
