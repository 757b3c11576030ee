/*
 * Encoding goes through encode, which writes an optional envelope flag and then each value through
 * the recursive write. Decoding first switches the buffer to little-endian order, then pulls
 * values in sequence through the recursive read, so the caller's buffer position moves past each
 * value. Calls carry no flag byte and envelopes carry one. Write and read must stay in step: every
 * type byte written needs a case in read, and read relies on the buffer order set by the decode
 * methods.
 */
package l5;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binary method codec (StandardMethodCodec role). A value is a type byte (0 null, 1 true, 2 false,
 * 3 int, 4 long, 6 double or float, 7 string, 12 list, 13 map), then little-endian content with an
 * int size first for strings, lists and maps. A call is method then arguments; an envelope is 0
 * and the result, or 1 and code, message, details.
 */
public final class StandardMethodCodec implements MethodCodec {
    public static final StandardMethodCodec a = new StandardMethodCodec();

    @Override
    public ByteBuffer encodeMethodCall(b1.MethodCall call) {
        return encode(-1, call.B, call.C);
    }

    @Override
    public b1.MethodCall decodeMethodCall(ByteBuffer message) {
        message.order(ByteOrder.LITTLE_ENDIAN);
        // Arguments are evaluated left to right, so the method name is read before the arguments.
        return new b1.MethodCall(read(message), read(message));
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return encode(0, result);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return encode(1, code, message, details);
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        envelope.order(ByteOrder.LITTLE_ENDIAN);
        // On flag 1 only the code and the message are read, in that order; the details stay unread
        // in the buffer.
        if (envelope.get() == 0) {
            return read(envelope);
        }
        throw new IllegalStateException(read(envelope) + ": " + read(envelope));
    }

    // An envelope flag (none when negative), then the values.
    private static ByteBuffer encode(int flag, Object... values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Method calls pass -1, so no flag byte comes before the method name.
        if (flag >= 0) {
            out.write(flag);
        }
        for (Object value : values) {
            write(out, value);
        }
        return ByteBuffer.wrap(out.toByteArray());
    }

    private static void write(ByteArrayOutputStream out, Object value) {
        if (value == null) {
            out.write(0);
        } else if (value instanceof Boolean) {
            out.write((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer) {
            out.write(3);
            writeLE(out, (Integer) value, 4);
        } else if (value instanceof Long) {
            out.write(4);
            writeLE(out, (Long) value, 8);
        } else if (value instanceof Double || value instanceof Float) {
            out.write(6);
            // A Float is widened and stored as a double, so it decodes as a Double.
            writeLE(out, Double.doubleToLongBits(((Number) value).doubleValue()), 8);
        } else if (value instanceof String) {
            byte[] bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
            out.write(7);
            // The size is the UTF-8 byte count, not the char count: "é" writes size 2.
            writeLE(out, bytes.length, 4);
            out.write(bytes, 0, bytes.length);
        } else if (value instanceof List) {
            out.write(12);
            writeLE(out, ((List) value).size(), 4);
            for (Object item : (List) value) {
                write(out, item);
            }
        } else if (value instanceof Map) {
            out.write(13);
            writeLE(out, ((Map) value).size(), 4);
            // Entries are written in the map's iteration order and decode into a HashMap.
            for (Object entry : ((Map) value).entrySet()) {
                write(out, ((Map.Entry) entry).getKey());
                write(out, ((Map.Entry) entry).getValue());
            }
        } else {
            // Any other type, such as Short or byte[], is rejected.
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }

    private static void writeLE(ByteArrayOutputStream out, long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            // ByteArrayOutputStream.write keeps the low 8 bits, so the int 258 yields the bytes 02
            // 01 00 00.
            out.write((int) (value >>> (8 * i)));
        }
    }

    private static Object read(ByteBuffer in) {
        // The type byte is read as signed; a byte 5 has no case, so it falls to the default and
        // throws.
        int type = in.get();
        switch (type) {
            case 0:
                return null;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return in.getInt();
            case 4:
                return in.getLong();
            case 6:
                return in.getDouble();
            case 7:
                byte[] bytes = new byte[in.getInt()];
                in.get(bytes);
                return new String(bytes, StandardCharsets.UTF_8);
            case 12:
                int size = in.getInt();
                // Elements are read recursively, so nested lists and maps use up their own bytes
                // before the next element is read.
                ArrayList list = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    list.add(read(in));
                }
                return list;
            case 13:
                int entries = in.getInt();
                HashMap map = new HashMap();
                for (int i = 0; i < entries; i++) {
                    map.put(read(in), read(in));
                }
                return map;
            default:
                throw new IllegalArgumentException("Message corrupted, type " + type);
        }
    }
}
