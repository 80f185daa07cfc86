package app.crypto;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;

/** The digest's block state: a padded one-block message, fed in uneven pieces, hashes to its SHA-1. */
public class Sha1DigestTest {

    @Test
    public void paddedBlockInUnevenPiecesGivesTheMessagesSha1() throws Exception {
        byte[] message = "earbuds firmware image, fifty-five bytes long, exactly.".getBytes(StandardCharsets.US_ASCII);
        // One block: the message, the 0x80 marker, then its length in bits in the last 8 bytes.
        byte[] block = Arrays.copyOf(message, 64);
        block[message.length] = (byte) 0x80;
        ByteBuffer.wrap(block).putLong(56, message.length * 8L);

        Sha1Digest digest = new Sha1Digest();
        digest.update(Arrays.copyOfRange(block, 0, 5));
        digest.update(Arrays.copyOfRange(block, 5, 7));
        digest.update(Arrays.copyOfRange(block, 7, 64));

        ByteBuffer state = ByteBuffer.allocate(20);
        for (int i = 82; i <= 86; i++) {
            state.putInt(digest.wordBuffer[i]);
        }
        assertEquals(55, message.length);
        assertEquals(64L, digest.byteCount);
        assertEquals(0, digest.wordBuffer[81]);
        assertEquals(Arrays.toString(MessageDigest.getInstance("SHA-1").digest(message)), Arrays.toString(state.array()));
    }
}
