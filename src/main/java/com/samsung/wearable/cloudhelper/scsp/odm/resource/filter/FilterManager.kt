/*
 * Keeps an ordered list of ResourceFilter predicates and prunes a ResourceInfo's resources in
 * place, keeping only files that every registered filter accepts; filters are registered through
 * add before apply runs.
 */
package com.samsung.wearable.cloudhelper.scsp.odm.resource.filter

import android.util.Log
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceFile
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceInfo

internal class FilterManager {
    companion object {
        private val TAG = "CloudHelper_" + FilterManager::class.simpleName
    }

    private val filters: ArrayList<ResourceFilter> = ArrayList()

    init {
        filters.clear()
    }

    fun add(filter: ResourceFilter) {
        filters.add(filter)
    }

    /**
     * With no filters registered, the resources list is left as it is instead of being replaced by
     * a copy.
     */
    fun apply(contentInfo: ResourceInfo) {
        if (filters.size == 0) {
            return
        }

        Log.d(TAG, "apply() : ${filters.size}")

        val results = ArrayList<ResourceFile>()
        for (resourceFile in contentInfo.resources) {
            if (isSatisfyFilters(resourceFile)) {
                results.add(resourceFile)
            }
        }

        contentInfo.resources = results
    }

    /**
     * Returns false at the first filter that rejects the file, so later filters are not consulted
     * for it.
     */
    private fun isSatisfyFilters(resourceFile: ResourceFile): Boolean {
        for (filter in filters) {
            if (!filter.describe(resourceFile)) {
                return false
            }
        }

        return true
    }
}
