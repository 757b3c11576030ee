package h1;

/** Marker interface of one ChannelHandler role; it declares no method. */
public interface c_2 {
}
