/*
 * Profile details for display. pos defaults to "-1" when no value is set.
 */
package com.zendezo.manager.model;

/**
 * 富信息
 */
public class RichInfo extends BaseModel {

    public static final String BUNDLE_NAME = "richinfo";

    /**
     * 头像
     */
    public String avatar;
    /**
     * 昵称
     */
    public String nick;
    /**
     * 地址
     */
    public String addr;
    /**
     * 位置
     */
    public String pos = "-1";

    /**
     * Sets only nick and avatar, leaving addr null and pos at "-1".
     */
    public static RichInfo createFromQQ(String nick, String avatar) {
        RichInfo info = new RichInfo();
        info.nick = nick;
        info.avatar = avatar;
        return info;
    }
}
