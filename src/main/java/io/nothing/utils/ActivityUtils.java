/*
 * Helpers for Activity navigation, dp-to-pixel conversion, the soft keyboard, colors and the app
 * version name. The finish methods all funnel into finishActivityWithResult, and the start methods
 * chain with default arguments down to startActivityWithTaskFlags. Every navigation helper casts
 * its Context to Activity, so callers must pass an Activity.
 */
package io.nothing.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 *  manage Activity
 *
 */
public class ActivityUtils{
	
    public static Point point= new Point();
    
    /**
     * 将dp值转换为px值，保证尺寸大小不变
     * @param dp
     * @param context
     * @return
     */
    public static float dpToPx(float dp,Context context){
    	DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by density relative to 160 dpi: a densityDpi of 480 and a dp of 10 give 30.
        return (float) (displayMetrics.densityDpi / 160f * dp);
    }
    /**
     * 结束当前的 activity
     */
    public static void finishActivity(Context context){
    	
    	// With no extras, the Activity's own launching Intent goes back as the result data with
    	// RESULT_OK.
    	finishActivityWithResult(context,null,Activity.RESULT_OK);
    }
    public static void finishActivityWithCode(Context context,int code){
    	finishActivityWithResult(context,null,code);
    	
    }
    
    public static void finishActivityWithExtras(Context context,Bundle extras){
    	finishActivityWithResult(context,extras,Activity.RESULT_OK);
    }
    
    public static void finishActivityWithResult(Context context,Bundle extras,int resultCode){
    	// The cast throws ClassCastException when context is not an Activity.
    	Activity activity = (Activity) context;
    	// The result reuses the Intent that started this Activity, with extras merged in, so the
    	// caller gets back its own extras plus any added here.
    	Intent intent = activity.getIntent();
    	if(extras!=null){
    		intent.putExtras(extras);
    	}
    	// The result is set before finish so it is delivered to the caller.
    	activity.setResult(resultCode,intent);
    	activity.finish();
    }

    
    /**
     * The chain fills defaults: no extras, then new_task false, then singleTop false.
     */
    public static void startActivityForResult(Context context,Class<?> clazz,int requestCode){
		startActivityForResultWithBundle(context,clazz,requestCode,null);
    }
    public static void startActivityForResultWithBundle(Context context,Class<?> clazz,int requestCode,Bundle extras){
    	startActivityWithFlags(context,clazz,requestCode,extras,false);
    }
    
    public static void startActivityWithFlags(Context context,Class<?>clazz,int requestCode,Bundle extras,boolean new_task){
		startActivityWithTaskFlags(context,clazz,requestCode,extras,new_task,false);
    }
    @SuppressLint("NewApi")
	public static void startActivityWithTaskFlags(Context context,Class<?>clazz,int requestCode,Bundle bundle,boolean new_task,boolean singleTop){
    	int versionCode = Build.VERSION.SDK_INT;
    	Intent intent = new Intent(context,clazz);
		if(bundle==null){
			bundle = new Bundle();
		}
		// Every launch adds a "from" extra holding the caller's simple class name. It overwrites
		// any "from" key and changes a passed bundle in place.
		bundle.putString("from",((Activity)context).getClass().getSimpleName());
		intent.putExtras(bundle);

		Activity activity = (Activity)context;
		if(singleTop){
			// singleTop is checked first, but both branches set the same flags, adding
			// FLAG_ACTIVITY_CLEAR_TASK only on API 11 and above, and finish the caller.
			intent.setFlags(versionCode>=11?Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK:Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.finish();
		}else if(new_task){
			intent.setFlags(versionCode<11?Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP:Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			activity.finish();
		}
		// The launch happens after finish in the flag branches, and requestCode is passed in every
		// branch.
		activity.startActivityForResult(intent,requestCode);
    }
    
    /**
     * 打开键盘
     * @param editText 需要获取焦点的输入框
     */
    public static void showSoftInput(EditText editText){
    	InputMethodManager imm=(InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null){
            imm.showSoftInput(editText,InputMethodManager.SHOW_FORCED);
        }
    }
    /**
     * 获取color值（deprecated）
     * @param context 上下文
     * @param id 颜色id
     * @return Integer类型RGB值
     */
    
    public static int getColor2(Context context,int id){
        // Uses Resources.getColor without a theme.
        return context.getResources().getColor(id);
    }


    

    /** 
     * 获取当前应用的版本
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
   	   String versionName = null;
   	   try {
   	    // ---get the package info---
   		  PackageManager pm = context.getPackageManager();
   	      PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
   	      // Returns null when the package lookup fails, after printing the stack trace.
   	      versionName = pi.versionName;
   	   } catch (PackageManager.NameNotFoundException e) {
   	      e.printStackTrace();
   	   }
   	   return versionName;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转换成为 px(像素)
     * 
     */
    public static int dipToPx(Context context, final int dip) {

        // Uses the DisplayMetrics density scale, and the cast truncates: a scale of 1.5 and a dip
        // of 3 give 4.5, returned as 4.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }
    
}
