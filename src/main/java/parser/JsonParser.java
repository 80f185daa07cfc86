package parser;

import java.io.IOException;

import okio.BufferedSource;

/** Reads a JSON response body into an object of the given class. */
public interface JsonParser {
    Object parse(BufferedSource source, Class type) throws IOException;
}
