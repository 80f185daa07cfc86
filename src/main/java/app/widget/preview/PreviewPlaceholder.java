/*
 * Implements y0.a_2 with no fields or methods of its own.
 */
package app.widget.preview;

public final class PreviewPlaceholder implements y0.a_2 {
}
