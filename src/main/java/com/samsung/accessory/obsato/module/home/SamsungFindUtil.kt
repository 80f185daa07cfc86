/*
 * Decides whether a companion find app can be opened for a given device address, and builds the
 * intent that opens it. The app's version string, read from the package manager, decides both
 * whether the app counts as supported and which kind of intent is built. Readiness needs several
 * things: a supported version, a connected Wi-Fi or mobile network, an account reported by the
 * accessory content provider, a metadata flag on the provider's package, and the provider
 * reporting the address as registered. isValidFindingEnv catches any exception from its three
 * checks and reports false.
 */
package com.samsung.accessory.obsato.module.home

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.util.Log

import com.samsung.accessory.obsato.Application

class SamsungFindUtil {
    companion object {
        val TAG = "Pearl_SamsungFindUtil"

        var SAMSUNG_FIND_PACKAGE_NAME = "com.samsung.android.app.find"
        var SAMSUNG_FIND_SPLASH_SCREEN = "com.samsung.android.app.find.SplashActivity"
        var SAMSUNG_FIND_SCHEME_PLUS_PATH = "samsungfind://open.samsung.find"

        var FMM_PKG = "com.samsung.android.fmm"
        var FMM_META_DATA = "com.samsung.android.fmm.supportWearableProgram"
        var AUTHORITY = "com.samsung.android.fmm.accessory"
        var HAS_ACCOUNT: String = "hasSamsungAccount"
        var IS_REGISTERED: String = "isRegistered"

        /**
         * The intent is built from the application context rather than the activity. Any exception
         * from starting it is logged and not passed on to the caller.
         */
        fun startSamsungFind(activity: Activity, deviceAddress: String) {
            val iSamsungFind = getIntentStartSamsungFind(Application.getContext(), deviceAddress);
            try {
                activity.startActivity(iSamsungFind)
            } catch (err : Exception) {
                Log.e(TAG, "startSmartThingsFind() : Exception : $err")
            }
        }

        /**
         * Returns the installed versionName. If the package lookup fails, for example when the app
         * is not installed, it returns null, and both callers treat that as unsupported.
         */
        fun getSamsungFindAppVersion(context: Context): String? {
            try {
                val info = context.packageManager.getPackageInfo(SAMSUNG_FIND_PACKAGE_NAME, PackageManager.GET_META_DATA)
                return info.versionName
            }
            catch (exception : Exception) {
                Log.e(TAG, "getSamsungFindAppVersion: problem occurs $exception")
                exception.printStackTrace()
                return null
            }
        }

        fun isSupportSamsungFind(context: Context) : Boolean {
            var version = getSamsungFindAppVersion(context) ?: return false
            Log.i(TAG, "Samsung Find version: $version")

            // Strings compare character by character. "1.0.5" falls in the first range, "1.2.0"
            // falls in the second and "0.9" falls in neither. Together the two ranges accept any
            // version that orders at or after "1.0.0".
            if((("1.0.0".compareTo(version)) <= 0 && (version.compareTo("1.1.0") < 0)) ||
                (("1.1.0".compareTo(version)) <= 0) ) {
                return true
            }
            return false
        }

        fun getIntentStartSamsungFind(context: Context, targetAddress: String) : Intent? {
            var version = getSamsungFindAppVersion(context) ?: return null

            // Versions 1.0.x open the device list; 1.1.0 and later accept a deep link with the target address
            if((("1.0.0".compareTo(version)) <= 0 && (version.compareTo("1.1.0") < 0)) ) {
                val intent = Intent()
                intent.action = "com.samsung.android.app.find.action.DEVICES"
                intent.component = ComponentName(SAMSUNG_FIND_PACKAGE_NAME, SAMSUNG_FIND_SPLASH_SCREEN)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                return intent
            }
            else if(("1.1.0".compareTo(version)) <= 0) {
                // The deep link becomes the scheme and path, then
                // ?target_device=wearable&target_address= followed by the raw address. An address
                // of AA:BB ends the URI with target_address=AA:BB.
                val targetAddressParam = "target_address=".plus(targetAddress)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(SAMSUNG_FIND_SCHEME_PLUS_PATH + "?target_device=wearable&" + targetAddressParam)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                return intent
            }
            // Reached only when the version string orders before "1.0.0", which
            // isSupportSamsungFind also rejects.
            return null
        }

        /**
         * Runs the local version check first, then the network, account and metadata checks, and
         * only then asks the provider about this address.
         */
        fun isSamsungFindReady(context: Context, targetAddress: String) : Boolean {
            if(!isSupportSamsungFind(context)) return false
            if(!isValidFindingEnv(context)) return false
            return isRegistered(context, targetAddress)
        }

        fun isRegistered(context: Context, uid: String): Boolean {
            var isRegistered = false

            try {
                // The URI is the provider authority plus the method name. A null type from getType
                // counts as the provider being absent, and a null Bundle from call counts as not
                // registered. Below API 29 the call is skipped and the result stays false.
                val uri = Uri.parse("content://" + AUTHORITY + "/" + IS_REGISTERED)
                if (context.contentResolver != null && Build.VERSION.SDK_INT >= 29) {
                    val type = context.contentResolver.getType(uri)
                    if (type == null || context.contentResolver.call(uri, type, uid, null) == null) {
                        isRegistered = false
                    } else {
                        isRegistered = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                isRegistered = false
            }
            Log.i(TAG, "isRegister : " + isRegistered)
            return isRegistered
        }

        fun isNetworkAvailable(context: Context): Boolean {
            // Short-circuit evaluation means the mobile network is queried only when Wi-Fi is not
            // available.
            val ret = isNetworkAvailable(context, ConnectivityManager.TYPE_WIFI) ||
                    isNetworkAvailable(context, ConnectivityManager.TYPE_MOBILE)
            Log.i(TAG, "isNetworkAvailable : $ret")
            return ret
        }

        fun isNetworkAvailable(context: Context, type: Int): Boolean {
            var bRet = false
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            try {
                val networkInfo = connectivityManager.getNetworkInfo(type)
                // The network must be both available and connected or connecting. A missing
                // NetworkInfo for this type gives false.
                bRet = if (networkInfo != null && networkInfo.isAvailable && networkInfo.isConnectedOrConnecting) {
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.i(TAG, "isNetworkAvailable : $bRet")
            return bRet
        }

        fun isValidFindingEnv(context: Context): Boolean {
            var bRet = false

            try {
                // Short-circuit order means the account and metadata checks run only when a
                // network is present. An exception from any of the three leaves bRet false.
                bRet = isNetworkAvailable(context) && hasSamsungAccount(context) && hasFmmMeta(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.i(TAG, "isValidFindingEnv : $bRet")
            return bRet
        }

        /**
         * Unlike isRegistered, this method does not catch provider failures, so callers must
         * handle them, as isValidFindingEnv does.
         */
        @Throws(Exception::class)
        fun hasSamsungAccount(context: Context): Boolean {
            var bRet = false

            if (context.contentResolver != null && Build.VERSION.SDK_INT >= 29) {
                val  call_uri = Uri.parse("content://" + AUTHORITY + "/" + HAS_ACCOUNT)
                val uriType = context.contentResolver.getType(call_uri)
                bRet = if (uriType == null || context.contentResolver.call(call_uri, uriType, null, null) == null) {
                    false
                } else {
                    true
                }
            }
            Log.i(TAG, "hasSamsungAccount : $bRet")
            return bRet
        }

        fun hasFmmMeta(context: Context): Boolean {
            var enabledFmm = false
            try {
                val applicationInfo = context.packageManager.getPackageInfo(FMM_PKG, PackageManager.GET_META_DATA)
                // Reads the boolean flag from the package's manifest metadata; Bundle.getBoolean
                // gives false when the key is absent. A missing package is logged and also yields
                // false.
                enabledFmm = applicationInfo.applicationInfo!!.metaData.getBoolean(FMM_META_DATA)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.d(TAG, "checkFindingEnvironment : false")
            }
            Log.i(TAG, "hasFmmMeta : $enabledFmm")
            return enabledFmm
        }
    }
}
