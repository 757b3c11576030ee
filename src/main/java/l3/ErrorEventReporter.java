package l3;

import android.os.Bundle;

/** Reports an error event (origin, name, parameters). */
public interface ErrorEventReporter {
    void c(String origin, String name, Bundle params);
}
