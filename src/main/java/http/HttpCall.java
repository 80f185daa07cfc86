package http;

import java.io.IOException;

import okhttp3.Response;

/** One HTTP call; turns the raw response into the call's result. */
public interface HttpCall {
    HttpResult parseResponse(Response rawResponse) throws IOException;
}
