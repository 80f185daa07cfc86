package k2;

/**
 * Stand-in for androidx core's FontResourcesParserCompat.FontFileResourceEntry (a its file name, f its resource id), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class f_2 {
    public String a;
    public int f;
    public int weight = 400;
    public boolean italic;
}
