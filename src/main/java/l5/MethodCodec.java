package l5;

import java.nio.ByteBuffer;

/** Turns method calls and their results into bytes and back. */
public interface MethodCodec {
    ByteBuffer encodeMethodCall(b1.MethodCall call);

    b1.MethodCall decodeMethodCall(ByteBuffer message);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String code, String message, Object details);

    // Returns the result of a success envelope; an error envelope throws, naming code and message.
    Object decodeEnvelope(ByteBuffer envelope);
}
