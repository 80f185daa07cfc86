package fotadb;

/** One account node the server gave the agent: a row of the accxlistnode table. */
public final class AccountNodeInfo {
    public String account;
    public String appAddr;
    public String appAddrPort;
    public String clientAppAuth;
    public String serverAppAuth;
    public String toConRef;
}
