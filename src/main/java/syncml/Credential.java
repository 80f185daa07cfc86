package syncml;

/** SyncML Cred: authentication data and its meta information. */
public class Credential {
    public String data;
    public Meta meta;
}
