package l3;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** Handles a measurement config fetch's answer: a 200 brings a new config and its ETag; else the status and error stay. */
public class ConfigFetchResult {
    public int status;
    public Throwable error;
    public String config;
    public String etag;

    public void A(String appId, int status, Throwable error, byte[] body, Map headers) {
        this.status = status;
        this.error = error;
        if (error == null && status == 200) {
            config = body == null ? "" : new String(body, StandardCharsets.UTF_8);
            List tags = headers == null ? null : (List) headers.get("ETag");
            etag = tags == null || tags.isEmpty() ? null : (String) tags.get(0);
        }
    }
}
