/*
 * Collects a target device's identity through a Builder and turns it into the OdmDosTargetHeader
 * that ResourceManager sends when listing for a device. The Builder requires appId and appVersion;
 * the other eight fields start as a single space and can be overwritten, null included. build
 * copies the builder's current values into immutable fields, so later builder changes do not
 * affect a built TargetDevice.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.resource

import com.samsung.scsp.odm.dos.common.OdmDosTargetHeader

class TargetDevice(builder: TargetDevice.Builder) {
  private val deviceType: String?
  private val modelName: String?
  private val modelCode: String?
  private val platformVersion: String?
  private val countryCode: String?
  private val csc: String?
  private val osType: String?
  private val osVersion: String?
  private val appId: String?
  private val appVersion: String?

  init {
    deviceType = builder.deviceType
    modelName = builder.modelName
    modelCode = builder.modelCode
    platformVersion = builder.platformVersion
    countryCode = builder.countryCode
    csc = builder.csc
    osType = builder.osType
    osVersion = builder.osVersion
    appId = builder.appId
    appVersion = builder.appVersion
  }

  /**
   * appId and appVersion go to the header builder's constructor and the other eight fields through
   * its setters, each passed on unchanged, so a field never set arrives as a single space and one
   * set to null arrives as null.
   */
  fun toResourceTargetRequester(): OdmDosTargetHeader {
    return OdmDosTargetHeader.Builder(appId, appVersion)
      .deviceType(deviceType)
      .modelName(modelName)
      .modelCode(modelCode)
      .platformVersion(platformVersion)
      .countryCode(countryCode)
      .csc(csc)
      .osType(osType)
      .osVersion(osVersion)
      .build()
  }

  class Builder(appId: String, appVersion: String) {
    var deviceType: String? = " "
    var modelName: String? = " "
    var modelCode: String? = " "
    var platformVersion: String? = " "
    var countryCode: String? = " "
    var csc: String? = " "
    var osType: String? = " "
    var osVersion: String? = " "
    var appId: String?
    var appVersion: String?

    fun deviceType(deviceType: String?): Builder {
      this.deviceType = deviceType
      return this
    }

    fun modelName(modelName: String?): Builder {
      this.modelName = modelName
      return this
    }

    fun modelCode(modelCode: String?): Builder {
      this.modelCode = modelCode
      return this
    }

    fun platformVersion(platformVersion: String?): Builder {
      this.platformVersion = platformVersion
      return this
    }

    fun countryCode(countryCode: String?): Builder {
      this.countryCode = countryCode
      return this
    }

    fun csc(csc: String?): Builder {
      this.csc = csc
      return this
    }

    fun osType(osType: String?): Builder {
      this.osType = osType
      return this
    }

    fun osVersion(osVersion: String?): Builder {
      this.osVersion = osVersion
      return this
    }

    fun build(): TargetDevice {
      return TargetDevice(this)
    }

    /**
     * Runs after the property initializers above and stores the two required constructor values;
     * no setter changes them, though the public vars can still be assigned directly.
     */
    init {
      this.appId = appId
      this.appVersion = appVersion
    }
  }
}
