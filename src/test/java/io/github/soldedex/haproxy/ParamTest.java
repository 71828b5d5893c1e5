/*
 * Checks that a section prints helper, raw and inline lines, each indented six spaces beneath its
 * header.
 */
package io.github.soldedex.haproxy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ParamTest {

    @Test
    void writesHelperRawAndInlineLines() {
        Param backend = new Param("app", "backend");
        backend.maxconn("100");
        // The expected line keeps only "option httplog" plus a trailing space, and the empty array
        // on the next line adds no line at all.
        backend.param("option", null, "", "httplog");
        backend.param(new String[0]);
        InlineParam timeout = new InlineParam("timeout");
        timeout.addParam("client", "10s");
        backend.param(timeout, null);
        // "later" is added after the inline param was attached and is absent from the expected
        // output.
        timeout.addParam("later");

        assertEquals("backend app\n"
                + "      maxconn 100\n"
                + "      option httplog \n"
                + "      timeout client 10s\n", backend.toString());
    }
}
