/*
 * Drives the feedback screen as a signed-in buyer and checks what reaches the test server. Photos
 * enter through the view at index 2 of the remark row. A dialog picks gallery or camera, and the
 * test answers each started-for-result intent itself: it writes a JPEG where the screen asked,
 * hands back a result, then answers the crop that follows the same way. Submitting types into the
 * suggestion field and clicks add, and the server's feedback list and stored files are then read
 * back. The upload tests lower a size limit or block the photos' folder to reach the retry dialog.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rs.dhb.AppTest;
import com.rs.dhb.R;
import com.rs.dhb.me.activity.FadebackAddActivity;
import com.rs.dhb.view.MessageDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FadebackAddActivityTest extends AppTest {
	private FadebackAddActivity activity;

	@Before
	public void open() {
		signIn("buyer");
		// Storage is reported mounted and the camera granted before the screen is built, and the
		// camera path in addTwoPhotos relies on both.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		activity = Robolectric.buildActivity(FadebackAddActivity.class).setup().get();
	}

	/** The host's camera, gallery or crop screen: writes a 400 px square JPEG, plain or noisy, where asked. */
	private static File picture(File file, boolean noisy) throws Exception {
		Bitmap b = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.BLUE);
		// Seeded with 1, so the noise, and with it the noisy JPEG's size, is the same on every
		// run; the 20000-byte limit in the refused-photo test depends on that.
		Random r = new Random(1);
		// The loop runs only when noisy and then visits all 160000 pixels, column i % 400 and row
		// i / 400. Random colours compress poorly, so the noisy JPEG ends far larger than the
		// plain blue one.
		for (int i = 0; noisy && i < 400 * 400; i++) {
			b.setPixel(i % 400, i / 400, r.nextInt());
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/**
	 * Each call takes the next started-for-result intent off the queue, so calls must follow the
	 * order the screen starts them: pick, crop, capture, crop.
	 */
	private ShadowActivity.IntentForResult next() {
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/** Adds a noisy photo from the gallery and a plain one from the camera, each cropped by the host. */
	private void addTwoPhotos() throws Exception {
		ViewGroup row = activity.findViewById(R.id.add_extra_remark_l);
		int before = row.getChildCount();
		row.getChildAt(2).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.picture_album).performClick();
		ShadowActivity.IntentForResult pick = next();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		Uri picked = Uri.fromFile(picture(File.createTempFile("pick", ".jpg"), true));
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		crop(picked);

		row.getChildAt(2).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.picture_camera).performClick();
		ShadowActivity.IntentForResult capture = next();
		// The camera writes to the Uri the screen put in EXTRA_OUTPUT, so the test writes the
		// picture there first and returns a null data intent.
		Uri shot = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		picture(new File(shot.getPath()), false);
		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
		crop(shot);
		assertEquals(before + 2, row.getChildCount());
	}

	/**
	 * The crop must point at the source photo. Its output is written noisy only when the source
	 * path holds pick, the prefix of the gallery's temp file, so the gallery photo stays large
	 * after cropping.
	 */
	private void crop(Uri source) throws Exception {
		ShadowActivity.IntentForResult crop = next();
		assertEquals(source, crop.intent.getData());
		Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		picture(new File(out.getPath()), source.getPath().contains("pick"));
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
	}

	private JsonArray feedback() {
		return server.data.getAsJsonObject("feedback").getAsJsonArray("list");
	}

	private void submit(String text) {
		((EditText) activity.findViewById(R.id.edt_suggestion)).setText(text);
		activity.findViewById(R.id.btn_add).performClick();
	}

	@Test
	public void textAndTwoPhotosReachTheServer() throws Exception {
		addTwoPhotos();
		submit("包装破损严重，请改进");
		waitFor(() -> activity.isFinishing());
		JsonObject fb = feedback().get(0).getAsJsonObject();
		assertEquals("包装破损严重，请改进", fb.get("feedback_value").getAsString());
		assertEquals(2, fb.getAsJsonArray("attachments").size());
		assertEquals(2, server.storedFiles.size());
		// Each stored upload must open with 0xFF 0xD8, the JPEG start marker.
		for (server.StandInServer.Upload f : server.storedFiles.values()) {
			assertEquals((byte) 0xFF, f.bytes[0]);
			assertEquals((byte) 0xD8, f.bytes[1]);
		}
		assertEquals("留言成功,我们会尽快处理", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(qualifiers = "w320dp")
	public void fourPhotosAndThePlusFitANarrowScreen() throws Exception {
		addTwoPhotos();
		addTwoPhotos();
		ViewGroup row = activity.findViewById(R.id.add_extra_remark_l);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7, row.getChildCount());
		// The row had 3 views before any photo and 7 after four, so this checks the five views
		// from index 2 on: each has a width and ends inside the row on a 320 dp screen.
		for (int i = 2; i < 7; i++) {
			assertTrue(row.getChildAt(i).getWidth() > 0 && row.getChildAt(i).getRight() <= row.getWidth());
		}
	}

	@Test
	public void tooShortTextIsNotSent() {
		submit("太慢");
		assertEquals("请输入4-200字符", ShadowToast.getTextOfLatestToast());
		assertEquals(0, feedback().size());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aRefusedPhotoIsOfferedForRetryAndThenSent() throws Exception {
		addTwoPhotos();
		// The plain photo fits under 20000 bytes and the noisy one does not, so only one of the
		// two is stored and the retry dialog opens.
		server.data.getAsJsonObject("feedback").addProperty("max_attachment_bytes", 20000);
		submit("图片上传测试");
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
		// Held across the retry: this same entry later grows to 2 while the list keeps one entry,
		// so the retry adds to the first submission rather than sending a new one.
		JsonArray attachments = feedback().get(0).getAsJsonObject().getAsJsonArray("attachments");
		assertEquals(1, attachments.size());
		assertFalse(activity.isFinishing());

		server.data.getAsJsonObject("feedback").addProperty("max_attachment_bytes", 2097152);
		ShadowDialog.getLatestDialog().findViewById(R.id.msg_dialog_ok).performClick();
		waitFor(() -> activity.isFinishing());
		assertEquals(2, attachments.size());
		assertEquals(1, feedback().size());
	}

	@Test
	public void photosThatCannotBeWrittenAreOfferedForRetry() throws Exception {
		addTwoPhotos();
		File blocked = new File(Environment.getExternalStorageDirectory(), "DHBupload");
		blocked.getParentFile().mkdirs();
		assertTrue(blocked.createNewFile()); // a file where the photos' folder goes
		submit("图片写入测试");
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
		assertFalse(activity.isFinishing());

		blocked.delete();
		ShadowDialog.getLatestDialog().findViewById(R.id.msg_dialog_ok).performClick();
		waitFor(() -> activity.isFinishing());
		assertEquals(2, feedback().get(0).getAsJsonObject().getAsJsonArray("attachments").size());
	}
}
