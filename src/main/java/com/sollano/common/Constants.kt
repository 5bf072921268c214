/*
 * Shared constants for the app modules: screen route paths, keys for values passed between
 * screens, event names, category codes and layout numbers. Each route path is built at compile
 * time by joining one private group prefix with a screen name. Because the prefixes begin and end
 * with a slash, every path has exactly two segments, and the first segment tells which group the
 * screen belongs to.
 */
package com.sollano.common

object Constants {
    const val PLATFORM = "mobile-android"
    const val APPID = "YOUR_APP_ID"

    const val VIDEO_CATEGORY_MOVIE = 1
    const val VIDEO_CATEGORY_VARIFY = 3

    const val FIREBASE_EVENT_TV_TIMES = "tv_play_times"
    const val FIREBASE_EVENT_CLIPS_TIMES = "clips_play_times"

    /**
     * Sender and receiver match on these string values, not on the constant names. Renaming a
     * constant is harmless, but changing a string breaks any screen still reading the old key.
     */
    const val AROUTER_KEY_SHARE_URL = "shareUrl"
    const val AROUTER_KEY_VIDEO_ID = "videoId"
    const val AROUTER_KEY_LIST_DATA = "live_list_data"
    const val AROUTER_KEY_PLAY_DATA = "live_play_data"
    const val AROUTER_KEY_PLAY_POSITION = "live_play_position"
    const val AROUTER_KEY_TAB_GENRE = "tab_genre"
    const val AROUTER_KEY_GENRE = "genre"

    const val KEY_AROUT_CHANNEL_ID = "channel_id"

    const val CONTENT_AD_POS_ID = "YOUR_AD_POS_ID"

    const val AROUTER_KEY_WEB_URL = "webUrl"
    const val AROUTER_KEY_EPISODE = "episode"
    const val AROUTER_KEY_PIC = "pic"
    const val AROUTER_KEY_NAME = "name"

    const val AROUTER_KEY_RECOMMEND_VIDEO_ID = "rvideoId"
    const val AROUTER_KEY_LIVE_ID = "nav_id"

    const val AROUTER_KEY_DIALOG_TITLE = "dialog_title"
    const val AROUTER_KEY_DIALOG_MSG = "dialog_msg"
    const val AROUTER_KEY_DIALOG_CONFIRM = "dialog_confirm"
    const val AROUTER_KEY_DIALOG_CANCEL = "dialog_cancel"

    const val AROUTER_KEY_DOWNLOAD_CATEGORY = "download_category"
    const val AROUTER_KEY_DOWNLOAD_NAME = "download_name"
    const val AROUTER_KEY_DOWNLOAD_M3U8 = "download_m3u8"
    const val AROUTER_KEY_DOWNLOAD_PIC = "download_pic"

    const val KEY_CLIP_PAGE = "key_clip_page"
    const val KEY_CLIP_TITLE = "clip_video_title"
    /**
     * Number of clip items per page.
     */
    const val CLIP_PAGE_SIZE = 20;
    /**
     * 0.5625 is exactly 9/16, so multiplying a width of 1280 by it gives 720.
     */
    const val CLIP_RADIO = 0.5625f;

    const val TEST_IAMGE_URL_1 = "http://videocdn.example/thumbnail/banner_KoOnnp7/ab30295a8ead613d2c5f4a4d2b7be062.jpg"
    const val TEST_IAMGE_URL_2 = "http://videocdn.example/thumbnail/5ce36ae03a244241a28abae7a603c809/landscape_poster_m.jpg"
    const val TEST_IAMGE_URL_3 = "http://videocdn.example/thumbnail/db676af4c33d4485ab6da4e620c1ec30/landscape_poster_s.jpg"

    const val FROM_VIDEO_DETAIL = 1
    const val FROM_STORE = 2

    const val LOGIN_FROM_WHAT = "login_from_what"

//----------------------------------------------------------------------------------
    // base
    private const val PATH_TAG_ACTIVITY = "/activity/"
    private const val PATH_TAG_FRAGMENT = "/fragment/"
    private const val VIDEO_PLAYER_PATH_TAG_ACTIVITY = "/video_activity/"
    private const val ME_PATH_TAG_ACTIVITY = "/me_activity/"
    private const val ME_PATH_TAG_FRAGMENT = "/me_fragment/"
    private const val DL_PATH_TAG_ACTIVITY = "/dl_activity/"

    // activity
    const val PATH_ACTIVITY_MAIN = PATH_TAG_ACTIVITY + "main"
    const val PATH_ACTIVITY_VIDEO_DETAIL = PATH_TAG_ACTIVITY + "videoDetail"
    const val PATH_ACTIVITY_WEB_PLAY = PATH_TAG_ACTIVITY + "webPlay"
    const val PATH_ACTIVITY_LIVE_PLAY = PATH_TAG_ACTIVITY + "live_play"
    const val PATH_ACTIVITY_M3U8 = PATH_TAG_ACTIVITY + "m3u8"
    const val PATH_ACTIVITY_DOWNLOAD_PLAYER = PATH_TAG_ACTIVITY + "downloadPlayer"

    /**
     * These paths all share the first segment "/me_activity/", as in "/me_activity/login". Search
     * and category are in this group too.
     */
    const val PATH_ACTIVITY_FEEDBACK = ME_PATH_TAG_ACTIVITY + "feedback"
    const val PATH_ACTIVITY_LOGIN = ME_PATH_TAG_ACTIVITY + "login"
    const val PATH_ACTIVITY_REGISTER = ME_PATH_TAG_ACTIVITY + "register"
    const val PATH_ACTIVITY_SETTINGS = ME_PATH_TAG_ACTIVITY + "settings"
    const val PATH_ACTIVITY_FORGET_PWD = ME_PATH_TAG_ACTIVITY + "forget_pwd"
    const val PATH_ACTIVITY_HISTORY = ME_PATH_TAG_ACTIVITY + "history"
    const val PATH_ACTIVITY_SEARCH = ME_PATH_TAG_ACTIVITY + "search"
    const val PATH_ACTIVITY_CATEGORY = ME_PATH_TAG_ACTIVITY + "category"
    const val PATH_ACTIVITY_DATA_PATH = ME_PATH_TAG_ACTIVITY + "data_path"
    const val PATH_ACTIVITY_STORE = ME_PATH_TAG_ACTIVITY + "store"
    const val PATH_ACTIVITY_USER_AGREEMENT = ME_PATH_TAG_ACTIVITY + "user_agreement"

    /**
     * These paths share "/dl_activity/", as in "/dl_activity/video_download". The misspelt
     * constant names are what callers reference, so keep them as they are.
     */
    const val PATH_ACTIVITY_VIDEO_DOWNLAOD = DL_PATH_TAG_ACTIVITY + "video_download"
    const val PATH_ACTIVITY_VIDEO_DOWNLAOD_M3U8 = DL_PATH_TAG_ACTIVITY + "video_download_m3u8"
    const val PATH_ACTIVITY_DOWNLAOD_DETAIL = DL_PATH_TAG_ACTIVITY + "download_detail"

    /**
     * This is the only path under "/video_activity/", which gives "/video_activity/throw_tv".
     */
    const val PATH_ACTIVITY_VIDEO_THROW_TV = VIDEO_PLAYER_PATH_TAG_ACTIVITY + "throw_tv"

    // fragment
    const val PATH_FRAGMENT_HOME = PATH_TAG_FRAGMENT + "home"
    const val PATH_FRAGMENT_DES = PATH_TAG_FRAGMENT + "des"
    const val PATH_FRAGMENT_SHARE = PATH_TAG_FRAGMENT + "share"
    const val PATH_FRAGMENT_EPISODE = PATH_TAG_FRAGMENT + "episode"
    const val PATH_FRAGMENT_TAB_RECOMMEND = PATH_TAG_FRAGMENT + "tab_recommend"
    const val PATH_FRAGMENT_TAB_CLIPS = PATH_TAG_FRAGMENT + "tab_clips"
    const val PATH_FRAGMENT_TAB_OTHER = PATH_TAG_FRAGMENT + "tab_other"
    const val PATH_FRAGMENT_TAB_CLIPS_NEW = PATH_TAG_FRAGMENT + "tab_clips_new"
    const val PATH_FRAGMENT_CLIPS_NEW = PATH_TAG_FRAGMENT + "clips_new"
    const val PATH_FRAGMENT_LIVE = PATH_TAG_FRAGMENT + "live"
    const val PATH_FRAGMENT_LIVE_TAB = PATH_TAG_FRAGMENT + "live_tab"
    const val PATH_FRAGMENT_ME = PATH_TAG_FRAGMENT + "me"
    const val PATH_FRAGMENT_VAGUE_SEARCH = ME_PATH_TAG_FRAGMENT + "vague_search"
    const val PATH_FRAGMENT_VAGUE_RESULT = ME_PATH_TAG_FRAGMENT + "vague_result"
    const val PATH_FRAGMENT_CLIPS = PATH_TAG_FRAGMENT + "clips"
    const val PATH_FRAGMENT_VARIFY_LIST = PATH_TAG_FRAGMENT + "varify_list"


    const val M3U8_HEIGHT = -1000
}
