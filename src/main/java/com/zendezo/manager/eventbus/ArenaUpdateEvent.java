package com.zendezo.manager.eventbus;

/**
 * 当球馆信息更新的时候，发出
 */
public class ArenaUpdateEvent {
}
