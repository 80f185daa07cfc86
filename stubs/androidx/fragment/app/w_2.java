// Stand-in for the fragment library's internal fragment record (not public API), under the
// minified name ServiceHolder.refreshFragment uses: O is its manager, whose P() runs the pending
// transactions.
package androidx.fragment.app;

public class w_2 {
    public Manager O;

    /** The fragment manager the record belongs to. */
    public static class Manager {
        public final FragmentManager manager;

        public Manager(FragmentManager manager) {
            this.manager = manager;
        }

        public void P() {
            manager.executePendingTransactions();
        }
    }
}
