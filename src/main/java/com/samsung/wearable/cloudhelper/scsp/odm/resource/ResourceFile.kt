/*
 * Mutable copy of a framework ResourceFile's metadata, built per entry by ResourceInfo; the tag
 * JsonObject is shared by reference, not copied.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.resource

import com.google.gson.JsonObject

class ResourceFile(resourceFile: com.samsung.scsp.odm.dos.resource.ResourceFile) {
  var name: String
  var downloadApi: String
  var filePath: String?
  var extension: String
  var size: Long
  var revision: Int
  var endDate: Long
  var tag: JsonObject?

  init {
    name = resourceFile.name
    downloadApi = resourceFile.downloadApi
    // Not taken from the source; it stays null until a caller assigns it.
    filePath = null
    extension = resourceFile.extension
    size = resourceFile.size
    revision = resourceFile.revision
    endDate = resourceFile.endDate
    tag = resourceFile.tag
  }
}
