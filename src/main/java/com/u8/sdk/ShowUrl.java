/*
 * Hosts a WebView with a close button and loads a fixed page with JavaScript enabled. Page script
 * can call JavaBind.close() to finish the activity. Links starting with http or https stay in the
 * WebView, while other schemes go to the system, and the page's webViewErr function is called if
 * nothing can open them.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.u8.sdk.utils.ResourceHelper;

import org.json.JSONObject;

public class ShowUrl extends Activity {

	private  WebView webView;
	private Button service_cancel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Layout and view ids are resolved by name through ResourceHelper.
		setContentView(ResourceHelper.getIdentifier(this, "R.layout.ml_service_game"));
		super.onCreate(savedInstanceState);
		webView = findViewById(ResourceHelper.getIdentifier(this, "R.id.service_webview"));
		service_cancel = findViewById(ResourceHelper.getIdentifier(this, "R.id.ml_btn_service_cancel"));
		
		webView.getSettings().setJavaScriptEnabled(true);
		// Exposes JavaBind to page scripts under the name "JavaBind".
		webView.addJavascriptInterface(new JavaBind(), "JavaBind");
		webView.setWebViewClient(new NetWebViewClient());
		webView.setWebChromeClient(new WebChromeClient());
		service_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		final String url = "http://www.baidu.com";
		if(url != null && !url.equals("")) {
			webView.loadUrl(url);
		}
	}
	
	private class NetWebViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean handled = false;
			try {
				if (!url.equals("")) {
					String httpHead = url.substring(0, 5);
					if (httpHead.equals("http:") || httpHead.equals("https")) {
						view.loadUrl(url);
					} else {
						openWithSystem(url);
					}
					handled = true;
				}

			} catch (Exception e) {
				handled = false;
			}

			return handled;
		}
	}

	private  void openWithSystem(String url) {
		try {
			Intent it = new Intent(Intent.ACTION_VIEW);
			it.setData(Uri.parse(url));
			startActivity(it);
		} catch (Exception e) {
			// url作为转义后的JS字符串传入
			webView.loadUrl("javascript:webViewErr(" + JSONObject.quote(url) + ")");
		}
	}

	public  class JavaBind {
		/**
		 * @Desc 支持js调用关闭webview
		 */
		@JavascriptInterface
		public  void close() {
			finish();
		}
	}
	
}
