/*
 * Account model serving several requests: login by openid and openkey, password changes through
 * oldpwd and newpwd, and verification through vericode. create fills only the fields needed for
 * the openid path.
 */
package com.zendezo.manager.model;

import com.zendezo.manager.ZendezoSetting;

public class User extends BaseModel {

    public static final String BUNDLE_NAME = "user";

    /**
     * Holds TYPE_AUTH_CODE or TYPE_FORGET_PASSWORD, compared as strings.
     */
    public String type;

    public static final String TYPE_AUTH_CODE = "0";
    public static final String TYPE_FORGET_PASSWORD = "1";

    public String id;
    public String pwd;
    public String name;
    public String no;
    public String qballid;
    public String mobilephoneno;
    public String avatar;

    public String oldpwd;
    public String newpwd;

    public String vericode;

    public String instance;

    public String openid;
    public String openkey;
    public String nickname;

    /**
     * Reads ZendezoSetting.pinCode at call time, so set it before calling. Later changes are not
     * copied.
     */
    public static User create(String openid, String openkey) {
        User user = new User();
        user.openid = openid;
        user.openkey = openkey;
        user.instance = ZendezoSetting.pinCode;
        return user;
    }
}
