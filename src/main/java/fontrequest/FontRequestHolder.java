package fontrequest;

import android.graphics.Typeface;
import android.os.Handler;

import app.measurement.task.ActionRunnable;

import fonts.FontCallback;

/** A pending font request; the loaded typeface reaches its callback, if any. */
public class FontRequestHolder {
    public final FontCallback callback;

    public FontRequestHolder(FontCallback callback) {
        this.callback = callback;
    }

    /** Delivers the loaded typeface to the callback on the handler's thread. */
    public void onFontReady(Typeface typeface, Handler handler) {
        handler.post(new ActionRunnable(14, this, typeface));
    }
}
