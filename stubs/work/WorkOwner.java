// Stand-in for WorkManager's internal owner of a work item, as MultiTaskRunnable kind 7 names it.
package work;

public class WorkOwner {
}
