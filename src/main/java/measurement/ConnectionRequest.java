package measurement;

/** The app metadata sent with each call to the measurement service. */
public class ConnectionRequest {
    public final String appId;
    public final String packageName;
    public final String instanceId;

    public ConnectionRequest(String appId, String packageName, String instanceId) {
        this.appId = appId;
        this.packageName = packageName;
        this.instanceId = instanceId;
    }
}
