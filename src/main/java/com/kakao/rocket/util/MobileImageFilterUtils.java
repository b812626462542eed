/*
 * Loads the image filter set once, in a static initializer, from a JSON spec in the app assets,
 * and indexes it by filter id. get and getName look up a filter through that index. Both fall back
 * to the original, unfiltered filter for unknown ids.
 */
package com.kakao.rocket.util;

import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.daum.mf.imagefilter.MobileImageFilterLibrary;
import net.daum.mf.imagefilter.loader.MTFilter;

public class MobileImageFilterUtils {
    public static final MTFilter ORIGINAL = MTFilter.createOriginalFilter();
    public static final List<MTFilter> filters;
    public static final Map<String, Integer> filterMap;

    static {
        String json = readTextFileFromAssets("filter_res/filter_spec.json");
        filters = MobileImageFilterLibrary.getInstance().loadFilters(json, "assets://filter_res");
        // Maps each filter id to its position in filters; if ids repeat, the later position wins.
        filterMap = new HashMap<String, Integer>(filters.size());
        int i = 0;
        for (MTFilter filter : filters) {
            Logger.d(filter.getId() + " : " + filter.getAlias());
            filterMap.put(filter.getId(), i++);
        }
    }

    public static MTFilter get(String filterId) {
        // Any id missing from the map, null included, returns ORIGINAL.
        if (filterMap.containsKey(filterId))
            return filters.get(filterMap.get(filterId));

        return ORIGINAL;
    }

    public static String getName(String filterId) {
        MTFilter filter = ORIGINAL;
        if (filterMap.containsKey(filterId))
            filter = filters.get(filterMap.get(filterId));
        return filter.getAlias();
    }

    /**
     * Sizes the buffer from available(), reads once and decodes with the default charset; an
     * IOException is printed and yields an empty string.
     */
    private static String readTextFileFromAssets(String name) {
        InputStream is = null;
        try {
            is = GlobalApplication.getInstance().getAssets().open(name);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            return new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return "";
    }
}
