/*
 * Base activity for the app's screens. setContentView binds views with ButterKnife, looks up an
 * optional toolbar and optional error overlay views, and installs the toolbar as the action bar.
 * connectFail, empty and success switch the overlay between its connection-failure, empty and
 * hidden states. showLoading and hideLoading control one loading dialog per activity, and the
 * EventBus result events also hide it. onCreate registers with EventBus and builds that dialog,
 * onDestroy unregisters, and activity results are passed on to an image dialog registered through
 * setHasImageDialog.
 */
package com.zendezo.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.SDKInitializer;
import com.zendezo.manager.eventbus.ApiCodeEvent;
import com.zendezo.manager.eventbus.ExceptionEvent;
import com.zendezo.manager.eventbus.SuccessEvent;
import com.zendezo.manager.utils.ToastUtil;
import com.zendezo.manager.widget.image.NImageDialog;

import de.greenrobot.event.EventBus;

public class ZendezoActivity extends AppCompatActivity {

  /**
   * Extra key read in onCreate; a non-empty value becomes the activity title.
   */
  public static final String BUNDLE_TITLE = "title";
  /**
   * Request and response codes together take each value from 100 through 142 exactly once, so a
   * result handler can tell them apart.
   */
  public static final int REQUEST_CODE_MAIN = 101;  // 主界面
  public static final int REQUEST_CODE_REGISTER = 100;  // 注册
  public static final int REQUEST_CODE_FORGET_PASSWORD = 104;  // 忘记密码
  public static final int REQUEST_CODE_LOGIN = 103;  // 登录
  public static final int REQUEST_CODE_REGISTER_FILL = 102; // 填写信息
  public static final int REQUEST_CODE_TIME_PICKER = 105; // 时间选择
  public static final int REQUEST_CODE_AREAN_DEVICE = 106; // 馆点和设备
  public static final int REQUEST_CODE_BALL_SQUARE = 107; // 球场
  public static final int REQUEST_CODE_ADD_BOOKING = 108; // 添加单次预订
  public static final int REQUEST_CODE_MAP = 109; // 地图
  public static final int REQUEST_CODE_AREAN_MANAGER = 110;
  public static final int REQUEST_CODE_CHOOSE_ARENA = 111; // 选择馆点
  public static final int RESPONSE_CODE_CHOOSE_ARENA = 112; // 选择馆点的 response code
  public static final int REQUEST_CODE_USING_TIME = 113; // 起始和结束时间的选择
  public static final int RESPONSE_CODE_USING_TIME = 114; // 起始和结束时间的选择
  public static final int REQUEST_CODE_SQUARE_GROUP_MANAGER = 115; // 球场组管理
  public static final int REQUEST_CODE_LEAGUE = 116; // 联赛
  public static final int REQUEST_CODE_ADD_LEAGUE = 117; // 新增联赛
  public static final int REQUEST_CODE_LEAGUE_DETAIL = 118; // 联赛详情
  public static final int REQUEST_CODE_ARENA = 119; // 馆点
  public static final int REQUEST_CODE_CREATE_ARENA = 120;
  public static final int REQUEST_CODE_CHOOSE_PAYMENT_METHOD = 121; // 选择授信还是全额
  public static final int REQUEST_CODE_CHOOSE_PAYMENT_RESULT = 122;
  public static final int REQUEST_CODE_MANAGER = 123;
  public static final int REQUEST_CODE_CHOOSE_TEAM_FROM_SINGLE_BILL = 124; // 订单挑战主队
  public static final int REQUEST_CODE_CHOOSE_HOME_TEAM_FROM_SINGLE_BILL = 125; // 选择主队
  public static final int REQUEST_CODE_CHOOSE_AWAY_TEAM_FROM_SINGLE_BILL = 126; // 选择客队
  public static final int REQUEST_CODE_BATCH_BOOKING = 127; // 单个批量预订
  public static final int REQUEST_CODE_PICK_DAY = 128; // 选择天
  public static final int REQUEST_CODE_PICK_USING_FREQUENCY = 129; // 选择使用频率
  public static final int REQUEST_CODE_PERIOD_SETTING = 130; // 周期预订
  public static final int REQUEST_CODE_LOCK_SQUARES = 131; // 批量预定lock
  public static final int REQUEST_CODE_ORDERS = 132; // 单个预定莫占 order fragment page
  public static final int REQUEST_CODE_ORDER = 133; // 订单详情
  public static final int REQUEST_CODE_ORDER_EDIT = 134; // 订单编辑
  public static final int REQUEST_CODE_BATCH_ORDER = 135; // 批量预定成功
  public static final int REQUEST_CODE_CHECK_SCHEDULE = 136; // 选择日期
  public static final int REQUEST_CODE_ADD_OPPONENT = 137; // 添加对手
  public static final int REQUEST_CODE_MESSAGE = 138; // 消息列表
  public static final int REQUEST_CODE_SEND_MESSAGE = 139; // 发送联赛消息
  public static final int REQUEST_CODE_WEBVIEW = 140; // webview
  public static final int REQUEST_CODE_ABOUT = 141; // about
  public static final int REQUEST_CODE_FEEDBACK = 142;

  /**
   * Assigned in every onCreate, so it holds the most recently created activity, and onDestroy does
   * not clear it.
   */
  public static Context context;
  private NImageDialog imageDialog;

  protected Toolbar toolbar;

  private LinearLayout emptyLayout;

  private LinearLayout connectFailLayout;

  private TextView reloadButton;

  private RelativeLayout errLayout;

  /**
   * Only connectFailLayout is checked for null, so a layout that has err_view must also contain
   * err_layout, empty_layout and reload_button. Each call replaces the reload click handler, and
   * the overlay stays up until success hides it.
   */
  public void connectFail(final Runnable runnable) {
    if (connectFailLayout != null) {
      connectFailLayout.setVisibility(View.VISIBLE);
      errLayout.setVisibility(View.VISIBLE);
      emptyLayout.setVisibility(View.GONE);
      reloadButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          runnable.run();
        }
      });
    }
  }

  /**
   * Shows the empty state and hides the failure view. As in connectFail, only emptyLayout is
   * null-checked before the other overlay views are used.
   */
  public void empty() {
    if (emptyLayout != null) {
      emptyLayout.setVisibility(View.VISIBLE);
      errLayout.setVisibility(View.VISIBLE);
      connectFailLayout.setVisibility(View.GONE);
    }
  }

  private MaterialDialog mRoundProgressDialog;

  /**
   * mRoundProgressDialog is built in onCreate, so this must not be called before then. The
   * isShowing check makes repeated calls harmless.
   */
  public void hideLoading() {
    if (mRoundProgressDialog.isShowing()) {
      mRoundProgressDialog.dismiss();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results reach the image dialog only after setHasImageDialog has registered one.
    if (imageDialog != null) {
      imageDialog.onImageResult(requestCode, resultCode, data);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // The title is replaced only when the extra holds a non-empty string, so a missing or empty
      // extra keeps the default title.
      if (!TextUtils.isEmpty(bundle.getString(BUNDLE_TITLE))) {
        setTitle(bundle.getString(BUNDLE_TITLE));
      }
    }

    // Paired with unregister in onDestroy. While registered, the onEventMainThread methods below
    // receive the posted events on the main thread.
    EventBus.getDefault().register(this);
    // progress(true, 0) makes the dialog indeterminate. Touches outside it do not cancel it.
    mRoundProgressDialog = new MaterialDialog.Builder(this).content("Loading...").progress(true, 0).build();
    mRoundProgressDialog.setCanceledOnTouchOutside(false);

    SDKInitializer.initialize(getApplicationContext());
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // A loading dialog still up would outlive this activity's window.
    hideLoading();
  }

  /**
   * Every registered activity receives the event, hides its own loading dialog and shows the event
   * message.
   */
  public void onEventMainThread(ApiCodeEvent event) {
    hideLoading();
    ToastUtil.getInstance().show(event.message);
  }

  public void onEventMainThread(ExceptionEvent event) {
    hideLoading();
    ToastUtil.getInstance().show(event.message);
  }

  public void onEventMainThread(SuccessEvent event) {
    hideLoading();
  }

  /**
   * Every subclass that sets its layout through a resource id gets view injection here. The
   * toolbar and overlay lookups give null when the layout lacks those ids, which is why the other
   * methods check them.
   */
  @Override public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    ButterKnife.inject(this);
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
    connectFailLayout= (LinearLayout) findViewById(R.id.err_view);
    errLayout = (RelativeLayout) findViewById(R.id.err_layout);
    reloadButton = (TextView) findViewById(R.id.reload_button);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
    }
  }

  public void setHasImageDialog(NImageDialog dialog) {
    this.imageDialog = dialog;
  }

  public void showLoading() {
    // A dialog that is already showing is cancelled and shown again, so repeated calls leave
    // exactly one visible.
    if (mRoundProgressDialog.isShowing()) {
      mRoundProgressDialog.cancel();
    }
    mRoundProgressDialog.show();
  }

  /**
   * Hides every overlay view that the layout provides, checking each one separately.
   */
  public void success() {
    if (connectFailLayout != null) {
      connectFailLayout.setVisibility(View.GONE);
    }
    if (errLayout!= null) {
      errLayout.setVisibility(View.GONE);
    }
    if (emptyLayout != null) {
      emptyLayout.setVisibility(View.GONE);
    }
  }
}
