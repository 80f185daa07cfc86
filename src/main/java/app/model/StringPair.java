/*
 * Two mutable strings, both empty after construction, printed joined by one space.
 */
package app.model;

public final class StringPair {
    public String first;
    public String second;

    @Override
    public final String toString() {
        return this.first + " " + this.second;
    }

    public StringPair() {
        this.first = "";
        this.second = "";
    }
}
