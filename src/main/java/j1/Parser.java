package j1;

import android.net.Uri;
import java.io.IOException;

/** Turns loaded data into an object (Media3 ParsingLoadable.Parser role). */
public interface Parser {
    Object w(Uri uri, N0.DataSourceInputStream input) throws IOException;
}
