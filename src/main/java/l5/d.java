package l5;

import java.nio.ByteBuffer;

/** Handles the raw messages of one channel (Flutter's BinaryMessageHandler). */
public interface d {
    void g(ByteBuffer message, d5.f_2 reply);
}
