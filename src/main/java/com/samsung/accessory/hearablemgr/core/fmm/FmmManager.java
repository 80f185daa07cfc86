/*
 * Handles requests that arrive as Intents for the connected earbuds and answers each one through
 * an FmmModels object's send(context). handleResponse and sendAction post their work to a Handler.
 * handleResponse checks the requested address against the connected buds, then either replies at
 * once or sends an SPP message to the buds. The static fmmConfig holds the current configuration.
 * SET_DEVICE_INFO snapshots it into prevFmmConfig, overwrites it from the Intent and serialises it
 * with sendSetFmmConfig; responseSetDeviceInfo then reports the buds' result and puts the snapshot
 * back on failure. responseGetDeviceInfo parses a config buffer into fmmConfig with
 * sendGetFmmConfig and reports it. Both directions use one per-bud byte layout that depends on the
 * revision, with 0xFF meaning not set and key material masked by makeXOR from revision 3.
 */
package com.samsung.accessory.hearablemgr.core.fmm;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.BufferBuilder;
import com.samsung.accessory.hearablemgr.common.util.ByteUtil;
import com.samsung.accessory.hearablemgr.core.fmm.base.FmmBaseModel;
import com.samsung.accessory.hearablemgr.core.fmm.utils.FmmConfig;
import com.samsung.accessory.hearablemgr.core.fmm.utils.FmmUtils;
import com.samsung.accessory.obsato.core.service.message.MsgGetFmmConfig;
import com.samsung.accessory.obsato.core.service.message.MsgGetPersonalName;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSetFmmConfig;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Base64;

import braladex.android.util.Log;

public class FmmManager {
    /**
     * Current configuration shared by every method here: SET_DEVICE_INFO overwrites it from the
     * Intent, responseGetDeviceInfo refills it from a buds buffer, and responseSetDeviceInfo reads
     * its extra for the reply.
     */
    public static FmmConfig fmmConfig = new FmmConfig();
    /**
     * Snapshot made by copyFmmConfig just before SET_DEVICE_INFO applies new values;
     * responseSetDeviceInfo makes it current again when the buds report a non-zero result.
     */
    public static FmmConfig prevFmmConfig = new FmmConfig();

    /**
     * Reads operation, extra, uid and status from the Intent inside a Runnable posted to a new
     * Handler, so the caller returns before any reply is sent.
     */
    public static void handleResponse(final Context context, final Intent intent) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                String operation = intent.getStringExtra("operation");
                String extra = intent.getStringExtra("extra");
                String address = intent.getStringExtra("uid");
                boolean status = intent.getBooleanExtra("status", false);

                Log.i("Pearl_FmmManager", "operation : " + operation + ", uid : " + BluetoothUtil.privateAddress(address) + ", status : " + status);
                // A request without an operation gets no reply at all.
                if (operation == null) {
                    return;
                }
                // GET_DEVICE_INFO may come without a uid and then targets the connected buds'
                // address, which can itself be null and end at the next check.
                if (operation.equals("GET_DEVICE_INFO") && address == null) {
                    address = Application.getCoreService().getEarBudsInfo().address;
                }
                if (address == null) {
                    return;
                }
                // Result code 1 answers when no buds address is known and 5 when the request names
                // other buds; the comparison upper-cases both sides, so the same address in
                // lower-case hex still matches.
                if (Application.getCoreService().getEarBudsInfo().address == null) {
                    FmmBaseModel rsp = new FmmModels.FmmSimpleModel("com.samsung.android.fmm.OPERATION_RESPONSE", operation, address);
                    rsp.setResultCode(1);
                    rsp.send(context);
                } else if (!address.toUpperCase().equals(Application.getCoreService().getEarBudsInfo().address.toUpperCase())) {
                    FmmBaseModel rsp = new FmmModels.FmmSimpleModel("com.samsung.android.fmm.OPERATION_RESPONSE", operation, address);
                    rsp.setResultCode(5);
                    rsp.send(context);
                } else {
                    // The operation string is mapped to a local code first; any operation not
                    // listed leaves -1, which no case below matches, so such a request is dropped
                    // without a reply.
                    final int REQ_START_MUTE_L = 0;
                    final int REQ_START_MUTE_R = 1;
                    final int REQ_START_RING = 2;
                    final int REQ_GET_DEVICE_INFO = 3;
                    final int REQ_SET_DEVICE_INFO = 4;
                    final int REQ_CONNECTION_CHECK = 5;

                    int requestCommand = -1;
                    switch (operation) {
                        case "MUTE-L":
                            requestCommand = REQ_START_MUTE_L;
                            break;
                        case "MUTE-R":
                            requestCommand = REQ_START_MUTE_R;
                            break;
                        case "RING":
                            requestCommand = REQ_START_RING;
                            break;
                        case "GET_DEVICE_INFO":
                            requestCommand = REQ_GET_DEVICE_INFO;
                            break;
                        case "SET_DEVICE_INFO":
                            requestCommand = REQ_SET_DEVICE_INFO;
                            break;
                        case "CONNECTIONCHECK":
                            requestCommand = REQ_CONNECTION_CHECK;
                            break;
                    }
                    switch (requestCommand) {
                        case REQ_START_MUTE_L:
                            Log.i("Pearl_FmmManager", "receive : MUTE_L");
                            FmmModels.MuteModel mute_L = new FmmModels.MuteModel(address, "MUTE-L");
                            // status is passed straight through as the mute value, and the model
                            // carries the reply.
                            mute_L.setMuteLeft(status);
                            mute_L.send(context);
                            break;
                        case REQ_START_MUTE_R:
                            Log.i("Pearl_FmmManager", "receive : MUTE_R");
                            FmmModels.MuteModel mute_R = new FmmModels.MuteModel(address, "MUTE-R");
                            mute_R.setMuteRight(status);
                            mute_R.send(context);
                            break;
                        case REQ_START_RING:
                            Log.i("Pearl_FmmManager", "receive : RING");
                            FmmModels.RingCheckModel ring = new FmmModels.RingCheckModel(address);
                            // status true starts ringing and false stops it; either way the model
                            // is sent once.
                            if (status) {
                                ring.startRing();
                            } else {
                                ring.stopRing();
                            }
                            ring.send(context);
                            break;
                        case REQ_GET_DEVICE_INFO:
                            Log.i("Pearl_FmmManager", "receive : GET_DEVICE_INFO");
                            // This only asks the buds for their config, tagged with
                            // FmmUtils.getRevision(); no reply goes out here, since
                            // responseGetDeviceInfo is what turns a config buffer into the
                            // GET_DEVICE_INFO answer.
                            Application.getCoreService().sendSppMessage(new MsgGetFmmConfig(FmmUtils.getRevision()));
                            break;
                        case REQ_SET_DEVICE_INFO:
                            Log.i("Pearl_FmmManager", "receive : SET_DEVICE_INFO");
                            // The copy must be taken before setFmmConfig changes fmmConfig,
                            // because responseSetDeviceInfo restores this copy when the buds
                            // reject the new values.
                            prevFmmConfig = copyFmmConfig(fmmConfig);
                            fmmConfig.setFmmConfig(intent);

                            // When connected, the reply waits for responseSetDeviceInfo; when not,
                            // the Intent values stay in fmmConfig but the requester gets result 1
                            // at once, echoing its own extra.
                            if (Application.getCoreService().isConnected()) {
                                sendSetFmmConfig(fmmConfig);
                            } else {
                                FmmModels.SetDeviceInfoModel model = new FmmModels.SetDeviceInfoModel(address, extra, 1);
                                model.send(context);
                            }
                            break;
                        case REQ_CONNECTION_CHECK:
                            Log.i("Pearl_FmmManager", "receive : CONNECTION_CHECK");
                            FmmBaseModel connectionCheck = new FmmModels.ConnectionCheckModel(address);
                            // The result code stays at the model's default while connected and
                            // becomes 1 when not.
                            if (!Application.getCoreService().isConnected()) {
                                connectionCheck.setResultCode(1);
                            }
                            connectionCheck.send(context);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Sends a notice about the connected buds without a request, posted to a Handler like
     * handleResponse; operation strings other than the four cases below do nothing.
     */
    public static void sendAction(final Context context, final String operation) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                switch (operation) {
                    case "CONNECTION":
                        boolean isConnected = Application.getCoreService().isConnected();
                        Log.i("Pearl_FmmManager", "FMM Operation : CONNECTION : " + isConnected);
                        // The buds' address here can be null when no buds are known, since it is
                        // read without the checks handleResponse makes.
                        new FmmModels.ConnectionModel(Application.getCoreService().getEarBudsInfo().address, isConnected).send(context);
                        break;
                    case "STATUS_CHANGE":
                        Log.i("Pearl_FmmManager", "FMM Operation : STATUS_CHANGE");
                        new FmmModels.StatusChangeModel(Application.getCoreService().getEarBudsInfo().address).send(context);
                        break;
                    case "RINGSTATUS":
                        Log.i("Pearl_FmmManager", "FMM Operation : RING_STATUS");
                        new FmmModels.RingStatusModel(Application.getCoreService().getEarBudsInfo().address).send(context);
                        break;
                    case "REMOVE" :
                        Log.i("Pearl_FmmManager", "FMM Operation : REMOVE");
                        // REMOVE identifies the device by UhmFwUtil.getLastLaunchDeviceId()
                        // instead of a Bluetooth address.
                        new FmmModels.DeviceInfoModel("REMOVE", UhmFwUtil.getLastLaunchDeviceId()).send(context);
                        break;
                }
            }
        });
    }

    /**
     * Reports the buds' answer to a SET_FMM_CONFIG to the requester, echoing the extra kept in
     * fmmConfig from the SET_DEVICE_INFO Intent.
     */
    public static void responseSetDeviceInfo(Context context, int result) {
        Log.i("Pearl_FmmManager", "responseSetDeviceInfo");
        FmmModels.SetDeviceInfoModel model = new FmmModels.SetDeviceInfoModel(Application.getCoreService().getEarBudsInfo().address, fmmConfig.extra, result);
        model.send(context);
        // Result 0 keeps the new config and asks the buds for their personal name; any other
        // result makes the pre-change snapshot current again and saves it with
        // saveLostDeviceToPref.
        if (result == 0) {
            Application.getCoreService().sendSppMessage(new MsgGetPersonalName());
        } else {
            fmmConfig = prevFmmConfig;
            fmmConfig.saveLostDeviceToPref();
        }
    }

    /**
     * fmmConfig is filled from messageBuffer first, so the GET_DEVICE_INFO reply and the saved
     * preferences both carry the values just parsed.
     */
    public static void responseGetDeviceInfo(Context context, ByteBuffer messageBuffer) {
        Log.i("Pearl_FmmManager", "responseGetDeviceInfo");
        sendGetFmmConfig(messageBuffer, fmmConfig);
        FmmModels.getDeviceInfoModel model = new FmmModels.getDeviceInfoModel("GET_DEVICE_INFO", Application.getCoreService().getEarBudsInfo().address, fmmConfig);
        model.send(context);
        fmmConfig.saveLostDeviceToPref();
    }

    /**
     * Writes one flag byte: "Y" becomes 0x01, "" becomes 0xFF (not set), and anything else, null
     * included, becomes 0x00.
     */
    public static void putBulderSupport(String value, int dafultvalue, BufferBuilder builder) {
        final byte not_supported = (byte)0xFF;
        byte convert = "Y".equals(value) ? (byte)0x01 : (byte)0x00;
        convert = "".equals(value) ? not_supported : convert;
        builder.put(convert);
    }

    /**
     * Serialises fmmConfig into the SET_FMM_CONFIG payload and sends it: a revision byte, a
     * bud-presence byte, then one block per present bud, left first.
     */
    public static void sendSetFmmConfig(FmmConfig fmmConfig) {
        // A bud counts as present only while its battery level is above 0, so a bud reporting 0
        // gets no block and its bit stays clear.
        boolean lbud = Application.getCoreService().getEarBudsInfo().batteryL > 0 ? true : false;
        boolean rbud = Application.getCoreService().getEarBudsInfo().batteryR > 0 ? true : false;

        // Nothing is built or sent when offline finding is not supported.
        if(!FmmUtils.isSupportedOfflineFinding()) {
            return;
        }
        // A revision of 0 or below in the config falls back to the fmmRevision the buds reported;
        // the chosen value decides which fields are written below.
        int revision = fmmConfig.revision <= 0 ? Application.getCoreService().getEarBudsInfo().fmmRevision : fmmConfig.revision;

        BufferBuilder builder = new BufferBuilder();
        builder.put((byte)revision);
        // Left presence goes in bit 4 and right in bit 0, e.g. both present gives 0x11 and only
        // right gives 0x01.
        builder.put((byte)((lbud ? 1 << 4 : 0) | (rbud ? 1 : 0)));
        try {
            if(lbud) {
                putBulderSupport(fmmConfig.left_findingSupport, 0, builder);
                putBulderSupport(fmmConfig.left_e2e, 0, builder);
                // An empty key is sent as sixteen 0xFF bytes; a non-empty one is Base64-decoded
                // and written at whatever length it decodes to, e.g. 24 Base64 characters give 16
                // bytes.
                byte[] secretKeyArray = new byte[16];
                if(!"".equals(fmmConfig.left_secretKey)) {
                    secretKeyArray = decode(fmmConfig.left_secretKey);
                } else {
                    Arrays.fill(secretKeyArray, (byte)0xFF);
                }
                // From revision 3 the key is masked with makeXOR before writing, so an empty key
                // goes out as sixteen 0x02 bytes instead of 0xFF.
                if(revision < 3) {
                    for(byte b : secretKeyArray) {
                        builder.put(b);
                    }
                } else {
                    byte[] secretKeyXor = makeXOR(secretKeyArray);
                    for(byte b : secretKeyXor) {
                        builder.put(b);
                    }
                }

                // maxN of -1 is written as the int 0 and region -1 as the byte 0xFF;
                // sendGetFmmConfig maps both back to -1.
                int buf = fmmConfig.left_maxN == -1 ? 0 : fmmConfig.left_maxN;
                builder.putInt(buf);

                buf = fmmConfig.left_region == -1 ? 0xFF : fmmConfig.left_region;
                builder.put((byte)buf);
                byte[] fmmToken = fmmConfig.left_fmmToken.getBytes();
                // Revisions below 2 use a length byte plus a zero-padded 26-byte field; the length
                // byte is the token's full length without a cap, and an empty token goes out as
                // length 0 with 26 zero bytes.
                if(revision < 2) {
                    builder.put((byte)fmmToken.length);
                    byte[] fmmTokenArray = new byte[26];
                    System.arraycopy(fmmToken, 0, fmmTokenArray, 0, fmmToken.length);
                    for(byte b : fmmTokenArray) {
                        builder.put(b);
                    }
                } else {
                    // From revision 2 the field is 31 bytes and the length is capped at 31, e.g. a
                    // 40-byte token sends 31 and its first 31 bytes. An empty token fills the
                    // field with 0xFF and sends length 0xFF, as len holds -1 after the byte cast.
                    int maxlen = 31;
                    byte[] fmmTokenArray = new byte[maxlen];
                    int len = (byte)0xFF;
                    if(!"".equals(fmmConfig.left_fmmToken)) {
                        len = (byte)Math.min(fmmToken.length, maxlen);
                        System.arraycopy(fmmToken, 0, fmmTokenArray, 0, len);
                    } else {
                        Arrays.fill(fmmTokenArray, (byte)0xFF);
                    }
                    builder.put((byte)len);
                    for(byte b :  fmmTokenArray) {
                        builder.put(b);
                    }
                    // The 16-byte iv is written only from revision 2 and follows the key's rules:
                    // 0xFF bytes when empty, masked by makeXOR from revision 3.
                    byte[] ivArray = new byte[16];
                    if(!"".equals(fmmConfig.left_iv)) {
                        ivArray = decode(fmmConfig.left_iv);
                    } else {
                        Arrays.fill(ivArray, (byte)0xFF);
                    }
                    if(revision < 3) {
                        for(byte b : ivArray) {
                            builder.put(b);
                        }
                    } else {
                        byte[] ivXor = makeXOR(ivArray);
                        for(byte b : ivXor) {
                            builder.put(b);
                        }
                        // Revision 4 and up append the lost-mode state byte (0xFF when empty, 1
                        // for "Y", 0 otherwise), then the prefix as a length byte plus 42 bytes
                        // and the link as a length byte plus 120 bytes, each capped and
                        // 0xFF-filled when empty like the token.
                        if(revision > 3) {
                            byte value = (byte)0xFF;
                            value = "".equals(fmmConfig.left_lostmode_state) ? value : (byte)("Y".equals(fmmConfig.left_lostmode_state) ? 1 : 0);
                            builder.put(value);
                            byte[] prefix = fmmConfig.left_lostmode_prefix.getBytes();
                            int maxlenprefix = 42;
                            byte[] prefixTokenArray = new byte[maxlenprefix];
                            int lenprefix = (byte)0xFF;
                            if(!"".equals(fmmConfig.left_lostmode_prefix)) {
                                lenprefix = (byte)Math.min(prefix.length, maxlenprefix);
                                System.arraycopy(prefix, 0, prefixTokenArray, 0, lenprefix);
                            } else {
                                Arrays.fill(prefixTokenArray, (byte)0xFF);
                            }
                            builder.put((byte)lenprefix);
                            for(byte b :  prefixTokenArray) {
                                builder.put(b);
                            }

                            byte[] suffix = fmmConfig.left_lostmode_link.getBytes();
                            int maxlensuffix = 120;
                            byte[] suffixuffixArray = new byte[maxlensuffix];
                            int lensuffix = (byte)0xFF;
                            if(!"".equals(fmmConfig.left_lostmode_link)) {
                                lensuffix = (byte)Math.min(suffix.length, maxlensuffix);
                                System.arraycopy(suffix, 0, suffixuffixArray, 0, lensuffix);
                            } else {
                                Arrays.fill(suffixuffixArray, (byte)0xFF);
                            }
                            builder.put((byte)lensuffix);
                            for(byte b :  suffixuffixArray) {
                                builder.put(b);
                            }
                        }
                    }
                }
            }

            // The right block repeats the left block field for field using the right_ values; both
            // must stay in step with each other and with the reading order in sendGetFmmConfig.
            if(rbud) {
                putBulderSupport(fmmConfig.right_findingSupport, 0, builder);
                putBulderSupport(fmmConfig.right_e2e, 0, builder);
                byte[] secretKeyArray = new byte[16];
                if(!"".equals(fmmConfig.right_secretKey)) {
                    secretKeyArray = decode(fmmConfig.right_secretKey);
                } else {
                    Arrays.fill(secretKeyArray, (byte)0xFF);
                }
                if(revision < 3) {
                    for(byte b : secretKeyArray) {
                        builder.put(b);
                    }
                } else {
                    byte[] secretKeyXor = makeXOR(secretKeyArray);
                    for(byte b : secretKeyXor) {
                        builder.put(b);
                    }
                }

                int buf = fmmConfig.right_maxN == -1 ? 0 : fmmConfig.right_maxN;
                builder.putInt(buf);

                buf = fmmConfig.right_region == -1 ? 0xFF : fmmConfig.right_region;
                builder.put((byte)buf);
                byte[] fmmToken = fmmConfig.right_fmmToken.getBytes();
                if(revision < 2) {
                    builder.put((byte)fmmToken.length);
                    byte[] fmmTokenArray = new byte[26];
                    System.arraycopy(fmmToken, 0, fmmTokenArray, 0, fmmToken.length);
                    for(byte b : fmmTokenArray) {
                        builder.put(b);
                    }
                } else {
                    int maxlen = 31;
                    byte[] fmmTokenArray = new byte[maxlen];
                    int len = (byte)0xFF;
                    if(!"".equals(fmmConfig.right_fmmToken)) {
                        len = (byte)Math.min(fmmToken.length, maxlen);
                        System.arraycopy(fmmToken, 0, fmmTokenArray, 0, len);
                    } else {
                        Arrays.fill(fmmTokenArray, (byte)0xFF);
                    }
                    builder.put((byte)len);
                    for(byte b : fmmTokenArray) {
                        builder.put(b);
                    }

                    byte[] ivArray = new byte[16];
                    if(!"".equals(fmmConfig.right_iv)) {
                        ivArray = decode(fmmConfig.right_iv);
                    } else {
                        Arrays.fill(ivArray, (byte)0xFF);
                    }
                    if(revision < 3) {
                        for(byte b : ivArray) {
                            builder.put(b);
                        }
                    } else {
                        byte[] ivXor = makeXOR(ivArray);
                        for(byte b : ivXor) {
                            builder.put(b);
                        }
                        if(revision > 3) {
                            byte value = (byte)0xFF;
                            value = "".equals(fmmConfig.right_lostmode_state) ? value : (byte)("Y".equals(fmmConfig.right_lostmode_state) ? 1 : 0);
                            builder.put(value);
                            byte[] prefix = fmmConfig.right_lostmode_prefix.getBytes();
                            int maxlenprefix = 42;
                            byte[] prefixTokenArray = new byte[maxlenprefix];
                            int lenprefix = (byte)0xFF;
                            if(!"".equals(fmmConfig.right_lostmode_prefix)) {
                                lenprefix = (byte)Math.min(prefix.length, maxlenprefix);
                                System.arraycopy(prefix, 0, prefixTokenArray, 0, lenprefix);
                            } else {
                                Arrays.fill(prefixTokenArray, (byte)0xFF);
                            }
                            builder.put((byte)lenprefix);
                            for(byte b :  prefixTokenArray) {
                                builder.put(b);
                            }

                            byte[] suffix = fmmConfig.right_lostmode_link.getBytes();
                            int maxlensuffix = 120;
                            byte[] suffixArray = new byte[maxlensuffix];
                            int lensuffix = (byte)0xFF;
                            if(!"".equals(fmmConfig.right_lostmode_link)) {
                                lensuffix = (byte)Math.min(suffix.length, maxlensuffix);
                                System.arraycopy(suffix, 0, suffixArray, 0, lensuffix);
                            } else {
                                Arrays.fill(suffixArray, (byte)0xFF);
                            }
                            builder.put((byte)lensuffix);
                            for(byte b :  suffixArray) {
                                builder.put(b);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, e.g. invalid Base64 from decode, stops building, yet the send below
            // still goes out carrying only the bytes put so far.
            e.printStackTrace();
        }

        // The payload carries secret keys and tokens, so it is only dumped in debug mode
        if (Application.isDebuggable) {
            StringBuilder sb = new StringBuilder();
            for (byte b : builder.array()) {
                sb.append(String.format("%02X ", b));
            }
            Log.i("Pearl_FmmManager", "SET_FMM_CONFIG : " + sb);
        }

        Application.getCoreService().sendSppMessage(new MsgSetFmmConfig(builder));
    }

    /**
     * Decodes standard Base64 text and throws IllegalArgumentException when it is not valid; the
     * decoded length is always logged, the content only in debug mode.
     */
    public static byte[] decode(String data) {
        byte[] res;
        res = Base64.getDecoder().decode(data.getBytes());
        Log.i("Pearl_FmmManager", "decode size : " + res.length);
        if (Application.isDebuggable) {
            Log.i("Pearl_FmmManager", "decode data : " + new String(res));
        }
        return res;
    }

    /**
     * Encodes to standard padded Base64, e.g. 16 bytes give 24 characters; the text is logged only
     * in debug mode.
     */
    public static String encode(byte[] data) {
        String str;
        str = Base64.getEncoder().encodeToString(data);
        if (Application.isDebuggable) {
            Log.i("Pearl_FmmManager", "encode data : " + str);
        }
        return str;
    }

    /**
     * Parses a GET_FMM_CONFIG buffer into fmmConfig from the buffer's current position, in the
     * per-bud order sendSetFmmConfig writes, except that an 11-byte serial number follows the
     * token and iv and the lost-mode fields come after it.
     */
    public static void sendGetFmmConfig(ByteBuffer messageBuffer, FmmConfig fmmConfig) {
        // The hex text covers the whole backing array, not just the remaining bytes, and is built
        // even when debug logging is off.
        StringBuilder sb = new StringBuilder();
        for (byte b : messageBuffer.array()) {
            sb.append(String.format("%02X ", b));
        }
        if (Application.isDebuggable) {
            Log.i("Pearl_FmmManager", "GET_FMM_CONFIG : " + sb);
        }

        // The revision is read first because it decides which fields follow below.
        fmmConfig.revision = messageBuffer.get(); // revision
        byte findingSupport = messageBuffer.get(); // left/right bud flags
        // Which buds have a block comes from the flag byte through ByteUtil.valueOfLeft and
        // valueOfRight; a bud without a block keeps its earlier values in fmmConfig.
        boolean lbud = ByteUtil.valueOfLeft(findingSupport) == 1 ? true : false;
        boolean rbud = ByteUtil.valueOfRight(findingSupport) == 1 ? true : false;

        try {
            if (lbud) {
                byte value = 0;
                value = messageBuffer.get(); // findingSupport
                // 0xFF maps to "" (not set), 0x01 to "Y" and any other value to "N", the inverse
                // of putBulderSupport.
                if(value != (byte)0xFF) {
                    fmmConfig.left_findingSupport = "Y";
                    if (value != (byte)0x01) {
                        fmmConfig.left_findingSupport = "N";
                    }
                } else {
                    fmmConfig.left_findingSupport = "";
                }

                value = messageBuffer.get(); //E2E
                if(value != (byte)0xFF) {
                    fmmConfig.left_e2e = "Y";
                    if (value != (byte)0x01) {
                        fmmConfig.left_e2e = "N";
                    }
                } else {
                    fmmConfig.left_e2e = "";
                }

                byte[] buffer32 = new byte[16];
                messageBuffer.get(buffer32); //Secret key
                StringBuilder sbBuf32 = new StringBuilder();
                for (byte b : buffer32) {
                    sbBuf32.append(String.format("%02X ", b));
                }

                if (Application.isDebuggable) {
                    Log.i("Pearl_FmmManager", "GET_FMM_CONFIG left_secret_key : " + sbBuf32);
                }

                // Before revision 3 the key is used as it arrives; from revision 3 makeXOR unmasks
                // it first, and a key that is all 0xFF after this step is stored as "" instead of
                // Base64.
                if (fmmConfig.revision < 3) {
                    fmmConfig.left_secretKey = isSupportedValue(buffer32) ? encode(buffer32) : "";
                } else {
                    byte[] decdata = makeXOR(buffer32);
                    fmmConfig.left_secretKey = isSupportedValue(decdata) ?  encode(decdata) : "";
                }

                // A maxN of 0 is stored as -1, and the region byte is signed, so 0xFF is stored as
                // -1, matching how sendSetFmmConfig writes unset values.
                int buf = messageBuffer.getInt(); //maxN
                fmmConfig.left_maxN = buf == 0 ? -1 : buf;
                buf = messageBuffer.get(); //Region
                fmmConfig.left_region = buf;

                // The length byte is signed: 0xFF reads as -1 and Math.max turns it into 0, giving
                // an empty token, while 0x05 keeps the first 5 bytes. The whole fixed-size field
                // is read either way, so the position lands on the next field.
                value = messageBuffer.get(); //Length
                if(fmmConfig.revision < 2) {
                    byte[] fmmToken = new byte[26];
                    messageBuffer.get(fmmToken);
                    int len = Math.min(value, 26);
                    len = Math.max(len, 0);
                    fmmConfig.left_fmmToken = new String(fmmToken, 0, len);
                } else {
                    byte[] fmmToken = new byte[31];
                    messageBuffer.get(fmmToken);
                    int len = Math.min(value, 31);
                    len = Math.max(len, 0);
                    fmmConfig.left_fmmToken = new String(fmmToken, 0, len);

                    // Revision 2 and up carry a 16-byte iv after the token, unmasked from revision
                    // 3 and stored as "" when every byte is 0xFF.
                    byte[] secretKeyArray = new byte[16];
                    messageBuffer.get(secretKeyArray);
                    if(fmmConfig.revision < 3) {
                        fmmConfig.left_iv = isSupportedValue(secretKeyArray) ? encode(secretKeyArray) : "";
                    } else {
                        byte[] decdata = makeXOR(secretKeyArray);
                        fmmConfig.left_iv = isSupportedValue(decdata) ?  encode(decdata) : "";
                    }
                }

                // The 11-byte serial number is read at every revision and turned into text with
                // the platform charset; all 0xFF gives "".
                byte[] serialNumberArray = new byte[11];
                messageBuffer.get(serialNumberArray);
                fmmConfig.left_sn = isSupportedValue(serialNumberArray) ? new String(serialNumberArray) : "";

                // Revision 4 and up add the lost-mode state, then the prefix (length byte plus 42
                // bytes) and the link (length byte plus 120 bytes), trimmed by the same
                // clamped-length rule as the token.
                if(fmmConfig.revision > 3) {
                    value = messageBuffer.get(); // lost mode state
                    if(value != (byte)0xFF) {
                        fmmConfig.left_lostmode_state = "Y";
                        if (value != (byte)0x01) {
                            fmmConfig.left_lostmode_state = "N";
                        }
                    } else {
                        fmmConfig.left_lostmode_state = "";
                    }

                    value = messageBuffer.get(); //Length
                    byte[] prefix = new byte[42];
                    messageBuffer.get(prefix);
                    int len = Math.min(value, 42);
                    len = Math.max(len, 0);
                    fmmConfig.left_lostmode_prefix = new String(prefix, 0, len);

                    value = messageBuffer.get(); //Length
                    byte[] suffix = new byte[120];
                    messageBuffer.get(suffix);
                    len = Math.min(value, 120);
                    len = Math.max(len, 0);
                    fmmConfig.left_lostmode_link = new String(suffix, 0, len);
                }
            }

            // The right block has the left block's layout and starts where the left one ended, so
            // its position depends on whether a left block was present.
            if (rbud) {
                byte value = 0;
                value = messageBuffer.get(); //findingSupport
                if(value != (byte)0xFF) {
                    fmmConfig.right_findingSupport = "Y";
                    if (value != (byte)0x01) {
                        fmmConfig.right_findingSupport = "N";
                    }
                } else {
                    fmmConfig.right_findingSupport = "";
                }

                value = messageBuffer.get(); //E2E
                if(value != (byte)0xFF) {
                    fmmConfig.right_e2e = "Y";
                    if (value != (byte)0x01) {
                        fmmConfig.right_e2e = "N";
                    }
                } else {
                    fmmConfig.right_e2e = "";
                }

                byte[] buffer32 = new byte[16];
                messageBuffer.get(buffer32); //Secret key

                if(fmmConfig.revision < 3) {
                    fmmConfig.right_secretKey = isSupportedValue(buffer32) ? encode(buffer32) : "";
                } else {
                    byte[] decdata = makeXOR(buffer32);
                    fmmConfig.right_secretKey =  isSupportedValue(decdata) ? encode(decdata) : "";
                }

                int buf = messageBuffer.getInt(); //maxN
                fmmConfig.right_maxN = buf == 0 ? -1 : buf;
                buf = messageBuffer.get(); //Region
                fmmConfig.right_region = buf;

                value = messageBuffer.get(); //Length
                if(fmmConfig.revision < 2) {
                    byte[] fmmToken = new byte[26];
                    messageBuffer.get(fmmToken);
                    int len = Math.min(value, 26);
                    len = Math.max(len, 0);
                    fmmConfig.right_fmmToken = new String(fmmToken, 0, len);
                } else {
                    byte[] fmmToken = new byte[31];
                    messageBuffer.get(fmmToken);
                    int len = Math.min(value, 31);
                    len = Math.max(len, 0);
                    fmmConfig.right_fmmToken = new String(fmmToken, 0, len);

                    byte[] secretKeyArray = new byte[16];
                    messageBuffer.get(secretKeyArray);
                    if(fmmConfig.revision < 3) {
                        fmmConfig.right_iv = isSupportedValue(secretKeyArray) ? encode(secretKeyArray) : "";
                    } else {
                        byte[] decdata = makeXOR(secretKeyArray);
                        fmmConfig.right_iv = isSupportedValue(decdata) ? encode(decdata) : "";
                    }
                }

                byte[] serialNumberArray = new byte[11];
                messageBuffer.get(serialNumberArray);
                fmmConfig.right_sn = isSupportedValue(serialNumberArray) ? new String(serialNumberArray) : "";

                if(fmmConfig.revision > 3) {
                    value = messageBuffer.get(); // lost mode state
                    if(value != (byte)0xFF) {
                        fmmConfig.right_lostmode_state = "Y";
                        if (value != (byte)0x01) {
                            fmmConfig.right_lostmode_state = "N";
                        }
                    } else {
                        fmmConfig.right_lostmode_state = "";
                    }

                    value = messageBuffer.get(); //Length
                    byte[] prefix = new byte[42];
                    messageBuffer.get(prefix);
                    int len = Math.min(value, 42);
                    len = Math.max(len, 0);
                    fmmConfig.right_lostmode_prefix = new String(prefix, 0, len);

                    value = messageBuffer.get(); //Length
                    byte[] suffix = new byte[120];
                    messageBuffer.get(suffix);
                    len = Math.min(value, 120);
                    len = Math.max(len, 0);
                    fmmConfig.right_lostmode_link = new String(suffix, 0, len);
                }
            }
        } catch (Exception e) {
            // A buffer shorter than the revision implies throws BufferUnderflowException; fields
            // parsed before it keep their new values and the rest keep their old ones.
            e.printStackTrace();
        }

        fmmConfig.printFmmConfing();
    }

    /**
     * Copies each listed field by reference into a fresh FmmConfig; any other field of FmmConfig
     * keeps the default of new FmmConfig() in the copy and so is not restored on rollback.
     */
    private static FmmConfig copyFmmConfig(FmmConfig src) {
        FmmConfig dst = new FmmConfig();
        dst.revision = src.revision;
        dst.extra = src.extra;
        dst.left_findingSupport = src.left_findingSupport;
        dst.left_e2e = src.left_e2e;
        dst.left_secretKey = src.left_secretKey;
        dst.left_maxN = src.left_maxN;
        dst.left_region = src.left_region;
        dst.left_fmmToken = src.left_fmmToken;
        dst.left_iv = src.left_iv;
        dst.left_sn = src.left_sn;
        dst.left_lostmode_state = src.left_lostmode_state;
        dst.left_lostmode_prefix = src.left_lostmode_prefix;
        dst.left_lostmode_link = src.left_lostmode_link;
        dst.right_findingSupport = src.right_findingSupport;
        dst.right_e2e = src.right_e2e;
        dst.right_secretKey = src.right_secretKey;
        dst.right_maxN = src.right_maxN;
        dst.right_region = src.right_region;
        dst.right_fmmToken = src.right_fmmToken;
        dst.right_iv = src.right_iv;
        dst.right_sn = src.right_sn;
        dst.right_lostmode_state = src.right_lostmode_state;
        dst.right_lostmode_prefix = src.right_lostmode_prefix;
        dst.right_lostmode_link = src.right_lostmode_link;
        return dst;
    }

    /**
     * Returns true as soon as one byte differs from 0xFF; an array of only 0xFF bytes, or an empty
     * array, counts as not set.
     */
    public static boolean isSupportedValue(byte[] value) {
        for(byte b : value) {
            if(!(b == (byte)0xFF)) {
                return true;
            }
        }
        return false;
    }

    /**
     * XORs every byte with the fixed mask 0xFD into a new array, leaving input untouched; applying
     * it twice gives back the input, so the same method masks on write and unmasks on read, e.g.
     * 0x00 becomes 0xFD and 0xFF becomes 0x02.
     */
    public static byte[] makeXOR(byte[] input) {
        byte[] arrDecoded = new byte[input.length];
        for(int i = 0; i < input.length; ++i) {
            arrDecoded[i] = (byte)(input[i] ^ (byte)0xFD);
        }
        return arrDecoded;
    }
}
