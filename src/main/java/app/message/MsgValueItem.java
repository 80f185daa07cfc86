/*
 * Holds one usage value byte and its unsigned extra, widened to long.
 */
package app.message;

public final class MsgValueItem {
  public char value;
  public long extra;
}
