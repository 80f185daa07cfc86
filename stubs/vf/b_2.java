package vf;

/**
 * Stand-in for the noise controls seek bar's movement listener (the card's tick animations follow the thumb), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface b_2 {
    void onMoveStart2(int from, int to);

    void animateShow(int from, int to);

    void animateHide(int from, int to);

    void playActivateAnimation2(int from, int to);
}
