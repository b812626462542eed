package net.daum.mf.imagefilter.loader;

/**
 * One named value of an adjustment, as the filter spec gives it (numbers come as text).
 */
public class Parameter {
	private final String name;
	private final String value;

	public Parameter(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
