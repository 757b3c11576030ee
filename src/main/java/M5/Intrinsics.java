/*
 * Kotlin-style parameter check: throws a NullPointerException that names the parameter when a
 * value declared non-null arrives as null.
 */
package M5;

/** Kotlin's null checks (Intrinsics role). */
public final class Intrinsics {
    /** checkNotNullParameter. */
    public static void e(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }
}
