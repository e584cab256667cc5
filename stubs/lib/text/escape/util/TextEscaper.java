// Stand-in for the text escaping utility (lib.text.escape.util): not served here. Escapes as Java
// string literals do (quotes, backslashes, control characters, non-ASCII as a backslash-u hex escape) and back, which
// is what AppUtils relies on; the work is done by commons-lang3.
package lib.text.escape.util;

import org.apache.commons.lang3.StringEscapeUtils;

public final class TextEscaper {
    private TextEscaper() {
    }

    public static String escape(String text) {
        return StringEscapeUtils.escapeJava(text);
    }

    public static String unescape(String text) {
        return StringEscapeUtils.unescapeJava(text);
    }
}
