package mobi.shoumeng.sdk.util;

/** Stand-in for the ShouMeng SDK library's string helper. */
public class StringUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
