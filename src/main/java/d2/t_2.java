package d2;

import android.graphics.Rect;
import android.view.ViewGroup;

/** Layout params of a list child (RecyclerView LayoutParams role); a holds the item decoration insets. */
public class t_2 extends ViewGroup.MarginLayoutParams {
    public final Rect a = new Rect();

    public t_2(int width, int height) {
        super(width, height);
    }
}
