/*
 * HashMap whose typed getters turn the stored value into text with String.valueOf and then parse
 * it, so an Integer 7 reads as 7L through getLong or as "7" through getString. The defaulted
 * getters stringify the default and parse it the same way when the key is absent.
 */
package com.kakao.rocket.util;

import java.util.HashMap;
import java.util.Map;

public class ValueMap<K, V> extends HashMap<K, V> {

	private static final long serialVersionUID = 2641814577596644354L;

	public final boolean getBoolean(String key) {
		// A missing key gives Boolean.valueOf(null), which is false.
		return Boolean.valueOf(getString(key));
	}

	public final boolean getBoolean(String key, boolean defaultValue) {
		return Boolean.valueOf(getString(key, defaultValue));
	}

	public final double getDouble(String key) {
		// A missing key makes Double.valueOf(null) throw NullPointerException; stored text that is
		// not a number throws NumberFormatException.
		return Double.valueOf(getString(key));
	}

	public final double getDouble(String key, double defaultValue) {
		return Double.valueOf(getString(key, defaultValue));
	}

	public final float getFloat(String key) {
		return Float.valueOf(getString(key));
	}

	public final float getFloat(String key, float defaultValue) {
		return Float.valueOf(getString(key, defaultValue));
	}

	public final int getInt(String key) {
		// A missing key throws NumberFormatException; a stored 1.5 fails too, since "1.5" is not
		// an integer.
		return Integer.valueOf(getString(key));
	}

	public final int getInt(String key, int defaultValue) {
		return Integer.valueOf(getString(key, defaultValue));
	}

	public final long getLong(String key) {
		return Long.valueOf(getString(key));
	}

	public final long getLong(String key, long defaultValue) {
		return Long.valueOf(getString(key, defaultValue));
	}

	public final String getString(String key) {
		V value = get(key);

		if (value == null) return null;

		return String.valueOf(value);
	}

	public final String getString(String key, Object defaultValue) {
		String value = getString(key);

		// A stored value wins over the default; null comes back only when both are absent.
		if (value != null) return value;

		if (defaultValue != null) return String.valueOf(defaultValue);

		return null;
	}

	public ValueMap() {
		super();
	}

	public ValueMap(int capacity) {
		super(capacity);
	}

	public ValueMap(int capacity, float loadFactor) {
		super(capacity, loadFactor);
	}

	public ValueMap(Map<? extends K, ? extends V> map) {
		super(map);
	}
}
