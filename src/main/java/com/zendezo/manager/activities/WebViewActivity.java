/*
 * Shows the page from the "url" extra in a ZendezoWebView. A "title" extra sets the screen title;
 * otherwise the title follows the page title the web view reports.
 */
package com.zendezo.manager.activities;

import android.os.Bundle;
import android.webkit.WebView;

import com.zendezo.manager.R;
import com.zendezo.manager.widget.webview.ZendezoWebView;

public class WebViewActivity extends BaseIndicatorActivity {
	ZendezoWebView webView;
	
	private String url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		
		Bundle extras = getIntent().getExtras();
		url = extras.getString("url");
		// Checks for the key rather than the value, so any "title" extra, even a null one, turns
		// off page-title tracking.
		if(extras.keySet().contains("title")){
			setTitle(extras.getString("title"));
		}else{
			webView.setOnWebViewListener(new ZendezoWebView.OnWebViewListener() {
				@Override
				public void onTitleReceived(WebView view, String title) {
					WebViewActivity.this.setTitle(title);
				}
			});
		}
		
		webView.loadUrl(url);
	}
	
}
