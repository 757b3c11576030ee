package v2;

import android.location.Location;
import android.location.OnNmeaMessageListener;

/** Adds the mean-sea-level altitude of the last NMEA GGA sentence (field 9) to a location (geolocator NmeaClient role). */
public class NmeaClient implements OnNmeaMessageListener {
    private String lastMessage;

    @Override
    public void onNmeaMessage(String message, long timestamp) {
        lastMessage = message;
    }

    public void a(Location location) {
        if (lastMessage == null || !lastMessage.matches("(?s)\\$[A-Z]{2}GGA,.*")) {
            return;
        }
        String[] fields = lastMessage.split(",");
        if (fields.length > 9 && !fields[9].isEmpty()) {
            location.getExtras().putDouble("geolocator_mslAltitude", Double.parseDouble(fields[9]));
        }
    }
}
