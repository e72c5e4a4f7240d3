/*
 * Gives activities a tinted back arrow in the toolbar and decides where the home button goes. If
 * the top task holds only this activity, home starts MainActivity; otherwise the activity finishes
 * with RESULT_CANCELED. Other menu items go to the superclass.
 */
package com.zendezo.manager.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import com.zendezo.manager.MainActivity;
import com.zendezo.manager.ZendezoActivity;
import com.zendezo.manager.R;

import io.nothing.utils.ActivityUtils;

import java.util.List;

/**
 * indicator 为 home 键的 acivity，以方便跳转到主界面 MainActivity
 */
public class BaseIndicatorActivity extends ZendezoActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // getRunningTasks(1) returns the top task. One activity whose top is this class
                // means the screen was opened with nothing beneath it.
                List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
                if (runningTaskInfos.get(0).numActivities == 1 &&
                        runningTaskInfos.get(0).topActivity.getClassName().equals(this.getClass().getName())) {
                    ActivityUtils.startActivityWithFlags(this, MainActivity.class, 101, null, true);
                } else {
                    ActivityUtils.finishActivityWithCode(this, RESULT_CANCELED);
                }
                handled = true;
                break;
            default:
                // Only the home item is handled here; every other item keeps the superclass
                // result.
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * 复写 Activity 提供的方法，增加设置返回键的 Drawable 发代码
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Runs after the layout is set. With no toolbar the action bar is left untouched.
        if (toolbar != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Resources res = getResources();
            Drawable drawable = res.getDrawable(
                    R.drawable.arrow_back_white_36dp);
            // SRC_ATOP paints the secondaryText colour over the white arrow and keeps the arrow's
            // transparent areas.
            drawable.setColorFilter(
                    getResources().getColor(R.color.secondaryText), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(drawable);
        }
    }
}
