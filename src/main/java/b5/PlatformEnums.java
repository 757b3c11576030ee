package b5;

import java.util.Objects;

/** Parsers for the framework's enum names (Flutter's SoundType and HapticFeedbackType). */
public class PlatformEnums {
    // SoundType: 1 click, 2 alert.
    public static int d(String value) throws NoSuchFieldException {
        return find(value, "SoundType", "SystemSoundType.click", "SystemSoundType.alert");
    }

    // HapticFeedbackType: 1 standard (null), 2 light, 3 medium, 4 heavy impact, 5 selection click.
    public static int c(String value) throws NoSuchFieldException {
        return find(value, "HapticFeedbackType", null, "HapticFeedbackType.lightImpact", "HapticFeedbackType.mediumImpact",
                "HapticFeedbackType.heavyImpact", "HapticFeedbackType.selectionClick");
    }

    // The 1-based position of value among names.
    public static int find(String value, String type, String... names) throws NoSuchFieldException {
        for (int i = 0; i < names.length; i++) {
            if (Objects.equals(names[i], value)) {
                return i + 1;
            }
        }
        throw new NoSuchFieldException("No such " + type + ": " + value);
    }
}
