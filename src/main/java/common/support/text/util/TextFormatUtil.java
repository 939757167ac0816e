package common.support.text.util;

/**
 * Text helpers shared by the IM database: joins a prefix and a value into one name.
 */
public final class TextFormatUtil {

    private TextFormatUtil() {
    }

    public static String concat(String prefix, String value) {
        return prefix + value;
    }
}
