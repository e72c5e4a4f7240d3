/*
 * Activity that receives WeChat SDK results; handleIntent parses a SendAuth response from both the
 * launching intent and any later intent. For a successful response with no transaction, it chains
 * three requests: it exchanges the auth code for a token and openid, fetches the WeChat user info,
 * then checks the openid with the app's backend. When that check fails, it opens RegisterActivity
 * for result with request code 100, and onActivityResult finishes this activity once registration
 * returns OK. When the check succeeds, it logs in, stores the sign and user, and starts
 * MainActivity. Responses with a transaction are mapped to a message, shown and closed.
 */
package com.zendezo.manager.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zendezo.manager.MainActivity;
import com.zendezo.manager.ZendezoActivity;
import com.zendezo.manager.ZendezoSetting;
import com.zendezo.manager.R;
import com.zendezo.manager.activities.RegisterActivity;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.http.wx.WXAuthorizationCodeResponse;
import com.zendezo.manager.http.wx.WXNothingResponse;
import com.zendezo.manager.http.wx.WXUserInfoResponse;
import com.zendezo.manager.model.RichInfo;
import com.zendezo.manager.model.User;
import com.zendezo.manager.model.request.CheckOpenIdRequest;
import com.zendezo.manager.model.request.LoginRequest;
import com.zendezo.manager.model.response.CheckOpenIdResponse;
import com.zendezo.manager.model.response.LoginResponse;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.nothing.utils.ActivityUtils;

public class WXEntryActivity extends ZendezoActivity implements IWXAPIEventHandler{

	private IWXAPI api;
	@Override
	public void onResp(BaseResp resp) {
	}

	@Override
	public void onReq(BaseReq req) {
	}
	
	/**
	 * A reused instance gets later SDK results here and handles them exactly like the launching
	 * intent.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 100 is handled: after a successful registration this activity closes
		// instead of staying under the next screen.
		if(resultCode == RESULT_OK) {
			Bundle bundle = null;
			if(data != null) {
				bundle = data.getExtras();
			}

			switch(requestCode) {
			case 100: // returned from registration
				ActivityUtils.finishActivity(this);
				break;
			}
		}
	}

	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The third argument asks the SDK to check the app signature.
		api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
		handleIntent(getIntent());
	}
	
	private void handleIntent(Intent intent) {
		SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());
		// A null transaction is handled as a login result; any other value goes to the error-code
		// branch below.
		if (resp.transaction == null) {
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				// The one-time code from the auth response is exchanged for an access token and
				// openid at ZendezoSetting.wxOAuthUrl.
				final String url = String.format(ZendezoSetting.wxOAuthUrl + "/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
						"YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", resp.code);
				HttpApi.getInstance().getRestClient().get(url, new WXNothingResponse<WXAuthorizationCodeResponse>()
						{
							public void onSuccess(WXAuthorizationCodeResponse result)
							{
								// This request can only be built inside the first callback,
								// because it needs that response's token and openid.
								final String urlToFetchUserInfo = String.format(ZendezoSetting.wxOAuthUrl + "/userinfo?access_token=%s&openid=%s", result.access_token, result.openid);
								HttpApi.getInstance().getRestClient().get(urlToFetchUserInfo, new WXNothingResponse<WXUserInfoResponse>() {
									public void onSuccess(WXUserInfoResponse result)
									{
										final String nickname = result.nickname;
										final String avatar = result.headimgurl;
										final String openid = result.openid;
										
										// The backend check sends only the openid, as the user id,
										// with login type "2".
										User user = new User();
										user.id = openid;
										
										CheckOpenIdRequest checkIdReq = new CheckOpenIdRequest();
										checkIdReq.login_type = "2";
										checkIdReq.user = user;
										WXEntryActivity.this.showLoading();
										HttpApi.getInstance().checkOpenId(WXEntryActivity.this, new ZendezoNothingResponse<CheckOpenIdResponse>() {
											// This branch opens registration prefilled with the
											// openid, nickname and avatar, action 1 and login type
											// 2. It uses request code 100 so onActivityResult can
											// react.
											@Override
											public void onFailure(CheckOpenIdResponse data)
											{
												WXEntryActivity.this.hideLoading();
												Bundle bundle = new Bundle();
												bundle.putSerializable("user", User.create(openid, null));
												bundle.putSerializable("richinfo", RichInfo.createFromQQ(nickname, avatar));
												bundle.putInt("action", 1);
												bundle.putInt("login_type", 2);
												ActivityUtils.startActivityForResultWithBundle(WXEntryActivity.this, RegisterActivity.class, 100, bundle);
											}
											@Override
											public void onSuccess(CheckOpenIdResponse data)
											{
												// With a null check response no login is attempted
												// and nothing further happens.
												if(data != null) {
													HttpApi.getInstance().qbLogin(WXEntryActivity.this, new ZendezoNothingResponse<LoginResponse>() {
														@Override
														public void onSuccess(LoginResponse data)
														{
															// The sign and user are saved before MainActivity
															// starts, so the new screen can read them from
															// preferences.
															if(data != null) {
																WXEntryActivity.this.hideLoading();
																PreferencesUtils.saveSign(data.sign);
																PreferencesUtils.saveUser(data.user);
																ActivityUtils.startActivityWithTaskFlags(WXEntryActivity.this, MainActivity.class, 101, null, true, true);
															}
														}
													}, LoginRequest.create(openid, null));
												}
											}
											
										}, checkIdReq);
									}
									
								});
							}
						
						});
				
			} else {
				// Auth failed without a transaction: the activity shows a toast and closes.
				ToastUtil.getInstance().show("登录微信失败");
				ActivityUtils.finishActivity(this);
			}
		} else {
			// The error code is mapped to a string resource, which is logged, shown as a toast,
			// and then the activity finishes; anything not listed counts as unknown.
			int result = 0;

			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					result = R.string.errcode_success;
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					result = R.string.errcode_cancel;
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					result = R.string.errcode_deny;
					break;
				default:
					result = R.string.errcode_unknown;
					break;
			}

			Log.d("WechatResp:", getResources().getString(result));
			ToastUtil.getInstance().showResource(result);
			this.finish();
		}
	}
	
}
