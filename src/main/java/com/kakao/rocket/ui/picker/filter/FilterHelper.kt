/*
 * Loads the image filter catalog from assets on first access, names each filter with a localized
 * label by its list position, and looks filters up by id. The lazy list starts the filter library,
 * loads the filters, and then finalizes the library. If the library cannot be used, or loading
 * throws, the list is empty. Lookups by id either return the matching filter, with a fallback
 * filter for no match, or return its zero-based position in the list.
 */
package com.kakao.rocket.ui.picker.filter

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.ui.picker.utils.FileUtils
import net.daum.mf.imagefilter.MobileImageFilterLibrary
import net.daum.mf.imagefilter.loader.MTFilter
import org.apache.commons.lang3.StringUtils

object FilterHelper {

    private const val FOTO_FILTER_CATALOG = "filter/filter_spec.json"
    private const val FOTO_FILTER_RESOURCE_ROOT = "assets://filter"

    const val NOT_FOUND = -1

    /**
     * Labels are assigned to loaded filters by index, so this order must follow the catalog order.
     * If the catalog yields more than these 27 filters, the index goes out of range and the catch
     * below leaves the list empty.
     */
    private val filterAliasList = intArrayOf(
            R.string.foto_filter_ORIGINAL,
            R.string.foto_filter_NEUTRAL1,
            R.string.foto_filter_NEUTRAL2,
            R.string.foto_filter_AQ04,
            R.string.foto_filter_SO11,
            R.string.foto_filter_CL02,
            R.string.foto_filter_CL01,
            R.string.foto_filter_AQ01,
            R.string.foto_filter_RE01,
            R.string.foto_filter_CL09,
            R.string.foto_filter_AQ07,
            R.string.foto_filter_RE08,
            R.string.foto_filter_SO01,
            R.string.foto_filter_V06,
            R.string.foto_filter_CL10,
            R.string.foto_filter_G02,
            R.string.foto_filter_AQ10,
            R.string.foto_filter_AQ09,
            R.string.foto_filter_BW02,
            R.string.foto_filter_CL07,
            R.string.foto_filter_G03,
            R.string.foto_filter_RE05,
            R.string.foto_filter_SO04,
            R.string.foto_filter_SO05,
            R.string.foto_filter_BW09,
            R.string.foto_filter_PO09,
            R.string.foto_filter_PO10
    )

    val filters: List<MTFilter> by lazy {
        var filterList: List<MTFilter> = emptyList()

        if (MobileImageFilterLibrary.canUseImageFilter(GlobalApplication.instance)) {
            MobileImageFilterLibrary.getInstance().initializeLibrary(GlobalApplication.instance)

            val filterCatalog = FileUtils.readTextFromAssets(GlobalApplication.instance, FOTO_FILTER_CATALOG)

            try {
                filterList = MobileImageFilterLibrary.getInstance().loadFilters(filterCatalog, FOTO_FILTER_RESOURCE_ROOT)
                filterList.forEachIndexed { index, mtFilter ->
                    mtFilter.alias = GlobalApplication.instance.getString(filterAliasList[index])
                }
            } catch (e: Exception) {
                filterList = emptyList()
            } finally {
                // Runs on success and on failure, so the library is finalized after every load
                // attempt.
                MobileImageFilterLibrary.getInstance().finalizeLibrary()
            }
        }

        return@lazy filterList
    }

    private fun getVideoId(f: MTFilter): Int {
        val index = f.id
        return retrievePositionByFilterId(index)
    }

    /**
     * On a match, returns the filter's list position. If no filter has the id, returns NOT_FOUND
     * (-1), unlike retrievePositionByFilterId.
     */
    fun findVideoFilterIdByFilterId(id: String): Int {
        for (f in filters) {
            if (StringUtils.equals(f.id, id)) {
                return getVideoId(f)
            }
        }
        return NOT_FOUND
    }

    operator fun get(filterId: String?): MTFilter {
        var filter: MTFilter? = null
        for (j in filters) {
            if (j.id == filterId) {
                filter = j
                break
            }
        }
        // Any id with no match, including a lookup on an empty list, falls back to
        // MTFilter.createOriginalFilter().
        return filter ?: MTFilter.createOriginalFilter()
    }

    /**
     * Returns the zero-based index, so the third filter gives 2. An unknown id also returns 0, the
     * same as the first filter.
     */
    fun retrievePositionByFilterId(filterId: String): Int {
        var index = 0
        filters.forEach { filter ->
            if (filter.id == filterId) {
                return index
            }
            ++index
        }
        return 0
    }
}
