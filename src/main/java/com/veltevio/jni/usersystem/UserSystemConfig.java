/*
 * Holds the shared constants and enums for the user-system layer: log tag strings, lower-case
 * string keys, one numeric constant and four enums for system types, pay types, status codes and
 * native operations. It declares no methods and keeps no state. UserSystemFactory implements it to
 * use these names without qualifying them, and keys its class lookup table by UserSystemType. Any
 * code that matches the enums by their ordinal position depends on their declaration order.
 * Reordering, inserting or removing a constant shifts the position of every constant after it.
 */
package com.veltevio.jni.usersystem;

public interface UserSystemConfig {
    /**
     * Interface fields are implicitly public, static and final, so the tag strings are fixed
     * values that any implementing class sees as its own members.
     */
    public static final String LOGE_TAG = "Flamingo US Error";

    public static final String LOGD_TAG = "Flamingo US Debug";

    /**
     * Keys are compared as exact strings wherever they are looked up. KEY_TOKEN_KEY ("tokenkey")
     * and KEY_LOGIN_TOKEN_KEY ("tokenKey") differ only in the case of one letter, so a
     * case-sensitive lookup treats them as two separate keys.
     */
    public static final String KEY_SECRET_KEY = "seckey";

    public static final String KEY_TOKEN_KEY = "tokenkey";

    public static final String KEY_SERVER_ID = "serverid";

    public static final String KEY_PRODUCT_ID = "productid";

    public static final String KEY_PRODUCT_NAME = "productname";

    public static final String KEY_DESCRIPTION = "description";

    public static final String KEY_GOLD = "gold";

    public static final String KEY_ROLE_ID = "roleid";

    public static final String KEY_ROLE_NAME = "rolename";

    public static final String KEY_ROLE_LEVEL = "rolelevel";

    public static final String KEY_ZONE_ID = "zoneid";

    public static final String KEY_ZONE_NAME = "zonename";

    public static final String KEY_CUSTOM_INFO = "custominfo";

    public static final String KEY_NOTIFY_URL = "notifyurl";

    /**
     * This is the only int constant here; every other field is a String.
     */
    public static final int CHANNEL_ID_LENGTH = 6;

    public static final String KEY_APP_ID = "appid";

    public static final String KEY_APP_KEY = "appkey";

    public static final String KEY_LOGIN_AUTH_CODE = "acode";

    public static final String KEY_UPDATE_ADDRESS = "updateaddress";

    public static final String KEY_DEBUG_MODE = "debug";
    public static final String KEY_USER_ID = "userid";
    public static final String KEY_LOGIN_TOKEN_KEY = "tokenKey";
    public static final String KEY_LOGIN_USER_NAME = "name";
    public static final String KEY_PURCHASE_RESULT = "result";
    public static final String KEY_LOGIN_US_TYPE = "us_type";
    public static final String KEY_ORDER_ID = "orderid";
    public static final String KEY_AMOUNT = "amount";
    public static final String KEY_ITEM_INFO = "iteminfo";
    public static final String KEY_APP_PARAMS = "appparams";
    public static final String KEY_APP_IDS = "appids";
    public static final String KEY_ROLE_INFO = "roleinfo";
    public static final String KEY_CUSTOM_JSON = "customjson";


    /**
     * UserSystemFactory turns each constant into a package name through its suffix map, and a
     * constant with no entry there cannot be instantiated. kUserSystemXY and kUserSystemXy are
     * distinct constants that differ only in case; only kUserSystemXy has a suffix in the
     * factory's constructor.
     */
    public enum UserSystemType {
        kUserSystemNone,
        kUserSystemUC,
        kUserSystemCoco,
        kUserSystemWDJ,
        kUserSystem360,
        kUserSystemBaidu,
        kUserSystemBaiduDuoku,
        kUserSystemBaiduas,
        kUserSystemMi,
        kUserSystemAnZhi,
        kUserSystemJiFeng,
        kUserSystemYingYongHui,
        kUserSystem3G,
        kUserSystemPPTV,
        kUserSystemSinaGame,
        kUserSystemOppo,
        kUserSystemHuaWei,
        kUserSystemBaoRuan,
        kUserSystemThunder,
        kUserSystemBaiduGame,
        kUserSystemDownJoy,
        kUserSystemLenovo,
        kUserSystemOupeng,
        kUserSystemMumayi,
        kUserSystemSougou,
        kUserSystemAndrly91,
        kUserSystemUucun,
        kUserSystemXY,
        kUserSystemAm,
        kUserSystemYl,
        kUserSystemMzyw,
        kUserSystemVivo,
        kUserSystemMz,
        kUserSystemLewan,
        kUserSystemHaima,
        kUserSystemSyg,
        kUserSystemAnFan,
        kUserSystemShuyou,
        kUserSystemKuGou,
        kUserSystemAiYouXi,
        kUserSystemAiQiYi,
        kUserSystemLewan2,
        kUserSystemYingYongbao,
        kUserSystemJu,
        kUserSystemLyzhyyb,
        kUserSystemQixiazi,
        kUserSystemShoumeng,
        kUserSystemWanjingyou,
        kUserSystemChlhyd,
        kUserSystemHiubox,
        kUserSystemXiangtong,
        kUserSystemXy,
        kUserSystemSj49you,
        kUserSystemShenqi,
        kUserSystemJodo,
        kUserSystemLeshi,
        kUserSystemBsj,
        kUserSystemZhangyue,
        kUserSystemKoreat,
        kUserSystemKoreag,
        kUserSystemKorean,
        kUserSystemFengyu,
        kUserSystemYumi,
        kUserSystemLwBaidu,
        kUserSystemWoGame,
        kUserSystemAnqu,
        kUserSystemLyqc,
        kUserSystemKf,
        kUserSystemLyqcMzyw,
        kUserSystemLengjing,
        kUserSystemHwlyzh,
        kUserSystemAnzhilyzh,
        kUserSystemVivolyzh,
        kUserSystemIapppay,
        kUserSystemRxzsLengjing,
        kUserSystemBaiduWdzz,
        kUserSystemUclyzh,
        kUserSystemW3899w,
        kUserSystemWBsjfyzs,
        kUserSystemWPaojiao,
        kUserSystemWZy43997,
        kUserSystemWPlay521,
        kUserSystemX7sy,
        kUserSystemQmdy,
        kUserSystemLhxcpj,
        /**
         * kUserSystemCount is last, so its ordinal equals the number of constants before it. New
         * constants must go above it to keep that true. The factory gives it no suffix.
         */
        kUserSystemCount,
    }

    /**
     * kPayTypeMaxCount is last for the same reason: its ordinal counts the eight pay types
     * declared before it.
     */
    public enum UserSystemPayType {
        kPayTypeDefault,
        kPayTypeCoco,
        kPayTypeChinaMobile,
        kPayTypeChinaTelecom,
        kPayTypeChinaUnicom,
        kPayTypeAlipayQuick,
        kPayTypeAlipayWap,
        kPayTypeUnionPay,
        kPayTypeMaxCount;
    }

    /**
     * Declaration order fixes ordinal() and compareTo, so kUserSystemStatusSuccess has ordinal 0
     * and kUserSystemStatusNotInit has ordinal 3.
     */
    public enum UserSystemStatusCode {
        kUserSystemStatusSuccess,
        kUserSystemStatusFail,
        kUserSystemStatusCancel,
        kUserSystemStatusNotInit;
    }

    /**
     * The nine constants take ordinals 0 through 8 in the order shown. Moving one changes the
     * position of every constant after it.
     */
    public enum UserSystemNativeInterface {
        kUserSystemNativeInit,
        kUserSystemNativeLogin,
        kUserSystemNativeLogout,
        kUserSystemNativeHasUserCenter,
        kUserSystemNativeOpenUserCenter,
        kUserSystemNativeUpdate,
        kUserSystemNativeGetPayType,
        kUserSystemNativePurchase,
        kUserSystemNativeNotify;
    }
}
