/*
 * Represents one configuration section: a keyword such as backend, an optional name, and a flat
 * list of string tokens that together form its directive lines. Directives enter through
 * param(String...) or param(InlineParam...), which add a four-space indent token, the directive
 * text and the line ending. Each keyword helper, such as bind or server, wraps its arguments in an
 * InlineParam and hands it to param(InlineParam...). Every adder returns this so calls chain, and
 * prettyPrint later joins the tokens under a header line.
 */
package io.github.soldedex.haproxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class Param extends Printable {
    /**
     * The list holds tokens, not lines: one directive spans several entries, such as an indent,
     * words and "\n". prettyPrint puts a space before each non-empty token.
     */
    private final List<String> params = new ArrayList<>();
    private final String type;
    private final String name;

    public Param(String name, String type) {
        this.name = name;
        // Validate.notBlank rejects a null or blank keyword with an exception. The name may be
        // empty or null and is then left out of the header.
        this.type = Validate.notBlank(type);
    }

    public Param(String type) {
        this("", type);
    }

    /**
     * With no arguments nothing is added. Otherwise the indent and closing "\n" tokens are added
     * even if every argument is null or empty, which leaves a line of only spaces.
     */
    public Param param(String... params) {
        if (params.length > 0) {
            this.params.add(StringUtils.repeat(" ", 4));
            for (String param : params) {
                // Null and empty arguments are dropped here, so they never add an extra space to
                // the output.
                if (StringUtils.isNotEmpty(param)) this.params.add(param);
            }
            // Tracing param("maxconn", "100") through prettyPrint gives six spaces, then "maxconn
            // 100", then a space before the newline, because the "\n" token also gets a leading
            // space.
            this.params.add("\n");
        }
        return this;
    }

    /**
     * Null elements are skipped. Each other element is rendered once, here, through toString, so
     * later changes to that InlineParam object do not reach this section.
     */
    public Param param(InlineParam... params) {
        for (InlineParam param : params) {
            if (Objects.nonNull(param)) {
                this.params.add(StringUtils.repeat(" ", 4));
                this.params.add(param.toString());
            }
        }
        return this;
    }

    /**
     * acl and each keyword helper below follow one pattern: build an InlineParam for that keyword,
     * copy all arguments into it unfiltered, and add it as one line. Called with no arguments, for
     * example daemon(), the line is just the keyword and a newline.
     */
    public Param acl(String... params) {
        InlineParam param = new InlineParam("acl");
        param.addParam(params);
        return param(param);
    }

    public Param balance(String... params) {
        InlineParam param = new InlineParam("balance");
        param.addParam(params);
        return param(param);
    }

    public Param chroot(String... params) {
        InlineParam param = new InlineParam("chroot");
        param.addParam(params);
        return param(param);
    }

    public Param bind(String... params) {
        InlineParam param = new InlineParam("bind");
        param.addParam(params);
        return param(param);
    }

    public Param command(String... params) {
        InlineParam param = new InlineParam("command");
        param.addParam(params);
        return param(param);
    }

    public Param compression(String... params) {
        InlineParam param = new InlineParam("compression");
        param.addParam(params);
        return param(param);
    }

    public Param cookie(String... params) {
        InlineParam param = new InlineParam("cookie");
        param.addParam(params);
        return param(param);
    }

    public Param defaultServer(String... params) {
        InlineParam param = new InlineParam("default-server");
        param.addParam(params);
        return param(param);
    }

    public Param daemon(String... params) {
        InlineParam param = new InlineParam("daemon");
        param.addParam(params);
        return param(param);
    }

    public Param defaultBackend(String... params) {
        // Method names are camelCase, but the emitted keyword is the literal string given to
        // InlineParam, here with an underscore.
        InlineParam param = new InlineParam("default_backend");
        param.addParam(params);
        return param(param);
    }

    public Param description(String... params) {
        InlineParam param = new InlineParam("description");
        param.addParam(params);
        return param(param);
    }

    public Param dgramBind(String... params) {
        InlineParam param = new InlineParam("dgram-bind");
        param.addParam(params);
        return param(param);
    }

    public Param emailAlert(String... params) {
        InlineParam param = new InlineParam("email-alert");
        param.addParam(params);
        return param(param);
    }

    public Param errorfile(String... params) {
        InlineParam param = new InlineParam("errorfile");
        param.addParam(params);
        return param(param);
    }

    public Param errorfiles(String... params) {
        InlineParam param = new InlineParam("errorfiles");
        param.addParam(params);
        return param(param);
    }

    public Param filter(String... params) {
        InlineParam param = new InlineParam("filter");
        param.addParam(params);
        return param(param);
    }

    public Param format(String... params) {
        InlineParam param = new InlineParam("format");
        param.addParam(params);
        return param(param);
    }

    public Param group(String... params) {
        InlineParam param = new InlineParam("group");
        param.addParam(params);
        return param(param);
    }

    public Param httpRequest(String... params) {
        InlineParam param = new InlineParam("http-request");
        param.addParam(params);
        return param(param);
    }

    public Param httpResponse(String... params) {
        InlineParam param = new InlineParam("http-response");
        param.addParam(params);
        return param(param);
    }

    public Param log(String... params) {
        InlineParam param = new InlineParam("log");
        param.addParam(params);
        return param(param);
    }

    public Param luaLoad(String... params) {
        InlineParam param = new InlineParam("lua-load");
        param.addParam(params);
        return param(param);
    }

    public Param mailer(String... params) {
        InlineParam param = new InlineParam("mailer");
        param.addParam(params);
        return param(param);
    }

    public Param masterWorker(String... params) {
        InlineParam param = new InlineParam("master-worker");
        param.addParam(params);
        return param(param);
    }

    public Param maxAge(String... params) {
        InlineParam param = new InlineParam("max-age");
        param.addParam(params);
        return param(param);
    }

    public Param maxObjectSize(String... params) {
        InlineParam param = new InlineParam("max-object-size");
        param.addParam(params);
        return param(param);
    }

    public Param maxconn(String... params) {
        InlineParam param = new InlineParam("maxconn");
        param.addParam(params);
        return param(param);
    }

    public Param maxlen(String... params) {
        InlineParam param = new InlineParam("maxlen");
        param.addParam(params);
        return param(param);
    }

    public Param mode(String... params) {
        InlineParam param = new InlineParam("mode");
        param.addParam(params);
        return param(param);
    }

    public Param monitor(String... params) {
        InlineParam param = new InlineParam("monitor");
        param.addParam(params);
        return param(param);
    }

    public Param monitorUri(String... params) {
        InlineParam param = new InlineParam("monitor-uri");
        param.addParam(params);
        return param(param);
    }

    public Param nameserver(String... params) {
        InlineParam param = new InlineParam("nameserver");
        param.addParam(params);
        return param(param);
    }

    public Param option(String... params) {
        InlineParam param = new InlineParam("option");
        param.addParam(params);
        return param(param);
    }

    public Param peer(String... params) {
        InlineParam param = new InlineParam("peer");
        param.addParam(params);
        return param(param);
    }

    public Param presetenv(String... params) {
        InlineParam param = new InlineParam("presetenv");
        param.addParam(params);
        return param(param);
    }

    public Param reqirep(String... params) {
        InlineParam param = new InlineParam("reqirep");
        param.addParam(params);
        return param(param);
    }

    public Param retries(String... params) {
        InlineParam param = new InlineParam("retries");
        param.addParam(params);
        return param(param);
    }

    public Param retryOn(String... params) {
        InlineParam param = new InlineParam("retry-on");
        param.addParam(params);
        return param(param);
    }

    public Param server(String... params) {
        InlineParam param = new InlineParam("server");
        param.addParam(params);
        return param(param);
    }

    public Param setVar(String... params) {
        InlineParam param = new InlineParam("set-var");
        param.addParam(params);
        return param(param);
    }

    public Param setenv(String... params) {
        InlineParam param = new InlineParam("setenv");
        param.addParam(params);
        return param(param);
    }

    public Param size(String... params) {
        InlineParam param = new InlineParam("size");
        param.addParam(params);
        return param(param);
    }

    public Param sslDefaultBindCiphers(String... params) {
        InlineParam param = new InlineParam("ssl-default-bind-ciphers");
        param.addParam(params);
        return param(param);
    }

    public Param sslDefaultBindOptions(String... params) {
        InlineParam param = new InlineParam("ssl-default-bind-options");
        param.addParam(params);
        return param(param);
    }

    public Param stats(String... params) {
        InlineParam param = new InlineParam("stats");
        param.addParam(params);
        return param(param);
    }

    public Param stick(String... params) {
        InlineParam param = new InlineParam("stick");
        param.addParam(params);
        return param(param);
    }

    public Param stickTable(String... params) {
        InlineParam param = new InlineParam("stick-table");
        param.addParam(params);
        return param(param);
    }

    public Param table(String... params) {
        InlineParam param = new InlineParam("table");
        param.addParam(params);
        return param(param);
    }

    public Param tcpCheck(String... params) {
        InlineParam param = new InlineParam("tcp-check");
        param.addParam(params);
        return param(param);
    }

    public Param timeout(String... params) {
        InlineParam param = new InlineParam("timeout");
        param.addParam(params);
        return param(param);
    }

    public Param totalMaxSize(String... params) {
        InlineParam param = new InlineParam("total-max-size");
        param.addParam(params);
        return param(param);
    }

    public Param tuneChksize(String... params) {
        InlineParam param = new InlineParam("tune.chksize");
        param.addParam(params);
        return param(param);
    }

    public Param useBackend(String... params) {
        // As with defaultBackend, the keyword is emitted exactly as written, with its underscore.
        InlineParam param = new InlineParam("use_backend");
        param.addParam(params);
        return param(param);
    }

    public Param user(String... params) {
        InlineParam param = new InlineParam("user");
        param.addParam(params);
        return param(param);
    }

    /**
     * Both arguments are ignored. The header is never indented, and body lines carry the fixed
     * indent tokens added when each directive was inserted.
     */
    @Override
    public String prettyPrint(int indentLevel, int spacesPerIndent) {
        // Returns "" when no directive was ever added, which is how Config drops unused sections.
        // A header with no body is never printed.
        if (params.isEmpty()) return "";
        StringBuilder builder = new StringBuilder().append(getType());
        // A null or empty name is left out, so new Param("global") prints the header "global".
        if (StringUtils.isNotEmpty(getName())) builder.append(" ").append(getName());
        builder.append("\n");
        for (String param : getParams()) {
            // Each non-empty token gets one leading space, which adds an extra space before the
            // indent and separates the words. Empty or null strings can only enter through
            // getParams, and they are skipped.
            if (StringUtils.isNotEmpty(param)) builder.append(" ").append(param);
        }
        return builder.toString();
    }

    /**
     * Returns the live list. Tokens added through it bypass the indent and newline handling in
     * param and appear verbatim, each after one space.
     */
    public List<String> getParams() {
        return params;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getType() {
        return type;
    }
}
