package flags;

import java.util.HashSet;

/** A set of flags. */
public class FlagSet extends HashSet<Object> {
}
