/*
 * Central limits and thresholds for content, comments, media and verification. Most are plain
 * literals, but the scrap-image criteria are read from app resources when the class is first
 * loaded.
 */
package com.kakao.rocket.constant;

import com.kakao.rocket.R;
import com.kakao.rocket.application.GlobalApplication;

import java.util.regex.Pattern;

public abstract class RocketPolicy {
    /**
     * 1000 * 60 * 30 = 1,800,000 milliseconds, or thirty minutes, which fits in int arithmetic
     * without overflow.
     */
    public static final long LIMIT_30_MINUTE = 1000 * 60 * 30;

    /**
     * 선택 가능한 최대 친구 수
     */
    public static final int MAX_SELECTABLE_FRIENDS = 50;

    public static final int MAX_MULTIPLE_IMAGES = 40;
    public static final int MAX_ACTIVITY_TITLE_LENGTH = 25;
    /**
     * Class initialization calls GlobalApplication.getInstance().getResources(), so this class
     * must not be first touched before the application instance is available. The large criteria
     * are whole pixel sizes, and the small ones are raw float dimensions.
     */
    public static final int LARGE_SCRAP_IMAGE_CRITERION_WIDTH = GlobalApplication.getInstance().getResources()
            .getDimensionPixelSize(R.dimen.large_scrap_image_width_criterion);
    public static final int LARGE_SCRAP_IMAGE_CRITERION_HEIGHT = GlobalApplication.getInstance().getResources()
            .getDimensionPixelSize(R.dimen.large_scrap_image_height_criterion);
    public static final float SMALL_SCRAP_IMAGE_CRITERION_WIDTH = GlobalApplication.getInstance().getResources()
            .getDimension(R.dimen.small_scrap_image_width_criterion);
    public static final float SMALL_SCRAP_IMAGE_CRITERION_HEIGHT = GlobalApplication.getInstance().getResources()
            .getDimension(R.dimen.small_scrap_image_height_criterion);
    public static final int COACH_MARK_WITH_TAGS_DURATION = 1000;
    public static final int MAX_SHOW_COACH_MARK_COUNT_WITH_TAGS = 5;
    public static final String MENTION_FRIEND_SYMBOL = "@";
    public static final String HASH_TAG_SYMBOL = "#";
    /**
     * Group 1 captures "#" plus word characters that include at least one underscore or letter,
     * and only at the start of input or after whitespace. In "hi #tag_1" it captures "#tag_1";
     * "#123" fails because it has no letter, and "a#b" fails because no whitespace comes before
     * the "#". \w covers only ASCII here, while \p{L} admits any Unicode letter, so "#café"
     * matches.
     */
    public static final Pattern HASH_TAG_PATTERN = Pattern.compile("(?:\\A|\\s)("
            + HASH_TAG_SYMBOL + "\\w*[_\\p{L}]+\\w*)");
    public static final int MAX_MENTION_COUNT_ON_CONTENT = 50;
    public static final int MAX_HASH_TAG_LENGTH = 100;
    public static final int STICKER_TEXT_LENGTH = 10;
    public static final String STICKER_TEXT = "(Sticker) ";
    public static final int MAX_CONTENT_TEXT_LENGTH = 128;
    public static final int MAX_COMMENT_LENGTH = 128;
    public static final int MAX_COMMENT_COUNT_FOR_INITIAL_FETCH = 30;
    public static final int MAX_IMAGE_RESOLUTION = 4096;
    public static final int MULTI_DELETE_LIMIT = 20;
    public static final int MAX_STICKER_COUNT_ON_CONTENT = 20;
    public static final int MAX_ATTACHABLE_STICKERS = 5;
    public static final int MAX_MULTIPLE_IMAGES_FOR_CHAT = 30;
    public static final int MAX_MULTIPLE_VIDEOS = 1;
    /**
     * 1000L * 60 * 5 = 300,000 ms, or five minutes; the long literal keeps the whole product in
     * long arithmetic.
     */
    public static final long MAX_UPLOADABLE_VIDEO_LENGTH_IN_MILLISECOND = 1000L * 60 * 5;
    // 녹화해서 첨부할 수 있는 최대 비디오 길이는 60초
    public static final long MAX_UPLOADABLE_RECORDED_VIDEO_LENGTH_IN_MILLISECOND = 1000L * 60;
    /**
     * 1000L * 60 * 60 * 2 = 7,200,000 ms, or two hours, and the minimum below is 3,000 ms.
     */
    public static final long MAX_LOADABLE_VIDEO_LENGTH_IN_MILLISECOND = 1000L * 60 * 60 * 2;
    public static final long MIN_UPLOADABLE_VIDEO_LENGTH_IN_MILLISECOND = 1000L * 3;
    // 업로드 가능한 최대 비디오 파일 크기 800mb
    public static final long MAX_UPLOADABLE_VIDEO_FILE_SIZE_IN_BYTE = 1024L * 1024 * 800;
    /**
     * 5,000,000 uses decimal units, unlike the 1024-based byte limit above, which is 838,860,800
     * bytes.
     */
    public static final long BIG_SIZE_IMAGE_THRESHOLD = 1000L * 1000 * 5;
    public static final int MAX_COACH_MARK_SHOW_COUNT_FOR_DELAYED_POST_BUTTON = 3;
    /**
     * 60,000 ms as an int, the same duration as the recorded-video limit above.
     */
    public static final int MAX_VIDEO_RECORDING_TIME_MS = 1000 * 60;
    public static final int PHONE_VERIFICATION_NUMBER_LENGTH = 4;
}
