// Stand-in for a library-internal lookup key, as ServiceHolder names it.
package lookup;

public class LookupInput {
}
