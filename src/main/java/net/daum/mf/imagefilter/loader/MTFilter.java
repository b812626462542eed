package net.daum.mf.imagefilter.loader;

import java.util.ArrayList;

import net.daum.mf.imagefilter.FilterId;

/**
 * A filter the user can pick: its id, the name shown for it and what it does to an image.
 */
public class MTFilter {
	private final String id;
	private String alias;
	private final FilterInfo filterInfo;

	public MTFilter(String id, String alias, FilterInfo filterInfo) {
		this.id = id;
		this.alias = alias;
		this.filterInfo = filterInfo;
	}

	/**
	 * A new filter without adjustments, which gives back the image unchanged.
	 */
	public static MTFilter createOriginalFilter() {
		return new MTFilter(FilterId.ORIGINAL, "Original", new FilterInfo(new ArrayList<Adjustment>(), ""));
	}

	public String getId() {
		return id;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public FilterInfo getFilterInfo() {
		return filterInfo;
	}
}
