package com.samsung.accessory.obsato.core;

/** The earbuds' firmware as the update screens see it: the version string and the DM (test) mode flag. */
public class EarBudsFotaInfo {
    public String firmwareVersion;
    public int isFotaDM;
}
