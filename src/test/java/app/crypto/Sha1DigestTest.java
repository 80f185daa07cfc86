package app.crypto;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class Sha1DigestTest {
    /** The padded one-block message "abc" leaves the standard SHA-1 digest of "abc" in words 82 to 86. */
    @Test
    public void fullBlockOfAbcGivesItsDigest() {
        byte[] block = new byte[64];
        block[0] = 'a';
        block[1] = 'b';
        block[2] = 'c';
        block[3] = (byte) 0x80;
        block[63] = 24;
        Sha1Digest digest = new Sha1Digest();
        // Split across calls so that the partial-word path is taken too.
        digest.update(new byte[]{block[0], block[1]});
        byte[] rest = new byte[62];
        System.arraycopy(block, 2, rest, 0, 62);
        digest.update(rest);
        int[] state = new int[5];
        System.arraycopy(digest.wordBuffer, 82, state, 0, 5);
        assertArrayEquals(new int[]{0xa9993e36, 0x4706816a, 0xba3e2571, 0x7850c26c, 0x9cd0d89d}, state);
    }
}
