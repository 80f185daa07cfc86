/*
 * Keeps a running SHA-1 state over bytes fed through update. update packs the bytes big-endian
 * into words 0 to 15 of wordBuffer and calls transformBlock each time those 16 words (64 bytes)
 * fill. transformBlock expands the block to 80 words and folds it into the five-word chaining
 * value held in words 82 to 86. words[81] holds the byte position within the current block modulo
 * 64, and byteCount holds the total number of bytes fed across all calls.
 */
package app.crypto;

import app.math.MathUtil;

public final class Sha1Digest {

    public static final int[] paddingBits;
    public static final int[] lengthShifts;
    public static final int[] byteShifts;
    public static final int[] reverseByteShifts;
    public static final int[] byteMasks;

    public final transient int[] wordBuffer;
    public final transient int[] expandedWords;
    public final transient byte[] digestBytes;
    public transient int bufferOffset;
    public transient long finalizedLength;
    /**
     * A long total, so the count does not wrap once more than Integer.MAX_VALUE bytes have been
     * fed across calls.
     */
    public transient long byteCount;
    public transient int blockCount;

    static {
        paddingBits = new int[]{Integer.MIN_VALUE, 8388608, 32768, 128};
        lengthShifts = new int[]{0, 40, 48, 56};
        byteShifts = new int[]{0, 8, 16, 24};
        reverseByteShifts = new int[]{0, 24, 16, 8};
        byteMasks = new int[]{-1, 16777215, 65535, 255};
    }

    public Sha1Digest() {
        // Words 0-79: message schedule, 81: buffered byte count, 82-86: hash state
        int[] words = new int[87];
        // Starts from the five SHA-1 initial chaining values, which transformBlock reads and then
        // adds its block result into.
        words[82] = 1732584193;
        words[83] = -271733879;
        words[84] = -1732584194;
        words[85] = 271733878;
        words[86] = -1009589776;
        this.wordBuffer = words;
        this.byteCount = 0L;
        this.expandedWords = new int[37];
        this.digestBytes = new byte[20];
        this.bufferOffset = 20;
        this.finalizedLength = 0;
        this.blockCount = 0;
    }

    /**
     * Requires words 0 to 15 to hold the block as big-endian words. It overwrites words 16 to 79
     * with the message schedule, where each new word is the left-rotate by 1 of the XOR of the
     * words 3, 8, 14 and 16 places back.
     */
    public static void transformBlock(int[] words) {
        int stateA = words[82];
        int stateB = words[83];
        int stateC = words[84];
        int stateD = words[85];
        int stateE = words[86];

        for (int i = 16; i < 80; ++i) {
            int value = words[i - 3] ^ words[i - 8] ^ words[i - 14] ^ words[i - 16];
            words[i] = (value << 1) | (value >>> 31);
        }

        int roundIndex = 0;
        int tempStateE;

        for (int j = 0; j < 20; ++j) {
            // Rounds 0 to 19 use the choice function: C where a bit of B is set, D elsewhere. Each
            // round passes E, the schedule word, the round constant, and rotl5(A) plus the
            // function to MathUtil.sum to form the new A. The other registers then shift down,
            // with B rotated left by 30 into C.
            tempStateE = MathUtil.sum(stateE, words[j], 1518500249,
                    ((stateA << 5) | (stateA >>> 27)) + (stateB & stateC | ~stateB & stateD));
            stateE = stateD;
            stateD = stateC;
            stateC = (stateB << 30) | (stateB >>> 2);
            stateB = stateA;
            stateA = tempStateE;
            roundIndex = j + 1;
        }

        // After the first loop roundIndex is 20; after the second, localIndex is 40; after the
        // third, loopCounter is 60. So the last loop covers rounds 60 to 79.
        int localIndex = roundIndex;

        for (int k = 20; k < 40; ++k) {
            // Rounds 20 to 39 use the parity function, B XOR C XOR D.
            int tempStateE2 = MathUtil.sum(stateE, words[k], 1859775393,
                    ((stateA << 5) | (stateA >>> 27)) + (stateB ^ stateC ^ stateD));
            stateE = stateD;
            stateD = stateC;
            stateC = (stateB << 30) | (stateB >>> 2);
            stateB = stateA;
            stateA = tempStateE2;
            localIndex = k + 1;
        }

        int loopCounter = localIndex;

        for (int l = 40; l < 60; ++l) {
            // Rounds 40 to 59 use the majority function, which sets each bit that at least two of
            // B, C and D share.
            int tempStateE3 = MathUtil.sum(stateE, words[l], -1894007588,
                    ((stateA << 5) | (stateA >>> 27)) + (stateB & stateC | stateB & stateD | stateC & stateD));
            stateE = stateD;
            stateD = stateC;
            stateC = (stateB << 30) | (stateB >>> 2);
            stateB = stateA;
            stateA = tempStateE3;
            loopCounter = l + 1;
        }

        for (int m = loopCounter; m < 80; ++m) {
            // Rounds 60 to 79 use parity again with their own round constant.
            int tempStateE4 = MathUtil.sum(stateE, words[m], -899497514,
                    ((stateA << 5) | (stateA >>> 27)) + (stateB ^ stateC ^ stateD));
            stateE = stateD;
            stateD = stateC;
            stateC = (stateB << 30) | (stateB >>> 2);
            stateB = stateA;
            stateA = tempStateE4;
        }

        // Each working register is added back into the chaining value with 32-bit int wraparound.
        words[82] = stateA + words[82];
        words[83] = stateB + words[83];
        words[84] = stateC + words[84];
        words[85] = stateD + words[85];
        words[86] = stateE + words[86];
    }

    public final void update(byte[] bytes) {
        // length is the last index, not the count. An empty array gives -1, every loop below is
        // skipped, and the state stays the same.
        int length = bytes.length - 1;
        int[] words = this.wordBuffer;
        int bufferedBytes = words[81];
        int wordIndex = bufferedBytes >> 2;
        int bytesInCurrentWord = bufferedBytes & 3;
        // The new block position is computed up front, modulo 64. For example, 62 buffered bytes
        // plus 5 new ones gives (62 + 5) & 63 = 3.
        words[81] = bufferedBytes + length - 0 + 1 & 0x3f;
        int currentIndex = 0;

        // Fill up a partially written word first
        if (bytesInCurrentWord != 0) {
            for (; currentIndex <= length && bytesInCurrentWord < 4; ++bytesInCurrentWord, ++currentIndex) {
                // Byte position p within the word is shifted by (3 - p) * 8, so p = 1 lands in
                // bits 16 to 23.
                words[wordIndex] |= (bytes[currentIndex] & 255) << (3 - bytesInCurrentWord << 3);
            }

            // The block is transformed only when this word completes and it is the sixteenth word.
            if (bytesInCurrentWord == 4 && ++wordIndex == 16) {
                transformBlock(words);
                wordIndex = 0;
            }

            // The input ran out while the partly written word was being completed.
            if (currentIndex > length) {
                this.byteCount += (long) bytes.length;
                return;
            }
        }

        // The number of whole 4-byte words left. For example, 10 remaining bytes give 2 words and
        // 2 leftover bytes.
        int fullWords = length - currentIndex + 1 >> 2;

        for (int j = 0; j < fullWords; ++j) {
            words[wordIndex] = (bytes[currentIndex] & 255) << 24 | (bytes[currentIndex + 1] & 255) << 16
                    | (bytes[currentIndex + 2] & 255) << 8 | bytes[currentIndex + 3] & 255;
            currentIndex += 4;

            if (++wordIndex >= 16) {
                transformBlock(words);
                wordIndex = 0;
            }
        }

        // One to three leftover bytes are left-aligned into a fresh word with zero low bits, which
        // the next call's partial-word loop then ORs into.
        int leftoverBytes = length - currentIndex + 1;

        if (leftoverBytes != 0) {
            int lastWord = (bytes[currentIndex] & 255) << 24;

            if (leftoverBytes != 1) {
                lastWord |= (bytes[currentIndex + 1] & 255) << 16;

                if (leftoverBytes != 2) {
                    lastWord |= (bytes[currentIndex + 2] & 255) << 8;
                }
            }

            words[wordIndex] = lastWord;
        }

        this.byteCount += (long) bytes.length;
    }
}
