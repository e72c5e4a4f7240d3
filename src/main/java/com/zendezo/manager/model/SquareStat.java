package com.zendezo.manager.model;

/**
 * 场地类型统计表
 */
public class SquareStat extends BaseModel {

    /**
     * 场地数量
     */
    public String count;

    /**
     * 场地类型
     */
    public String fmode;
}
