/*
 * Holds only string constants used as Firebase Analytics event names and user property keys,
 * grouped into nested classes. The multiple-selection user search events all share the
 * search_u_multi_ prefix, and the class has no behavior of its own.
 */
package com.zenrimex.cyvabex.fa;

/**
 * Firebase Analytics Constants
 */

public final class FirebaseAnalyticsConstants {

    /**
     * 多选中搜索用户
     */
    public static final class SearchUserInMultipleChoice {
        /**
         * 开始搜索人
         */
        public static final String EVENT_START_SEARCH = "search_u_multi_start_search";
        /**
         * 从号码结束搜索人
         */
        public static final String EVENT_END_SEARCH_WITH_NUMBER = "search_u_multi_end_search_number";
        /**
         * 从后退结束搜索人
         */
        public static final String EVENT_END_SEARCH_WITH_BACK = "search_u_multi_end_search_back";
        /**
         * 从结果结束搜索人
         */
        public static final String EVENT_END_SEARCH_WITH_ITEM = "search_u_multi_end_search_item";
        /**
         * 输入号码
         */
        public static final String EVENT_NUMBER_INPUTTED = "search_u_multi_number_inputted";

    }

    /**
     * Keys for Firebase user properties rather than event names; the constant is the property name
     * only, and callers supply the value.
     */
    public static final class UserProperties {
        /**
         * 加未知号码
         */
        public static final String FEATURE_ADD_UNKNOWN_NUMBER = "feature_add_number";
    }
}
