package j;

/** A menu (AppCompat MenuBuilder role). */
public class MenuBuilder {
    public boolean closed;

    /** The root menu: a top-level menu is its own root. */
    public MenuBuilder j() {
        return this;
    }

    public void c(boolean closeAllMenus) {
        closed = true;
    }
}
