package counting;

/** A count that starts at the given value. */
public class Counter {
    public int count;

    public Counter(int count) {
        this.count = count;
    }
}
