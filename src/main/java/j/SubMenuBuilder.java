package j;

/** A submenu (AppCompat SubMenuBuilder role): v is the menu it opens from, w the item that opens it. */
public class SubMenuBuilder extends MenuBuilder {
    public final MenuBuilder v;
    public final Object w;

    public SubMenuBuilder(MenuBuilder v, Object w) {
        this.v = v;
        this.w = w;
    }

    /** The root is the parent's root. */
    @Override
    public MenuBuilder j() {
        return v.j();
    }
}
