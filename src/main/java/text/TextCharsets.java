/*
 * Holds one shared Charset, UTF-8, taken from StandardCharsets.
 */
package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset text is encoded with before it is sent.
 */
public final class TextCharsets {
    /**
     * A fixed constant, so there is no lookup that could fail at run time.
     */
    public static final Charset encoding = StandardCharsets.UTF_8;
}
