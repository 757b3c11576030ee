package io.flutter.plugin.editing;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Selection;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * TextInputPlugin: a view, b IME, e input target, f client configuration, h editable, i restart pending,
 * l client rect in pixels, n last state from the framework, o input connection locked.
 */
public class TextInputPlugin {
    public final b5.FlutterView a;
    public final InputMethodManager b;
    public I0.InputTarget e;
    public k5.TextInputConfiguration f;
    public ListenableEditingState h;
    public boolean i;
    public Rect l;
    public k5.TextEditState n;
    public boolean o;
    private final AutofillManager autofill;
    // The attached field's autofill id, or null.
    private String autofillId;

    public TextInputPlugin(b5.FlutterView view) {
        a = view;
        b = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        autofill = Build.VERSION.SDK_INT >= 26 ? view.getContext().getSystemService(AutofillManager.class) : null;
        e = new I0.InputTarget(1, 0, 6);
        h = new ListenableEditingState(null, view);
    }

    // Tells autofill that the attached client's field lost focus.
    public void d() {
        if (autofill != null && autofillId != null) {
            autofill.notifyViewExited(a, autofillId.hashCode());
        }
    }

    // Takes the autofill field of a new client configuration.
    public void e(k5.TextInputConfiguration configuration) {
        autofillId = configuration.j != null ? configuration.j.uniqueIdentifier : null;
    }

    // The editable changed: the IME gets its selection and composing region.
    void stateChanged(ListenableEditingState state) {
        b.updateSelection(a, Selection.getSelectionStart(state), Selection.getSelectionEnd(state),
                BaseInputConnection.getComposingSpanStart(state), BaseInputConnection.getComposingSpanEnd(state));
    }
}
