/*
 * Creates the agent's SQLite store, named fotadb, at schema version 1. On first open the helper
 * runs each CREATE TABLE statement in TABLES in array order. An upgrade does nothing, so changing
 * the schema means raising the version and filling in onUpgrade.
 */
package fotadb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The update agent's database ("fotadb"): the tables and columns FotaUtil reads and writes, one
 * row each (rowid 1), kept in the app's files. c_2.o1/p1 open it.
 */
public final class FotaDatabase extends SQLiteOpenHelper {
    /**
     * Columns carry no declared types, which SQLite accepts: each value keeps the storage class it
     * was written with. Any query must use these table and column spellings exactly, including
     * DmAgnetInfo.
     */
    static final String[] TABLES = {
            "CREATE TABLE profilelist (sessionsavestate, networkconnname, proxyindex, profileindex, "
                    + "profilename1, profilename2, sessionid, notievent, notiopmode, notijobid, "
                    + "destorynotitime, notiresyncmode, ddfparsernodeindex, skipdevdiscovery, magicnumber, "
                    + "notiuievent, notiretrycount, status, appid, uictype, result, number, text, len, size, "
                    + "wifionly, autoupdate, pushmessage, savedeltafileindex, devicereqister)",
            "CREATE TABLE profile (protocol, serverport, serverurl, serverip, path, protocol_org, "
                    + "serverport_org, serverurl_org, serverip_org, path_org, changedprotocol, obextype, "
                    + "authtype, serverauthtype, appid, authlevel, serverauthlevel, prefconref, username, "
                    + "password, serverid, serverpwd, clientnonce, servernonce, servernonceformat, "
                    + "clientnonceformat, profilename, networkconnname, networkconnindex, magicnumber)",
            "CREATE TABLE postpone (currenttime, endtime, afterdownloadbatterystatus, postponetime, "
                    + "postponecount, postponemaxcount, postponedownload, currentversion, autoinstall, force, "
                    + "wifipostponecount)",
            "CREATE TABLE polling (originalurl, url, periodunit, period, time, range, "
                    + "cycleofdeviceheartbeat, serviceurl, nextpollingtime, nextreporttime, versionfilename)",
            "CREATE TABLE fumo (protocol, obextype, authtype, serverport, serverurl, serverip, "
                    + "objectdownloadprotocol, objectdownloadurl, objectdownloadip, objectdownloadport, "
                    + "statusnotifyprotocol, statusnotifyurl, statusnotifyip, statusnotifyport, reporturi, "
                    + "objectsize, ffswritesize, status, statusnodename, resultcode, updatemechanism, "
                    + "downloadmode, correlator, contenttype, accepttype, updatewait, initiatedtype, "
                    + "description, optionalupdate, optionalcancel, downloadResultcode, wifionlydownload, "
                    + "checkRooting, currentdownloadmode, bigDeltaDownload, copyretrycount, networkconntype, "
                    + "lowbatteryretrycount, objecthash, updatefwver, uimode, dlexpdt)",
            "CREATE TABLE DmAgnetInfo (AgentType)",
            "CREATE TABLE resyncmode (nonceresyncmode)",
            "CREATE TABLE accxlistnode (account, appaddr, appaddrport, clientappauth, serverappauth, "
                    + "toconref)",
            "CREATE TABLE siminfo (imsi, imsi2)",
    };
    /**
     * The null cursor factory selects the default cursors. The file is opened or created lazily,
     * on the first getReadableDatabase or getWritableDatabase call, and onCreate runs at that
     * point.
     */
    public FotaDatabase(Context context) {
        super(context, "fotadb", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the database file does not exist yet. The helper wraps onCreate in a
        // transaction, so if any statement throws, no partial schema is kept.
        for (String table : TABLES) {
            db.execSQL(table);
        }
    }

    /**
     * With the version fixed at 1 this is never reached. If the version were raised, existing
     * tables and rows would stay as they are, and tables added to TABLES would not be created on
     * devices that already have the file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
