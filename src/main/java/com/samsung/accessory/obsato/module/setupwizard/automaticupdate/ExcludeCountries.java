package com.samsung.accessory.obsato.module.setupwizard.automaticupdate;

import java.util.HashSet;

/**
 * Mixes lowercase two-letter country codes with uppercase three-letter codes. contains() is
 * case-sensitive, so callers must pass the same casing.
 */
public class ExcludeCountries extends HashSet<String> {
    public ExcludeCountries() {
        add("fr");    // France
        add("yt");    // Mayotte
        add("gf");    // French Guiana
        add("pf");    // French Polynesia
        add("gp");    // Guadeloupe
        add("mq");    // Martinique
        add("bl");    // Saint Barthélemy
        add("mf");    // Saint Martin
        add("nc");    // New Caledonia
        add("pm");    // Saint Pierre And Miquelon
        add("wf");    // Wallis And Futuna
        add("BOG");
        add("FTM");
        add("XEF");
        add("SFR");
        add("FRE");
        // Repeated adds leave the set unchanged.
        add("FTM");
        add("FTB");
        add("OFV");
        add("OGD");
        add("NRJ");
        add("LPM");
        add("SFR");
        add("AME");
        add("VGF");
    }
}
