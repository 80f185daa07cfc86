package popup;

/** A spinner's popup (a dropdown list or a dialog): c() is its horizontal offset. */
public interface PopupHelper {
    int c();
}
