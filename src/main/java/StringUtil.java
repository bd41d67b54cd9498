/** String helpers CLDC lacks. */
public class StringUtil {
  /** Returns the parts between the separators, as they stand. */
  public static String[] split(String text, char separator) {
    java.util.Vector parts = new java.util.Vector();
    int start = 0;
    int end;
    // Empty parts are kept: "a,,b" gives three parts, and a trailing separator gives an empty last
    // part.
    while ((end = text.indexOf(separator, start)) != -1) {
      parts.addElement(text.substring(start, end));
      start = end + 1;
    }
    // The rest is always added, so text without a separator gives one part.
    parts.addElement(text.substring(start));
    String[] result = new String[parts.size()];
    parts.copyInto(result);
    return result;
  }
}
