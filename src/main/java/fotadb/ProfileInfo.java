/*
 * A plain mutable holder for one profile row; each field matches the column of the same name. The
 * Org fields mirror protocol, serverPort, serverUrl, serverIp and path under the _org columns, so
 * both the current and the original server address can be held side by side.
 */
package fotadb;

/** A server profile of the update agent: one row of the profile table. */
public final class ProfileInfo {
    public String protocol;
    public int serverPort;
    public String serverUrl;
    public String serverIp;
    public String path;
    public String protocolOrg;
    public int serverPortOrg;
    public String serverUrlOrg;
    public String serverIpOrg;
    public String pathOrg;
    public boolean changedProtocol;
    public int obexType;
    public int authType;
    public int serverAuthType;
    public String appId;
    public String authLevel;
    public String serverAuthLevel;
    public String prefConRef;
    public String userName;
    public String password;
    public String serverId;
    public String serverPwd;
    public String clientNonce;
    public String serverNonce;
    public int serverNonceFormat;
    public int clientNonceFormat;
    public String profileName;
    public String networkConnName;
    public int networkConnIndex;
    public int magicNumber;
}
