package I0;

/** TextInputPlugin.InputTarget: type b is 1 none, 2 framework client, 3 virtual-display platform view. */
public class InputTarget {
    public final int b;

    // id: the client or view id; classId: the merged-class id. Neither is read here.
    public InputTarget(int type, int id, int classId) {
        this.b = type;
    }
}
