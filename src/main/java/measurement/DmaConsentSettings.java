/*
 * Holds DMA consent as a status map and a source. The serialized form is built once in the
 * constructor as the source, a semicolon, and the ConsentSettings character encoding. An instance
 * can be built from a single ad_user_data Boolean, parsed from the stored string, or read from a
 * Bundle keyed by lower-case type names. It also turns back into a Bundle for the service.
 * ConsentUpdateTask parses the dma_consent_settings preference with parse.
 */
package measurement;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * DMA consent (ad_user_data and related) with its source, serialized as "source;statuses" with the
 * status characters of ConsentSettings.
 */
public class DmaConsentSettings {
    public final Map<ConsentType, ConsentStatus> statuses;
    public final int source;
    public final String serialized;

    // The DMA-region flag and the consent display text are not kept by the client.
    public DmaConsentSettings(EnumMap<ConsentType, ConsentStatus> statuses, int source, Boolean dmaRegion, String cpsDisplay) {
        this.statuses = statuses;
        this.source = source;
        // Example: source 20 with only AD_USER_DATA granted gives "20;--1-", following the order
        // AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION.
        this.serialized = source + ";" + ConsentSettings.encode(statuses);
    }

    public DmaConsentSettings(Boolean adUserData, int source, Boolean dmaRegion, String cpsDisplay) {
        this(withAdUserData(adUserData), source, dmaRegion, cpsDisplay);
    }

    private static EnumMap<ConsentType, ConsentStatus> withAdUserData(Boolean adUserData) {
        EnumMap<ConsentType, ConsentStatus> statuses = new EnumMap<>(ConsentType.class);
        // A null Boolean still stores an UNINITIALIZED entry, which serializes as '-' just like an
        // absent type.
        statuses.put(ConsentType.AD_USER_DATA, adUserData == null ? ConsentStatus.UNINITIALIZED
                : adUserData ? ConsentStatus.GRANTED : ConsentStatus.DENIED);
        return statuses;
    }

    // null (nothing stored) gives source 100 with every status uninitialized.
    public static DmaConsentSettings parse(String serialized) {
        if (serialized == null) {
            return new DmaConsentSettings((Boolean) null, 100, null, null);
        }
        int split = serialized.indexOf(';');
        // Decodes the text after the first semicolon and parses the text before it as the source.
        // Example: "20;--1-" gives source 20 with AD_USER_DATA granted. A string with no semicolon
        // makes substring(0, -1) throw, and a non-numeric source throws NumberFormatException.
        return new DmaConsentSettings(ConsentSettings.decode(serialized.substring(split + 1)),
                Integer.parseInt(serialized.substring(0, split)), null, null);
    }

    // Reads {"ad_user_data": "granted" | "denied", ...}; other values stay uninitialized.
    public static DmaConsentSettings fromBundle(int source, Bundle bundle) {
        EnumMap<ConsentType, ConsentStatus> statuses = new EnumMap<>(ConsentType.class);
        for (ConsentType type : ConsentType.values()) {
            String value = bundle.getString(type.name().toLowerCase(Locale.ROOT));
            // Every type gets an entry, so a missing key becomes UNINITIALIZED. Matching is exact
            // and case-sensitive, so "Granted" also stays uninitialized.
            statuses.put(type, "granted".equals(value) ? ConsentStatus.GRANTED
                    : "denied".equals(value) ? ConsentStatus.DENIED : ConsentStatus.UNINITIALIZED);
        }
        return new DmaConsentSettings(statuses, source, null, null);
    }

    public Bundle toBundle() {
        return ConsentSettings.toBundle(statuses);
    }

    @Override
    public String toString() {
        return serialized;
    }
}
