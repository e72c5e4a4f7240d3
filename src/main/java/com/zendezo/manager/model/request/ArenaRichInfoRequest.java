/*
 * Asks for an arena's detailed info, where reqtype chooses which parts come back.
 */
package com.zendezo.manager.model.request;

import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;

public class ArenaRichInfoRequest extends ZendezoRequest {
	
	public final static String ALL = "0";
    public final static String SQUARE_LIST = "1";
    public final static String SQUARE_GROUP = "2";
    public final static String SQUARE_LIST_GROUP = "3";
    
	public  User user;
	public  Sign sign;
	public  String arenaid;
	/**
	 * Expected to hold one of the four string constants above, though nothing here checks it.
	 */
	public  String reqtype;

}
