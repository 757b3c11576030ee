/*
 * A two-field holder, plus static decoders that turn the platform channel's JSON arguments into
 * values. Orientation lists become one orientation value, overlay names and the UI mode become
 * 1-based numbers, and a style object becomes a SystemChromeStyle. Every name is matched through
 * PlatformEnums.find, so an unknown or null name throws NoSuchFieldException.
 */
package b1;

import b5.PlatformEnums;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A method call (B method, C arguments) or a channel (B channel or IME, C handler or view). */
public class MethodCall {
    public Object B;
    public Object C;

    public MethodCall(Object B, Object C) {
        this.B = B;
        this.C = C;
    }

    // Bits: portraitUp 1, landscapeLeft 2, portraitDown 4, landscapeRight 8.
    public static int c(MethodCall channel, JSONArray orientations) throws JSONException, NoSuchFieldException {
        int requested = 0;
        int first = 0;
        for (int i = 0; i < orientations.length(); i++) {
            // Each name's 1-based position becomes one bit, and duplicates OR into the same bit.
            // For example, landscapeLeft then portraitUp gives 2, then 2|1 = 3.
            requested |= 1 << (PlatformEnums.find(orientations.getString(i), "DeviceOrientation", "DeviceOrientation.portraitUp",
                    "DeviceOrientation.landscapeLeft", "DeviceOrientation.portraitDown", "DeviceOrientation.landscapeRight") - 1);
            // requested holds only the first entry's bit at this point, so first keeps that single
            // orientation as the fallback.
            if (first == 0) {
                first = requested;
            }
        }
        // SCREEN_ORIENTATION_* by set of bits; -2: no value covers the set, so the first one asked.
        int[] bySet = {-1, 1, 0, -2, 9, 12, -2, -2, 8, -2, 11, 2, -2, -2, -2, 13};
        // An empty list gives requested 0 and so bySet[0] = -1. In the example, bySet[3] is -2, so
        // the result falls back to bySet[2] = 0.
        return bySet[requested] != -2 ? bySet[requested] : bySet[first];
    }

    // Overlays to show: 1 top (status bar), 2 bottom (navigation bar).
    public static ArrayList d(MethodCall channel, JSONArray overlays) throws JSONException, NoSuchFieldException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < overlays.length(); i++) {
            list.add(PlatformEnums.find(overlays.getString(i), "SystemUiOverlay", "SystemUiOverlay.top", "SystemUiOverlay.bottom"));
        }
        return list;
    }

    // 1 leanBack, 2 immersive, 3 immersiveSticky, 4 edgeToEdge.
    public static int i(MethodCall channel, String mode) throws JSONException, NoSuchFieldException {
        return PlatformEnums.find(mode, "SystemUiMode", "SystemUiMode.leanBack", "SystemUiMode.immersive",
                "SystemUiMode.immersiveSticky", "SystemUiMode.edgeToEdge");
    }

    public static A3.SystemChromeStyle j(MethodCall channel, JSONObject style) throws JSONException, NoSuchFieldException {
        A3.SystemChromeStyle decoded = new A3.SystemChromeStyle();
        decoded.statusBarColor = optional(style, "statusBarColor");
        decoded.statusBarIconBrightness = optional(style, "statusBarIconBrightness", "Brightness.dark", "Brightness.light");
        decoded.navigationBarColor = optional(style, "systemNavigationBarColor");
        decoded.navigationBarIconBrightness = optional(style, "systemNavigationBarIconBrightness", "Brightness.dark", "Brightness.light");
        return decoded;
    }

    private static Integer optional(JSONObject style, String key, String... names) throws JSONException, NoSuchFieldException {
        // isNull is true for both an absent key and a JSON null, so the field stays null and that
        // part of the bars is left as it is.
        if (style.isNull(key)) {
            return null;
        }
        // Colors are read as plain ints. Brightness names map to dark 1 and light 2.
        return names.length == 0 ? style.getInt(key) : PlatformEnums.find(style.getString(key), "Brightness", names);
    }
}
