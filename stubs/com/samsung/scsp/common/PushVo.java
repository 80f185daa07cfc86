package com.samsung.scsp.common;

/**
 * Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): a push message
 * the cloud sent (its type and payload); called members only.
 */
public class PushVo {
    public String type;
    public String data;
}
