/*
 * Holds shared int codes, string keys, user-guide keys and one time interval as compile-time
 * constants, with no methods or state. javac inlines each value into the classes that use it, so a
 * change needs those classes rebuilt.
 */
package com.quararex.dna.utils;

public class CommonConstants {
    public static final int CODE_A = 2;

    public static final int CODE_B = 3;

    public static final int CODE_C = 4;

    public static final String PREF_HAS_SHOW_APP_GUIDE = "has_show_app_guide";

    public static final String PREF_LAST_SHOW_AD_MILLS = "last_show_ad_mills";

    /**
     * 21600000 ms is 6 × 60 × 60 × 1000, six hours, written as a long literal.
     */
    public static final long AD_SHOW_INTERVAL_MILLIS = 21600000L; // AlarmManager.INTERVAL_HOUR * 6

    public static final int CODE_G = 1;

    public static final boolean FLAG_H = false;

    public static final int CODE_I = 9;

    public static final int CODE_J = 5;

    /**
     * Several names share one value: CODE_K and CODE_T are both 9999, CODE_J, CODE_L and CODE_S
     * are all 5, and CODE_M equals CODE_1000. A switch over these ints cannot list two names of
     * such a group as separate cases.
     */
    public static final int CODE_K = 9999;

    public static final int CODE_L = 5;

    public static final int CODE_M = 1000;

    /**
     * KEY_ZERO to KEY_FOUR are the digit strings 0 to 4, not ints, so compare them with equals.
     */
    public static final String KEY_ZERO = "0";

    public static final String KEY_ONE = "1";

    public static final String KEY_TWO = "2";

    public static final String KEY_THREE = "3";

    public static final String KEY_FOUR = "4";

    public static final int CODE_S = 5;

    public static final int CODE_T = 9999;

    public static final int CODE_U = 1;

    public static final int CODE_V = 30;

    public static final int CODE_W = 0;

    public static final int CODE_X = 1;

    public static final int CODE_Y = 2;

    public static final int CODE_Z = 3;

    public static final String LEGACY_KEY = "";

    public static final int CODE_AA = 1;

    public static final int CODE_AB = 2;

    public static final String GUIDE_MAIN = "user_guide_main";

    public static final String GUIDE_ARTICLE_DETAIL = "user_guide_article_detail";

    public static final String GUIDE_TREASURE = "user_guide_treasure";

    public static final String GUIDE_PROFILE = "user_guide_profile";

    public static final String GUIDE_BIND_ROLE = "user_guide_bind_role";

    /**
     * CODE_AH to CODE_AN run 10 to 16 without gaps.
     */
    public static final int CODE_AH = 10;

    public static final int CODE_AI = 11;

    public static final int CODE_AJ = 12;

    public static final int CODE_AK = 13;

    public static final int CODE_AL = 14;

    public static final int CODE_AM = 15;

    public static final int CODE_AN = 16;

    public static final int CODE_99 = 99;

    public static final int CODE_1000 = 1000;

    /**
     * CODE_2000 to CODE_2007 run without gaps. The 5000, 4006, 3000, 4000 and 4001 codes that
     * follow are not in numeric order.
     */
    public static final int CODE_2000 = 2000;

    public static final int CODE_2001 = 2001;

    public static final int CODE_2002 = 2002;

    public static final int CODE_2003 = 2003;

    public static final int CODE_2004 = 2004;

    public static final int CODE_2005 = 2005;

    public static final int CODE_2006 = 2006;
    
    public static final int CODE_2007 = 2007;

    public static final int CODE_5000 = 5000;

    public static final int CODE_4006 = 4006;

    public static final int CODE_3000 = 3000;

    public static final int CODE_4000 = 4000;

    public static final int CODE_4001 = 4001;

    /**
     * CODE_Q is 1 and CODE_R is 6, the same values as CODE_Z1 and CODE_V6, so these pairs cannot
     * be told apart by value.
     */
    public static final int CODE_Q = 1;

    public static final int CODE_R = 6;

    public static final int CODE_S3 = 3;

    public static final int CODE_T4 = 4;

    public static final int CODE_U5 = 5;

    public static final int CODE_V6 = 6;

    public static final int CODE_W7 = 7;

    public static final int CODE_X8 = 8;

    public static final int CODE_Y9 = 9;

    public static final int CODE_Z1 = 1;

}
