/*
 * Holds one value in data whose kind is chosen by the integer type code, and offers a few
 * operations that each cast data to the class they expect. The int constructor maps type codes to
 * fresh containers, and the pool constructors use code 15. The CarEditable methods treat data as
 * ImeCallbacks. Calling a method whose cast does not match what data holds fails with
 * ClassCastException. setViewFlags does not touch data; it shares a reflectively looked-up field
 * across all instances.
 */
package app.ui;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.google.android.gms.car.input.CarEditable;
import com.google.android.gms.car.input.CarEditableListener;

import carinput.ImeCallbacks;
import connection.PooledConnections;
import http.ConnectionRoute;
import tasks.TaskScheduler;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class CarInputHolder implements CarEditable {
    /**
     * Untyped payload. Its runtime class must match the cast applied by whichever method is
     * called.
     */
    public Object data;

    /**
     * Type code set by each constructor. Only toString reads it, where 14 means data is a String.
     */
    public int type;

    /**
     * This method and setCarEditableListener both ignore their argument, so enabling input or
     * registering a listener has no effect.
     */
    @Override
    public final void setInputEnabled(boolean z) {

    }

    @Override
    public final void setCarEditableListener(CarEditableListener carEditableListener) {

    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // Requires data to be ImeCallbacks. The connection is built for its target field with the
        // given editor info.
        ImeCallbacks imeCallbacks = (ImeCallbacks) this.data;
        return (InputConnection) imeCallbacks.createInputConnection(imeCallbacks.target, editorInfo);
    }

    /**
     * Stores the pool under code 15, the same code the int constructor maps to a pool created with
     * TimeUnit.MINUTES.
     */
    public CarInputHolder(PooledConnections pool) {
        this.type = 15;
        this.data = pool;
    }

    public CarInputHolder(TimeUnit timeUnit) {
        this(timeoutFor(timeUnit));
    }

    /**
     * Builds a pool on TaskScheduler.shared with the given unit. Both the TimeUnit constructor and
     * type code 15 go through here.
     */
    private static PooledConnections timeoutFor(TimeUnit timeUnit) {
        return new PooledConnections(TaskScheduler.shared, timeUnit);
    }

    /**
     * Requires data to be a Set, such as the LinkedHashSet from code 16. It is synchronized on
     * this holder, so removals through this method run one at a time. A route that is not present
     * is ignored.
     */
    public final synchronized void removeRoute(ConnectionRoute route) {
        ((Set) data).remove(route);
    }

    /**
     * Set after the first lookup attempt whether it succeeded or not. A missing field is searched
     * for only once, and viewFlagsField then stays null.
     */
    public static boolean viewFlagsFetched = false;
    public static Field viewFlagsField;

    // Replaces the bits 0xC of View.mViewFlags through reflection.
    public void setViewFlags(View focusable, int flags) {
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFetched = true;
        }
        Field field = viewFlagsField;
        // If the lookup failed, the call does nothing. An IllegalAccessException also leaves the
        // flags unchanged.
        if (field != null) {
            try {
                int oldViewFlags = field.getInt(focusable);
                // -13 is ~0xC. For example, old flags 0x1F with flags 0x4 give (0x1F & ~0xC) | 0x4
                // = 0x17. Bits of flags outside 0xC are ORed in as well.
                viewFlagsField.setInt(focusable, (oldViewFlags & -13) | flags);
            } catch (IllegalAccessException e) {
            }
        }
    }


    /**
     * Stores the pair as given, with no check that data matches type.
     */
    public CarInputHolder(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final String toString() {
        switch (type) {
            case 14:
                return "<" + ((String) this.data) + ">";
            default:
                return super.toString();
        }
    }

    /**
     * Case 2 has no break and falls into case 6, so the ArrayList is kept. Type 6 itself leaves
     * data null. Codes not listed get an ArrayDeque, the same as code 0.
     */
    public CarInputHolder(int index) {
        this.type = index;
        switch (this.type) {
            case 0:
                this.data = new ArrayDeque();
                break;
            case 1:
                this.data = new HashMap();
                break;
            case 2:
                this.data = new ArrayList();
            case 6:
                break;
            case 12:
                this.data = new SparseArray();
                break;
            case 15:
                this.data = timeoutFor(TimeUnit.MINUTES);
                break;
            case 16:
                this.data = new LinkedHashSet();
                break;
            default:
                this.data = new ArrayDeque();
                break;
        }
    }
}
