// Stand-in for Google's car services CarNavigationStatusManager (com.google.android.gms.car, not served as a jar here): tells listeners when car navigation starts and stops.
package com.google.android.gms.car;

/** Car navigation status manager. */
public class CarNavigationStatusManager {

    public interface CarNavigationStatusListener {

        void onStart(int navigationId, int step, int destinationId, int stopSession, int totalSession);

        void onStop();
    }
}
