package j;

/** A menu (AppCompat MenuBuilder role). */
public class j_2 {
    public boolean closed;

    /** The root menu: a top-level menu is its own root. */
    public j_2 j() {
        return this;
    }

    public void c(boolean closeAllMenus) {
        closed = true;
    }
}
