package loader;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/** Reads an image's orientation through one header parser; the order ranks it among the other readers. */
public interface HeaderReader {
    int getOrder();

    int readFrom(ImageHeaderParser parser) throws IOException;
}
