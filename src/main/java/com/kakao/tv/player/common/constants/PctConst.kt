/*
 * Click-tracker strings in two groups, Click for the element that was clicked and Value for the
 * value sent with it. Comparisons of these strings are case-sensitive, and several constant names
 * differ from their values, so the value, not the name, is what is sent.
 */
package com.kakao.tv.player.common.constants

/**
 * Constants: Player Click-Tracker
 */
internal object PctConst {
    /**
     * Most values are the lowercase constant name, but several drop underscores or shorten words.
     */
    object Click {
        const val SEE_MORE = "see_more"
        const val FULLSCREEN = "fullscreen"
        /**
         * Written without an underscore, as are screenratio, autoplay, livechat, miniplayer and
         * liveapp below.
         */
        const val NORMAL_SCREEN = "normalscreen"
        const val SCREEN_RATIO = "screenratio"
        const val SETTING = "setting"
        const val HALF_VIEW = "half_view"
        const val SHARE = "share"
        const val LIKE = "like"
        const val COMMENT = "comment"
        const val BUBBLE = "bubble"
        const val PROGRESS = "progress"
        /**
         * The value starts with a digit and does not match the constant name.
         */
        const val SEEKING = "10s_seeking"
        const val DETAIL_INFO = "detail_info"
        const val SYNOPSIS = "synopsis"
        const val AUTO_PLAY = "autoplay"
        const val REPORT = "report"
        const val PLAY = "play"
        const val PLAY_PAUSE = "play_pause"
        const val LINEAR_PRE = "linear_pre"
        const val DISPLAY_AD = "display_ad"
        const val MUTE = "mute"
        const val LINEAR_POST_TEXT = "linear_post_text"
        const val NONLINEAR_IMAGE = "nonlinear_image"
        const val NONLINEAR_TEXT = "nonlinear_text"
        const val PLAY_MORE = "play_more"
        const val REPLAY = "replay"
        const val SUBTITLES = "subtitles"
        const val PLAYLIST_LIVE = "playlist_live"
        const val PLAYER_CLOSE = "player_close"
        const val QUIT_LAYER = "quit_layer"
        const val ACTION_BUTTON = "action_button"
        const val CHANNEL = "channel"
        const val TAG = "tag"
        const val PROFILE = "profile"
        const val LIVE_CHAT = "livechat"
        const val HANDLER = "handler"
        const val MINI_PLAYER = "miniplayer"
        const val LIVE_APP = "liveapp"
        const val PROGRESS_DEF_POSITION = "progress_def_position"
        const val RELATED_PLAYER = "related_player"
        const val PLAYLIST = "playlist"
        /**
         * Shares its value with Value.LISTING_PLAYER.
         */
        const val SIS = "listing_player"
        const val ALARM_CHANNEL = "alarm_channel"
        const val ORIGINAL_TVOD = "original_tvod"
        /**
         * The value abbreviates the word in the name, so matching on the full word fails.
         */
        const val RECOMMEND_BUTTON = "recommend_btn"
        const val RECOMMEND_VIDEO = "recommend_video"
        const val PROGRAM = "program"

        /**
         * Five alert clicks that share the alert_ prefix in their values.
         */
        const val ALERT_TVING = "alert_tving"
        const val ALERT_ACCOUNT = "alert_account"
        const val ALERT_PASSWORD = "alert_password"
        const val ALERT_NETWORK = "alert_network"
        const val ALERT_CUSTOM = "alert_custom"

        /**
         * Two playlist clicks that differ only in the suffix.
         */
        const val PLAYLIST_MAIN = "playlist_main"
        const val PLAYLIST_SUB = "playlist_sub"
    }

    /**
     * Some values repeat Click values, such as play, setting and see_more, but they are separate
     * constants, so the object they come from shows their role.
     */
    object Value {
        const val ENTER = "enter"
        const val EXTEND = "extend"
        const val DRAG_OFF = "drag_off"
        const val EXIT = "exit"
        const val OK = "ok"
        /**
         * Uppercase, unlike most values here, as are MAIN, LOW, HIGH, AUTO and HIGH4.
         */
        const val BASE = "BASE"
        const val OPEN = "open"
        const val MAIN = "MAIN"
        const val CANCEL = "cancel"
        const val UP = "up"
        const val DOWN = "down"
        const val PLAYING = "playing"
        const val ALL = "all"
        const val DISMISS = "dismiss"
        const val PAST = "past"
        const val MORE = "more"
        const val SEE_MORE = "see_more"
        const val PURCHASE = "purchase"
        const val INFO = "info"
        const val BUTTON = "button"
        const val OFF = "off"
        const val DEFAULT = "default"
        const val FORWARD = "forward"
        const val BACKWARD = "backward"
        const val TIMECODE = "timecode"
        const val SKIP = "skip"
        const val LOW = "LOW"
        const val HIGH = "HIGH"
        /**
         * TRUE and FALSE are text values, not Kotlin booleans.
         */
        const val TRUE = "true"
        const val FALSE = "false"
        const val REFRESH = "refresh"
        const val ON = "on"
        const val AUTO = "AUTO"
        const val HIGH4 = "HIGH4"
        const val NEXT = "next"
        const val PLAY_PAUSE = "play_pause"
        const val PREVIOUS = "previous"
        const val PLAY = "play"
        const val FULL = "full"
        const val SETTING = "setting"
        const val TALK_CALENDAR = "talk_calendar"
        const val TALK_CHANNEL = "talk_channel"
        const val TALK = "talk"
        /**
         * GO_CH_HOME and HOME have the same value, so once sent they cannot be told apart.
         */
        const val GO_CH_HOME = "home"
        const val AD = "ad"
        const val ADD = "add"
        const val DELETE = "delete"
        const val ACTION_BUTTON = "action_button"
        const val CLOSE = "close"
        const val HOME = "home"
        const val FINISHED = "finished"
        /**
         * The TAB_ prefix is not part of the value.
         */
        const val TAB_EPISODE = "episode"
        const val TAB_RELATED = "related"
        const val ADMIN = "admin"
        const val SAFEBOT = "safebot"
        const val SMART = "smart"
        const val PROFILE = "profile"
        const val URL_COPY = "url_copy"
        const val SORTING = "sorting"
        const val LINK = "link"
        const val LIKES = "likes"
        const val REPORT = "report"
        const val COMMENT = "comment"
        const val FACEBOOK = "facebook"
        const val DISLIKES = "dislikes"
        const val STORY = "story"
        const val CONTENTS_TITLE = "contents_title"
        const val PLAYER = "player"
        const val CATE = "cate"
        const val RECOMMEND = "recommend"
        const val RECENT = "recent"
        const val LIVEAPP = "liveapp"
        /**
         * Same value as Click.SIS.
         */
        const val LISTING_PLAYER = "listing_player"
        const val ORIGINAL = "original"
        const val REPLY = "reply"
    }
}
