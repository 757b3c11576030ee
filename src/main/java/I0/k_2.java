package I0;

/** TextInputPlugin.InputTarget: type b is 1 none, 2 framework client, 3 virtual-display platform view. */
public class k_2 {
    public final int b;

    // id: the client or view id; classId: the merged-class id. Neither is read here.
    public k_2(int type, int id, int classId) {
        this.b = type;
    }
}
