/*
 * Wraps an ScspResource created with the manager. The public requestResourceInfo chooses between a
 * plain list call and a list call carrying a header built from a TargetDevice, and wraps either
 * result in ResourceInfo; requestDownload and close pass straight through to the framework.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.resource

import android.util.Log
import com.samsung.scsp.framework.core.ScspException
import com.samsung.scsp.odm.dos.resource.ScspResource

class ResourceManager @Throws(ScspException::class) constructor() {
  private val resource = ScspResource()


  @Throws(ScspException::class)
  fun requestResourceInfo(
    contentKey: String,
    etag: String,
    targetDevice: TargetDevice?
  ): ResourceInfo {
    // A null targetDevice selects the private two-argument overload, which sends no device header.
    return if (targetDevice == null) {
      requestResourceInfo(contentKey, eTag = etag)
    } else {
      requestResourceInfoForTargetDevice(contentKey, etag, targetDevice)
    }
  }

  @Throws(ScspException::class)
  private fun requestResourceInfo(contentKey: String, eTag: String?): ResourceInfo {
    Log.d(TAG, "requestResourceInfo()")
    val resourceInfo = resource.list(contentKey, eTag)
    return ResourceInfo(resourceInfo)
  }

  @Throws(ScspException::class)
  private fun requestResourceInfoForTargetDevice(
    contentKey: String,
    eTag: String?,
    targetDevice: TargetDevice
  ): ResourceInfo {
    Log.d(TAG, "requestResourceInfoForTargetDevice()")
    // Converts the device fields into the framework's OdmDosTargetHeader for this request.
    val targetHeader = targetDevice.toResourceTargetRequester()
    val resourceInfo = resource.listForTargetDevice(contentKey, eTag, targetHeader)
    return ResourceInfo(resourceInfo)
  }

  @Throws(ScspException::class)
  fun requestDownload(fileUrl: String?, savePath: String?): Boolean {
    // Returns the framework's own success flag unchanged.
    return resource.download(fileUrl, savePath)
  }

  fun close() {
    resource.close()
  }

  companion object {
    val TAG = "CloudHelper_" + ResourceManager::class.java.simpleName
  }
}
