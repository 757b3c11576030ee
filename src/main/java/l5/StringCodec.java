/*
 * Converts between Java strings and UTF-8 byte buffers. Null passes through unchanged in both
 * directions, and decoding consumes whatever bytes remain in the buffer.
 */
package l5;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** UTF-8 string codec (Flutter's StringCodec). */
public final class StringCodec {
    public static final StringCodec b = new StringCodec();

    public static String c(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Copies from the buffer's position up to its limit, so the buffer is left fully read
        // afterwards.
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static ByteBuffer encode(String text) {
        return text == null ? null : ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }
}
