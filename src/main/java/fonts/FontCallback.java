/*
 * Receives a typeface once it has loaded, through its one method.
 */
package fonts;

import android.graphics.Typeface;

public interface FontCallback {
    void onFontLoaded(Typeface typeface);
}
