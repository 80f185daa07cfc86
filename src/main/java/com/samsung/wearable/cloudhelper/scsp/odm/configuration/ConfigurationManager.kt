/*
 * Thin wrapper over an ScspConfiguration created with the manager, so construction itself can
 * throw ScspException. requestContentInfo passes key, eTag and path to its download call and
 * copies the result into this package's ContentInfo; close releases the configuration.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.configuration

import android.util.Log
import com.samsung.scsp.framework.core.ScspException
import com.samsung.scsp.odm.dos.configuration.ScspConfiguration

class ConfigurationManager @Throws(ScspException::class) constructor() {
  private val configuration = ScspConfiguration()

  @Throws(ScspException::class)
  fun requestContentInfo(contentKey: String, eTag: String, path: String): ContentInfo {
    Log.d(TAG, "requestContentInfo()")
    val contentInfo = configuration.download(contentKey, eTag, path)
    return ContentInfo(contentInfo)
  }

  fun close() {
    configuration.close()
  }

  companion object {
    val TAG = "CloudHelper_" + ConfigurationManager::class.java.simpleName
  }
}
