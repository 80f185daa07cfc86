package http;

/** A firmware server request: its URL, the encoded authorization and the body. */
public class HttpRequest2 {
    public final String url;
    public final String authorization;
    public String body;

    public HttpRequest2(String url, String authorization) {
        this.url = url;
        this.authorization = authorization;
    }
}
