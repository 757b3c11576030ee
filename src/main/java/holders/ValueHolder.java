package holders;

/** One "name=value" entry of a ToStringBuilder; a null name prints the value alone. */
public class ValueHolder {
    public ValueHolder next;
    public Object value;
    public String name;

    /** The tag marks the kind of entry; it does not change the output. */
    public ValueHolder(int tag) {}
}
