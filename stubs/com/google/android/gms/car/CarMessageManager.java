// Stand-in for Google's car services CarMessageManager (com.google.android.gms.car, not served as a jar here): delivers integer messages from the car.
package com.google.android.gms.car;

/** Car message manager; listeners get the car's integer messages and the loss of their ownership. */
public class CarMessageManager {

    public interface CarMessageListener {

        void onIntegerMessage(int messageId, int isIntentMapped, int intentMappingMessage);

        void onOwnershipLost(int index);
    }
}
