package fotadb;

/** The agent's session state and profile choice: the profilelist table's one row. */
public final class ProfileListInfo {
    /** The saved session: its state, the UI event that started it and how often it was retried. */
    public static final class SessionState {
        public int state;
        public int uiEvent;
        public int retryCount;
    }

    /** The user-interaction request the server sent last and its answer. */
    public static final class UicOption {
        public int status;
        public int appId;
        public int uicType;
        public int result;
        public int number;
        public String text;
        public int len;
        public int size;
    }

    public final String[] profileNames = new String[2];
    public final SessionState sessionState = new SessionState();
    public final UicOption uicOption = new UicOption();
    public String networkConnName;
    public int proxyIndex;
    public int profileIndex;
    public String sessionId;
    public int notiEvent;
    public int notiOpMode;
    public int notiJobId;
    public long destroyNotiTime;
    public int notiResyncMode;
    public int ddfParserNodeIndex;
    public boolean skipDevDiscovery;
    public int magicNumber;
    public boolean wifiOnly;
    public boolean autoUpdate;
    public boolean pushMessage;
    public int saveDeltaFileIndex;
    public int deviceRegister;
}
