package N0;

import java.io.FilterInputStream;
import java.io.InputStream;

/** The bytes of a loaded data source, read as a stream (Media3 DataSourceInputStream role). */
public class DataSourceInputStream extends FilterInputStream {
    public DataSourceInputStream(InputStream in) {
        super(in);
    }
}
