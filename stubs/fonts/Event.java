// Stand-in for androidx.core's internal font request result (not public API), as TaggedHolder
// names it: status 0 carries the loaded typeface as result, any other status is the failure reason.
package fonts;

public class Event {
    public final int status;
    public final Object result;

    public Event(int status, Object result) {
        this.status = status;
        this.result = result;
    }
}
