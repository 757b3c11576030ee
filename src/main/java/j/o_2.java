package j;

/** Told when a menu closes (b) or a submenu opens (f, true when handled). MenuPresenter.Callback role. */
public interface o_2 {
    void b(j_2 menu, boolean allMenusAreClosing);

    boolean f(t_2 subMenu);
}
