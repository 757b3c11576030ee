package measurement;

/**
 * Sends the stored consent to the measurement service: kind 0 storage consent, kind 1 DMA
 * consent. The request is the one built when the change was queued.
 */
public class ConsentUpdateTask implements Runnable {
    final EventManager eventManager;
    final ConnectionRequest request;
    final int kind;

    public ConsentUpdateTask(EventManager eventManager, ConnectionRequest request, int kind) {
        this.eventManager = eventManager;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppPreferences preferences = eventManager.app.preferences;
        android.os.Bundle consent = kind == 1
                ? DmaConsentSettings.parse(preferences.getPrefs().getString("dma_consent_settings", null)).toBundle()
                : preferences.getConsentSettings().toBundle();
        ConnectionRequest current = request != null ? request : eventManager.buildRequest(false);
        eventManager.callNow("consent", service -> service.setConsent(consent, current));
    }
}
