/*
 * Fills a HashSet with one of two fixed lists of region codes, chosen by the constructor argument.
 * The value 1 selects the second list, and any other value the first. Each list mixes two-letter
 * lowercase codes with three-letter uppercase codes. FTM and SFR are added twice, but the set
 * keeps a single copy of each.
 */
package app.region;

import java.util.HashSet;

public final class CountryCodeSet extends HashSet<String> {
    public CountryCodeSet(int i10) {
        super();
        // Any value other than 1, including 0 or a negative number, takes this branch and returns
        // before the second list is added.
        if (i10 != 1) {
            add("fr");
            add("yt");
            add("gf");
            add("pf");
            add("gp");
            add("mq");
            add("bl");
            add("mf");
            add("nc");
            add("pm");
            add("wf");
            add("BOG");
            add("FTM");
            add("XEF");
            add("SFR");
            add("FRE");
            add("FTM");
            add("FTB");
            add("OFV");
            add("OGD");
            add("NRJ");
            add("LPM");
            add("SFR");
            add("AME");
            add("VGF");
            return;
        }
        add("cn");
        add("hk");
        add("tw");
        add("CHC");
        add("CHM");
        add("CHN");
        add("CBK");
        add("CTC");
        add("CHU");
        add("BNZ");
        add("TGY");
        add("STN");
        add("BRI");
    }
}
