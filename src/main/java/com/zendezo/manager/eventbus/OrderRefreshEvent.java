package com.zendezo.manager.eventbus;

/**
 * 当订单信息状态改变的时候，发出
 */
public class OrderRefreshEvent {
}
