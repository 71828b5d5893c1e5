/*
 * Checks that a comment prints as a "#" line with its outer spaces trimmed, indented eight spaces
 * at level 2, and prints nothing when absent or empty.
 */
package io.github.soldedex.haproxy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CommentTest {

    @Test
    void printsIndentedCommentAndNothingWhenEmpty() {
        assertEquals("        # keep alive\n", new Comment(" keep alive ").prettyPrint(2));
        assertEquals("", new Comment().prettyPrint(2));
        assertEquals("", new Comment("").prettyPrint(2));
    }
}
