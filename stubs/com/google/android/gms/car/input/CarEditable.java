// Stand-in for Google's car services CarEditable (com.google.android.gms.car.input, not served as a jar here): a view that takes text from the car's keyboard.
package com.google.android.gms.car.input;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/** Something that edits text with the car's input method. */
public interface CarEditable {

    InputConnection onCreateInputConnection(EditorInfo editorInfo);

    void setCarEditableListener(CarEditableListener listener);

    void setInputEnabled(boolean enabled);
}
