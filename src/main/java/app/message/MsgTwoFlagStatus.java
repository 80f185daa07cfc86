/*
 * Parses two flags from the fifth and sixth bytes, each true only when equal to 1.
 */
package app.message;

public final class MsgTwoFlagStatus extends BaseMessage {
  public MsgTwoFlagStatus(final byte[] data) {
    super(data);
    flagOne = data[4] == 1;
    flagTwo = data[5] == 1;
  }
  public final boolean flagOne;
  public final boolean flagTwo;
}
