package l5;

import java.nio.ByteBuffer;

/** Handles the raw messages of one channel (Flutter's BinaryMessageHandler). */
public interface BinaryMessageHandler {
    void g(ByteBuffer message, d5.BinaryReply reply);
}
