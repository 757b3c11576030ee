package k;

/** Marker interface of one ChannelHandler role; it declares no method. */
public interface l_2 {
}
