/*
 * Argument checks that throw on a bad value and otherwise return it unchanged, so a call can wrap
 * an assignment.
 */
package checks;

import android.text.TextUtils;

/** Argument checks. */
public final class Checks {
    public static String checkNotEmpty(String value) {
        // TextUtils.isEmpty is true for both null and a zero-length string.
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
