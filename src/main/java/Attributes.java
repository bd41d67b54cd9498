import java.util.Hashtable;

/** Values by number, read by hosts, layouts and items; null when unset. */
public class Attributes {
  /**
   * Keys are boxed as Integer. Hashtable refuses null, so a key can't be unset by setting null.
   */
  private Hashtable values = new Hashtable();

  public void set(int key, Object value) {
    values.put(new Integer(key), value);
  }

  /**
   * Each getter casts, so a value of another type under that key throws ClassCastException.
   */
  public Integer getInteger(int key) {
    return (Integer) values.get(new Integer(key));
  }

  public String getString(int key) {
    return (String) values.get(new Integer(key));
  }

  public Boolean getBoolean(int key) {
    return (Boolean) values.get(new Integer(key));
  }
}
