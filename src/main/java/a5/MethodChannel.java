package a5;

import java.nio.ByteBuffer;

/** A method channel: decodes each message into a call for its handler and encodes the answer. */
public class MethodChannel implements l5.BinaryMessageHandler {
    private final d5.DartMessenger messenger;
    private final String name;
    private final l5.MethodCodec codec;
    private l5.MethodCallHandler handler;

    public MethodChannel(d5.DartMessenger messenger, String name, l5.MethodCodec codec, int classId) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        messenger.setMessageHandler(name, this);
    }

    public void X(l5.MethodCallHandler handler) {
        this.handler = handler;
    }

    // A call to the Dart side, when the engine listens.
    public void invokeMethod(String method, Object arguments) {
        if (messenger.toDart != null) {
            messenger.toDart.accept(name, codec.encodeMethodCall(new b1.MethodCall(method, arguments)));
        }
    }

    @Override
    public void g(ByteBuffer message, d5.BinaryReply reply) {
        try {
            handler.t(codec.decodeMethodCall(message), new k5.MethodResult() {
                @Override
                public void a(String code, String errorMessage, Object details) {
                    reply.reply(codec.encodeErrorEnvelope(code, errorMessage, details));
                }

                @Override
                public void b(Object result) {
                    reply.reply(codec.encodeSuccessEnvelope(result));
                }

                @Override
                public void c() {
                    reply.reply(null);
                }
            });
        } catch (RuntimeException e) {
            // As Flutter's channels do: a handler that throws answers with an error.
            reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
        }
    }
}
