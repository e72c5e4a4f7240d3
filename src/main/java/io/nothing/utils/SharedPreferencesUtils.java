package io.nothing.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesUtils {
	
	/**
	 * SharedPreferences工具
	 */
	
	private static SharedPreferencesUtils instance;
	private SharedPreferences preferences;
	
	/**
	 * 获取PreferenceManager 实例对象
	 * @param context 上下文对象
	 */
	
	public SharedPreferencesUtils(Context context){
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}
	/**
	 * 单例模式
	 * @param context 上下文
	 * @return 返回PreferencesUtil实例对象
	 */
	public static SharedPreferencesUtils getInstance(Context context) {
		// The first context passed is kept for the life of the process; later contexts are
		// ignored.
		if (instance == null)
			instance = new SharedPreferencesUtils(context);

		return instance;
	}

	/**
	 * 移除某历史数据
	 * @param key 键值
	 */
	public void remove(String key){
		SharedPreferences.Editor edit = preferences.edit();
		edit.remove(key);
		// commit writes synchronously, blocking the caller until the file is written.
		edit.commit();
	}

	/**
	 * 将String 写入SharedPreferences
	 * @param key 键
	 * @param value 值
	 */
	public void putString(String key,String value){
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString(key, value);
		// A null value removes the key, as remove does.
		edit.commit();
	}
	
	/**
	 * 读取String数据
	 * @param key 键
	 * @return 对应的 String 值
	 */
	public String getString(String key){
		// Null when the key is absent.
		return preferences.getString(key, null);
	}
}
