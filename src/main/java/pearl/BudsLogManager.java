/*
 * Writes timestamped Bluetooth state and message lines to disk and moves collected log files to a
 * shared folder. The constructor starts a handler queue, registers a receiver for bond, headset
 * and A2DP connection changes, and prepares the log folder with makeLogDir. writeStateLog appends
 * lines to a pair of rotating dump files, whose location depends on getLogRootPath and
 * isUsingFileProvider. copyLogFiles later copies everything in the app's internal log folder,
 * either straight into the log folder or into new MediaStore entries made by createLogFileUri.
 * Files and folders created along the way are opened to all users with makeReadWritable.
 */
package pearl;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import app.core.CommonHelpers;
import app.consent.AddressUtils;
import app.consent.WorkerHandler;
import app.listeners.AppHelper;
import app.logging.ErrorLog;
import app.noise.BudsLogWriter;
import app.receiver.ReceiverDispatcher;
import app.callbacks.MessageCallback;
import compat.NotificationDefaults;
import handlers.HandlerFactory;
import logging.AppLog;
import util.AppUtils;
import text.StringUtils;
import text.Charsets;

import com.samsung.accessory.obsato.Application;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

public final class BudsLogManager {
    public static final String TAG = "Pearl_BudsLogManager";
    /**
     * Set once by the static initializer below and used as the file-name prefix of both dump
     * files.
     */
    public static final String modelName;

    public static volatile BudsLogManager instance;

    /**
     * Address shown by formatStateChange; when it is null, the currently selected address is used
     * instead.
     */
    public String deviceAddress;

    /**
     * Current dump file and its rotated predecessor. writeStateLog resolves both lazily and
     * rebuilds the File objects whenever the file on disk is missing.
     */
    public File dumpFile1;
    public File dumpFile2;
    /**
     * Ends with a slash, so dump file names are concatenated to it directly. It stays null until
     * makeLogDir has the parent folder in place.
     */
    public String logFolderPath;

    public final ReceiverDispatcher bondReceiver = new ReceiverDispatcher(14, this);

    /**
     * Handler queue named after this instance; its messages go to the MessageCallback set in the
     * constructor.
     */
    public final WorkerHandler logQueue;

    public BudsLogManager() {
        AppLog.log("Pearl_BudsLogManager", "BudsLogManager() : ");
        this.logQueue = HandlerFactory.create("buds_log@" + this);
        this.logQueue.callback = new MessageCallback(5, this);

        // The receiver gets bond state changes plus headset and A2DP connection state changes.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
        intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        intentFilter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
        NotificationDefaults.registerReceiver(Application.instance, this.bondReceiver, intentFilter, null, 2);
        makeLogDir();
    }

    /**
     * Returns the app-private files/log folder, creating it and opening its permissions on first
     * use. Dump files live here when isUsingFileProvider is true, and copyLogFiles reads its
     * sources from here.
     */
    public static String getInternalLogPath() {
        File internalFile = new File(Application.instance.getFilesDir(), "log");
        if (!internalFile.exists()) {
            internalFile.mkdirs();
            makeReadWritable(internalFile);
        }
        AppLog.log(
                "Pearl_BudsLogManager",
                "getInternalStoragePath : " + internalFile.getAbsolutePath());
        return internalFile.getAbsolutePath();
    }

    /**
     * Builds <root>/log/GearLog/ and then <root>/log/GearLog/Buds/; for example, root /data gives
     * /data/log/GearLog/Buds/. If the first folder cannot be made, logFolderPath keeps its old
     * value. It is set before the second mkdirs, so it holds the Buds path even if that call
     * fails.
     */
    public final void makeLogDir() {
        AppLog.log("Pearl_BudsLogManager", "makeLogDir");
        String logRootPath = getLogRootPath();
        String gearLogPath = logRootPath + "/log/GearLog/";
        String budsLogPath = logRootPath + "/log/GearLog/Buds/";
        File file = new File(gearLogPath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                CommonHelpers.logWithTag("failed mkdirs() : ", gearLogPath, "Pearl_BudsLogManager");
                return;
            }
            makeReadWritable(file);
        }
        this.logFolderPath = budsLogPath;
        File file2 = new File(this.logFolderPath);
        if (!file2.exists()) {
            if (!file2.mkdirs()) {
                CommonHelpers.logWithTag("failed mkdirs() ", this.logFolderPath, "Pearl_BudsLogManager");
                return;
            }
            makeReadWritable(file2);
        }
    }


    /**
     * Appends one line of the form 'timestamp label text' to dumpFile1, rotating into dumpFile2
     * near 1 MiB; type 0 to 7 picks the label. It creates the log folder and resolves file
     * locations first, so it can be called at any time.
     */
    public final void writeStateLog(int type, StringBuilder mcurBuilder) {
        BufferedWriter bw = null;
        if (this.logFolderPath == null || !new File(this.logFolderPath).exists()) {
            makeLogDir();
        }
        // Dump files go to internal storage when isUsingFileProvider says the shared root cannot
        // be used directly; otherwise they are named like
        // <logFolderPath><modelName>_dumpState_01.log.
        if (this.dumpFile1 == null || !this.dumpFile1.exists()) {
            if (isUsingFileProvider()) {
                String fileName = StringUtils.concat(modelName, "_dumpState_01.log");
                this.dumpFile1 = new File(getInternalLogPath(), fileName);
            } else {
                this.dumpFile1 = new File(StringUtils.concat(this.logFolderPath, modelName, "_dumpState_01.log"));
            }
        }
        if (this.dumpFile2 == null || !this.dumpFile2.exists()) {
            if (isUsingFileProvider()) {
                String fileName2 = StringUtils.concat(modelName, "_dumpState_02.log");
                this.dumpFile2 = new File(getInternalLogPath(), fileName2);
            } else {
                this.dumpFile2 = new File(StringUtils.concat(this.logFolderPath, modelName, "_dumpState_02.log"));
            }
        }
        long t = System.currentTimeMillis();
        Date date = new Date(t);
        StringBuilder sb = ErrorLog.appendToBuilder(new SimpleDateFormat("MM/dd HH:mm:ss.SS").format(date), " ");

        String typeLabel;
        switch (type) {
            case 0:
                typeLabel = "SENT :";
                break;
            case 1:
                typeLabel = "RECV :";
                break;
            case 2:
                typeLabel = "SPP_STATE :";
                break;
            case 3:
                typeLabel = "HFP_STATE :";
                break;
            case 4:
                typeLabel = "A2DP_STATE :";
                break;
            case 5:
                typeLabel = "BOND_STATE :";
                break;
            case 6:
                typeLabel = "DEVICE_INFO :";
                break;
            case 7:
                typeLabel = "";
                break;
            default:
                // An unknown type gets a null label, which StringBuilder.append writes as the text
                // null.
                typeLabel = null;
                break;
        }
        sb.append(typeLabel).append(" ").append((CharSequence) mcurBuilder);
        File dumpFile1 = this.dumpFile1;
        AppHelper.checkNotNull(dumpFile1);
        File dumpFile2 = this.dumpFile2;
        AppHelper.checkNotNull(dumpFile2);
        String str2 = sb.toString();
        AppHelper.checkNotNullParam(str2, "toString(...)");
        // Integer division keeps the line in dumpFile1 while file length plus line length stays
        // under 1025 * 1024. For example, 1,048,000 + 1,000 = 1,049,000, which divides to 1024, so
        // the line is appended.
        long length = dumpFile1.length();
        try {
            // Rotate into the second dump file once the first one would exceed 1 MB
            if ((str2.length() + length) / 1024 <= 1024) {
                bw = new BufferedWriter(new FileWriter(dumpFile1, true));
                bw.write(str2);
            } else {
                // Room left before 1,048,576. For example, with length 1,048,000 and a 2,000-char
                // line, the sum / 1024 is 1025 and diff is 576. The old file becomes dumpFile2 and
                // gets the first 576 chars plus a newline, and the remaining 1,424 chars start a
                // fresh dumpFile1.
                long diff = 1048576 - length;
                if (dumpFile2.exists()) {
                    dumpFile2.delete();
                }
                // dumpFile1 still names the original path, so after the rename it points at a file
                // that no longer exists and is reopened empty below.
                dumpFile1.renameTo(dumpFile2);
                // The file is already at or past 1,048,576, so the whole line goes into the new
                // dumpFile1.
                if (diff <= 0) {
                    if (dumpFile1.exists()) {
                        dumpFile1.delete();
                    }
                    bw = new BufferedWriter(new FileWriter(dumpFile1, true));
                    bw.write(str2);
                } else {
                    BufferedWriter bw2 = new BufferedWriter(new FileWriter(dumpFile2, true));
                    bw = bw2;
                    bw2.write(str2, 0, (int) diff);
                    bw2.newLine();
                    bw2.close();
                    if (dumpFile1.exists()) {
                        dumpFile1.delete();
                    }
                    bw = new BufferedWriter(new FileWriter(dumpFile1, true));
                    bw.write(str2, (int) diff, (int) (str2.length() - diff));
                }
            }
            // Each branch ends with a newline and a close on whichever writer is current.
            bw.newLine();
            bw.close();
        } catch (IOException e) {
            Log.e("Pearl_BudsLogManager", e.toString());
            e.printStackTrace();
            // On a write error the line is dropped and the error is only logged.
            AppUtils.closeQuietly(bw);
        }
        // Permissions on both dump files are reset after every call, whether or not the write
        // succeeded.
        File dumpFile12 = this.dumpFile1;
        AppHelper.checkNotNull(dumpFile12);
        makeReadWritable(dumpFile12);
        File dumpFile22 = this.dumpFile2;
        AppHelper.checkNotNull(dumpFile22);
        makeReadWritable(dumpFile22);
    }

    /**
     * Copies each file in the internal log folder to the shared location, then deletes copied
     * sources whose names contain coreDump or traceLog; other sources stay in place. It returns
     * early when the source cannot be listed or the target folder is missing.
     */
    public final void copyLogFiles() {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        makeLogDir();
        String mToPath = this.logFolderPath;
        if (mToPath != null) {
            File fileSource = new File(getInternalLogPath());
            File fileTarget = new File(mToPath);
            File[] copyFileList = fileSource.listFiles();
            if (copyFileList == null) {
                AppLog.log("Pearl_BudsLogManager", "copyFileList is null ");
                return;
            }
            if (!fileTarget.exists()) {
                return;
            }
            AppLog.log("Pearl_BudsLogManager", "sourceFile " + fileSource);
            AppLog.log("Pearl_BudsLogManager", "targetFolder" + fileTarget);
            ParcelFileDescriptor pfd = null;
            ArrayList<File> notCopied = new ArrayList<>();
            for (File fileRead : copyFileList) {
                try {
                    // When the device check passes, files are written directly into logFolderPath,
                    // replacing any file of the same name. Otherwise each file goes through a new
                    // MediaStore entry opened in append mode.
                    if (AppUtils.isSamsungDevice()) {
                        File fileWrite = new File(fileTarget.getAbsolutePath() + File.separator + fileRead.getName());
                        fos = new FileOutputStream(fileWrite);
                        makeReadWritable(fileWrite);
                    } else {
                        AppHelper.checkNotNull(BudsLogWriter.getWriter());
                        String fileName = fileRead.getName();
                        AppHelper.checkNotNullParam(fileName, "getName(...)");
                        Uri outUri = BudsLogManager.createLogFileUri(fileName);
                        // A null Uri becomes an IOException, so the outer catch records the file
                        // as not copied and the loop moves on.
                        if (outUri == null) {
                            throw new IOException("createLogFileUri returned null : " + fileName);
                        }
                        ContentResolver contentResolver = Application.instance.getContentResolver();
                        AppHelper.checkNotNull(outUri);
                        pfd = contentResolver.openFileDescriptor(outUri, "wa");
                        // A null descriptor ends the whole method, so later files stay uncopied
                        // and no source is deleted.
                        if (pfd == null) {
                            AppUtils.closeQuietly(fis);
                            AppUtils.closeQuietly(fos);
                            AppUtils.closeQuietly(pfd);
                            return;
                        }
                        fos = new FileOutputStream(pfd.getFileDescriptor());
                    }
                    FileInputStream file = new FileInputStream(fileRead);
                    try {
                        FileChannel fcSrc = file.getChannel();
                        FileChannel fcTard = fos.getChannel();
                        // Copies the full source size in one transferTo call starting at position
                        // 0.
                        fcSrc.transferTo(0, fcSrc.size(), fcTard);
                        fis = file;
                    } catch (IOException e) {
                        fis = file;
                        // Files that fail here are kept out of the deletion pass below.
                        notCopied.add(fileRead);
                        e.printStackTrace();
                        AppUtils.closeQuietly(fis);
                        AppUtils.closeQuietly(fos);
                        AppUtils.closeQuietly(pfd);
                    } catch (Throwable th) {
                        fis = file;
                        AppUtils.closeQuietly(fis);
                        AppUtils.closeQuietly(fos);
                        AppUtils.closeQuietly(pfd);
                        throw th;
                    }
                } catch (IOException e) {
                    notCopied.add(fileRead);
                    e.printStackTrace();
                } catch (Throwable th2) {
                    AppUtils.closeQuietly(fis);
                    AppUtils.closeQuietly(fos);
                    AppUtils.closeQuietly(pfd);
                    throw th2;
                }
                // Streams are closed after every file, including ones a catch block already
                // closed.
                AppUtils.closeQuietly(fis);
                AppUtils.closeQuietly(fos);
                AppUtils.closeQuietly(pfd);
            }
            for (File deleteFile : copyFileList) {
                if (!notCopied.contains(deleteFile) && deleteFile.exists()) {
                    String name = deleteFile.getName();
                    AppLog.log("Pearl_BudsLogManager", "isDeviceLogFileName : " + name);
                    AppHelper.checkNotNull(name);
                    if (StringUtils.contains(name, "coreDump") || StringUtils.contains(name, "traceLog")) {
                        deleteFile.delete();
                    }
                }
            }
            // Lists the target folder only for logging.
            File[] targetList = fileTarget.listFiles();
            if (targetList == null) {
                return;
            }
            try {
                AppLog.log("Pearl_BudsLogManager", "printFileList()");
                for (File file2 : targetList) {
                    AppLog.log("Pearl_BudsLogManager", "file : " + file2);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    static {
        // Derives modelName from a fixed model string: the prefix word and its space are removed,
        // and each remaining space becomes an underscore.
        String s = StringUtils.replace("Galaxy Buds FE", "Galaxy ", "");
        Pattern pattern = Pattern.compile(" ");
        AppHelper.checkNotNullParam(pattern, "compile(...)");
        String s1 = pattern.matcher(s).replaceAll("_");
        AppHelper.checkNotNullParam(s1, "replaceAll(...)");
        modelName = s1;
    }

    /**
     * Picks the root for the log folders, always first trying to create or check
     * /data/log/GearLog/Buds/. When the device check passes, it returns /data if the SDK and the
     * looked-up package's version code meet a threshold, if the SDK is 30 or above, or if that
     * folder is usable; otherwise it returns external storage. Other devices get external storage
     * below SDK 29 and the public Downloads folder from 29 on.
     */
    public static String getLogRootPath() {
        File file;
        PackageInfo packageInfo = null;
        boolean canAccess = false;
        try {
            packageInfo = Application.instance.getPackageManager().getPackageInfo("com.samsung.android.voc", 0);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Pearl_BudsLogManager", "getSMPackageInfo() : error=" + e);
        }
        // versionCode falls back to -1 when the lookup fails, which passes neither version
        // threshold, so only the SDK and folder checks can then choose /data.
        int versionCode = packageInfo != null ? packageInfo.versionCode : -1;
        AppLog.log("Pearl_BudsLogManager", "samsungMembersVersion : " + versionCode);
        file = new File("/data/log/GearLog/Buds/");

        if (!file.exists()) {
            canAccess = file.mkdirs();
        } else {
            canAccess = (file.isDirectory() && file.canRead() && file.canWrite());
        }
        AppLog.log("Pearl_BudsLogManager", "canAccessLogFolder Gear-Log-Buds : " + canAccess);
        if (AppUtils.isSamsungDevice()) {
            int sdkInt = Build.VERSION.SDK_INT;
            if ((sdkInt >= 28 && versionCode >= 360000000)
                    || (sdkInt <= 27 && versionCode >= 247900000)
                    || sdkInt >= 30
                    || canAccess) {
                return "/data";
            }
            String path = Environment.getExternalStorageDirectory().toString();
            AppHelper.checkNotNull(path);
            return path;
        }
        String path2 = Build.VERSION.SDK_INT < 29 ? Environment.getExternalStorageDirectory().toString() : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        AppHelper.checkNotNull(path2);
        return path2;
    }

    /**
     * Returns true only when the root is not under /data and that folder can neither be created
     * nor used as a readable, writable directory; writeStateLog then keeps dump files in internal
     * storage. For example, a Downloads root whose canWrite is false gives true.
     */
    public static boolean isUsingFileProvider() {
        File storageFolder;
        String logPath = BudsLogManager.getLogRootPath();
        Log.e("Pearl_BudsLogManager", "isUsedFileProvider = " + logPath);
        if (StringUtils.startsWith(logPath, "/data", false)) {
            return false;
        }
        storageFolder = new File(logPath);
        boolean canAccessFolder = !storageFolder.exists() ? storageFolder.mkdirs() : storageFolder.isDirectory() && storageFolder.canRead() && storageFolder.canWrite();
        CommonHelpers.logWithBoolean("isUsedFileProvider non-samsung canAccessFolder : ", canAccessFolder, "Pearl_BudsLogManager");
        return !canAccessFolder;
    }

    /**
     * Creates an empty MediaStore entry with the given display name and returns its Uri, or null
     * on any failure; copyLogFiles then opens it for append.
     */
    public static Uri createLogFileUri(String name) {
        Uri targetUri = null;
        AppLog.log("Pearl_BudsLogManager", "makeFile  :" + name);
        ContentResolver resolver = Application.instance.getContentResolver();
        OutputStream outStream = null;
        try {
            ContentValues values = new ContentValues();
            if (Build.VERSION.SDK_INT < 29) {
                values.put("_display_name", name);
                targetUri = resolver.insert(MediaStore.Files.getContentUri("external"), values);
            } else {
                // From SDK 29 the entry goes under the Downloads directory at log/GearLog/Buds/
                // and stays pending until the empty write below finishes.
                values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/log/GearLog/Buds/");
                values.put("is_pending", 1);
                values.put("_display_name", name);
                targetUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            }
            if (targetUri == null) {
                return null;
            }
            AppLog.log("Pearl_BudsLogManager", "targetUri  :" + targetUri);
            // Only logged; the result is not used further.
            String path = getPathFromUri(targetUri);
            AppLog.log("Pearl_BudsLogManager", "getPathFromUri  :" + path);
            // Opened with truncation and given zero bytes, so the entry exists as an empty file.
            outStream = resolver.openOutputStream(targetUri, "rwt");
            AppHelper.checkNotNull(outStream);
            byte[] buf = "".getBytes(Charsets.UTF_8);
            AppHelper.checkNotNullParam(buf, "getBytes(...)");
            outStream.write(buf);
            outStream.flush();
            outStream.close();
            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues values_stream = new ContentValues();
                // Clearing is_pending makes the finished entry visible to other apps.
                values_stream.put("is_pending", 0);
                resolver.update(targetUri, values_stream, null, null);
                return targetUri;
            }
            return targetUri;
        } catch (Throwable e) {
            Log.e("Pearl_BudsLogManager", "createLogFileUri : " + e);
            AppUtils.closeQuietly(outStream);
            // Removes the half-made entry so no empty or pending row is left behind.
            if (targetUri != null) {
                resolver.delete(targetUri, null, null);
            }
            targetUri = null;
        }
        return targetUri;
    }

    /**
     * Returns the _display_name column of the first row for the Uri, which is a name rather than a
     * file path; returns null when the query gives no cursor.
     */
    public static String getPathFromUri(Uri uri) {
        Cursor cursor = Application.instance.getContentResolver().query(uri, (String[]) null, (String) null, (String[]) null, (String) null);
        if (cursor == null) {
            return null;
        }
        if (cursor.getCount() >= 0) {
            AppLog.log("Pearl_BudsLogManager", "cursor count: " + cursor.getCount() + ", column count : " + cursor.getColumnCount());
        }
        cursor.moveToNext();
        String string = cursor.getString(cursor.getColumnIndex("_display_name"));
        cursor.close();
        return string;
    }

    /**
     * Grants read, write and execute to every user, not just the owner, because ownerOnly is
     * false.
     */
    public static void makeReadWritable(File file) {
        file.setReadable(true, false);
        file.setWritable(true, false);
        file.setExecutable(true, false);
    }

    /**
     * Builds '[address] : old -> new', using AddressUtils for the address form and the state
     * names. The address comes from deviceAddress, or from the selected address when that field is
     * null.
     */
    public static final String formatStateChange(BudsLogManager sb, int prevState, int newState) {
        StringBuilder sbAppend = new StringBuilder("[").append(sb.deviceAddress != null ? AddressUtils.normalizeAddress(sb.deviceAddress.toString()) : AddressUtils.normalizeAddress(AppUtils.getSelectedAddress())).append("] : ").append(AddressUtils.stateName(prevState)).append(" -> ").append(AddressUtils.stateName(newState));
        String string = sbAppend.toString();
        AppHelper.checkNotNullParam(string, "toString(...)");
        return string;
    }
}
