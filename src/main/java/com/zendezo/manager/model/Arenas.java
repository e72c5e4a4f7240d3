/*
 * Pairs a User with the list of Arena entries returned alongside it.
 */
package com.zendezo.manager.model;

import java.util.List;

public class Arenas extends BaseModel {

    public User user;
    public List<Arena> arena;
}
