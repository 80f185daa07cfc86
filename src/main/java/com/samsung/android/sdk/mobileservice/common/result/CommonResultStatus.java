/*
 * Carries a numeric status code with an optional message, agent code and display message; each
 * constructor sets a different subset of fields and leaves the others null.
 */
package com.samsung.android.sdk.mobileservice.common.result;

/** common result status*/
public class CommonResultStatus {
  public int mCode;
  public String mMessage;
  public String mDisplayMessage;
  public String mAgentCode;

  public CommonResultStatus(int code, String message, String agentCode) {
    mCode = code;
    mMessage = message;
    mAgentCode = agentCode;
  }

  public CommonResultStatus(int code, String message, String agentCode, String displayMessage) {
    mCode = code;
    mMessage = message;
    mAgentCode = agentCode;
    mDisplayMessage = displayMessage;
  }

  /**
   * Only the code is set here, so all three strings stay null.
   */
  public CommonResultStatus(int code) {
    mCode = code;
  }

  public int getCode() {
    return mCode;
  }
}
