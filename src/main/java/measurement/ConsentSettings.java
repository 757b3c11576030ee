/*
 * Represents storage consent as a map from consent type to status, plus the integer source that
 * set it. It converts to and from the stored one-character-per-type string and to a Bundle for the
 * service. ConsentManager and AppPreferences use parse and serialize for the consent_settings
 * preference. DmaConsentSettings reuses the static encode, decode and toBundle.
 */
package measurement;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * Storage consent with the source that set it. A lower source takes precedence: -10 is the
 * manifest default, 100 means nothing is stored. Stored as one character a type (ConsentType
 * order): '-' uninitialized, '+' policy, '0' denied, '1' granted.
 */
public class ConsentSettings {
    public final EnumMap<ConsentType, ConsentStatus> statuses;
    public final int source;

    public ConsentSettings(EnumMap<ConsentType, ConsentStatus> statuses, int source) {
        this.statuses = statuses;
        this.source = source;
    }

    public ConsentSettings(int source) {
        this(new EnumMap<>(ConsentType.class), source);
    }

    public static boolean canOverride(int proposed, int stored) {
        // Equal sources pass, so a repeated setting from the same source is written again.
        // Example: proposed 10 against stored 100 passes, while 100 against 10 is refused.
        return proposed <= stored;
    }

    public static ConsentStatus decodeStatus(char c) {
        switch (c) {
            case '+':
                return ConsentStatus.POLICY;
            case '0':
                return ConsentStatus.DENIED;
            case '1':
                return ConsentStatus.GRANTED;
            default:
                return ConsentStatus.UNINITIALIZED;
        }
    }

    // Only a denial withholds consent; a type nobody has set counts as granted.
    public boolean isGranted(ConsentType type) {
        // POLICY and UNINITIALIZED both count as granted too.
        return statuses.get(type) != ConsentStatus.DENIED;
    }

    public String serialize() {
        return encode(statuses);
    }

    public static ConsentSettings parse(String chars, int source) {
        return new ConsentSettings(decode(chars), source);
    }

    public Bundle toBundle() {
        return toBundle(statuses);
    }

    static String encode(Map<ConsentType, ConsentStatus> statuses) {
        StringBuilder chars = new StringBuilder();
        for (ConsentType type : ConsentType.values()) {
            ConsentStatus status = statuses.get(type);
            // Picks the character by enum ordinal, so ConsentStatus's declared order must match
            // "-+01". A missing type writes '-'. Example: only AD_STORAGE GRANTED gives "1---".
            chars.append("-+01".charAt(status == null ? 0 : status.ordinal()));
        }
        return chars.toString();
    }

    static EnumMap<ConsentType, ConsentStatus> decode(String chars) {
        EnumMap<ConsentType, ConsentStatus> statuses = new EnumMap<>(ConsentType.class);
        ConsentType[] types = ConsentType.values();
        // A shorter string leaves the later types absent, and extra characters are ignored. Null
        // yields an empty map, and an unknown character decodes as UNINITIALIZED.
        for (int i = 0; chars != null && i < chars.length() && i < types.length; i++) {
            statuses.put(types[i], decodeStatus(chars.charAt(i)));
        }
        return statuses;
    }

    // {"ad_storage": "granted", ...} for every type that is set.
    static Bundle toBundle(Map<ConsentType, ConsentStatus> statuses) {
        Bundle bundle = new Bundle();
        for (Map.Entry<ConsentType, ConsentStatus> entry : statuses.entrySet()) {
            // Uninitialized entries are skipped, so the Bundle never carries the value
            // "uninitialized".
            if (entry.getValue() != ConsentStatus.UNINITIALIZED) {
                bundle.putString(entry.getKey().name().toLowerCase(Locale.ROOT), entry.getValue().name().toLowerCase(Locale.ROOT));
            }
        }
        return bundle;
    }
}
