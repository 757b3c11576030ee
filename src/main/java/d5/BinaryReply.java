package d5;

import java.nio.ByteBuffer;

/** The reply to one platform message (Flutter's BinaryReply). A null reply means "not handled". */
public interface BinaryReply {
    void reply(ByteBuffer reply);
}
