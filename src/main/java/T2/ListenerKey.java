package T2;

/** Identifies one listener registration (GMS ListenerHolder.ListenerKey role); compared by identity. */
public final class ListenerKey {
}
