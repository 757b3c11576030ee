package j4;

/** Supplies an instance (Provider role). */
public interface Provider {
    Object get();
}
