/*
 * Predicate deciding whether a resource file is kept; true keeps it.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.resource.filter

import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceFile

interface ResourceFilter {
    fun describe(resourceFile: ResourceFile): Boolean
}
