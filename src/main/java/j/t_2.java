package j;

/** A submenu (AppCompat SubMenuBuilder role): v is the menu it opens from, w the item that opens it. */
public class t_2 extends j_2 {
    public final j_2 v;
    public final Object w;

    public t_2(j_2 v, Object w) {
        this.v = v;
        this.w = w;
    }

    /** The root is the parent's root. */
    @Override
    public j_2 j() {
        return v.j();
    }
}
