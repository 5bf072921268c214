/*
 * Shared constants for request parameters, layout ratios, record limits, category ids and loading
 * states.
 */
package com.sollano.me.constant;

public class C {
    public static final String TEMP_VIDEO_PATH = "temp_video_path";

    public static final String KEY_SEARCH_GENDER = "key_search_gender";

    public static final String JSON = "json";
    public static final int ROLE_ME = 1;
    public static final int ROLE_SYSTEM = 2;

    public static final int PAGE_SIZE = 20;

    public static final String CHANNEL = "ysdq";
    public static final String PLATFORM = "mobile-android";
    /**
     * Height-to-width ratio for category covers. CategoryListAdapter sets the height to the width
     * × 1.423.
     */
    public static final float RADIO_PIC = 1.423F;

    /**
     * The float cast avoids integer division, giving 0.5625 rather than 0.
     */
    public static final float RADIO_CLIP = (float) 9 / 16;
    public static final int SEARCH_DB_SHOW_COUNT = 10; //搜索历史记录显示条目
    public static final int SEARCH_DB_MAX_COUNT = 20; //搜索历史记录最大条目

    public static final int HISTORY_DB_MAX_COUNT = 30; //观看历史记录最大条目

    /**
     * CategoryListAdapter compares its categoryID with MOVIE_ID to show a score instead of update
     * progress.
     */
    public static final int RECOMMEND_ID = 0;
    public static final int MOVIE_ID = 1;
    public static final int SERIES_ID = 2;
    public static final int VARIETY_ID = 3;
    public static final int COMIC_ID = 4;

    public static final int CATEGORY_CATEGORY = 1;
    public static final int CATEGORY_YEAR = 2;
    public static final int CATEGORY_SORT = 3;
    public static final int CATEGORY_COUNTYR = 4;
    public static final int CATEGORY_LANGUAGE = 5;
    public static final int CATEGORY_PAY = 6;

    /**
     * Values posted to CategoryModel1's uiRefreshData: default before a query, load-more finished
     * after any response or error, and no more data once the list reaches the server count.
     */
    public static final int TYPE_DEFAULT = 3;
    public static final int TYPE_LOAD_MORE_FINISH = 2;
    public static final int TYPE_NO_MORE_DATA = 1;

    public static final String BUNDLE_KEY_SEARCH_RESULT = "search_result";
    public static final String BUNDLE_KEY_SEARCH_VAGUE = "search_vague";

}
