/*
 * Parses a URL query into a key-sorted map from each name to the list of its values, keeping
 * repeated names, and writes it back out. Because the map is a TreeMap, getString emits parameters
 * in key order rather than input order. Builder wraps one instance, adds parameters through
 * setParameter and returns that same object from build.
 */
package com.kakao.rocket.util;

import android.text.TextUtils;

import com.kakao.rocket.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class QueryString {
    /**
     * Non-null after construction; every list in it holds at least one entry, since parsing and
     * setParameter always add one.
     */
    private Map<String, List<String>> parameters;

    public QueryString() {
        createQueryString(null);
    }

    public QueryString(String queryString) {
        Logger.i("++ qs : %s", queryString);
        createQueryString(queryString);
    }

    private void createQueryString(String queryString) {
        parameters = new TreeMap<String, List<String>>();
        if (queryString == null || queryString.equals("")) return;
        // Drops everything up to the first '?'; without one, indexOf gives -1 and the whole string
        // is kept, so "a?x=1&y" and "x=1&y" parse alike.
        queryString = queryString.substring(queryString.indexOf("?") + 1);

        String[] pairs = queryString.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            String key;
            String value;
            // A pair with no '=' keeps its key undecoded and stores a null value, so "y" is
            // present yet getParameter returns null.
            if (idx == -1) {
                key = pair;
                value = null;
            } else {
                try {
                    // URLDecoder also turns '+' into a space, and a malformed percent escape
                    // throws IllegalArgumentException.
                    key = URLDecoder.decode(pair.substring(0, idx), "UTF-8");
                    value = URLDecoder.decode(pair.substring(idx + 1, pair.length()), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // Java requires every platform to support UTF-8, so this branch is not
                    // expected to run.
                    throw new IllegalStateException("No UTF-8");
                }
            }
            List<String> values = parameters.get(key);
            if (values == null) {
                values = new ArrayList<String>();
                parameters.put(key, values);
            }
            values.add(value);
        }
    }

    public String getEncodedString() {
        try {
            // Encodes the whole serialized string, so '=' and '&' become %3D and %26 and the
            // result fits as a single parameter value.
            return URLEncoder.encode(getString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException("No UTF-8");
        }
    }

    public String getParameter(String key) {
        List<String> values = parameters.get(key);
        if (values == null) return null;

        return values.size() == 0 ? "" : values.get(0);
    }

    public Map<String, String[]> getParameterMap() {
        Map<String, String[]> map = new TreeMap<String, String[]>();
        for (Map.Entry<String, List<String>> entry : parameters.entrySet()) {
            List<String> values = entry.getValue();
            String[] valueList = values == null ? null : values.toArray(new String[values.size()]);
            map.put(entry.getKey(), valueList);
        }
        return map;
    }

    public Enumeration<String> getParameterNames() {
        return Collections.enumeration(parameters.keySet());
    }

    public String[] getParameterValues(String key) {
        List<String> values = parameters.get(key);
        return values == null ? null : values.toArray(new String[values.size()]);
    }

    public String getString() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : parameters.entrySet()) {
            String name = entry.getKey();
            // Pairs with an empty name, such as one parsed from "=5", are skipped.
            if (name == null || TextUtils.isEmpty(name)) continue;

            List<String> values = entry.getValue();
            if (values == null || values.size() <= 0) {
                builder.append(name);
                builder.append('=');
                builder.append('&');
            } else {
                // Values are written as stored, without re-encoding, and a null value becomes an
                // empty string: "b=2&a=1&y" serializes to "a=1&b=2&y=".
                for (String value : values) {
                    builder.append(name);
                    builder.append('=');
                    value = value == null ? "" : value;
                    builder.append(value);
                    builder.append('&');
                }
            }
        }
        // Removes the separator left after the last pair; an empty map yields an empty string.
        int i = builder.length() - 1;
        if (i >= 0 && builder.charAt(i) == '&') {
            builder.deleteCharAt(i);
        }
        return builder.toString();
    }

    public boolean hasKey(String key) {
        return parameters.containsKey(key);
    }

    public void setParameter(String key, String value) {
        List<String> values = parameters.get(key);
        if (values == null) {
            values = new ArrayList<String>();
            parameters.put(key, values);
        }
        values.add(value);
    }

    public static class Builder {
        private QueryString result;

        public Builder() {
            this(null);
        }

        public Builder(String queryString) {
            result = new QueryString(queryString);
        }

        /**
         * Ignores null or empty keys; a null value is stored as an empty string and any other
         * value via String.valueOf.
         */
        public Builder add(String key, Object value) {
            if (!TextUtils.isEmpty(key)) {
                value = value == null ? "" : value;
                result.setParameter(key, String.valueOf(value));
            }
            return this;
        }

        /**
         * Stores the value already URL-encoded, so getString emits it in encoded form, for example
         * "a b" as "a+b".
         */
        public Builder addEncoded(String key, String value) {
            if (!TextUtils.isEmpty(key)) {
                try {
                    value = value == null ? "" : value;
                    value = URLEncoder.encode(value, "UTF-8");
                    result.setParameter(key, value);
                } catch (UnsupportedEncodingException e) {
                    Logger.e(e);
                }
            }
            return this;
        }

        public QueryString build() {
            return result;
        }
    }
}
