package k;

/** The action-bar menu presenter (AppCompat ActionMenuPresenter role): E is the callback it reports to, or null. */
public class ActionMenuPresenter {
    public j.MenuCallback E;
}
