package net.daum.mf.imagefilter.loader;

import java.util.List;

/**
 * The adjustments of a filter, applied in order, and the root uri their resources are read from.
 */
public class FilterInfo {
	private final List<Adjustment> adjustments;
	private final String resourceRootUri;

	public FilterInfo(List<Adjustment> adjustments, String resourceRootUri) {
		this.adjustments = adjustments;
		this.resourceRootUri = resourceRootUri;
	}

	public List<Adjustment> getAdjustments() {
		return adjustments;
	}

	/**
	 * The first adjustment with this id, or null.
	 */
	public Adjustment getAdjustmentById(String id) {
		for (Adjustment adjustment : adjustments) {
			if (adjustment.getId().equals(id)) {
				return adjustment;
			}
		}
		return null;
	}

	public String getResourceRootUri() {
		return resourceRootUri;
	}
}
