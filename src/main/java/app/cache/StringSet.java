package app.cache;

import java.util.HashSet;

/** The update provider's cached texts; emptied before the postpone text is built again. */
public class StringSet extends HashSet<String> {
}
