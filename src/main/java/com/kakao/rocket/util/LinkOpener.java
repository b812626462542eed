/*
 * Classifies links as YouTube or Kakao TV and opens URLs in an external viewer. The YouTube check
 * first runs a regex anywhere in the text. It then requires the YouTube API service on the device
 * and a "v" query parameter. The Kakao TV check extracts the video key that follows "/v/". open
 * builds a view intent and starts it only if the availability check passes.
 */
package com.kakao.rocket.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.kakao.rocket.constant.StringKeySet;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeApiServiceUtil;

public class LinkOpener {
    public interface URLRedirectInfo {
        public long getCommentId();
        public String getActivityShortId();
    }
    private static final String YOUTUBE_WEB_HOST = "www.youtube.com";
    private static final String YOUTUBE_SHORT_WEB_HOST = "youtu.be";
    private static final String KAKAOTV_WEB_HOST = "(sandbox.tv|beta.tv|tv).kakao.com";

    private static final Pattern YOUTUBE_URL_PATTERN = Pattern.compile("\\b(http|https):\\/\\/(www.youtube.com|youtu.be)[\\S]*\\b", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
    private static final Pattern KAKAOTV_VIEW_URL_PATTERN = Pattern.compile("\\b(http|https):\\/\\/(sandbox.tv|beta.tv|tv).kakao.com/v/([\\S]*)$", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
    private static Pattern KAKAOTV_WEB_URL_PATTERN = Pattern.compile("\\b(http|https):\\/\\/(sandbox.tv|beta.tv|tv).kakao.com", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);

    private LinkOpener() {}

    public static boolean isYouTubeLinkable(String link) {
        Matcher matcher = YOUTUBE_URL_PATTERN.matcher(link);

        // find() accepts a YouTube URL anywhere inside the text, not only when it is the whole
        // string.
        if (! matcher.find()) {
            return false;
        }
        return true;
    }

    public static String getKakaoTVLinkKey(String link) {
        if(link == null) return null;

        Matcher matcher = KAKAOTV_VIEW_URL_PATTERN.matcher(link);
        if (matcher.find()) {
            String linkKey = null;
            try {
                linkKey = matcher.group(3);
            } catch (Exception e) {}
            // An empty key, as in a link ending in "/v/", is reported as null just like a
            // non-match.
            if(!TextUtils.isEmpty(linkKey))
                return linkKey;
        }
        return null;
    }

    public static boolean isYouTubeLink(Context context, String link) {
        if (! isYouTubeLinkable(link)) return false;

        if (YouTubeInitializationResult.SUCCESS != YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(context)) {
            return false;
        }
        String content = LinkOpener.parseYouTubeLink(link);
        if (content != null) {
            return true;
        }
        return false;
    }

    public static boolean open(Context context, String url) {
        // A null or empty url returns false before the context is touched; otherwise the activity
        // starts only when the availability check accepts the view intent.
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            if (IntentUtils.isIntentAvailable(context, IntentUtils.getAndroidViewIntent(url))) {
                Intent intent = IntentUtils.getAndroidViewIntent(url);
                // Tags the intent with this app's package under the browser application-id extra
                // key.
                intent.putExtra("com.android.browser.application_id",	context.getPackageName());
                HashMap<String, String> params = new HashMap<String, String>();
                params.put(StringKeySet.url, url);
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    public static String parseYouTubeLink(String link) {
        return Uri.parse(link).getQueryParameter("v");
    }
}
