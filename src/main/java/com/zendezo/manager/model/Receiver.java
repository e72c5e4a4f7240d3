/*
 * Message target: type is ALL or LIST, and tcid lists the ids when it is LIST.
 */
package com.zendezo.manager.model;

import java.util.List;

/**
 * 接收者
 */
public class Receiver extends BaseModel {

    public static final String ALL = "0";
    public static final String LIST = "1";

    public String type;
    public List<String> tcid;
}
