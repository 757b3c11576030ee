package N0;

import java.io.FilterInputStream;
import java.io.InputStream;

/** The bytes of a loaded data source, read as a stream (Media3 DataSourceInputStream role). */
public class j_2 extends FilterInputStream {
    public j_2(InputStream in) {
        super(in);
    }
}
