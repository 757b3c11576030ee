package widget;

import android.graphics.Typeface;
import android.widget.TextView;

import app.measurement.task.ActionRunnable;

import fontrequest.FontRequestHolder;

import fonts.FontCallback;

import java.lang.ref.WeakReference;

/** A text view that may wait for a font loaded asynchronously. */
public class TextViewHolder implements FontCallback {
    public boolean awaitingFont;
    public final TextView textView;
    public Typeface typeface;

    public TextViewHolder(TextView textView) {
        this.textView = textView;
    }

    /** Starts waiting for a font; the returned request delivers it to this view. */
    public FontRequestHolder awaitFont() {
        awaitingFont = true;
        return new FontRequestHolder(this);
    }

    /** Applies the font on the view's thread, unless this holder is gone by then. */
    @Override
    public void onFontLoaded(Typeface typeface) {
        textView.post(new ActionRunnable(5, new WeakReference<>(this), typeface));
    }
}
