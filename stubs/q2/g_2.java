package q2;

/**
 * Stand-in for androidx core's FontsContractCompat.FontInfo (a its uri), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class g_2 {
    public android.net.Uri a;
    public int weight = 400;
    public boolean italic;
}
