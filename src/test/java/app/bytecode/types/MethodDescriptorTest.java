/*
 * Unit tests for MethodDescriptor: parsing JVM method descriptors into parameter and return types,
 * interning repeated strings into one instance, and rejecting malformed strings with
 * IllegalArgumentException.
 */
package app.bytecode.types;

import static org.junit.Assert.*;

import org.junit.Test;

public class MethodDescriptorTest {
    @Test public void parsesParametersAndReturnType() {
        MethodDescriptor d = MethodDescriptor.intern("(ZLjava/lang/String;[J)I");
        assertSame(Type.INT, d.returnType);
        assertEquals(3, d.parameterTypes.elements.length);
        assertSame(Type.BOOLEAN, d.parameterTypes.getType(0));
        assertEquals("Ljava/lang/String;", d.parameterTypes.getType(1).descriptor);
        assertSame(Type.LONG_ARRAY, d.parameterTypes.getType(2));
        // Interning the same string again must return the very same object.
        assertSame(d, MethodDescriptor.intern("(ZLjava/lang/String;[J)I"));
        // Erasure maps the boolean parameter to INT.
        assertSame(Type.INT, d.erasedParameterTypes().getType(0));
        assertSame(Type.VOID, MethodDescriptor.parse("()V").returnType);
    }

    @Test public void rejectsBadDescriptors() {
        // In order: no "(", no ")", no return type, void as a parameter, an object type with no
        // ";", an unknown letter, and extra text after the return type.
        for (String bad : new String[]{"I)V", "(I", "(I)", "(V)V", "(Ljava/lang/String)V", "(Q)V", "(I)V)"}) {
            try {
                MethodDescriptor.parse(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
