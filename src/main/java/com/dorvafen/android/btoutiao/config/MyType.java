/*
 * Holds the app's shared constants: integer codes, string keys and tags, credential fields for
 * third-party SDKs, relative web page paths, and small enums. Nothing here is computed. Code that
 * writes a string key and code that reads it only match while both use the same value, so changing
 * a value breaks that match.
 */
package com.dorvafen.android.btoutiao.config;

public class MyType {

    public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";

    /**
     * The codes fall into two numeric groups: values from 20 to 46, and four-digit values starting
     * with 50. PAY_ATTENTION (23), ASSET_CHANGE_NOTICE (24) and PAYMENT (39) belong to the first
     * group even though they are declared among the second.
     */
    public static final int ACTIVITY_NOTICE = 46;
    public static final int COMMENT_REPLY = 20;
    public static final int NOTIFY_ME = 21;
    public static final int THUMB_UP = 22;
    public static final int POST_NOTICE = 30;
    public static final int REWARD_NOTICE = 31;
    public static final int APPLY_NOTICE = 32;
    public static final int SYSTEM_NOTICE = 33;
    public static final int NO_REGISTER = 5004;
    public static final int UNBIND_PHONE = 5013;
    public static final int USER_ATTENTION_USER_NONE = 5015;//已，取消关注
    public static final int PAY_PWD_ERROR = 5018;//支付密码错误
    public static final int PAY_ATTENTION = 23;
    public static final int PAY_PWD_FROZEN = 5010;//冻结
    public static final int ASSET_CHANGE_NOTICE = 24;
    public static final int PAYMENT = 39;

    public static final String SPLASH = "splash";
    public static final String MAIN = "main";

    public static final String RECOMMENDURL = "recommendUrl";

    /**
     * These names spell out their values, so a different number would need a new name; the meaning
     * comes from where they are used.
     */
    public static final int EIGHT = 8;
    public static final int ONE_HUNDRED_AND_FIFTY = 150;
    public static final String WX_KEY = "YOUR_WX_APP_ID";
    public static final String WX_SECRET = "YOUR_WX_APP_SECRET";
    public static final String SINA_KEY = "YOUR_SINA_APP_KEY";
    public static final String SINA_SECRET = "YOUR_SINA_APP_SECRET";
    public static final String UMAPPKEY = "YOUR_UMENG_APP_KEY";
    public static final String REGISTER = "register";
    public static final String FORGET_PWD = "forgetPwd";
    public static final String SET_PWD = "setPwd";
    public static final String LOGIN = "login";
    public static final String MOBILE_CODE = "mobileCode";
    public static final String PWD_LOGIN = "pwdLogin";
    public static final String CODE_LOGIN = "codeLogin";
    public static final String BIND_PHONE = "bindPhone";
    public static final String PHONE = "phone";
    public static final String STATE = "state";
    public static final String DATA = "data";
    public static final String USERACCOUNT = "userAccount";
    public static final String ACCESS_TOKEN = "accessToken";
    public static final String TOKEN = "token";
    public static final String WX_OPENID = "wxOpenId";
    public static final String INFORM = "inform";
    public static final String URL = "url";
    /**
     * Paired by name with CONTENTMAXLINE (10), declared further down.
     */
    public static final int CONTENTMINLINE = 2;
    public static final String MSG = "message";
    public static final String REASON = "reason";
    public static final String MINE_MSG = "mineMsg";
    public static final String SYSTEM_MSG = "systemMsg";
    public static final String IS_RECOMMEND_CMY = "isRecommendCmy";
    public static final String COUNTRY_CODE = "countryCode";

    /**
     * A long in milliseconds, the same unit System.currentTimeMillis returns.
     */
    public static final long COUNT_DOWN_TIME = 90000;//90s倒计时
    //用户信息
    public static final String IS_JOIN_CMY = "isJoinCmy"; //是否加入社区
    public static final String IS_SET_CMY_NO_HINT = "isSetCmyNoHint"; //是否设置默认社区，设置了就可不提示继续操作
    public static final String IS_LOGIN = "isLogin"; //是否登录
    public static final String USER_ID = "userId";
    public static final String USER_NAME = "userName";//用户昵称
    public static final String UNIONID = "unionid";
    public static final String IS_BAN_ZHU = "isBanZhu";  //是否为版主身份
    public static final String CMY_IDENTITY = "cmyIdentity"; //社区身份
    public static final String IS_SET_PAY_PWD = "isSetPayPwd";  //是否设置了支付密码
    public static final String IS_BIND = "isBind"; //是否绑定手机号
    public static final String CMY_ID = "cmyId";
    public static final String ADD_HISTORY = "addHistory";
    public static final String UPDATE_HISTORY = "updateHistory";
    public static final String IMAGE_URL = "bttPicPath";
    public static final String UNREAD_MESSAGE_COUNT = "unReadMessageCount";
    public static final String RECOMMENDCODE = "recommendcode";
    public static final String NAME = "name";
    public static final int CONTENTMAXLINE = 10;
    public static final String USERINFO = "userInfo";
    /**
     * Intent extra key from which ActivityReceiver reads the record id it looks up in the
     * database.
     */
    public static final String ID = "id";
    public static final String BANNER = "banner";
    public static final String PIC_PATH = "com.dorvafen.android.btoutiao.fileprovider";

    public static final String DA_KA = "daKa";
    public static final String LAO_SI_JI = "laoSiJi";
    public static final String POSTER = "poster";
    public static final String PEOPLE = "people";
    /**
     * A format pattern with one %s, so formatting takes exactly one argument, the value after
     * userId=. The path is relative and needs a base address in front of it.
     */
    public static final String KUAI_XUN_SHARE_URL = "static/app/regist/regist.html?userId=%s";
    public static final String HUI_YUAN_DENG_JI = "static/app/huiyuandengji/huiyuandengji.html";
    public static final String BAN_ZHU_ZHI_ZE = "static/app/banzhuzhize/banzhuzhize.html";
    /**
     * Unlike its neighbours it is not final, so any code can reassign this directory at runtime.
     */
    public static String SAVE_IMG_PATH = "/yideng/";
    public static final String INTRO = "intro";
    public static final String ADD_PIC = "addPic";//增加图片
    public static final String LOOK_COMMENT = "lookComment";//查看评论
    public static final String SEARCH = "search";
    public static final String KUAIXUN = "kuaixun";
    public static final String SORT = "sort";
    public static final String CLASSIFY = "classify";
    public static final String SEARCH_HISTORY = "searchHistory";
    public static final String KX_SEARCH_HISTORY = "kxSearchHistory";
    public static final String COIN_SEARCH_HISTORY = "coinSearchHistory";
    public static final String COIN = "coin";
    public static final String COIN_ID = "coinId";
    /**
     * TIME and ALARM_TIME are intent extra keys read by ActivityReceiver. ALARM_TIME is read with
     * getLongExtra and defaults to 0, so senders must put a long.
     */
    public static final String TIME = "time";
    /**
     * NotificationClickReceiver reads TYPE as an int and forwards it to MessageActivity, together
     * with FROM set to RECEIVER.
     */
    public static final String TYPE = "type";
    public static final String FROM = "from";
    public static final String ALARM_TIME = "alarmTime";
    public static final String WALLETLISTBEAN = "walletlistbean";
    public static final String WEBTITLE = "webtitle";
    public static final String WEBURL = "weburl";
    public static final String RECEIVER = "receiver";
    public static final String TIE_ZI_ID = "tieZiId";
    public static final String TIE_ZI_RESULT = "tieZiResult";
    public static final String COIN_RESULT = "coinResult";

    /**
     * The declaration order of each enum fixes its ordinal() values, so reordering changes any
     * stored or compared ordinal.
     */
    public enum CAUSE {//举报时的原因
        SHEN_FEN_CHU_LI//投诉身份处理
    }

    public enum ItemCommunityFrom {
        COMMUNITY,
        SEARCH_COMMUNITY
    }

    public enum SEND_SHORT_TEXT {
        CMY_TO_SEND,
        OTHER_TO_SEND
    }

    public enum BANNER_TYPE {
        VIEWPOINT,
        COMMUNITY,
        MARKET
    }

    public enum CHENG_YUAN_MANAGE {
        FENG_JIN,
        JU_BAO,
        LA_HEI
    }

    public enum USER_SHEN_FEN {
        BAN_ZHU,
        XIAO_BAN_ZHU,
        DA_REN
    }

    public enum PAYSTATE {
        NO_MONEY,
        CANCEL,
        SUCCESS //支付成功
    }

    public enum JUMP {
        DAILY_TASK,//跳转至每日任务界面
        INVITE_FRIENDS,//跳转至邀请好友界面
        COLLECTION,
        WALLET,
        COMMUNITY_DETAIL
    }

    public enum VIEWPOINT_TYPE {
        NEWS, FOLLOW, RECOMMEND
    }
}
