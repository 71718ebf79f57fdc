/*
 * Maps each UserSystemType to a short suffix and loads the class named from that suffix, returning
 * a new instance of it as a UserSystemBase. The constructor fills the suffix table,
 * setPackageSuffix can add or replace entries, and createByType reads the table on every call. A
 * single shared factory comes from shareInstance, which stores it in a static field on first use.
 * Failures while loading or creating the class are printed and turned into a null result instead
 * of being thrown.
 */
package com.veltevio.jni.usersystem;

import java.util.HashMap;

/**
 * Implementing UserSystemConfig makes UserSystemType and the key constants resolve here without
 * the interface name.
 */
public class UserSystemFactory implements UserSystemConfig {

    /**
     * This stays null until shareInstance first runs. Because the field is public, assigning it
     * directly replaces the instance that later shareInstance calls return.
     */
    public static UserSystemFactory systemFactory = null;

    /**
     * The trailing dot here and the leading dot in USERSYSTEM_CLASS_NAME make the suffix one
     * package segment: header + "mi" + ".UserSystem" gives
     * "com.veltevio.jni.usersystem.mi.UserSystem".
     */
    public static final String USERSYSTEM_PACKAGE_HEADER = "com.veltevio.jni.usersystem.";

    public static final String USERSYSTEM_CLASS_NAME = ".UserSystem";

    /**
     * The first call builds the factory and stores it. Later calls return the stored object, so
     * entries added through setPackageSuffix stay visible to every caller of this method.
     */
    static UserSystemFactory shareInstance() {
        if (systemFactory == null) {
            systemFactory = new UserSystemFactory();
        }

        return systemFactory;
    }

    /**
     * Each type maps to at most one suffix, but several types share a suffix and so load the same
     * class. For example, "baidu" is stored for kUserSystemBaidu, kUserSystemLwBaidu,
     * kUserSystemLyqc and kUserSystemBaiduWdzz, and "paojiao" for kUserSystemWPaojiao and
     * kUserSystemLhxcpj.
     */
    protected HashMap<UserSystemType, String> packageSuffixMap = null;

    /**
     * Types not put in the map here, such as kUserSystemThunder, kUserSystemXY and
     * kUserSystemCount, have no suffix until setPackageSuffix adds one. Until then, createByType
     * returns null for them.
     */
    public UserSystemFactory() {
        packageSuffixMap = new HashMap<UserSystemType, String>();

        packageSuffixMap.put(UserSystemType.kUserSystemNone, "test");
        packageSuffixMap.put(UserSystemType.kUserSystemUC, "uc");
        packageSuffixMap.put(UserSystemType.kUserSystemWDJ, "wdj");
        packageSuffixMap.put(UserSystemType.kUserSystem360, "qihu");
        packageSuffixMap.put(UserSystemType.kUserSystemCoco, "coco");
        packageSuffixMap.put(UserSystemType.kUserSystemMi, "mi");
        packageSuffixMap.put(UserSystemType.kUserSystemBaidu, "baidu");
        packageSuffixMap.put(UserSystemType.kUserSystemBaiduDuoku, "duoku");
        packageSuffixMap.put(UserSystemType.kUserSystemBaiduas, "baiduas");
        packageSuffixMap.put(UserSystemType.kUserSystemYingYongHui, "yyh");
        packageSuffixMap.put(UserSystemType.kUserSystem3G, "g3");
        packageSuffixMap.put(UserSystemType.kUserSystemOppo, "oppo");
        packageSuffixMap.put(UserSystemType.kUserSystemJiFeng, "gfan");
        packageSuffixMap.put(UserSystemType.kUserSystemAnZhi, "anzhi");
        packageSuffixMap.put(UserSystemType.kUserSystemBaoRuan, "baoruan");
        packageSuffixMap.put(UserSystemType.kUserSystemPPTV, "pptv");
        // Class.forName is case-sensitive, so "HUAWEI" here and "huawei" for kUserSystemHwlyzh
        // name two different packages.
        packageSuffixMap.put(UserSystemType.kUserSystemHuaWei, "HUAWEI");
        packageSuffixMap.put(UserSystemType.kUserSystemBaiduGame, "baidugame");
        packageSuffixMap.put(UserSystemType.kUserSystemDownJoy, "dangle");
        packageSuffixMap.put(UserSystemType.kUserSystemLenovo, "lenovo");
        packageSuffixMap.put(UserSystemType.kUserSystemOupeng, "oupeng");
        packageSuffixMap.put(UserSystemType.kUserSystemMumayi, "mumayi");
        packageSuffixMap.put(UserSystemType.kUserSystemSougou, "sougou");
        packageSuffixMap.put(UserSystemType.kUserSystemAndrly91, "game91");
        packageSuffixMap.put(UserSystemType.kUserSystemVivo, "vivo");
        packageSuffixMap.put(UserSystemType.kUserSystemMzyw, "mzyw");
        packageSuffixMap.put(UserSystemType.kUserSystemHaima, "haima");
        packageSuffixMap.put(UserSystemType.kUserSystemLewan, "lewan");
        packageSuffixMap.put(UserSystemType.kUserSystemLewan2, "lewan2");
        packageSuffixMap.put(UserSystemType.kUserSystemSyg, "syg");
        packageSuffixMap.put(UserSystemType.kUserSystemAm, "am");
        packageSuffixMap.put(UserSystemType.kUserSystemMz, "mz");
        packageSuffixMap.put(UserSystemType.kUserSystemAnFan, "anfeng");
        packageSuffixMap.put(UserSystemType.kUserSystemYl, "yl");
        packageSuffixMap.put(UserSystemType.kUserSystemAiYouXi, "egame");
        packageSuffixMap.put(UserSystemType.kUserSystemQixiazi, "qixiazi");
        packageSuffixMap.put(UserSystemType.kUserSystemWanjingyou, "wanjingyou");
        packageSuffixMap.put(UserSystemType.kUserSystemShoumeng, "shoumeng");
        packageSuffixMap.put(UserSystemType.kUserSystemHiubox, "hiubox");
        packageSuffixMap.put(UserSystemType.kUserSystemXy, "xy");
        packageSuffixMap.put(UserSystemType.kUserSystemSj49you, "sj49you");
        packageSuffixMap.put(UserSystemType.kUserSystemLeshi, "leshi");
        packageSuffixMap.put(UserSystemType.kUserSystemBsj, "bsj");
        packageSuffixMap.put(UserSystemType.kUserSystemZhangyue, "zhangyue");
        packageSuffixMap.put(UserSystemType.kUserSystemKuGou, "kugou");
        packageSuffixMap.put(UserSystemType.kUserSystemShuyou, "shuyou");
        packageSuffixMap.put(UserSystemType.kUserSystemLwBaidu, "baidu");
        packageSuffixMap.put(UserSystemType.kUserSystemWoGame, "wogame");
        packageSuffixMap.put(UserSystemType.kUserSystemAnqu, "anqu");
        packageSuffixMap.put(UserSystemType.kUserSystemLyqc, "baidu");
        packageSuffixMap.put(UserSystemType.kUserSystemKf, "kf");
        packageSuffixMap.put(UserSystemType.kUserSystemLyqcMzyw, "lycqmzyw");
        packageSuffixMap.put(UserSystemType.kUserSystemLengjing, "p2446");
        packageSuffixMap.put(UserSystemType.kUserSystemHwlyzh, "huawei");
        packageSuffixMap.put(UserSystemType.kUserSystemAnzhilyzh, "anzhi");
        packageSuffixMap.put(UserSystemType.kUserSystemVivolyzh, "vivo");
        packageSuffixMap.put(UserSystemType.kUserSystemIapppay, "iapppay");
        packageSuffixMap.put(UserSystemType.kUserSystemRxzsLengjing,"p2559");
        packageSuffixMap.put(UserSystemType.kUserSystemBaiduWdzz, "baidu");
        packageSuffixMap.put(UserSystemType.kUserSystemUclyzh, "uc");
        packageSuffixMap.put(UserSystemType.kUserSystemW3899w,"w3899w");
        packageSuffixMap.put(UserSystemType.kUserSystemWBsjfyzs,"bsj");
        packageSuffixMap.put(UserSystemType.kUserSystemWPaojiao,"paojiao");
        packageSuffixMap.put(UserSystemType.kUserSystemWZy43997,"zy43997");
        packageSuffixMap.put(UserSystemType.kUserSystemWPlay521,"play521");
        packageSuffixMap.put(UserSystemType.kUserSystemX7sy,"x7sy");
        packageSuffixMap.put(UserSystemType.kUserSystemQmdy,"qmdy");
        packageSuffixMap.put(UserSystemType.kUserSystemLhxcpj,"paojiao");
    }


    /**
     * A later call for the same type overwrites the earlier suffix. The change affects only this
     * factory's map. A null suffix is stored as given and later appears as "null" in the class
     * name.
     */
    public void setPackageSuffix(UserSystemType type, String suffix) {
        packageSuffixMap.put(type,suffix);
    }
    /**
     * 实例化指定的UserSystemBase子类对象
     *
     * @param type 实例化的类的类别
     * @return UserSystemBase的子类
     */
    public UserSystemBase createByType(UserSystemType type) {
        UserSystemBase usersystem = null;

        try {

            // For example, kUserSystemUC builds "com.veltevio.jni.usersystem.uc.UserSystem". For
            // an unmapped or null type, get returns null, and concatenation writes it as "null".
            // Loading that class name fails and the call returns null.
            Class<?> clazz = Class.forName(USERSYSTEM_PACKAGE_HEADER
                    + packageSuffixMap.get(type) + USERSYSTEM_CLASS_NAME);
            // newInstance needs a no-argument constructor that can be accessed and creates a new
            // object on every call. If the loaded class is not a UserSystemBase, the cast throws a
            // ClassCastException, which the catch below handles.
            usersystem = (UserSystemBase) clazz.newInstance();
        } catch (Exception e) {
            // The catch takes every Exception: missing class, failed instantiation, bad cast, or
            // an exception from the constructor. Errors such as ExceptionInInitializerError or
            // NoClassDefFoundError are not Exceptions, so they still propagate to the caller.
            e.printStackTrace();
        }

        // A null result means the lookup, loading or creation failed, so callers need to check for
        // null before using it.
        return usersystem;
    }

}
