/*
 * Shared helpers for the notice classes: they look up string resources through the application
 * context and apply a brand phrase substitution to finished notice text.
 */
package com.samsung.accessory.obsato.module.setupwizard.legalnotice.stms;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.module.setupwizard.legalnotice.LegalNotice;

public abstract class StmsNotice implements LegalNotice {
    public static String getString(int id) {
        return Application.getContext().getString(id);
    }

    public static String processForJapanModel(String value) {
        if (Util.hasReplaceBrandAsGalaxy()) {
            // replaceAll treats its first argument as a regular expression; this phrase has no
            // special characters, so it matches literally.
            value = value.replaceAll("Samsung Account", "Galaxy account");
        }
        return value;
    }
}
