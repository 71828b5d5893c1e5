/*
 * Runs the Runner entry points with standard output captured and checks for fragments of the
 * printed example configuration and of generated Java helper methods. main should print a config
 * starting with defaults, plus helpers named in camel case after keywords. generateConfig should
 * print three overloads for each section type.
 */
package io.github.soldedex.haproxy;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class RunnerTest {

    private static String output(Executable job) throws Throwable {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush sends each print to the buffer. The finally block restores the real stream
        // even when the job throws, so later tests do not keep writing into a discarded buffer.
        System.setOut(new PrintStream(out, true));
        try {
            job.execute();
        } finally {
            System.setOut(original);
        }
        return out.toString();
    }

    @Test
    void mainPrintsExampleConfigAndKeywordHelpers() throws Throwable {
        String out = output(() -> Runner.main(new String[0]));
        assertTrue(out.startsWith("defaults\n      mode http\n"), out);
        assertTrue(out.contains("frontend http\n      mode http\n      bind *:8100\n"
                + "      timeout client 10s\n      use_backend all\nfrontend www\n"), out);
        assertTrue(out.contains("public Param useBackend(String... params) {\n"
                + "    final InlineParam param = new InlineParam(\"use_backend\");"), out);
        // The expected names treat dots and hyphens like underscores, so "tune.chksize" gives
        // tuneChksize.
        assertTrue(out.contains("public Param tuneChksize(String... params)"), out);
        assertTrue(out.contains("public Param sslDefaultBindOptions(String... params)"), out);
    }

    @Test
    void generateConfigPrintsThreeOverloadsPerSection() throws Throwable {
        String out = output(Runner::generateConfig);
        assertTrue(out.contains("public Param httpErrors(Param httpErrors)"), out);
        assertTrue(out.contains("Validate.isTrue(\"http-errors\".equalsIgnoreCase(httpErrors.getType()));"), out);
        assertTrue(out.contains("public Param httpErrors(String name) {\n"
                + "    return httpErrors(new Param(name, \"http-errors\"));"), out);
        // The no-argument overload passes an empty name to the String overload, which wraps it in
        // a Param of the section's type.
        assertTrue(out.contains("public Param httpErrors() {\n    return httpErrors(StringUtils.EMPTY);"), out);
    }
}
