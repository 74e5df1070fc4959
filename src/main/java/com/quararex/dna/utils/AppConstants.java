/*
 * Holds the app's shared constants in one class with no methods or state: channel tags, small
 * numeric codes, dotted action strings, request parameter names, module ids and a database
 * file-name pattern. Every field is a compile-time constant, so javac copies its value into each
 * class that uses it. Changing a value means rebuilding those classes too.
 */
package com.quararex.dna.utils;

public class AppConstants {

    public static final String LEGACY_KEY_A = "";

    /**
     * Seven channel tags use the CLIK3_ prefix and two use CLIK1_. One, CHANNEL_SHENGHUO at the
     * end of the class, uses CLIK2_.
     */
    public static final String CHANNEL_RILI = "CLIK3_RILI";

    public static final String CHANNEL_AIPAI = "CLIK3_AIPAI";

    public static final String LEGACY_KEY_D = "";

    public static final String CHANNEL_PAIHANGBANG = "CLIK3_PAIHANGBANG";

    public static final String CHANNEL_MEITU = "CLIK3_MEITU";

    public static final String CHANNEL_SHIPIN = "CLIK3_SHIPIN";

    public static final String CHANNEL_ZHINAN = "CLIK3_ZHINAN";

    public static final String CHANNEL_GONGLUE = "CLIK3_GONGLUE";

    public static final String LEGACY_KEY_J = "";

    public static final String CHANNEL_SHEQU = "CLIK1_SHEQU";

    public static final String CHANNEL_GEREN = "CLIK1_GEREN";

    public static final String LEGACY_KEY_M = "";

    /**
     * TYPE_NONE through TYPE_NINE are the gap-free range 0 to 9, each value matching its word.
     */
    public static final int TYPE_NONE = 0;

    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    public static final int TYPE_THREE = 3;

    public static final int TYPE_FOUR = 4;

    public static final int TYPE_FIVE = 5;

    public static final int TYPE_SIX = 6;

    public static final int TYPE_SEVEN = 7;

    public static final int TYPE_EIGHT = 8;

    public static final int TYPE_NINE = 9;

    /**
     * LEVEL_ONE to LEVEL_THREE are 1 to 3; LEVEL_FOUR, declared further down, continues the run
     * with 4.
     */
    public static final int LEVEL_ONE = 1;

    public static final int LEVEL_TWO = 2;

    public static final int LEVEL_THREE = 3;

    public static final String LEGACY_KEY = "";

    /****************************** Action ******************************/

    public static final String ACTION_USER_SCORE_CHANGED = "com.nornetia.fo.ACTION_USER_SCORE_CHANGED";

    /**
     * The action string values do not always repeat their field names. ACTION_HAS_GLOBAL_MSG drops
     * the ACTION_ prefix, and ACTION_EDIT_USER_INFO adds a _DN suffix, so search by the value when
     * tracing where one is used.
     */
    public static final String ACTION_LOGIN_STATUS_CHANGED = "com.nornetia.fo.ACTION_LOGIN_STATUS_CHANGED";

    public static final String ACTION_MESSAGE_STATUS_CHANGED = "com.nornetia.fo.ACTION_MESSAGE_STATUS_CHANGED";

    public static final String ACTION_HAS_GLOBAL_MSG = "com.nornetia.fo.HAS_GLOBAL_MSG";
    
    public static final String ACTION_ROOM_INFO_CHANGED = "com.nornetia.fo.ACTION_ROOM_INFO_CHANGED";
    
    public static final String ACTION_SHOULD_RESTART_LISTEN = "com.nornetia.fo.ACTION_SHOULD_RESTART_LISTEN";

    public static final String ACTION_EDIT_USER_INFO = "com.nornetia.fo.ACTION_EDIT_USER_INFO_DN";

    public static final String ACTION_LOGIN_ACTIVITY = "com.nornetia.fo.ACTION_LOGIN_ACTIVITY";

    public static final String ACTION_JUMP_TO_PROFILE_MAIN = "com.nornetia.fo.ACTION_JUMP_TO_PROFILE_MAIN";

    public static final String LEGACY_KEY_AJ = "";

    public static final String LEGACY_KEY_AK = "";

    public static final String LEGACY_KEY_AL = "";

    public static final String LEGACY_KEY_AM = "";

    public static final String LEGACY_KEY_AN = "";

    /**
     * Four scope names joined by commas with no spaces; adding a scope means appending a comma and
     * the name to this one string.
     */
    public static final String LOGIN_SCOPE_PERMISSIONS = "login,get_user_info,add_idol,get_info";

    public static final String LEGACY_KEY_AP = "";

    public static final String LEGACY_KEY_AQ = "";

    public static final String LEGACY_KEY_AR = "";

    public static final String WEIBO_APP_ADVANCED_URL = "http://open.weibo.com/apps/YOUR_APP_ID/info/advanced";

    public static final String FOLLOW_OFFICIAL_MICROBLOG_ACTION = "follow_app_official_microblog";

    /**
     * STATE_ONE to STATE_FIVE run 1 to 5 with no zero entry, unlike TYPE_NONE and ROLE_NONE.
     */
    public static final int STATE_ONE = 1;

    public static final int STATE_TWO = 2;

    public static final int STATE_THREE = 3;

    public static final int STATE_FOUR = 4;

    public static final int STATE_FIVE = 5;

    public static final int LEVEL_FOUR = 4;

    public static final int ROLE_NONE = 0;

    public static final int ROLE_ONE = 1;

    public static final int ROLE_TWO = 2;

    public static final int ROLE_THREE = 3;

    public static final int ROLE_FOUR = 4;

    public static final int ROLE_FIVE = 5;

    public static final int ROLE_SIX = 6;

    /**
     * STATUS_OFF and STATUS_ON are 0 and 1; CODE_TEN to CODE_FOURTEEN below continue as 10 to 14.
     */
    public static final int STATUS_OFF = 0;

    public static final int STATUS_ON = 1;

    public static final int CODE_TEN = 10;

    public static final int CODE_ELEVEN = 11;

    public static final int CODE_TWELVE = 12;

    public static final int CODE_THIRTEEN = 13;

    public static final int CODE_FOURTEEN = 14;

    /**
     * FLAG_A_ONE and FLAG_B_ONE share the value 1, so an int comparison cannot tell them apart,
     * and a switch cannot list both as cases.
     */
    public static final int FLAG_A_ONE = 1;

    public static final int FLAG_B_ONE = 1;

    public static final int FLAG_TWO = 2;

    public static final int FLAG_FOUR = 4;

    /**
     * 模块初始化数据路径及模块名称
     */
    public static final String INIT_MODULE_JSON_PATH = "data/app_module_init.json";

    /**
     * Module ids are decimal strings, not ints, so compare them with equals. The run 1001 to 1005
     * jumps to 1019 for the last one.
     */
    public static final String MODULE_1001 = "1001";

    public static final String MODULE_1002 = "1002";

    public static final String MODULE_1003 = "1003";

    public static final String MODULE_1004 = "1004";

    public static final String MODULE_1005 = "1005";

    public static final String MODULE_1019 = "1019";

    public static final String LEGACY_KEY_B = "";

    public static final String LEGACY_KEY_C = "";

    public static final String PARAM_METHOD = "method";

    public static final String PARAM_CONTENT = "content";

    public static final String PARAM_ERRCODE = "errcode";

    /**
     * 百度云推送常用参数
     */

    public static final String ACTION_BAIDU_LOGIN = "com.baidu.pushdemo.action.LOGIN";

    public static final String ACTION_BAIDU_MESSAGE = "com.baiud.pushdemo.action.MESSAGE";

    public static final String ACTION_BCCS_RESPONSE = "bccsclient.action.RESPONSE";

    public static final String ACTION_BCCS_SHOW_MESSAGE = "bccsclient.action.SHOW_MESSAGE";

    public static final String PARAM_ACCESS_TOKEN = "access_token";

    public static final String PARAM_MESSAGE = "message";

    /**
     * ORDER_ZERO to ORDER_TWO are 0 to 2, while MODE_DEFAULT, MODE_SIX and MODE_NINE are 0, 6 and
     * 9 with nothing in between.
     */
    public static final int ORDER_ZERO = 0;

    public static final int ORDER_ONE = 1;

    public static final int ORDER_TWO = 2;

    public static final int MODE_DEFAULT = 0;

    public static final int MODE_SIX = 6;

    public static final int MODE_NINE = 9;

    /**
     * Pattern for String.format with one %s argument. For example, formatting with "42" gives
     * db_dnstation_42.db, so each distinct argument names its own database file.
     */
    public static final String DATABASE_NAME_FORMAT = "db_dnstation_%s.db";

    public static final String LEGACY_KEY_T = "";

    public static final int KIND_ONE = 1;

    public static final String LEGACY_KEY_V = "";

    /**
     * FLAG_DISABLED_W and FLAG_DISABLED_X are constant false, so javac treats an if guarded only
     * by either one as a constant condition.
     */
    public static final boolean FLAG_DISABLED_W = false;

    public static final boolean FLAG_DISABLED_X = false;

    public static final String LEGACY_KEY_Y = "";

    public static final String CHANNEL_SHENGHUO = "CLIK2_SHENGHUO";

}
