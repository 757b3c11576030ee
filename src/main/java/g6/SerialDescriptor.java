package g6;

/** Describes a serializable type (kotlinx SerialDescriptor role); used as a cache key. */
public interface SerialDescriptor {
}
