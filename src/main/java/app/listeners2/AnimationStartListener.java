/*
 * Empty interface; LottieListView only stores an instance as startListener.
 */
package app.listeners2;

public interface AnimationStartListener {
}
