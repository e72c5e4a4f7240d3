/*
 * A single check that counts only null and "" as empty.
 */
package io.nothing.utils;

public class StringUtils {
	public static boolean isEmpty(String string){
		return string == null || "".equals(string) ;
	}
	
	
}
