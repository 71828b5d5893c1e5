/*
 * Checks the order in which a Config prints its sections, and that it refuses a section of the
 * wrong type or null.
 */
package io.github.soldedex.haproxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ConfigTest {

    @Test
    void printsGlobalAndDefaultsFirstThenSectionsByType() {
        Config config = new Config();
        config.frontend("www").bind(":80");
        config.backend("app").server("s1", "app:8080");
        config.userlist("empty");
        config.defaults().mode("http");
        config.global().maxconn("100");
        config.backend(new Param("static", "BACKEND")).balance("roundrobin");
        config.cache().totalMaxSize("4");

        // Global and defaults lead even though they were added last. The userlist with no lines is
        // absent. The rest follow in type order "BACKEND", "backend", "cache", "frontend", and a
        // final empty line ends the text.
        assertEquals("global\n      maxconn 100\n"
                + "defaults\n      mode http\n"
                + "BACKEND static\n      balance roundrobin\n"
                + "backend app\n      server s1 app:8080\n"
                + "cache\n      total-max-size 4\n"
                + "frontend www\n      bind :80\n"
                + "\n", config.toString());
    }

    @Test
    void rejectsSectionOfAnotherTypeOrNull() {
        Config config = new Config();
        // The cast selects the Param overload over the String one. A Param typed "frontend" is
        // refused there with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> config.backend(new Param("web", "frontend")));
        assertThrows(NullPointerException.class, () -> config.backend((Param) null));
    }
}
