package com.samsung.wearable.cloudhelper.scsp.odm.resource

import com.samsung.scsp.framework.core.ScspException
import com.samsung.wearable.cloudhelper.scsp.odm.resource.filter.FilterManager
import com.samsung.wearable.cloudhelper.scsp.odm.resource.filter.ResourceFilter

/**
 * Lists the content's resources (sending the stored etag), keeps the files every filter accepts,
 * downloads them into downloadPath and reports the listing; an SDK failure goes to onError.
 */
class ResourceRequest(private val contentKey: String, private val downloadPath: String) {
    var etag: String = ""
    var callback: Callback? = null
    private val filterManager = FilterManager()

    fun addFilter(filter: ResourceFilter) {
        filterManager.add(filter)
    }

    fun execute() {
        try {
            val manager = ResourceManager()
            try {
                val info = manager.requestResourceInfo(contentKey, etag, null)
                filterManager.apply(info)
                for (file in info.resources) {
                    file.filePath = downloadPath + file.name + "." + file.extension
                    manager.requestDownload(file.downloadApi, file.filePath)
                }
                callback?.onComplete(info)
            } finally {
                manager.close()
            }
        } catch (e: ScspException) {
            callback?.onError(e.rcode, e.message ?: "")
        }
    }

    interface Callback {
        fun onComplete(resourceInfo: ResourceInfo)
        fun onError(code: Int, msg: String)
    }
}
