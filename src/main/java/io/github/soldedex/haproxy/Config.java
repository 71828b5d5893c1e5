/*
 * Builds a whole configuration from a global section, a defaults section and a list of named
 * sections, and renders them in that order. Each typed adder checks the Param's keyword, stores
 * the Param and returns the same object so directives can be chained on it. The String and no-arg
 * forms create the Param first. Rendering prints global, then defaults, then the stored sections
 * grouped by keyword.
 */
package io.github.soldedex.haproxy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.Validate;

public class Config extends Printable {
    /**
     * Config is not a section itself, so it has no keyword and returns null.
     */
    @Override
    public String getType() {
        return null;
    }

    /**
     * These two sections always exist and are always printed first. Param prints nothing when it
     * holds no directives, so an unused global or defaults section leaves no trace in the output.
     */
    private final Param global = new Param("global");
    private final Param defaults = new Param("defaults");
    /**
     * Elements enter only through the typed adders below. Each one is therefore a Param whose type
     * is non-blank and matches its adder's keyword, so the sort comparator never sees a null key.
     */
    private final List<Printable> printables = new ArrayList<>();

    public Param defaults() {
        return defaults;
    }

    public Param global() {
        return global;
    }

    /**
     * Throws NullPointerException for null and IllegalArgumentException when the type is not
     * "backend" in any letter case. The same Param may be added twice, and it then prints twice.
     */
    public Param backend(Param backend) {
        Objects.requireNonNull(backend);
        Validate.isTrue("backend".equalsIgnoreCase(backend.getType()));
        printables.add(backend);
        return backend;
    }

    public Param backend(String name) {
        return backend(new Param(name, "backend"));
    }

    /**
     * With an empty name, Param omits the name, so the header is just "backend". The other no-arg
     * adders work the same way.
     */
    public Param backend() {
        return backend("");
    }

    public Param cache(Param cache) {
        Objects.requireNonNull(cache);
        Validate.isTrue("cache".equalsIgnoreCase(cache.getType()));
        printables.add(cache);
        return cache;
    }

    public Param cache(String name) {
        return cache(new Param(name, "cache"));
    }

    public Param cache() {
        return cache("");
    }

    public Param frontend(Param frontend) {
        Objects.requireNonNull(frontend);
        Validate.isTrue("frontend".equalsIgnoreCase(frontend.getType()));
        printables.add(frontend);
        return frontend;
    }

    public Param frontend(String name) {
        return frontend(new Param(name, "frontend"));
    }

    public Param frontend() {
        return frontend("");
    }

    public Param httpErrors(Param httpErrors) {
        Objects.requireNonNull(httpErrors);
        Validate.isTrue("http-errors".equalsIgnoreCase(httpErrors.getType()));
        printables.add(httpErrors);
        return httpErrors;
    }

    public Param httpErrors(String name) {
        return httpErrors(new Param(name, "http-errors"));
    }

    public Param httpErrors() {
        return httpErrors("");
    }

    public Param listen(Param listen) {
        Objects.requireNonNull(listen);
        Validate.isTrue("listen".equalsIgnoreCase(listen.getType()));
        printables.add(listen);
        return listen;
    }

    public Param listen(String name) {
        return listen(new Param(name, "listen"));
    }

    public Param listen() {
        return listen("");
    }

    public Param mailers(Param mailers) {
        Objects.requireNonNull(mailers);
        Validate.isTrue("mailers".equalsIgnoreCase(mailers.getType()));
        printables.add(mailers);
        return mailers;
    }

    public Param mailers(String name) {
        return mailers(new Param(name, "mailers"));
    }

    public Param mailers() {
        return mailers("");
    }

    public Param peers(Param peers) {
        Objects.requireNonNull(peers);
        Validate.isTrue("peers".equalsIgnoreCase(peers.getType()));
        printables.add(peers);
        return peers;
    }

    public Param peers(String name) {
        return peers(new Param(name, "peers"));
    }

    public Param peers() {
        return peers("");
    }

    public Param program(Param program) {
        Objects.requireNonNull(program);
        Validate.isTrue("program".equalsIgnoreCase(program.getType()));
        printables.add(program);
        return program;
    }

    public Param program(String name) {
        return program(new Param(name, "program"));
    }

    public Param program() {
        return program("");
    }

    public Param ring(Param ring) {
        Objects.requireNonNull(ring);
        Validate.isTrue("ring".equalsIgnoreCase(ring.getType()));
        printables.add(ring);
        return ring;
    }

    public Param ring(String name) {
        return ring(new Param(name, "ring"));
    }

    public Param ring() {
        return ring("");
    }

    public Param userlist(Param userlist) {
        Objects.requireNonNull(userlist);
        Validate.isTrue("userlist".equalsIgnoreCase(userlist.getType()));
        printables.add(userlist);
        return userlist;
    }

    public Param userlist(String name) {
        return userlist(new Param(name, "userlist"));
    }

    public Param userlist() {
        return userlist("");
    }

    @Override
    public String prettyPrint(int indentLevel, int spacesPerIndent) {
        StringBuilder builder = new StringBuilder();
        // Param.prettyPrint does not read indentLevel, so the level passed here does not change
        // these sections.
        builder.append(global.prettyPrint(indentLevel + 1, spacesPerIndent));
        builder.append(defaults.prettyPrint(indentLevel + 1, spacesPerIndent));
        // Sorts the stored list in place by keyword, so backend, cache, frontend, http-errors and
        // so on come out alphabetically. The sort is stable, so sections with the same keyword
        // keep the order they were added in.
        printables.sort(Comparator.comparing(Printable::getType));
        for (Printable printable : printables) builder.append(printable.prettyPrint(0, spacesPerIndent));
        // A trailing newline always ends the output. If every section is empty, the result is just
        // "\n".
        return builder.append("\n").toString();
    }


}
