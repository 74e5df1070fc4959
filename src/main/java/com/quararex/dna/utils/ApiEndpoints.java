/*
 * String constants naming the server paths and web page paths the app uses, grouped by area:
 * article timelines and details, home images, messages, discovery and activation, game info and
 * rankings, chat rooms, search, favorites, friendships and the user account. Every value except
 * the emoji image base starts with a slash and carries no scheme or host, so a caller has to join
 * it to a base address before making a request. The class holds no state and no behaviour; code
 * reads the fields statically.
 */
package com.quararex.dna.utils;

/**
 * Abstract with nothing but constants, so it cannot be instantiated directly. Each field is a
 * static final String set from a literal, which makes it a compile-time constant that Java copies
 * into every class reading it; after a value changes, those classes must be recompiled to see the
 * new text.
 */
public abstract class ApiEndpoints {

    // 动态相关接口
    final static public String SHARE_ARTICLE = "/api/Articles/Share";
    final static public String PUBLIC_TIMELINE = "/api/Articles/Public_TimeLine";
    /**
     * Spelled User_Timeline with a lower-case l, while the neighbouring timeline paths use
     * TimeLine; keep each spelling as written, since strings that differ only in case are not
     * equal in Java.
     */
    final static public String USER_TIMELINE = "/api/Articles/User_Timeline";
    final static public String GET_ALBUM = "/api/Articles/GetAlbum";
    final static public String FRIENDS_TIMELINE = "/api/Articles/Friends_TimeLine";
    final static public String OFFICIAL_TIMELINE = "/api/Articles/Official_TimeLine";
    final static public String TOPIC_TIMELINE = "/api/Articles/Topic_TimeLine";
    final static public String HOT_TIMELINE = "/api/Articles/Hot_TimeLine";
    final static public String AT_TIMELINE = "/api/Articles/At_TimeLine";

    /**
     * 首页广告图片
     */
    final static public String HOME_AD_IMAGES = "/api/Home/GetAdImgs";

    /**
     * 首页开机加载界面
     */
    final static public String HOME_BOOT_IMAGES = "/api/Home/GetBootImgs";

    /**
     * 关于我们
     */
    final static public String FO_ABOUT_US_PAGE = "/web/fo/aboutus";

    /**
     * 积分规则
     */
    final static public String DN_SCORE_RULE_PAGE = "/web/dn/scorerule";

    /**
     * 活动规则
     */
    final static public String BLOL_ACTIVITY_RULE_PAGE = "/web/blol/activityrule";

    // 通用模块相关接口

    /**
     * 获取省份列表
     */
    final static public String PROVINCE_LIST = "/api/Common/Province";

    /**
     * 获取城市列表
     */
    final static public String CITY_LIST = "/api/Common/City";

    /**
     * 获取消息相关接口
     */
    final static public String SYSTEM_MESSAGES = "/api/Message/SystemMessages";
    final static public String AT_REPLY_LIST = "/api/Message/AtReplyList";
    final static public String REPLY_LIST = "/api/Message/ReplyList";
    final static public String LIKE_LIST = "/api/Message/LikeList";
    final static public String MESSAGE_COUNT = "/api/Message/GetMessageCount";
    // 优惠激活
    final static public String ACTIVATION_SETTING = "/api/Discovery/GetActivationSetting";
    final static public String DRAW_LOTTERY = "/api/Discovery/Draw";
    final static public String BUY_CODE = "/api/Discovery/BuyCode";
    /**
     * Placed under the activation heading but uses the GameInfo prefix. PARTITION_AND_WORLD_ALT
     * further down holds exactly the same string, so either field yields the same path, and an
     * edit to one must be repeated in the other to keep them equal.
     */
    final static public String PARTITION_AND_WORLD = "/api/GameInfo/PartitionAndWorld";
    /**
     * Ends in GetBLCharacters, while BL_CHARACTER further down ends in GetBLCharacter; that single
     * trailing letter makes them two distinct paths, so choose by exact value.
     */
    final static public String BL_CHARACTERS = "/api/GameInfo/GetBLCharacters";

    // 登录相关接口

    final static public String LOGIN = "/api/User/Login";

    /**
     * 表情图片Base Url
     */
    final static public String EMOJI_IMAGE_BASE_URL = "http://static.example/dn/pic/dn_app/zhiye_emoji";

    // 发现组件
    /**
     * 获取文章板块
     */
    final static public String ARTICLE_SECTIONS = "/api/Articles/ArticleSections";

    /**
     * 获取文章分类
     */
    final static public String ARTICLE_CATEGORIES = "/api/Articles/ArticleCategories";

    /**
     * 获取宝物文章分类
     */
    final static public String TREASURE_CATEGORIES = "/api/Articles/TreasureCategories";
    /**
     * Same string as TREASURE_CATEGORIES; both fields resolve to one path and have to be changed
     * together.
     */
    final static public String TREASURE_CATEGORIES_ALT = "/api/Articles/TreasureCategories";
    /**
     * 好文章推荐
     */
    final static public String GOOD_ARTICLES = "/api/Articles/GoodArticles";

    /**
     * 分类推荐热度
     */
    final static public String CATEGORY_ARTICLES = "/api/Articles/CategoryArticles";

    /**
     * 最热分类推荐热度
     */
    final static public String HOTEST_CATEGORY_ARTICLES = "/api/Articles/HotestCategoryArticles";

    /**
     * 文章详情
     */
    final static public String ARTICLE_DETAIL = "/api/Articles/Article";

    /**
     * 文章发送
     */
    final static public String SEND_ARTICLE = "/api/Articles/Send";

    /**
     * 上传附件
     */
    final static public String ARTICLE_FILE_UPLOAD = "/api/Articles/FileUpload";
    /**
     * A separate V2 upload path kept next to ARTICLE_FILE_UPLOAD; nothing here ties the two
     * together, so each caller picks one by field name. UPDATE_HEAD_IMAGE and UPDATE_HEAD_IMAGE_V2
     * follow the same pattern.
     */
    final static public String ARTICLE_FILE_UPLOAD_V2 = "/api/Articles/FileUploadV2";
    /**
     * 评论文章
     */
    final static public String ARTICLE_COMMENT = "/api/Articles/Comment";

    /**
     * 回复文章
     */
    final static public String ARTICLE_REPLY = "/api/Articles/ArticleReply";

    /**
     * 评论回复列表
     */
    final static public String ARTICLE_REPLIES = "/api/Articles/GetReplies";

    /**
     * 点赞文章
     */
    final static public String LIKE_ARTICLE = "/api/Articles/Like";

    /**
     * 获取文章相关话题
     */
    final static public String ARTICLE_TOPICS = "/api/Articles/Topics";

    /**
     * 文章点赞列表
     */
    final static public String ARTICLE_LIKES = "/api/Articles/ArticleLikes";

    /**
     * 获取文章评论列表
     */
    final static public String ARTICLE_COMMENTS = "/api/Articles/GetComment";

    /**
     * 获取文章分组
     */
    final static public String ARTICLE_CATALOGS = "/api/Articles/ArticleCatalogs";

    /**
     * 删除文章
     */
    final static public String DELETE_ARTICLE = "/api/Articles/DeleteArticle";

    /**
     * 删除文章评论
     */
    final static public String DELETE_ARTICLE_REPLY = "/api/Articles/DeleteReply";

    /**
     * 举报文章
     */
    final static public String REPORT_ARTICLE = "/api/Articles/Report";

    /**
     * 创建分组
     */
    final static public String CREATE_CATALOG = "/api/Articles/CreateCatalog";

    /**
     * 删除分组
     */
    final static public String DELETE_CATALOG = "/api/Articles/DeleteCatalog";

    /**
     * 热门搜索 获取当前游戏的热搜接口
     */
    final static public String HOT_SEARCH = "/api/Search/HotSearch";

    /**
     * 网页地址
     */
    final static public String WEB_TABS = "/api/Discovery/GetWebTabs";

    /**
     * 获取当前游戏的游戏角色
     */
    final static public String BL_CHARACTER = "/api/GameInfo/GetBLCharacter";

    /**
     * 排名组件
     */
    final static public String RANKING_CATEGORIES = "/api/GameInfo/GetRankingCategory";
    final static public String RANKING_LIST = "/api/GameInfo/GetRankingList";

    /**
     * Uses a lower-case gameinfo segment, unlike the other GameInfo constants; keep the literal as
     * written, because it is a different string from a GameInfo-cased one.
     */
    final static public String MY_PLACE = "/api/gameinfo/GetMyPlace";
    final static public String USER_NEARBY = "/api/User/GetUserNearby";
    /**
     * Looks users up under the User prefix; SEARCH_USER further down is a different path under the
     * Search prefix.
     */
    final static public String SEARCH_USER_BY_NAME = "/api/User/SearchUserByName";

    /**
     * H5 web 地址
     */
    final static public String GAME_RANKING_PAGE = "/web/dn/gameranking";
    final static public String ARTICLE_RANKING_PAGE = "/web/dn/articleranking";
    final static public String HONOR_RANKING_PAGE = "/web/dn/honorranking";

    /**
     * 获取工具菜单
     */
    final static public String TOOL_MENUS = "/api/discovery/GetToolMenus";

    /**
     * 商店
     */
    final static public String SHOP_PAGE = "/web/shop";

    // CHAT ROOM =====================================================

    final static public String ENTER_CHAT_ROOM = "/api/Chat/GoIntoRoom";

    /**
     * Pairs with ENTER_CHAT_ROOM as GoIntoRoom and GoOutRoom; JOIN_CHAT_ROOM and QUIT_CHAT_ROOM
     * below are a separate pair, JoinRoom and QuitRoom, so entering and joining a room use
     * different constants.
     */
    final static public String LEAVE_CHAT_ROOM = "/api/Chat/GoOutRoom";

    final static public String SEND_CHAT_MESSAGE = "/api/Chat/SendMessage";

    final static public String GET_CHAT_ROOM = "/api/Chat/GetRoom";

    final static public String CHAT_ROOM_LIST = "/api/Chat/GetRoomList";
    final static public String CHAT_ROOMS_BY_IDS = "/api/Chat/GetRoomsWithIds";

    final static public String CHAT_ROOM_MEMBERS = "/api/Chat/GetRoomMember";

    /**
     * The only value under /push, outside both the /api and /web prefixes.
     */
    final static public String PUSH = "/push";
    final static public String UPDATE_CHAT_NOTICE_TYPE = "/api/Chat/UpdateNoticeType";
    final static public String CREATE_CHAT_ROOM = "/api/Chat/CreateChatRoom";
    final static public String JOIN_CHAT_ROOM = "/api/Chat/JoinRoom";
    final static public String QUIT_CHAT_ROOM = "/api/Chat/QuitRoom";
    final static public String UPDATE_CHAT_ROOM_INFO = "/api/Chat/UpdateRoomInfo";
    final static public String CHAT_FILE_UPLOAD = "/api/Chat/FileUpload";
    /**
     * A User path placed among the chat constants; LOGIN near the top is its matching User path.
     */
    final static public String LOGOUT = "/api/User/Logout";

    // 搜索
    final static public String SEARCH_ARTICLE = "/api/Search/SearchArticle";
    final static public String SEARCH_USER = "/api/Search/SearchUser";
    /**
     * Differs from GOOD_ARTICLES only in the lower-case articles segment, so the two are unequal
     * Java strings even though they spell the same segments.
     */
    final static public String GOOD_ARTICLES_ALT = "/api/articles/GoodArticles";
    final static public String HOT_TOPICS = "/api/Articles/HotTopics";

    // 收藏
    final static public String BATCH_DELETE_FAVORITES = "/api/Favorites/BatchDeleteFavorite";
    final static public String DELETE_FAVORITE = "/api/Favorites/DeleteFavorite";
    final static public String MY_FAVORITES = "/api/Favorites/MyFavorites";

    final static public String ADD_FAVORITE = "/api/Favorites/AddFavorite";
    final static public String CANCEL_FAVORITE = "/api/Favorites/CancelFavorite";

    /**
     * Identical to PARTITION_AND_WORLD above.
     */
    final static public String PARTITION_AND_WORLD_ALT = "/api/GameInfo/PartitionAndWorld";

    final static public String GAMES = "/api/GameInfo/Games";
    final static public String CHARACTERS = "/api/GameInfo/GetCharacters";
    /**
     * Identical to UPDATE_CHARACTER further down.
     */
    final static public String UPDATE_CHARACTER_ALT = "/api/User/UpdateCharacter";

    final static public String SHOW_MODULE = "/api/User/ShowModule";
    final static public String USER_CONFIG = "/api/User/GetUserConfig";
    final static public String UPDATE_USER_CONFIG = "/api/User/UpdateUserConfig";

    final static public String FAQ_PAGE = "/web/fo/faq";

    final static public String COPYRIGHT_PAGE = "/web/fo/CopyrightStatement";

    /**
     * These three and SHOW_GAME use a lower-case user segment, unlike the other User paths.
     */
    final static public String BACKGROUND_IMAGES = "/api/user/GetBackgroundImgs";
    final static public String UPDATE_BACKGROUND_IMAGE = "/api/user/UpdateUserBackgroundImg";
    final static public String OPEN_GAME = "/api/user/opengame";

    /**
     * Textually SHOP_PAGE followed by /orderhistory, but written as its own literal, so changing
     * SHOP_PAGE does not move it.
     */
    final static public String ORDER_HISTORY_PAGE = "/web/shop/orderhistory";
    /**
     * LEVEL_RULE_PAGE and SCORE_RULE_PAGE live under /web/fo; DN_SCORE_RULE_PAGE near the top is a
     * different page under /web/dn.
     */
    final static public String LEVEL_RULE_PAGE = "/web/fo/levelrule";
    final static public String SCORE_RULE_PAGE = "/web/fo/scorerule";
    /**
     * Names a static HTML file rather than a path under /web or /api.
     */
    final static public String GAME_DOWNLOAD_PAGE = "/gamedownload/index.html";
    final static public String SHOW_GAME = "/api/user/showgame";

    final static public String GET_USER_INFO = "/api/User/GetUserInfo";
    final static public String UPDATE_USER_INFO = "/api/User/UpdateUserInfo";
    final static public String UPDATE_HEAD_IMAGE = "/api/User/UpdateHeadImage";
    final static public String UPDATE_HEAD_IMAGE_V2 = "/api/User/UpdateHeadImageV2";
    final static public String UPDATE_USER_POSITION = "/api/User/UpdateUserPosition";

    final static public String FANS_LIST = "/api/FriendShips/FansList";
    final static public String ATTENTION_LIST = "/api/FriendShips/AttentionList";
    final static public String AT_LIST = "/api/FriendShips/AtList";
    final static public String PAY_ATTENTION = "/api/FriendShips/PayAttention";
    final static public String CANCEL_ATTENTION = "/api/FriendShips/CancelAttention";

    final static public String SIGN = "/api/User/Sign";
    final static public String SIGN_STATUS = "/api/User/SignStatus";

    /**
     * Identical to GET_USER_INFO just above.
     */
    final static public String GET_USER_INFO_ALT = "/api/User/GetUserInfo";
    final static public String UPDATE_CHARACTER = "/api/User/UpdateCharacter";
    final static public String GET_BINDING_CHARACTER = "/api/User/GetBindingCharacter";

    final static public String UPDATE_DEVICE = "/api/User/UpdateDevice";
    final static public String DELETE_USER_POSITION = "/api/User/DeleteUserPosition";
    final static public String RECOMMENDED_FRIENDS = "/api/User/RecommendedFriends";

    final static public String BIND_ACCOUNT = "/api/User/BindAccount";

    final static public String UNBIND_ACCOUNT = "/api/User/UnbindAccount";

    final static public String CHECK_USER_NAME = "/api/User/CheckUserName";
    final static public String BLUE_USERS = "/api/User/GetBlueUsers";

    /**
     * The only constants under the /api/Dynamic prefix.
     */
    final static public String DYNAMIC_FORWARD = "/api/Dynamic/Forward";
    final static public String DYNAMIC_REPLY = "/api/Dynamic/Reply";

}
