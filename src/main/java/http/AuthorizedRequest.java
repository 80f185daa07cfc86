package http;

/** A firmware server request: its URL, the encoded authorization and the body. */
public class AuthorizedRequest {
    public final String url;
    public final String authorization;
    public String body;

    public AuthorizedRequest(String url, String authorization) {
        this.url = url;
        this.authorization = authorization;
    }
}
