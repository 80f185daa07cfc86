package account;

/** The update agent's account state: consumerModified is set when the signed-in consumer changed during an update. */
public final class AccountState {
    public static final AccountState INSTANCE = new AccountState();
    public volatile boolean consumerModified;
}
