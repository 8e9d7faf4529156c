/*
 * Calls each JavaScript bridge method directly in Java with the JSON text a page would pass, then
 * checks what followed. That can be the intent started from the page, a toast, broadcasts, app
 * flags, files written, or script evaluated back in the web view. openPage signs in, opens the
 * cached web screen and takes its bridge object, so every test starts on a fresh page. started()
 * takes intents off the page's queue one at a time, so tests read them in the order the bridge
 * starts them. Answers to the page come back as javascript: text that calls a named callback only
 * if the page defines it.
 */
package com.rs.dhb.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.util.Base64;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.rs.dhb.AppTest;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.CacheWebViewActivity;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.jsbridge.WebAppInterface;
import com.rsung.dhbplugin.StoragePath;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import server.StandInServer;

/** Each job of the JS bridge, called on the object the page reaches as "android". */
public class WebAppInterfaceTest extends AppTest {
	private CacheWebViewActivity page;
	private WebAppInterface android;

	@Before
	public void openPage() {
		signIn("buyer");
		page = WebScreensTest.open(CacheWebViewActivity.class, new Intent().putExtra("url", "http://h5.test/page"));
		// The bridge is the object registered under "android", the same one the page's script
		// reaches.
		android = (WebAppInterface) shadowOf(WebScreensTest.page(page)).getJavascriptInterface("android");
	}

	private Intent started() {
		return shadowOf(page).getNextStartedActivity();
	}

	private String js() {
		return shadowOf(WebScreensTest.page(page)).getLastEvaluatedJavascript();
	}

	private static String png() {
		Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		// A 4 by 4 red PNG as a data URI; NO_WRAP keeps the base64 on one line.
		return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	@Test
	public void jumpToOpensTheGoodsListHomeAndMoneyAccount() {
		android.jumpTo("{\"type\":\"goods_list\",\"data\":{\"title\":\"新品\",\"category_id\":\"3\",\"brand_id\":\"7\",\"goods_type\":\"1\"}}");
		Intent list = started();
		assertEquals("com.rs.dhb.goods.activity.NewGoodsListActivity", list.getComponent().getClassName());
		// The page's brand_id comes out as brand and goods_type as tag_id.
		assertEquals("新品", list.getStringExtra("title"));
		assertEquals("7", list.getStringExtra("brand"));
		assertEquals("1", list.getStringExtra("tag_id"));
		android.jumpTo("{\"type\":\"category_list\"}");
		assertTrue(AppConfig.isJumpToCategory);
		assertEquals("com.rs.dhb.home.activity.HomeActivity", started().getComponent().getClassName());
		android.jumpTo("{\"type\":\"money_account\"}");
		// The account screen is built from the started intent and must load a balance from the
		// server.
		Activity account = WebScreensTest.open(com.rs.dhb.me.activity.MoneyAccountActivity.class, started());
		waitFor(() -> ((TextView) account.findViewById(R.id.money_balance)).getText().toString().startsWith("余额 "));
	}

	@Test
	public void toCategoryAndToOrderBroadcastThenOpenHome() {
		android.toCategory("{}");
		android.toOrder("{}");
		List<String> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().map(Intent::getAction).collect(Collectors.toList());
		// The three actions in the order sent across both calls; each call also opens home, hence
		// the two start intents read below.
		assertEquals(List.of("com.home.loadDiscounts", "shoppingcar.to.oderok", "com.home.loadDiscounts"), sent);
		assertTrue(AppConfig.isJumpToCategory && AppConfig.isJumpToOrder);
		assertEquals("com.rs.dhb.home.activity.HomeActivity", started().getComponent().getClassName());
		assertEquals("com.rs.dhb.home.activity.HomeActivity", started().getComponent().getClassName());
	}

	@Test
	public void toUnpaidOrdersListsTheCustomersUnpaidOrdersAndARowOpensItsDetail() {
		// The list is a seller screen, so the seller signs in after the page opened as buyer.
		signIn("seller");
		android.toUnpaidOrders("{\"pay_status\":\"unpaid,part\",\"title\":\"待付款\",\"client_id\":\"1\"}");
		Activity list = WebScreensTest.open(rs.dhb.manager.home.activity.MHomeThreeTabActivity.class, started());
		assertEquals("待付款", ((TextView) list.findViewById(R.id.three_tab_title)).getText().toString());
		ListView rows = list.findViewById(R.id.three_tab_list);
		waitFor(() -> rows.getAdapter() != null);
		assertEquals(2, rows.getAdapter().getCount()); // DH003 part, DH005 unpaid of client 1
		rows.getAdapter().getView(0, null, rows).performClick();
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals("rs.dhb.manager.order.activity.MOrderDetailActivity", detail.getComponent().getClassName());
		// The first row is order 3, sent with company id 100.
		assertEquals("3", detail.getStringExtra("id"));
		assertEquals("100", detail.getStringExtra("company_id"));
	}

	@Test
	public void toCashOpensThePayScreenWithTheOrder() {
		android.toCash("{\"orders_id\":\"9\",\"orders_num\":\"DH009\",\"payAmount\":\"88.00\",\"orders_count\":\"2\"}");
		Intent pay = started();
		assertEquals("com.rs.dhb.pay.activity.PayMethodChoiseActivity", pay.getComponent().getClassName());
		// These match the extras PayMethodChoiseActivityTest's open() sends.
		assertEquals("SplitOrderMergePayWebViewActivity", pay.getStringExtra("from"));
		assertEquals("DH009", pay.getStringExtra("orderNum"));
		assertEquals("88.00", pay.getStringExtra("price"));
	}

	@Test
	public void toOnlineOrderOpensTheSellersCartForTheCustomer() {
		signIn("seller");
		android.toOnlineOrder("{\"base_client_id\":\"\"}");
		// An empty base_client_id is refused with a toast.
		assertEquals("客户ID不能为空", ShadowToast.getTextOfLatestToast());
		android.toOnlineOrder("{\"base_client_id\":\"1\"}");
		// The cart opens after the server answers, so the test peeks, leaving the intent for
		// started() to read.
		waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertEquals("rs.dhb.manager.order.activity.MOnLineCartActivity", started().getComponent().getClassName());
	}

	@Test
	public void takePhotoAndGetPhotoHandThePictureToThePage() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
		File file = new File(page.getCacheDir(), "shot.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Bytes 1, 2, 3 encode to the base64 AQID, so the callback text can be checked
			// exactly.
			out.write(new byte[]{1, 2, 3});
		}
		LocalMedia media = new LocalMedia();
		media.setPath(file.getPath());
		ArrayList<LocalMedia> picked = new ArrayList<>(List.of(media));
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the selector ignores a second tap within its double-tap time
		android.takePhoto();
		// The picker's result is built with PictureSelector's own putIntentResult and delivered to
		// the intent the bridge started.
		shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
		assertEquals("javascript:if(callbackTakePhoto) callbackTakePhoto({photo: 'data:image/jpeg;base64,AQID'});", js());
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		android.getPhoto();
		shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
		assertEquals("javascript:if(callbackGetPhoto) callbackGetPhoto({photo: 'data:image/jpeg;base64,AQID'});", js());
	}

	@Test
	public void getPositioningAnswersTheHostsLocation() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager lm = (LocationManager) page.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		android.getPositioning();
		// With both providers off, the page gets an error and no position.
		assertEquals("javascript:if(callbackPositioning) callbackPositioning({error: '请打开定位服务'});", js());
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLongitude(113.9);
		here.setLatitude(22.5);
		// With GPS on, the last known fix is answered as longitude and latitude as set.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		android.getPositioning();
		assertEquals("javascript:if(callbackPositioning) callbackPositioning({longitude: 113.9, latitude: 22.5});", js());
	}

	@Test
	public void callPhoneOpenBrowserAndBackLeaveForTheirScreens() {
		android.callPhone("{\"phone\":\"\"}");
		// An empty phone is refused; a number becomes a tel: intent.
		assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
		android.callPhone("{\"phone\":\"13800000000\"}");
		assertEquals("tel:13800000000", started().getDataString());
		android.openBrowser("{\"url\":\"http://h5.test/out\"}");
		Intent view = started();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://h5.test/out", view.getDataString());
		android.back();
		assertTrue(page.isFinishing());
	}

	@Test
	public void loginOutForgetsTheSessionAndOpensLogin() {
		android.loginOut();
		// Logging out clears the session key, opens login and finishes the page.
		assertNull(AppConfig.skey);
		assertEquals("com.rs.dhb.login.activity.LoginActivity", started().getComponent().getClassName());
		assertTrue(page.isFinishing());
	}

	@Test
	public void savePosterPutsThePictureInTheGallery() {
		android.savePoster(png());
		waitFor(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
		// One insert into the content resolver shows the picture went to the gallery.
		assertEquals(1, shadowOf(page.getContentResolver()).getInsertStatements().size());
		// A JSON object with none of the image fields is refused with a toast naming them.
		android.savePoster("{}");
		waitFor(() -> "imageUrl, imageBase64 or image is required".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void shareImageAndPosterWriteThePictureForWeChat() {
		// Share files go to the external cache when there is one, otherwise to the internal cache.
		File dir = page.getExternalCacheDir() != null ? page.getExternalCacheDir() : page.getCacheDir();
		android.shareImage(png());
		waitFor(() -> ShadowToast.shownToastCount() == 1);
		android.sharePoster(png());
		// Each share writes its own share_temp_ file, so two shares leave two files and two
		// toasts.
		waitFor(() -> dir.list((d, n) -> n.startsWith("share_temp_")).length == 2 && ShadowToast.shownToastCount() == 2);
		// A blank string counts as missing.
		android.shareImage(" ");
		waitFor(() -> "imageBase64 is required".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void attachmentsDownloadIntoTheFolderAndOpenFromIt() {
		String url = server.store(new StandInServer.Upload("合同.pdf", new byte[]{'%', 'P', 'D', 'F'}));
		// A fileName that leads out of the folder with ../ is refused with a toast.
		android.downloadAttachment("{\"url\":\"" + url + "\",\"fileName\":\"../../合同.pdf\"}");
		assertEquals("下载地址无效", ShadowToast.getTextOfLatestToast());
		android.downloadAttachment("{\"url\":\"" + url + "\",\"fileName\":\"合同.pdf\",\"fileType\":\"pdf\"}");
		File saved = new File(StoragePath.getDownloadDir(page), "合同.pdf");
		// The download completes after the call returns, so the test waits for the file.
		waitFor(saved::exists);
		// Opening applies the same check to ../ in the name.
		android.openAttachment("{\"url\":\"" + url + "\",\"fileName\":\"../合同.pdf\",\"fileType\":\"pdf\"}");
		assertEquals("附件地址无效", ShadowToast.getTextOfLatestToast());
		android.openAttachment("{\"url\":\"" + url + "\",\"fileName\":\"合同.pdf\",\"fileType\":\"pdf\"}");
		Intent open = started();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertTrue(open.getDataString(), open.getData().getLastPathSegment().endsWith("合同.pdf"));
		assertEquals("application/pdf", open.getType());
		android.openAttachment("{\"url\":\"http://h5.test/a.png\",\"fileType\":\".PNG\"}");
		assertEquals("image/*", started().getType());
	}

	@Test
	public void setSafeAreaColoursTheStatusBarAndTellsThePage() {
		android.setSafeArea("{\"statusBarColor\":\"#FF0000\"}");
		assertEquals(Color.RED, page.getWindow().getStatusBarColor());
		// The page is told the colour back, with lightStatusBar and immersive both true for red.
		assertEquals("javascript:if(onSafeAreaChanged) onSafeAreaChanged({success: true, color: '#FF0000', lightStatusBar: true, immersive: true});", js());
	}
}
