package startup;

/** What measurement startup is given: the bundled SDK version and the optional startup extras (an X_2). */
public class StartupParams {
    public final long origin;
    public final Object extras;

    public StartupParams(long origin, Object extras) {
        this.origin = origin;
        this.extras = extras;
    }
}
