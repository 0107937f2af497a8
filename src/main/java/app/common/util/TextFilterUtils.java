/*
 * Filters text down to printable ASCII.
 */
package app.common.util;

/**
 * 输入过滤
 */
public class TextFilterUtils {

    /**
     * 去掉空白和非ASCII字符（如中文），用于密码等只能输入英文、数字和符号的输入框
     */
    public static String filter(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Keeps codes 33 to 126, so spaces, tabs, newlines, DEL and every non-ASCII char are
            // dropped; e.g. "a b中1" gives "ab1".
            if (c > ' ' && c < 127) {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
