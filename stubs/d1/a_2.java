package d1;

/**
 * Stand-in for compose-ui's AlignmentLines of a layout node, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only. a records a line's
 * position (in i, and per coordinator); b and c read back what a recorded for a coordinator.
 */
public class a_2 {
    public b_2 a;
    public boolean b;
    public final java.util.HashMap i = new java.util.HashMap();
    private final java.util.HashMap<s0_2, java.util.Map<androidx.compose.ui.layout.AlignmentLine, Integer>> byCoordinator = new java.util.HashMap<>();

    public static void a(a_2 lines, androidx.compose.ui.layout.AlignmentLine line, int position, s0_2 coordinator) {
        lines.i.put(line, position);
        lines.byCoordinator.computeIfAbsent(coordinator, key -> new java.util.HashMap<>()).put(line, position);
    }

    public java.util.Map b(s0_2 coordinator) {
        return byCoordinator.getOrDefault(coordinator, java.util.Collections.emptyMap());
    }

    public int c(s0_2 coordinator, androidx.compose.ui.layout.AlignmentLine line) {
        return b(coordinator).containsKey(line) ? (Integer) b(coordinator).get(line) : 0;
    }
}
