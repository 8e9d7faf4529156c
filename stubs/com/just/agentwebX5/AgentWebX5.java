package com.just.agentwebX5;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.content.Intent;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Stands in for AgentWebX5 (com.just.agentwebX5, not served): a WebView (Tencent's X5 WebView, the
 * system one without its core) put into a parent view, with its clients, JS objects, lifecycle and
 * back key, under the names the app calls (e/b/go(url) = create/ready/go on the builder).
 */
public class AgentWebX5 {
	/** Objects the page may reach: strict exposes only those with @JavascriptInterface methods. */
	public enum SecurityType { strict, default_check }

	private final WebView webView;

	private AgentWebX5(Builder b, String url) {
		webView = b.layout != null && b.layout.getWebView() != null ? b.layout.getWebView() : new WebView(b.activity);
		View view = b.layout != null ? b.layout.getLayout() : webView;
		b.parent.addView(view, b.params);
		WebSettings s = webView.getSettings();
		s.setJavaScriptEnabled(true);
		s.setDomStorageEnabled(true);
		s.setAllowFileAccess(true);
		webView.setWebChromeClient(b.chromeClient);
		webView.setWebViewClient(b.webViewClient);
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	public static Builder with(Activity activity) {
		return new Builder(activity);
	}

	/** The page's JS objects. */
	public JsInterfaceHolder getJsInterfaceHolder() {
		return (name, object) -> {
			webView.addJavascriptInterface(object, name);
			return getJsInterfaceHolder();
		};
	}

	/** The web view. */
	public WebCreator getWebCreator() {
		return () -> webView;
	}

	/** Pauses, resumes and destroys the web view with its screen. */
	public WebLifeCycle getWebLifeCycle() {
		return new WebLifeCycle();
	}

	/** The back key goes back through the page's history first; false when there is none. */
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}

	/** A file chooser's result: this stand-in opens no file chooser of its own, so none is pending. */
	public void uploadFileResult(int requestCode, int resultCode, Intent data) {
	}

	public interface JsInterfaceHolder {
		JsInterfaceHolder addJavaObject(String name, Object object);
	}

	public interface WebCreator {
		WebView get();
	}

	public class WebLifeCycle {
		public void onPause() {
			webView.onPause();
		}

		public void onResume() {
			webView.onResume();
		}

		public void onDestroy() {
			if (webView.getParent() instanceof ViewGroup) {
				((ViewGroup) webView.getParent()).removeView(webView);
			}
			webView.destroy();
		}
	}

	/**
	 * The builder's chain: the parent, the chrome and web clients and the web layout are used, go(url)
	 * builds. The progress indicator (c, a()), the title callback, other apps' links (and f) and the
	 * security type are taken and not acted on: the system WebView has no such hooks of its own.
	 */
	public static class Builder {
		private final Activity activity;
		private ViewGroup parent;
		private ViewGroup.LayoutParams params;
		private WebChromeClient chromeClient;
		private WebViewClient webViewClient;
		private IWebLayout layout;

		Builder(Activity activity) {
			this.activity = activity;
		}

		public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
			this.parent = parent;
			this.params = params;
			return this;
		}

		public Builder setWebChromeClient(WebChromeClient client) {
			chromeClient = client;
			return this;
		}

		public Builder setWebViewClient(WebViewClient client) {
			webViewClient = client;
			return this;
		}

		public Builder setWebLayout(IWebLayout layout) {
			this.layout = layout;
			return this;
		}

		public Builder c() {
			return this;
		}

		public Builder a() {
			return this;
		}

		public Builder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
			return this;
		}

		public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
			return this;
		}

		public Builder f() {
			return this;
		}

		public Builder setSecurityType(SecurityType type) {
			return this;
		}

		public Builder e() {
			return this;
		}

		public Builder b() {
			return this;
		}

		public AgentWebX5 go(String url) {
			return new AgentWebX5(this, url);
		}
	}
}
