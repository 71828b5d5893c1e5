/*
 * Base for every rendered element. toString renders at level 0 with four spaces per level, which
 * is how Param turns an InlineParam into text.
 */
package io.github.soldedex.haproxy;

import org.apache.commons.lang3.StringUtils;

public abstract class Printable {
    public abstract String getType();

    public String prettyPrint(int indentLevel) {
        return prettyPrint(indentLevel, 4);
    }

    /**
     * @param indentLevel nesting level used to indent nested objects
     */
    public abstract String prettyPrint(int indentLevel, int spacesPerIndent);

    @Override
    public String toString() {
        return prettyPrint(0);
    }

    public String indent(int indentLevel, int spacesPerIndent) {
        String base = StringUtils.repeat(" ", spacesPerIndent);
        // Repeats a block of spacesPerIndent spaces indentLevel times, so (2, 4) gives eight
        // spaces. A zero or negative count gives "".
        return StringUtils.repeat(base, indentLevel);
    }


}
