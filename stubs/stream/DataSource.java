// Stand-in for the I/O library's buffered source that an XML reader reads from.
package stream;

public interface DataSource {
    int read(byte[] buffer, int offset, int count) throws java.io.IOException;
}
