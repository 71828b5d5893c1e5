/*
 * Generates Java source for a fluent HAProxy-style configuration builder with JavaPoet, and
 * includes a demo that builds and prints a configuration. A static initializer fills two keyword
 * tables, one per generator. generateConfig emits three same-named overloads for each section
 * keyword, and generateInlineConfig emits one varargs method for each directive keyword. Both
 * print the generated source to standard output instead of writing files. main runs the demo and
 * then the directive generator; generateConfig runs only when it is called directly.
 */
package io.github.soldedex.haproxy;

import com.squareup.javapoet.ArrayTypeName;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.ParameterSpec;
import com.squareup.javapoet.TypeSpec;

import io.github.soldedex.caseutils.Style;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.lang.model.element.Modifier;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class Runner {

  /**
   * Directive keywords, each of which becomes one varargs method. The set drops duplicate
   * additions, and its insertion order does not matter because the generator sorts a copy.
   */
  private static final Set<String> INLINE_PARAMS = new LinkedHashSet<>();
  /**
   * Section keywords, each of which becomes three overloads. This is a list, so a repeated entry
   * would have its overloads emitted twice.
   */
  private static final List<String> ROOT_PARAMS = new ArrayList<>();

  static {
    INLINE_PARAMS.add("http-response");
    INLINE_PARAMS.add("acl");
    INLINE_PARAMS.add("bind");
    INLINE_PARAMS.add("use_backend");
    INLINE_PARAMS.add("reqirep");
    INLINE_PARAMS.add("daemon");
    INLINE_PARAMS.add("http-request");
    INLINE_PARAMS.add("server");
    INLINE_PARAMS.add("nameserver");
    INLINE_PARAMS.add("option");
    INLINE_PARAMS.add("balance");
    INLINE_PARAMS.add("mode");
    INLINE_PARAMS.add("default_backend");
    INLINE_PARAMS.add("set-var");
    INLINE_PARAMS.add("maxconn");
    INLINE_PARAMS.add("log");
    INLINE_PARAMS.add("stick-table");
    INLINE_PARAMS.add("setenv");
    INLINE_PARAMS.add("presetenv");
    INLINE_PARAMS.add("user");
    INLINE_PARAMS.add("group");
    INLINE_PARAMS.add("mailer");
    INLINE_PARAMS.add("timeout");
    INLINE_PARAMS.add("email-alert");
    INLINE_PARAMS.add("lua-load");
    INLINE_PARAMS.add("errorfile");
    INLINE_PARAMS.add("errorfiles");
    INLINE_PARAMS.add("monitor-uri");
    INLINE_PARAMS.add("monitor");
    INLINE_PARAMS.add("total-max-size");
    INLINE_PARAMS.add("max-object-size");
    INLINE_PARAMS.add("max-age");
    INLINE_PARAMS.add("filter");
    INLINE_PARAMS.add("compression");
    INLINE_PARAMS.add("table");
    INLINE_PARAMS.add("peer");
    INLINE_PARAMS.add("command");
    INLINE_PARAMS.add("master-worker");
    INLINE_PARAMS.add("default-server");
    INLINE_PARAMS.add("tcp-check");
    INLINE_PARAMS.add("tune.chksize");
    INLINE_PARAMS.add("retries");
    INLINE_PARAMS.add("retry-on");
    INLINE_PARAMS.add("cookie");
    INLINE_PARAMS.add("stick");
    INLINE_PARAMS.add("ssl-default-bind-options");
    INLINE_PARAMS.add("ssl-default-bind-ciphers");
    INLINE_PARAMS.add("dgram-bind");
    INLINE_PARAMS.add("format");
    INLINE_PARAMS.add("maxlen");
    INLINE_PARAMS.add("size");
    INLINE_PARAMS.add("description");
    INLINE_PARAMS.add("stats");
    INLINE_PARAMS.add("chroot");

    ROOT_PARAMS.add("frontend");
    ROOT_PARAMS.add("backend");
    ROOT_PARAMS.add("mailers");
    ROOT_PARAMS.add("http-errors");
    ROOT_PARAMS.add("userlist");
    ROOT_PARAMS.add("cache");
    ROOT_PARAMS.add("peers");
    ROOT_PARAMS.add("program");
    ROOT_PARAMS.add("ring");
  }

  public static void main(String[] args) throws IOException {
    create();
    generateInlineConfig();
  }

  public static void generateConfig() throws IOException {
    TypeSpec.Builder config = TypeSpec.classBuilder("Config");
    ArrayList<String> rootParams = new ArrayList<>(ROOT_PARAMS);
    // Sorting a copy keeps the emitted methods in alphabetical order without reordering
    // ROOT_PARAMS itself.
    rootParams.sort(Comparator.naturalOrder());
    for (String param : rootParams) {
      // All three overloads for a keyword share this converted name, so they differ only in their
      // parameters.
      String methodName = Style.CAMEL_CASE.transform(param);
      // The first generated overload takes a Param, rejects null, and uses Validate.isTrue to
      // require that its type equals the keyword, ignoring case. It then adds the Param to
      // printables and returns it.
      config.addMethod(MethodSpec.methodBuilder(methodName)
          .returns(Param.class)
          .addModifiers(Modifier.PUBLIC)
          .addParameter(ParameterSpec.builder(Param.class, methodName).build())
          .addStatement("$T.requireNonNull($L)", Objects.class, methodName)
          .addStatement("$T.isTrue($S.equalsIgnoreCase($L.getType()))",
              Validate.class, param, methodName
          )
          .addStatement("printables.add($L)", methodName)
          .addStatement("return $L", methodName)
          .build()
      );
      // The second generated overload builds new Param(name, keyword) and delegates to the first
      // overload, so the type check always passes for Params created this way.
      config.addMethod(MethodSpec.methodBuilder(methodName)
          .returns(Param.class)
          .addModifiers(Modifier.PUBLIC)
          .addParameter(ParameterSpec.builder(String.class, "name").build())
          .addStatement("return $L(new $T(name, $S))", methodName, Param.class, param)
          .build()
      );
      // The third generated overload takes no arguments and passes StringUtils.EMPTY as the name.
      // A call such as backend() therefore goes through the String overload and then the Param
      // overload.
      config.addMethod(MethodSpec.methodBuilder(methodName)
          .returns(Param.class)
          .addModifiers(Modifier.PUBLIC)
          .addStatement("return $L($T.EMPTY)", methodName, StringUtils.class)
          .build()
      );
    }
    final JavaFile file = JavaFile.builder("io.github.soldedex.haproxy", config
        .build())
        .build();
    // writeTo renders the generated source into the StringBuilder, which is then printed; nothing
    // is saved to disk.
    final StringBuilder out = new StringBuilder();
    file.writeTo(out);
    System.out.println(out);
  }

  public static void generateInlineConfig() throws IOException {
    TypeSpec.Builder config = TypeSpec.classBuilder("Config");
    ArrayList<String> inlineParams = new ArrayList<>(INLINE_PARAMS);
    inlineParams.sort(Comparator.naturalOrder());
    for (String param : inlineParams) {
      String methodName = Style.CAMEL_CASE.transform(param);
      // Each generated method wraps its varargs in an InlineParam tagged with the keyword, adds
      // them through addParam, and returns whatever param(param) returns. For example,
      // timeout("client", "10s") yields a "timeout" InlineParam holding those two strings.
      config.addMethod(MethodSpec.methodBuilder(methodName)
          .returns(Param.class)
          .addModifiers(Modifier.PUBLIC)
          .varargs(true)
          .addParameter(ParameterSpec.builder(ArrayTypeName.of(String.class), "params").build())
          .addStatement("final $T param = new $T($S)",
              InlineParam.class, InlineParam.class, param
          )
          .addStatement("param.addParam(params)")
          .addStatement("return param(param)")
          .build()
      );
    }
    final JavaFile file = JavaFile.builder("io.github.soldedex.haproxy", config
        .build())
        .build();
    final StringBuilder out = new StringBuilder();
    file.writeTo(out);
    System.out.println(out);
  }

  public static void create() {
    // The demo chains directive calls on the sections returned by defaults, backend and frontend,
    // mixing string arguments such as "client" and "10s" for a single timeout.
    Config config = new Config();
    config.defaults()
        .mode("http")
        .timeout("client", "10s")
        .timeout("connect", "5s")
        .timeout("http-request", "10s")
        .log("global")
        ;

    // Each server call passes a name and an address, so this backend ends up with three server
    // directives.
    config.backend("all")
        .mode("http")
        .server("s1", "goapp1:8081")
        .server("s2", "goapp2:8082")
        .server("s3", "goapp3:8083")
    ;

    config.frontend("http")
        .mode("http")
        .bind("*:8100")
        .timeout("client", "10s")
        .useBackend("all")
    ;

    // A second backend and frontend are added to the same Config, showing that sections accumulate
    // rather than replace one another.
    config.backend("static_assets")
        .server("s1", "192.168.50.20:80");

    config.frontend("www")
        .bind(":80")
        .acl("images_url", "path -i -m beg -f /patterns.txt");

    // The output depends on Config's toString, which the printing relies on.
    System.out.println(config);
  }

}
