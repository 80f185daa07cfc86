package focus;

/** A modifier node told of focus changes below it. */
public interface FocusEventModifierNode {
}
