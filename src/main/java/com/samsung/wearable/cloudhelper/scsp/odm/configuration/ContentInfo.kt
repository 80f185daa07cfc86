/*
 * Copies each field of a framework configuration ContentInfo once into a val, sharing its
 * ConfigurationFile reference; the parameter is fully qualified because both classes share the
 * simple name ContentInfo.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.configuration

import com.samsung.scsp.odm.dos.configuration.ConfigurationFile

class ContentInfo(contentInfo: com.samsung.scsp.odm.dos.configuration.ContentInfo) {
  val id: String?
  val conditionId: String?
  val requestAfter: Int
  val etag: String?
  val status: Int
  val file: ConfigurationFile?


  init {
    id = contentInfo.id
    conditionId = contentInfo.conditionId
    requestAfter = contentInfo.requestAfter
    etag = contentInfo.etag
    status = contentInfo.status
    file = contentInfo.file
  }
}
