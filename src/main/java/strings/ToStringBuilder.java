/*
 * Formats a class name and a chain of holders. Callers link new holders after tail, and toString
 * walks the chain from the sentinel head, writing "name=" only when a holder has a name.
 */
package strings;

import holders.ValueHolder;

/** Builds "Name{v1, n=v2}" from a chain of ValueHolders appended at tail. */
public class ToStringBuilder {
    private final String className;
    /**
     * The head is a sentinel and is never printed; output starts at head.next.
     */
    private final ValueHolder head = new ValueHolder(0);
    public ValueHolder tail = head;

    public ToStringBuilder(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(className).append('{');
        // The separator is empty only before the first holder. For "Point" with x=1 and an unnamed
        // 2 the output is "Point{x=1, 2}", and with no holders it is "Point{}".
        String separator = "";
        for (ValueHolder holder = head.next; holder != null; holder = holder.next) {
            out.append(separator);
            separator = ", ";
            if (holder.name != null) {
                out.append(holder.name).append('=');
            }
            out.append(holder.value);
        }
        return out.append('}').toString();
    }
}
