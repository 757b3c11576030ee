package j1;

import android.net.Uri;
import java.io.IOException;

/** Turns loaded data into an object (Media3 ParsingLoadable.Parser role). */
public interface q_2 {
    Object w(Uri uri, N0.j_2 input) throws IOException;
}
