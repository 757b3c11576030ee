package l3;

import java.io.IOException;
import java.util.Map;

/** Told the outcome of a network request: app id, HTTP status, error, body and response headers. */
public interface NetworkRequestListener {
    void q(String appId, int status, IOException error, byte[] body, Map headers);
}
