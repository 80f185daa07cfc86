package app.persistence;

/** The postpone line of the update install-confirm screen: how many more times it can be put off. */
public class PostponeInfo {
    public String message;

    public void setMessage(String message) {
        this.message = message;
    }
}
