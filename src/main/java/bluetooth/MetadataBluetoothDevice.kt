/*
 * Wraps an optional BluetoothDevice and answers name, type and flag queries in one of three ways
 * chosen by kind. Kind 0 gives fixed answers and renames through an alias. Kind 1 gives empty
 * answers without touching the device. Any other kind reads and writes device metadata through
 * methods found by reflection. Each metadata read builds a two-byte key, fetches a byte array and
 * uses its byte at index 3. On that path setName calls hasMetadataFlag, reads a byte limit, then
 * writes a record holding the name cut to fit.
 */
package bluetooth

import android.bluetooth.BluetoothDevice
import android.util.Log
import app.consent.AddressUtils
import s2.CalibrationTask
import logging.AppLog
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * The value of kind (0, 1 or any other) picks the branch in every method; device is handed to
 * CalibrationTask and read back as this.device.
 */
class MetadataBluetoothDevice(device: BluetoothDevice?, val kind: Int) : CalibrationTask(8, device) {

    /**
     * Kind 1 never reads device, so the null device is never cast.
     */
    constructor() : this(null, 1)

    /**
     * Kind 1, or a null from normalizeAddress, gives the text "null" rather than a null reference.
     */
    override fun toString(): String {
        return when (this.kind) {
            0 -> {
                val normalizeAddress = AddressUtils.normalizeAddress((this.device as BluetoothDevice).address)
                normalizeAddress ?: "null"
            }
            1 -> "null"
            else -> {
                val address = AddressUtils.normalizeAddress((this.device as BluetoothDevice).address)
                address ?: "null"
            }
        }
    }

    /**
     * Kind 0 returns 62 and kind 1 returns -1; other kinds return -1 when the read fails or the
     * array has fewer than four bytes.
     */
    fun getDeviceType(): Int {
        when (this.kind) {
            0 -> return 62
            1 -> return -1
            else -> {
                val bluetoothDevice = this.device as BluetoothDevice
                // metadata key as two little-endian bytes
                val bArr = ByteArray(2)
                var i3 = 49413
                var i4 = 0
                var length = bArr.size
                while (i4 < length) {
                    bArr[i4] = (i3 and 255).toByte()
                    i3 = i3 shr 8
                    i4++
                }
                var bytes: ByteArray?
                try {
                    // The method is looked up by reflection, so a missing method, an error it
                    // throws, or a null result failing the cast all end in the catch with bytes
                    // null.
                    bytes = BluetoothDevice::class.java.getMethod("semGetMetadata", ByteArray::class.java).invoke(bluetoothDevice, bArr) as ByteArray
                } catch (e: Throwable) {
                    Log.w("MetadataBluetoothDevice", "Exception : $e")
                    bytes = null
                }
                if (bytes != null && bytes.size > 3) {
                    val b = bytes[3]
                    // Byte is signed, so a stored 20 returns 20, while 0 or any stored value from
                    // 128 to 255 reads as zero or negative and returns -1.
                    if (b > 0) {
                        length = b.toInt()
                        return length
                    }
                }
                length = -1
                return length
            }
        }
    }

    /**
     * True for kind 0 and false for kind 1; on the metadata path it is true only when index 3 is
     * exactly 1.
     */
    fun hasMetadataFlag(): Boolean {
        when (this.kind) {
            0 -> return true
            1 -> return false
            else -> {
                val bluetoothDevice = this.device as BluetoothDevice
                // metadata key as two little-endian bytes
                val bArr = ByteArray(2)
                // This key is one above the key getDeviceType reads, so it fetches a different
                // value.
                var i3 = 49414
                var i4 = 0
                val length = bArr.size
                while (i4 < length) {
                    bArr[i4] = (i3 and 255).toByte()
                    i3 = i3 shr 8
                    i4++
                }
                var bArr2: ByteArray?
                try {
                    bArr2 = BluetoothDevice::class.java.getMethod("semGetMetadata", ByteArray::class.java).invoke(bluetoothDevice, bArr) as ByteArray
                } catch (e: Throwable) {
                    Log.w("MetadataBluetoothDevice", "Exception : $e")
                    bArr2 = null
                }
                return bArr2 != null && bArr2.size > 3 && bArr2[3].toInt() == 1
            }
        }
    }

    fun setName(name: String?): Boolean {
        val byteArrayClass = ByteArray::class.java
        when (this.kind) {
            0 -> {
                val bluetoothDevice = this.device as BluetoothDevice
                // semSetAlias must return a Boolean; a throw, or a null result failing the cast,
                // leaves z null.
                var z: Boolean? = try {
                    BluetoothDevice::class.java.getMethod("semSetAlias", String::class.java).invoke(bluetoothDevice, name) as Boolean
                } catch (th: Throwable) {
                    AppLog.logError(th)
                    null
                }
                // falls back to setAlias when semSetAlias gave no result
                if (z == null) {
                    // This is reached only when z is null, so a false from semSetAlias is final;
                    // setAlias counts as success only when it returns the Int 0.
                    z = try {
                        val invoke = BluetoothDevice::class.java.getMethod("setAlias", String::class.java).invoke(bluetoothDevice, name)
                        (invoke as Int) == 0
                    } catch (th2: Throwable) {
                        AppLog.logError(th2)
                        null
                    }
                }
                return z == true
            }

            1 -> {
                return false
            }

            else -> {
                var z3 = false
                // Unless the index-3 flag equals 1, z3 stays false and nothing is written.
                if (hasMetadataFlag()) {
                    val bluetoothDevice2 = this.device as BluetoothDevice
                    // metadata key as two little-endian bytes
                    val bArr2 = ByteArray(2)
                    // Same key and index-3 rule as getDeviceType, so b is the value getDeviceType
                    // would return, used here as the name's byte limit.
                    var i3 = 49413
                    var i4 = 0
                    val length = bArr2.size
                    while (i4 < length) {
                        bArr2[i4] = (i3 and 255).toByte()
                        i3 = i3 shr 8
                        i4++
                    }
                    var bArr3: ByteArray?
                    try {
                        bArr3 = BluetoothDevice::class.java.getMethod("semGetMetadata", byteArrayClass).invoke(bluetoothDevice2, bArr2) as ByteArray
                    } catch (e: Throwable) {
                        Log.w("MetadataBluetoothDevice", "Exception : $e")
                        bArr3 = null
                    }
                    val b: Byte
                    if (bArr3 != null && bArr3.size > 3 && bArr3.get(3)
                            .toInt() > 0
                    ) {
                        b = bArr3.get(3)
                    } else {
                        b = -1
                    }
                    val changed: Boolean
                    // Here b is either -1 or between 1 and 127, so this check separates a failed
                    // read from a usable limit.
                    if (b >= 1) {
                        val cArr = name?.toCharArray()
                        var length2 = cArr!!.size
                        var bArr: ByteArray? = null
                        // longest prefix of the name whose UTF-8 bytes fit the limit
                        while (true) {
                            // Drops one char per pass: with b = 4 and "héllo", 6 and then 5 bytes
                            // are too many, and "hél" at 4 bytes is kept; an empty name, or one
                            // whose first char alone exceeds b, ends with bArr null.
                            if (length2 <= 0) {
                                bArr = null
                                break
                            }
                            bArr = String(cArr, 0, length2).toByteArray(charset = Charsets.UTF_8)
                            if (bArr.size <= b) {
                                break
                            }
                            length2--
                        }
                        if (bArr == null) {
                            Log.e("Pearl_RemoteNameChangeUtil", "changeRemoteName() : nameBytes == null")
                            changed = false
                        } else {
                            val byteArrayOutputStream2 = ByteArrayOutputStream()
                            try {
                                // record type as two little-endian bytes, then length and name bytes
                                val byteArrayOutputStream3 = ByteArray(2)
                                var i5 = 776
                                for (i6 in byteArrayOutputStream3.indices) {
                                    byteArrayOutputStream3[i6] = (i5 and 255).toByte()
                                    i5 = i5 shr 8
                                }
                                byteArrayOutputStream2.write(byteArrayOutputStream3)
                                // write(Int) keeps only the low 8 bits; bArr.size is at most b, so
                                // it fits in one byte.
                                byteArrayOutputStream2.write(bArr.size)
                                byteArrayOutputStream2.write(bArr)
                            } catch (e3: IOException) {
                                e3.printStackTrace()
                            }
                            // Type, length and name make 3 + bArr.size bytes, for example 7 for
                            // "hél".
                            val byteArray = byteArrayOutputStream2.toByteArray()
                            changed = try {
                                // An error or a non-Boolean result ends in the catch, giving
                                // false.
                                BluetoothDevice::class.java.getMethod("semSetMetadata", byteArrayClass).invoke(bluetoothDevice2, byteArray) as Boolean
                            } catch (e4: Throwable) {
                                Log.w("MetadataBluetoothDevice", "Exception : $e4")
                                false
                            }
                        }
                    } else {
                        Log.e("Pearl_RemoteNameChangeUtil", "changeRemoteName() : maxByte < 1 ($b)")
                        changed = false
                    }
                    if (changed) {
                        z3 = true
                    }
                }
                return z3
            }
        }
    }
}
