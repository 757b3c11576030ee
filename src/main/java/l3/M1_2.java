package l3;

import android.os.Bundle;

/** Reports an error event (origin, name, parameters). */
public interface M1_2 {
    void c(String origin, String name, Bundle params);
}
