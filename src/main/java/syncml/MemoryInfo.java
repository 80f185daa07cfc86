package syncml;

/** SyncML Mem: free memory, free ids and whether the memory is shared. */
public class MemoryInfo {
    public int freeMemory;
    public int freeId;
    public String shared;
}
