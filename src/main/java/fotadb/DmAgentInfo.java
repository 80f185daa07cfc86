package fotadb;

/** Which device-management agent type serves updates: the DmAgnetInfo table's row. */
public final class DmAgentInfo {
    public int agentType;

    public DmAgentInfo(int agentType) {
        this.agentType = agentType;
    }
}
