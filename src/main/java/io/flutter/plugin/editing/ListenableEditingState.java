package io.flutter.plugin.editing;

import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import java.util.ArrayList;

/** ListenableEditingState: the editable text with its selection and composing region. */
public class ListenableEditingState extends SpannableStringBuilder {
    private final ArrayList<TextInputPlugin> listeners = new ArrayList<>();

    // The state needs nothing from the view.
    public ListenableEditingState(k5.TextEditState initial, View view) {
        if (initial != null) {
            f(initial);
        }
    }

    public void a(TextInputPlugin listener) {
        listeners.add(listener);
    }

    public void e(TextInputPlugin listener) {
        listeners.remove(listener);
    }

    // Replaces text, selection and composing region, then tells the listeners.
    public void f(k5.TextEditState state) {
        replace(0, length(), state.a);
        if (state.b >= 0 && state.c >= 0) {
            Selection.setSelection(this, state.b, state.c);
        } else {
            Selection.removeSelection(this);
        }
        if (state.d >= 0 && state.e > state.d) {
            BaseInputConnection.setComposingSpans(this, state.d, state.e);
        } else {
            BaseInputConnection.removeComposingSpans(this);
        }
        for (TextInputPlugin listener : new ArrayList<>(listeners)) {
            listener.stateChanged(this);
        }
    }
}
