// Stand-in for Google's car services InputManager (com.google.android.gms.car.input, not served as a jar here): the car's input method manager.
package com.google.android.gms.car.input;

/** The car's input manager, handed to the app's input controller. */
public class InputManager {
}
