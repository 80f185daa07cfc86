/*
 * Parses a message whose fifth byte, when equal to 1, sets enabled.
 */
package app.message;

public final class MsgBooleanStatus extends BaseMessage {
  public MsgBooleanStatus(final byte[] data) {
    super(data);
    enabled = data[4] == 1;
  }
  public final boolean enabled;
}
