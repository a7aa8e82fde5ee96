// Stand-in for Google's car services CarEditableListener (com.google.android.gms.car.input, not served as a jar here): told about a CarEditable's input.
package com.google.android.gms.car.input;

/** Listener of a CarEditable. */
public interface CarEditableListener {
}
