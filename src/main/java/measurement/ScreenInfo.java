/*
 * An immutable record of a screen's id, name and class name, fixed at construction.
 */
package measurement;

/** The screen being shown. */
public class ScreenInfo {
    public final long id;
    public final String name;
    public final String className;

    public ScreenInfo(long id, String name, String className) {
        this.id = id;
        this.name = name;
        this.className = className;
    }
}
