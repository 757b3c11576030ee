package d2;

import android.view.View;
import android.view.ViewGroup;

/** Lays out a list in its parent view (RecyclerView LayoutManager role); g is the parent's height. */
public class s_2 {
    private final ViewGroup parent;
    public int g;

    public s_2(ViewGroup parent) {
        this.parent = parent;
        this.g = parent.getHeight();
    }

    public View o(int index) {
        return parent.getChildAt(index);
    }

    public int r() {
        return parent.getPaddingBottom();
    }

    public int u() {
        return parent.getPaddingTop();
    }
}
