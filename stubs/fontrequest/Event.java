// (Package fontrequest, not the fonts the code imported: a fonts/ folder on the test class path is
// what Robolectric's native runtime takes for the system fonts.)
// Stand-in for androidx.core's internal font request result (not public API), as TaggedHolder
// names it: status 0 carries the loaded typeface as result, any other status is the failure reason.
package fontrequest;

public class Event {
    public final int status;
    public final Object result;

    public Event(int status, Object result) {
        this.status = status;
        this.result = result;
    }
}
