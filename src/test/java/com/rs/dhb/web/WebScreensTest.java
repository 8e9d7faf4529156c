/*
 * Robolectric tests of the app's web screens. Each test starts a screen through its own static
 * launcher or a debug tool called on a plain host activity. It then takes the started intent from
 * the host's shadow and builds the web activity from that intent with open. page reaches through
 * the X5 wrapper to the system WebView, whose shadow reports the last loaded URL and the
 * JavaScript objects the screen registered. signIn from AppTest supplies the session key that the
 * URLs carry as skey=c1-session.
 */
package com.rs.dhb.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.rs.dhb.AppTest;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.CacheWebViewActivity;
import com.rs.dhb.base.activity.CommonX5ClientWebViewActivity;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.jsbridge.WebAppInterface;
import com.rs.dhb.order.activity.SplitOrderMergePayWebViewActivity;
import com.rs.dhb.config.C;
import com.tencent.smtt.sdk.CookieManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import rs.dhb.manager.business.common.utils.DebugToolKit;
import rs.dhb.manager.map.SerializableMap;
import rs.dhb.manager.view.popup.Popups;

/** The web screens: the page's URL with the common parameters, the header, the JS objects, back. */
public class WebScreensTest extends AppTest {
	/** The system WebView under a screen's X5 one (the X5 core is absent). */
	static WebView page(Activity a) {
		// The container's first child is either the X5 WebView itself or a group that holds it as
		// its own first child. The next line handles both layouts, and getView then yields the
		// android WebView that Robolectric can shadow.
		ViewGroup container = a.findViewById(R.id.base_web_container);
		View v = container.getChildAt(0);
		v = v instanceof com.tencent.smtt.sdk.WebView ? v : ((ViewGroup) v).getChildAt(0);
		return (WebView) ((com.tencent.smtt.sdk.WebView) v).getView();
	}

	/**
	 * setup runs create, start and resume, so the screen has already loaded its page when the test
	 * reads the URL.
	 */
	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void cacheWebViewLoadsThePageWithItsParametersCookiesAndTheBridge() {
		signIn("buyer");
		// A bare host activity for the static starters; its shadow records the intent they start,
		// which the next line consumes.
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		CacheWebViewActivity.startWithOptions(from, "http://h5.test/page?id=5", "标题", Collections.singletonMap("sid", "s1"), false, null);
		CacheWebViewActivity a = open(CacheWebViewActivity.class, shadowOf(from).getNextStartedActivity());
		// The cookie map handed to the starter is written into the X5 CookieManager for the page's
		// host, so "sid" reads back as one cookie string.
		assertEquals("sid=s1", CookieManager.getInstance().getCookie("h5.test"));
		assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, page(a).getSettings().getMixedContentMode());
		String url = shadowOf(page(a)).getLastLoadedUrl();
		// The URL already has "?id=5", so the common parameters are appended with "&". The x5 test
		// below loads a URL without a query and expects "?from=android".
		assertTrue(url, url.startsWith("http://h5.test/page?id=5&from=android&statusBarHeight="));
		assertTrue(url, url.contains("&skey=c1-session&platform=android&schema=dhbalipayyzj&statusHeight="));
		assertTrue(shadowOf(page(a)).getJavascriptInterface("android") instanceof WebAppInterface);
		assertEquals(View.VISIBLE, a.findViewById(R.id.header_root).getVisibility());
		assertEquals("标题", ((android.widget.TextView) a.findViewById(R.id.header_title)).getText().toString());

		// A title-only start shows the header with that title. The plain start below hides the
		// header.
		CacheWebViewActivity.startWithTitle(from, "http://h5.test/titled", "活动");
		a = open(CacheWebViewActivity.class, shadowOf(from).getNextStartedActivity());
		assertEquals(View.VISIBLE, a.findViewById(R.id.header_root).getVisibility());
		assertEquals("活动", ((android.widget.TextView) a.findViewById(R.id.header_title)).getText().toString());

		CacheWebViewActivity.start(from, "http://h5.test/other");
		a = open(CacheWebViewActivity.class, shadowOf(from).getNextStartedActivity());
		assertEquals(View.GONE, a.findViewById(R.id.header_root).getVisibility());
	}

	@Test
	public void x5ScreenRegistersItsJsObjectsAndSyncsCookies() {
		signIn("buyer");
		FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The debug tool opens a popup, and Popups.click chooses its entry, which starts the
		// transparent web screen from the host.
		DebugToolKit.TOOLS.get("透明Activity演示").invoke(from);
		Popups.click("透明WebView - 加载本地HTML");
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals("file:///android_asset/test_transparent_modal.html", intent.getStringExtra("url"));
		SerializableMap cookies = new SerializableMap();
		cookies.setMap(Collections.singletonMap("token", "abc"));
		// The tool's intent is reused, but its url is replaced with an http host so the cookie
		// from the SerializableMap extra can be read back for that host.
		CommonX5ClientWebViewActivity a = open(CommonX5ClientWebViewActivity.class, intent.putExtra("url", "http://h5.test/x5").putExtra("intent_cookie_map", cookies));
		WebView web = page(a);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://h5.test/x5?from=android&statusBarHeight="));
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("&skey=c1-session&"));
		assertTrue(shadowOf(web).getJavascriptInterface("android") instanceof WebAppInterface);
		assertTrue(shadowOf(web).getJavascriptInterface("AndroidBridge") != null);
		assertEquals("token=abc", CookieManager.getInstance().getCookie("h5.test"));
		((CommonX5ClientWebViewActivity.CommonAndroidInterface) shadowOf(web).getJavascriptInterface("backapp")).back("done");
		assertTrue(a.isFinishing());
	}

	@Test
	public void splitOrderPageReloadsOnANewIntentAndGoesBackHome() {
		signIn("buyer");
		FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The split-order tool asks for an order id. Typing "1" yields orders_id=1 on the C.H5Url
		// split page.
		DebugToolKit.TOOLS.get("订单拆分").invoke(from);
		Popups.type("1");
		ActivityController<SplitOrderMergePayWebViewActivity> c = Robolectric.buildActivity(SplitOrderMergePayWebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup();
		SplitOrderMergePayWebViewActivity a = c.get();
		assertTrue(shadowOf(page(a)).getLastLoadedUrl().startsWith(C.H5Url + "/mobile-index/order/split?orders_id=1&from=android"));

		// newIntent on the same controller delivers the intent to the running activity, which
		// loads the new url with the common parameters appended.
		c.newIntent(new Intent().putExtra("url", "http://h5.test/split?orders_id=2"));
		assertTrue(shadowOf(page(a)).getLastLoadedUrl().startsWith("http://h5.test/split?orders_id=2&from=android"));

		// Back from this screen starts HomeActivity as well as finishing.
		a.onBackPressed();
		assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
