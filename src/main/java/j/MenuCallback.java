package j;

/** Told when a menu closes (b) or a submenu opens (f, true when handled). MenuPresenter.Callback role. */
public interface MenuCallback {
    void b(MenuBuilder menu, boolean allMenusAreClosing);

    boolean f(SubMenuBuilder subMenu);
}
