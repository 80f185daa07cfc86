package k2;

/**
 * Stand-in for androidx core's FontResourcesParserCompat.FontFamilyFilesResourceEntry (a its entries), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class e_2 {
    public f_2[] a = new f_2[0];
}
