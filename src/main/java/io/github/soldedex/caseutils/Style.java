package io.github.soldedex.caseutils;

import org.apache.commons.lang3.StringUtils;

/**
 * Turns a keyword such as "use_backend" or "tune.chksize" into a Java identifier.
 */
public enum Style {
    /**
     * Splits at "-", "_" and "."; the first word is kept, each later word starts with a capital,
     * e.g. "ssl-default-bind-options" gives "sslDefaultBindOptions".
     */
    CAMEL_CASE;

    public String transform(String text) {
        String[] words = StringUtils.split(text, "-_.");
        StringBuilder builder = new StringBuilder(words[0]);
        for (int i = 1; i < words.length; i++) builder.append(StringUtils.capitalize(words[i]));
        return builder.toString();
    }
}
