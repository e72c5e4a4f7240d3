/*
 * A parent square number together with the child square numbers combined under it.
 */
package com.zendezo.manager.model;

import java.util.List;

/**
 * 场地组合
 */
public class Component extends BaseModel {

    public String parent_no;
    public List<String> child_no;
}
