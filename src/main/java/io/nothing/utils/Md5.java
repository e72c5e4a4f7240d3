/*
 * Computes the MD5 digest of a string and returns it as 32 uppercase hex characters.
 */
package io.nothing.utils;

import java.security.MessageDigest;

public class Md5 {
	/**
	* 计算传入字符串的md5值（大写十六进制）
	*/
	public final static String md5(String s){
		char hexDigits[] = {
				'0','1','2','3','4','5','6','7',
				'8','9','a','b','c','d','e','f'};
		try{
			// Uses the platform default charset, and a null s ends in the catch, which returns
			// null.
			byte[] strTemp = s.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char strs[] = new char[j*2];
			int k = 0;
			for(int i = 0;i<j;i++){
				byte byte0 = md[i];
				strs[k++] = hexDigits[(int)((byte0 >>> 4)&0xf)];
				strs[k++] = hexDigits[(int)(byte0 & 0xf)];
				
			}
			return new String(strs).toUpperCase();
		}catch(Exception e){
			return null;
		}	
	}

}
