package j4;

/** Supplies an instance (Provider role). */
public interface b_2 {
    Object get();
}
