/*
 * Parses the header of a hot command binary bundled in the app's assets. open() reads seven
 * little-endian 32-bit fields, four version bytes, one (id, crc32, offset, size) record per entry,
 * and finally the file's last four bytes, and keeps all of them in fields. entryID, entrySize,
 * version and the entry list keep their default values until open() has run. Each call to open()
 * clears and refills the entry list, and after an IOException it returns false with the fields
 * possibly only partly filled.
 */
package com.samsung.accessory.hearablemgr.core.service.hcmdownload

import com.samsung.accessory.obsato.Application

import java.io.BufferedInputStream
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile

import braladex.android.util.Log

class WHCMDownloadBinaryFile(path: String) {

    companion object {
        /**
         * One record from the entry table; id and crc32 are narrowed to Int, so a CRC above
         * 0x7FFFFFFF shows up as negative, while offset and size stay unsigned Longs.
         */
        class FileCRC(val id: Int, val crc32: Int, val offset: Long, val size: Long)
    }

    private val TAG = "Pearl_WHCMDownloadBinaryFile"
    private val MAGIC_NUMBER = 3402287818L
    private var magicNumber:Long = 0
    private var totalSize:Long = 0
    private var entryCount = 0
    var entryID = 0
    private var file_crc32:Long = 0
    private var file_crc32_end:Long = 0
    private var entryPos = 0
    var entrySize = 0
    private var mFileCRCLists = ArrayList<Companion.FileCRC>()
    var version = HotCommandUtil.Companion.HCMVersion()
    private var mBinaryFile: String? = path

    fun getFileNum(): Int {
        return 1
    }

    fun open(): Boolean {
        HotCommandUtil.logHCM(TAG, "open()")
        // Clearing first keeps a repeated open() from appending a second copy of the table.
        mFileCRCLists.clear()
        var bis: BufferedInputStream? = null
        var mIS: InputStream? = null
        try {
            mIS = mBinaryFile?.let { Application.getContext().assets.open(it) }
            // Both streams are closed in finally, the buffered one first.
            bis = BufferedInputStream(mIS)
            // parse file header and FileCRCLists
            magicNumber = read4Byte(bis).toInt().toLong()
            totalSize = read4Byte(bis)
            Log.d(TAG, "totalSize : $totalSize")
            entryCount = read4Byte(bis).toInt()
            entryID = read4Byte(bis).toInt()
            file_crc32 = read4Byte(bis)
            entryPos = read4Byte(bis).toInt()
            entrySize = read4Byte(bis).toInt()
            HotCommandUtil.logHCM(TAG, "magicNumber = " + magicNumber + ", totalSize = " + totalSize + ", entryCount = "+ entryCount + ", entryID = " + entryID + ", file_crc32 = " + file_crc32 + ", entryPos = " + entryPos + ", entrySize = " + entrySize)

            //version
            version.idx = bis.read()
            version.major = bis.read()
            version.minor = bis.read()
            version.patch = bis.read()
            HotCommandUtil.logHCM(TAG, "version.idx = " + version.idx + ",  version.major = " + version.major + ", version.minor = " + version.minor + ", version.patch = " + version.patch)
            // The table starts at byte 32 with 16 bytes per entry, so entryCount 3 ends it at byte
            // 80.
            for (i in 0 until entryCount) {
                val id = read4Byte(bis).toInt()
                val crc32 = read4Byte(bis).toInt()
                val offset = read4Byte(bis)
                val size = read4Byte(bis)
                mFileCRCLists.add(Companion.FileCRC(id, crc32, offset, size))
                Log.d(TAG, String.format("id=%d, crc=%x, offset=%d, size=%d", id, crc32, offset, size))
            }
            // the last 4 bytes of the file hold its CRC32
            val buf = ByteArray(4)
            try {
                // Reads everything left up to end of stream, and only its last four bytes are
                // kept.
                val rest = bis.readBytes()
                // With fewer than four bytes left, buf keeps its initial zeros and file_crc32_end
                // becomes 0.
                if (rest.size >= 4) System.arraycopy(rest, rest.size - 4, buf, 0, 4)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            file_crc32_end = bufferToLong(buf)
            HotCommandUtil.logHCM(TAG, "file_crc32_end " + file_crc32_end)
        } catch (e: IOException) {
            HotCommandUtil.logHCMError(TAG, "False read")
            e.printStackTrace()
            return false
        } finally {
            safeClose(bis)
            safeClose(mIS)
        }
        Log.d(TAG, "open() : return true")
        return true
    }

    /**
     * Returns the live list, which the next open() clears and refills.
     */
    fun getEntryList(): ArrayList<Companion.FileCRC> {
        return mFileCRCLists
    }

    fun getFile_crc32(): Long {
        Log.d(TAG, "getFile_crc32 :" + file_crc32)
        return file_crc32
    }

    /**
     * Each access opens a new read-only handle on mBinaryFile as a filesystem path, which the
     * caller has to close.
     */
    val randomAccessFile: RandomAccessFile
        @Throws(FileNotFoundException::class)
        get() = RandomAccessFile(mBinaryFile, "r")

    /**
     * Only end of stream is reported, as an IOException that open() turns into false.
     */
    @Throws(IOException::class)
    fun read4Byte(bis: BufferedInputStream): Long {
        val buf = ByteArray(4)
        if (bis.read(buf) == -1) throw IOException()
        return bufferToLong(buf)
    }

    // little-endian unsigned 32-bit value
    fun bufferToLong(buf: ByteArray): Long {
        var value: Long = 0
        value = value or (buf[0].toLong() and 0xFFL)
        value = value or (buf[1].toLong() and 0xFFL shl 8)
        value = value or (buf[2].toLong() and 0xFFL shl 16)
        value = value or (buf[3].toLong() and 0xFFL shl 24)
        return value
    }

    /**
     * Ignores null and prints close failures without throwing them, so the finally block in open()
     * still gets to close the second stream.
     */
    fun safeClose(obj: Closeable?) {
        try {
            obj?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
