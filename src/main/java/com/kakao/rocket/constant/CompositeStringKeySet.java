/*
 * Builds hyphen-joined string constants from parts defined in StringKeySet, each computed once by
 * buildHyphenString when the class is initialized.
 */
package com.kakao.rocket.constant;

/**
 * 여러 개의 스트링이 조합되어 한 단어를 구성하는 키는 이 클래스에서 정의한다.
 */
public abstract class CompositeStringKeySet {
    // 하이픈으로 연결한다.
    private static String buildHyphenString(String... keys) {
        // Appends each key followed by a hyphen, then drops the final hyphen: keys "a" and "b"
        // give "a-b-", and "a-b" is returned. With no keys the builder is empty and substring(0,
        // -1) throws StringIndexOutOfBoundsException, and a null key is appended as the text
        // "null".
        StringBuilder hyphenBuilder = new StringBuilder();
        for (String key : keys) {
            hyphenBuilder.append(key).append('-');
        }
        return hyphenBuilder.substring(0, hyphenBuilder.length() - 1);
    }

    public static final String X_Kakao_EOS = buildHyphenString(StringKeySet.X, StringKeySet.Kakao, StringKeySet.EOS);
    public static final String Accept_Language = buildHyphenString(StringKeySet.Accept, StringKeySet.Language);
    public static final String Accept_Encoding = buildHyphenString(StringKeySet.Accept, StringKeySet.Encoding);
    public static final String X_kakao_TZOffset = buildHyphenString(StringKeySet.X, StringKeySet.kakao, StringKeySet.TZOffset);
    public static final String X_kakao_Device = buildHyphenString(StringKeySet.X, StringKeySet.kakao, StringKeySet.Device);
    public static final String X_Kakao_MCCMNC = buildHyphenString(StringKeySet.X, StringKeySet.Kakao, StringKeySet.MCCMNC);
    public static final String X_Kakao_RocketApiVersion = buildHyphenString(StringKeySet.X, StringKeySet.Kakao, StringKeySet.RocketApiVersion);
    public static final String X_KAKAO_APPCONFIG_UID = buildHyphenString(StringKeySet.X, StringKeySet.Kakao, StringKeySet.AppConfig, StringKeySet.UID);
    public static final String X_Kakao_From = buildHyphenString(StringKeySet.X, StringKeySet.Kakao, StringKeySet.from);
    /**
     * These two fields are not final, so unlike the constants above their values can be replaced
     * at runtime.
     */
    public static String X_Kakao_VC = buildHyphenString(StringKeySet.X, StringKeySet.Kakao, StringKeySet.VC);
    public static String X_DAUM_VIDEOFARM_SERVICE_USER_KEY = buildHyphenString(StringKeySet.X, StringKeySet.DAUM,
            StringKeySet.VIDEOFARM, StringKeySet.SERVICE, StringKeySet.USER, StringKeySet.KEY);
}
