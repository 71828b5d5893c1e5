/*
 * Renders one directive line: the keyword, an optional name, then each added argument, separated
 * by single spaces and ended by a newline. For example, type "bind" with argument "*:80" gives
 * "bind *:80\n".
 */
package io.github.soldedex.haproxy;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class InlineParam extends Printable {
    private final String name;
    private final String type;
    private final List<String> params = new ArrayList<>();


    public InlineParam(String name, String type) {
        this.name = name;
        // Validate.notBlank throws for a null, empty or whitespace-only keyword.
        this.type = Validate.notBlank(type);
    }

    public InlineParam(String type) {
        this("", type);
    }

    /**
     * Arguments are appended in order with no filtering. Repeated calls keep extending the same
     * line.
     */
    public void addParam(String... params) {
        for (String param : params) {
            getParams().add(param);
        }
    }

    /**
     * Both arguments are ignored; the line is never indented, so placement is left to the caller.
     */
    @Override
    public String prettyPrint(int indentLevel, int spacesPerIndent) {
        StringBuilder builder = new StringBuilder(getType());
        if (StringUtils.isNotEmpty(name)) builder.append(" ").append(getName());
        for (String param : params) {
            builder.append(" ").append(param);
        }
        return builder.append("\n").toString();
    }

    public String getName() {
        return name;
    }

    @Override
    public String getType() {
        return type;
    }

    public List<String> getParams() {
        return params;
    }
}
