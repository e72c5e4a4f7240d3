/*
 * Arena model whose JSON keys map one to one onto these public fields. Its sub_field list is what
 * FieldBookInfo.getMoney searches when pricing a booking. Apart from the nested lists, every value
 * is kept as a string.
 */
package com.zendezo.manager.model;

import java.util.List;

public class Arena extends BaseModel {

    public static final String BUNDLE_NAME = "Arena";

    /**
     * ADMIN and STAFF are string codes, so compare them with equals rather than ==.
     */
    public static final String ADMIN = "1";
    public static final String STAFF = "0";

    public String id;
    public String name;
    public String location;
    public String latitude;
    public String longitude;
    public String feature;
    public String weekday_bh;
    public String weekday_eh;
    public String weekend_bh;
    public String weekend_eh;
    public String least_dura;

    public String logo;
    public List<String> photos;

    /**
     * Must be non-null when FieldBookInfo.getMoney runs, because it iterates this list to find the
     * Square whose no equals the booking's fno.
     */
    public List<Square> sub_field;
    public List<SquareStat> sub_field_stat;

    public List<Component> component;

    public String is_owner;
    public String is_curr;
    
    public List<String> facilities;
    public String fadmincontact;
    public String fadminname;
}
