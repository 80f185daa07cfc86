package com.samsung.accessory.obsato.module.setupwizard.legalnotice;

/**
 * A legal text shown in setup and about (privacy notice, EULA, diagnostic notice, arbitration):
 * toString() is the text, getVersion() the version the user agrees to (e.g. "P02.03.03").
 */
public interface LegalNotice {
    String getVersion();
}
