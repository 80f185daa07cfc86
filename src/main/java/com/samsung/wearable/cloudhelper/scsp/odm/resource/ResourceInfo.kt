/*
 * Copies a framework ResourceInfo into mutable fields, wrapping each framework file in a
 * ResourceFile.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.resource

class ResourceInfo(resourceInfo: com.samsung.scsp.odm.dos.resource.ResourceInfo) {
  var id: String?
  var conditionId: String?
  var requestAfter: Int
  var etag: String?
  var status: Int
  var resources: ArrayList<ResourceFile>

  init {
    id = resourceInfo.id
    conditionId = resourceInfo.conditionId
    requestAfter = resourceInfo.requestAfter
    etag = resourceInfo.etag
    status = resourceInfo.status
    resources = ArrayList()
    // A null list from the source leaves resources empty rather than null; entries keep their
    // source order.
    resourceInfo.resources?.let { list ->
      list.forEach({ file ->
        resources.add(ResourceFile(file))
      })
    }
  }
}
