// Stand-in for the status bar controller holder under the obfuscated name the code reads (androidx.appcompat.widget.m_2); not served as a jar here.
package androidx.appcompat.widget;

/** Holds the status bar service (a) that the car launcher styles. */
public final class m_2 {

    public final Object a;

    public m_2(Object statusBar) {
        this.a = statusBar;
    }
}
