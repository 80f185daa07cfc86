package com.samsung.wearable.cloudhelper.privacynotice

/**
 * Privacy Notice data info
 *
 * @param mapTable
 * map table string
 * @param path
 * file storage path
 */
data class PrivacyNoticeInfo(val mapTable: String?, val path: String?)
