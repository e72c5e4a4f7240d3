/*
 * Runs the login screen, which offers account/password login, phone sign-up, password recovery, QQ
 * login and a WeChat authorization request. onCreate sets up the QQ and WeChat SDK handles, goes
 * straight to MainActivity when a sign and user are already stored, and binds the button
 * listeners. The QQ path runs uiListener, then saveAuthInfo, then fetchUserInfo, which checks the
 * open id with the server and then either logs in or opens RegisterActivity for sign-up. A
 * successful server login stores the returned sign and user through PreferencesUtils, the same
 * pair that onCreate reads back.
 */
package com.zendezo.manager.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zendezo.manager.MainActivity;
import com.zendezo.manager.ZendezoActivity;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.RichInfo;
import com.zendezo.manager.model.Sign;
import com.zendezo.manager.model.User;
import com.zendezo.manager.model.request.CheckOpenIdRequest;
import com.zendezo.manager.model.request.LoginRequest;
import com.zendezo.manager.model.response.CheckOpenIdResponse;
import com.zendezo.manager.model.response.LoginResponse;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ToastUtil;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.nothing.http.Result;
import io.nothing.utils.ActivityUtils;

import org.json.JSONObject;

public class LoginActivity
        extends ZendezoActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();
    EditText usernameEdit;
    EditText passwordEdit;
    Button loginButton;
    LinearLayout qqButton;
    LinearLayout wxButton;
    LinearLayout phoneButton;
    TextView forgetPasswordView;
    IWXAPI wxApi;
    /**
     * Static, so it is shared by every LoginActivity instance and replaced on each onCreate; the
     * QQ click handler, saveAuthInfo, fetchUserInfo and onActivityResult all use it, so onCreate
     * must run first.
     */
    static Tencent tencent;

    /**
     * openId and accessToken start empty and are filled by saveAuthInfo, then sent in the open-id
     * check, the QQ login request and the sign-up extras.
     */
    String openId = "";
    String accessToken = "";

    /**
     * Starts at "0" and becomes "1" once a QQ ticket has been saved.
     */
    String loginType = "0";
    /**
     * nickname and figureUrl come from the QQ profile in fetchUserInfo and go to RegisterActivity
     * through RichInfo.createFromQQ when the open id is not registered.
     */
    String nickname = "";
    String figureUrl = "";

    private UserInfo userInfo;
    /**
     * Receives the QQ login result; BaseUiListener has already rejected null and empty responses,
     * so this only sees a non-empty JSON object.
     */
    IUiListener uiListener = new BaseUiListener(this) {
        @Override
        protected void onJsonResult(JSONObject jsonResponse) {
            Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
            // The flow goes on to the profile fetch only when token, expiry and open id were all
            // present; otherwise it stops with a toast.
            boolean ret = saveAuthInfo(jsonResponse);
            if (ret) {
                loginType = "1";
                fetchUserInfo();
            } else {
                ToastUtil.getInstance().show("QQ登录失败，无法获取票据！");
            }
        }
    };

    /**
     * Called from onCreate after setContentView; each listener dereferences the view fields, so
     * they must be set by then.
     */
    private void bindClickListeners() {
        forgetPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("action", 2);
                bundle.putString("title", "忘记密码");
                // Request code 100 is shared with the phone and QQ sign-up paths, and
                // onActivityResult passes every result to the QQ SDK without telling them apart.
                ActivityUtils.startActivityForResultWithBundle(
                        LoginActivity.this,
                        RegisterActivity.class,
                        100,
                        bundle);
            }
        });


        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = usernameEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                // Only an exactly empty string is rejected, so whitespace-only input still goes to
                // the server; the username is checked first, so when both fields are empty only
                // its message shows.
                if ("".equals(username)) {
                    Toast.makeText(LoginActivity.this, getString(2131099755), Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(password)) {
                    Toast.makeText(LoginActivity.this, getString(2131099753), Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    // The result arrives asynchronously in onSuccess; the try only covers
                    // exceptions thrown while the request is being issued.
                    HttpApi.getInstance().qbLogin(LoginActivity.this, new ZendezoNothingResponse<LoginResponse>() {
                        @Override
                        public void onSuccess(LoginResponse result) {
                            onLoginSuccess(result);
                        }

                        public void onLoginSuccess(LoginResponse response) {
                            // Saving the sign and user is what lets onCreate skip this screen on
                            // the next launch.
                            PreferencesUtils.saveSign(response.sign);
                            PreferencesUtils.saveUser(response.user);
                            ActivityUtils.startActivityWithFlags(LoginActivity.this, MainActivity.class, 101, null, true);
                        }
                    }, LoginRequest.createNormal(username, password));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Only action 1 is passed here, whereas the QQ sign-up path adds user, richinfo
                // and login_type extras to the same action.
                bundle.putInt("action", 1);
                ActivityUtils.startActivityForResultWithBundle(LoginActivity.this, RegisterActivity.class, 100, bundle);
            }
        });

        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QQ login is started only when tencent.isSessionValid() returns false; otherwise the click
                // does nothing.
                if (!tencent.isSessionValid()) {
                    // Logging out first clears any token held by the shared SDK instance before a
                    // fresh login with the "all" scope, whose result goes to uiListener.
                    tencent.logout(LoginActivity.this);
                    tencent.login(LoginActivity.this, "all", uiListener);
                    Log.d("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
                }
            }
        });

        wxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtil.getInstance().show("请先安装微信");
                } else {
                    final SendAuth.Req req = new SendAuth.Req();
                    // The scope asks WeChat for user-info access, and the state string is sent so
                    // the authorization reply can be matched to this request.
                    req.scope = "snsapi_userinfo";
                    req.state = "zendezo_manager";
                    wxApi.sendReq(req);
                }
            }
        });
    }

    /**
     * Static and holding the activity explicitly, it makes the common checks on QQ callbacks and
     * hands valid JSON to onJsonResult, which subclasses override; errors and cancellation only
     * show a toast.
     */
    static class BaseUiListener implements IUiListener {
        final LoginActivity activity;

        BaseUiListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onComplete(Object response) {
            if (null == response) {
                ToastUtil.getInstance().show("返回为空,登录失败");
                return;
            }
            // The cast expects the QQ SDK to deliver a JSONObject; a response with no keys is
            // handled the same way as null.
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                ToastUtil.getInstance().show("返回为空,登录失败");
                return;
            }
            onJsonResult(jsonResponse);
        }

        protected void onJsonResult(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            ToastUtil.getInstance().show("onError：" + e.errorDetail);
        }

        @Override
        public void onCancel() {
            ToastUtil.getInstance().show("取消QQ登录");
        }
    }


    // Stores the QQ access token and open id from the login response in the SDK.
    final boolean saveAuthInfo(JSONObject jsonObject) {
        // getString throws when a key is absent, and the catch turns that into false. The fields
        // are assigned before the emptiness check, so a false result can still leave new values in
        // them. Example: access_token "abc" with openid "" keeps accessToken "abc", sets openId to
        // "" and returns false without touching the SDK.
        try {
            accessToken = jsonObject.getString("access_token");
            openId = jsonObject.getString("openid");
            String expires = jsonObject.getString("expires_in");
            if (!TextUtils.isEmpty(accessToken)
                    && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                tencent.setAccessToken(accessToken, expires);
                tencent.setOpenId(openId);
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    final void fetchUserInfo() {
        // Needs the session that saveAuthInfo made valid; if the SDK instance is missing or the
        // session is invalid, it only shows a failure toast.
        if (tencent != null && tencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                @Override
                public void onComplete(Object o) {
                    JSONObject response = (JSONObject) o;

                    // optString yields an empty string for a missing key, so an incomplete profile
                    // still goes on to the open-id check.
                    nickname = response.optString("nickname");
                    figureUrl = response.optString("figureurl_qq_2");
                    User user = new User();
                    user.id = openId;
                    // The open id is sent as the user id, with login type "1" for QQ.
                    CheckOpenIdRequest request = new CheckOpenIdRequest();
                    request.login_type = "1";
                    request.user = user;
                    // A successful check means the open id is known and leads to a QQ login; a
                    // failure is treated as an unregistered open id and leads to sign-up.
                    HttpApi.getInstance().checkOpenId(LoginActivity.this, new ZendezoNothingResponse<CheckOpenIdResponse>() {

                        public void onOpenIdUnregistered(CheckOpenIdResponse result) {
                            LoginActivity.this.hideLoading();
                            Bundle bundle = new Bundle();
                            // The sign-up screen gets the QQ open id and token, the nickname and
                            // avatar URL, action 1 and login_type 1, and is opened with request
                            // code 100.
                            bundle.putSerializable("user", User.create(openId, accessToken));
                            bundle.putSerializable("richinfo", RichInfo.createFromQQ(nickname, figureUrl));
                            bundle.putInt("action", 1);
                            bundle.putInt("login_type", 1);
                            ActivityUtils.startActivityForResultWithBundle(LoginActivity.this, RegisterActivity.class, 100, bundle);
                        }

                        public void onOpenIdChecked(CheckOpenIdResponse result) {
                            if (result != null) {
                                // The login request is built from the same open id and access
                                // token that passed the check.
                                HttpApi.getInstance().qbLogin(LoginActivity.this, new ZendezoNothingResponse<LoginResponse>() {

                                    public void onLoginSuccess(LoginResponse response) {
                                        LoginActivity.this.hideLoading();

                                        // A null response hides the loading indicator but stores
                                        // nothing and leaves the user on this screen.
                                        if (response != null) {
                                            PreferencesUtils.saveSign(response.sign);
                                            PreferencesUtils.saveUser(response.user);

                                            // Unlike the password path, this starts MainActivity
                                            // for result 101 with no extra flags.
                                            ActivityUtils.startActivityForResult(LoginActivity.this, MainActivity.class, 101);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(LoginResponse result) {
                                        onLoginSuccess(result);
                                    }
                                }, LoginRequest.create(openId, accessToken));
                            }
                        }

                        @Override
                        public void onSuccess(CheckOpenIdResponse result) {
                            onOpenIdChecked(result);
                        }

                        @Override
                        public void onFailure(CheckOpenIdResponse result) {
                            onOpenIdUnregistered(result);
                        }
                    }, request);
                }

                // Errors and cancellation of the profile fetch are ignored, so the flow simply
                // stops with no message.
                @Override
                public void onError(UiError e) {
                }

                @Override
                public void onCancel() {
                }
            };
            userInfo = new UserInfo(this, tencent.getQQToken());
            userInfo.getUserInfo(listener);
        } else {
            ToastUtil.getInstance().show("无法获取用户信息，登录失败");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, including those for request codes 100 and 101, goes to the QQ SDK so it
        // can finish a pending login and call uiListener.
        tencent.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968626);
        // A fresh SDK instance built on the application context replaces the static one on each
        // creation.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());

        wxApi = WXAPIFactory.createWXAPI(this, null);
        // The app id must be registered before wxApi.sendReq runs in the WeChat click handler.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        Sign sign = PreferencesUtils.getSign();
        User user = PreferencesUtils.getUser();
        // Both a stored sign and a stored user are needed to skip the login form; the listeners
        // are still bound afterwards, because this method does not return early.
        if (sign != null && user != null) {
            ActivityUtils.startActivityWithFlags(this, MainActivity.class, 101, null, true);
        }

        bindClickListeners();
    }
}
