package network;

import java.io.IOException;

/** Turns a server response body into the object the caller asked for. */
public interface BitmapPool {
    Object decodeResponse(Object response) throws IOException;
}
