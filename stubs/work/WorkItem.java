// Stand-in for WorkManager's internal work item of a cancelled unit of work, as
// MultiTaskRunnable kind 7 names it (that kind only ever throws).
package work;

public class WorkItem {
}
