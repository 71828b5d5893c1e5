/*
 * Holds one line of free text and renders it as an indented line starting with "# ". Null or empty
 * text renders nothing.
 */
package io.github.soldedex.haproxy;

import org.apache.commons.lang3.StringUtils;

public class Comment extends Printable {

    public boolean isEmpty(){
        return StringUtils.isEmpty(text);
    }

    @Override
    public String getType() {
        return "comment";
    }

    /**
     * @param indentLevel nesting level used to indent the comment
     */
    @Override
    public String prettyPrint(int indentLevel, int spacesPerIndent) {
        if (isEmpty())
            return "";
        String indent = indent(indentLevel, spacesPerIndent);
        // Only the text is trimmed. At indentLevel 1 with 4 spaces, "  hi " gives "    # hi\n".
        // Whitespace-only text passes isEmpty and gives "# " plus a newline.
        return indent + "# " + StringUtils.trim(text) + "\n";
    }
    private String text;

    public Comment(String text) {
        this.text = text;
    }

    public Comment() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
