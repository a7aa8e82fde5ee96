package http;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered HTTP header fields; names compare without regard to case.
 */
public final class HeaderSet {
    /** Name, value, name, value, ... in the order they were added. */
    public final String[] namesAndValues;

    HeaderSet(List<String> namesAndValues) {
        this.namesAndValues = namesAndValues.toArray(new String[0]);
    }

    /** The last value given for name, or null. */
    public String get(String name) {
        for (int i = namesAndValues.length - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues[i])) {
                return namesAndValues[i + 1];
            }
        }
        return null;
    }

    public int size() {
        return namesAndValues.length / 2;
    }

    public String name(int index) {
        return namesAndValues[index * 2];
    }

    public String value(int index) {
        return namesAndValues[index * 2 + 1];
    }

    /** Collects header fields, checking each one as it is added. */
    public static final class Builder {
        public final List<String> namesAndValues = new ArrayList<>(20);

        public Builder add(String name, String value) {
            Validation.checkName(name);
            Validation.checkValue(value, name);
            namesAndValues.add(name);
            namesAndValues.add(value.trim());
            return this;
        }

        public HeaderSet build() {
            return new HeaderSet(namesAndValues);
        }
    }

    /** Rules for header names and values. */
    public static final class Validation {
        /** A name is non-empty printable ASCII without spaces. */
        public static void checkName(String name) {
            if (name.isEmpty()) {
                throw new IllegalArgumentException("name is empty");
            }
            for (int i = 0; i < name.length(); i++) {
                char c = name.charAt(i);
                if (c <= ' ' || c >= '\u007f') {
                    throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in header name: %s", (int) c, i, name));
                }
            }
        }

        /** A value holds tabs and printable ASCII only, so it cannot break the header block. */
        public static void checkValue(String value, String name) {
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                if (c != '\t' && (c < ' ' || c >= '\u007f')) {
                    throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in %s value", (int) c, i, name));
                }
            }
        }
    }
}
