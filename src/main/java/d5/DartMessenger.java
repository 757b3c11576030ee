package d5;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.function.BiConsumer;

/** The messenger between the engine and the app (Flutter's DartExecutor): one handler a channel. */
public class DartMessenger {
    private final HashMap<String, l5.BinaryMessageHandler> handlers = new HashMap<>();
    // The engine's receiver of platform-to-Dart messages (channel, message); null drops them.
    public BiConsumer<String, ByteBuffer> toDart;

    public void setMessageHandler(String channel, l5.BinaryMessageHandler handler) {
        handlers.put(channel, handler);
    }

    // A message from the engine; with no handler for the channel the reply is null.
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        l5.BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            callback.reply(null);
        } else {
            handler.g(message, callback);
        }
    }
}
