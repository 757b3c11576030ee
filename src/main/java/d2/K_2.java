package d2;

import android.view.View;

/** A list's child at an index, the start and end edges of a child and of the parent's content area (ViewBoundsCheck.Callback role). */
public interface K_2 {
    View k(int index);

    int p(View view);

    int u(View view);

    int l();

    int m();
}
