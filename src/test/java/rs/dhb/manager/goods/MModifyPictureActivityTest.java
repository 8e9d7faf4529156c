/*
 * Drives the goods picture editor through its main cases. It loads a goods' pictures or takes a
 * list passed in, reorders them by drag, and adds one through the picture selector. It also
 * deletes pictures, caps the list at 24, and uploads on confirm; a failure is shown by a toast or
 * a retry dialog. open() signs in and starts the activity with goods_id and finish_data. pick()
 * and dragUp() imitate the user and then run the main looper through frames(). result() waits for
 * the activity to finish and reads back the finish_data list it returned.
 */
package rs.dhb.manager.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.rs.dhb.AppTest;
import com.rs.dhb.R;
import com.rs.dhb.config.FileDirs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.goods.activity.MModifyPictureActivity;
import rs.dhb.manager.goods.model.MPictureResult.MPictureData;
import server.StandInServer;

public class MModifyPictureActivityTest extends AppTest {

	private MModifyPictureActivity open(String goodsId, List<MPictureData> given) {
		signIn("seller");
		// The cast selects the Serializable overload of putExtra, and a null list goes in as a
		// null extra.
		Intent intent = new Intent().putExtra("goods_id", goodsId).putExtra("finish_data", (Serializable) given);
		return Robolectric.buildActivity(MModifyPictureActivity.class, intent).setup().get();
	}

	private static RecyclerView list(Activity a) {
		return a.findViewById(R.id.rv);
	}

	private static int count(Activity a) {
		RecyclerView.Adapter<?> adapter = list(a).getAdapter();
		// With no adapter set yet the count is 0, so waitFor can poll before the list is ready.
		return adapter == null ? 0 : adapter.getItemCount();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		frames();
	}

	private static void frames() {
		// Advancing the main looper by 700 ms of its clock runs work posted with delays up to that
		// length before the next step looks at the screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
	}

	/** Taps "新增", then the camera or the gallery, and answers the selector's screen with a cropped picture. */
	private static void pick(Activity a, boolean camera) throws Exception {
		// Setting the selector library's static lastClickTime to -10000 keeps its quick-repeat
		// guard from ignoring this click when pick() runs soon after a previous one.
		Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.set(null, -10000L);
		click(a, R.id.home_right1);
		click(a, camera ? R.id.btn_camera : R.id.btn_pic_book);
		// A real 40x40 yellow PNG is written into the cache so the upload has bytes to send. Its
		// path serves as both the path and the cut path, and the media is marked as cropped.
		File file = new File(a.getCacheDir(), "cut_" + System.nanoTime() + ".png");
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.YELLOW);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		LocalMedia media = new LocalMedia();
		media.setPath(file.getPath());
		media.setCutPath(file.getPath());
		media.setCut(true);
		ArrayList<LocalMedia> picked = new ArrayList<>();
		picked.add(media);
		// The selector's screen never runs. Its start intent is checked by class name and answered
		// directly with RESULT_OK and the picked list packed by putIntentResult.
		Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
		assertTrue(started.getComponent().getClassName().startsWith("com.luck.picture.lib.basic.PictureSelector"));
		shadowOf(a).receiveResult(started, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
		frames();
	}

	/** Drags row "from" by its handle a little past the top of the row above it. */
	private static void dragUp(RecyclerView rv, int from) {
		View row = rv.findViewHolderForAdapterPosition(from).itemView;
		View handle = row.findViewById(R.id.picture_drag);
		// x is the handle's centre and y the row's centre, both in the list's coordinates. dy is
		// negative and reaches 4 px past the row above. Example: with row "from" at top 200 and
		// the row above at top 100, dy = 100 - 200 - 4 = -104.
		float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
		float y = row.getTop() + row.getHeight() / 2f;
		float dy = rv.findViewHolderForAdapterPosition(from - 1).itemView.getTop() - row.getTop() - 4;
		long t = SystemClock.uptimeMillis();
		// The gesture is a DOWN, a MOVE at half the distance, a MOVE at the full distance and an
		// UP, 10 ms apart at one x. They are dispatched through the RecyclerView so its touch
		// listeners receive them.
		rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
		rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
		frames();
	}

	@SuppressWarnings("unchecked")
	private static List<MPictureData> result(Activity a) {
		waitFor(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// The cast relies on the activity having put a List of MPictureData under finish_data in
		// its result.
		return (List<MPictureData>) shadowOf(a).getResultIntent().getSerializableExtra("finish_data");
	}

	private static String name(MPictureData p) {
		String url = p.getFile_url();
		// This takes the last segment of the file URL; a URL ending in "/4" gives "4", which the
		// assertions compare with the stored file's number.
		return url.substring(url.lastIndexOf('/') + 1);
	}

	/** The retry question shown after a failed upload (another than "before"). */
	private static Dialog retryDialog(Dialog before) {
		waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			// The wait skips the dialog already answered and any dialog without confirm_ok, so it
			// returns only a new retry question.
			return d != null && d != before && d.isShowing() && d.findViewById(R.id.confirm_ok) != null;
		});
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void editsTheGoodsPicturesAndUploadsTheNewOne() throws Exception {
		MModifyPictureActivity a = open("1", null);
		waitFor(() -> count(a) == 3);
		// Starting from 1,2,3, the two drags give 3,1,2. The pick appends the new picture, and
		// deleting row 1 then leaves 3,2 and the new picture.
		dragUp(list(a), 2);
		dragUp(list(a), 1);
		pick(a, false);
		assertEquals(4, count(a));
		list(a).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.picture_delete).performClick();
		frames();
		assertEquals(3, count(a));

		click(a, R.id.btn_ok);
		List<MPictureData> pictures = result(a);
		assertEquals(3, pictures.size());
		// the stand-in stored the seeds 1-3 on loading; the new picture is the fourth file
		assertEquals("3", name(pictures.get(0)));
		assertEquals("2", name(pictures.get(1)));
		assertEquals("4", name(pictures.get(2)));
		// The new picture is third, so its sort is "3", one more than its index 2. The server
		// stores it as file 4, with a name beginning with that sort.
		assertEquals("3", pictures.get(2).getSort());
		StandInServer.Upload stored = server.storedFiles.get("4");
		assertTrue(stored.fileName.startsWith("3_"));
		assertTrue(stored.bytes.length > 0);
	}

	@Test
	public void holdsAtMostTwentyFourPictures() throws Exception {
		// The CAMERA grant covers the camera pick made further on.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
				.grantPermissions(Manifest.permission.CAMERA);
		List<MPictureData> given = new ArrayList<>();
		// 24 empty entries fill the limit, so the add button home_right1 is hidden. With one fewer
		// it shows, a camera pick brings the count back to 24 and hides it, and a delete shows it
		// again.
		for (int i = 0; i < 24; i++) {
			given.add(new MPictureData());
		}
		assertEquals(View.GONE, open(null, given).findViewById(R.id.home_right1).getVisibility());

		given.remove(0);
		MModifyPictureActivity a = open(null, given);
		assertEquals(View.VISIBLE, a.findViewById(R.id.home_right1).getVisibility());
		pick(a, true);
		assertEquals(24, count(a));
		assertEquals(View.GONE, a.findViewById(R.id.home_right1).getVisibility());
		list(a).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.picture_delete).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.home_right1).getVisibility());
	}

	@Test
	public void aPictureThatCannotBeWrittenForUploadStaysAndIsToldOf() throws Exception {
		MModifyPictureActivity a = open(null, null);
		pick(a, false);
		File images = new File(FileDirs.getImageCacheDir());
		assertTrue(images.createNewFile()); // a file where the pictures' folder goes: nothing can be written there
		click(a, R.id.btn_ok);
		// The failure gives a toast and leaves the screen open with the picture still listed. Once
		// the blocking file is deleted, confirming again uploads the picture and returns it marked
		// uploaded.
		assertEquals("修改图片失败", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		assertEquals(1, count(a));

		assertTrue(images.delete());
		click(a, R.id.btn_ok);
		assertTrue(result(a).get(0).isUploaded());
	}

	@Test
	public void aFailedUploadCanBeCancelledOrRetried() throws Exception {
		JsonObject oss = server.section("pictures", "oss").getAsJsonObject();
		// A quota_bytes of 0 in the server's oss section makes the upload fail, so confirm shows
		// the retry dialog. Cancelling toasts and keeps the screen. Raising the quota to 1 MiB (1
		// << 20) before retrying lets the upload through, and the server then stores exactly one
		// file.
		oss.addProperty("quota_bytes", 0);
		MModifyPictureActivity a = open(null, null);
		pick(a, false);

		click(a, R.id.btn_ok);
		Dialog failed = retryDialog(null);
		failed.findViewById(R.id.confirm_cancel).performClick();
		assertEquals("取消修改", ShadowToast.getTextOfLatestToast());
		assertFalse(failed.isShowing() || a.isFinishing());

		click(a, R.id.btn_ok);
		Dialog again = retryDialog(failed);
		oss.addProperty("quota_bytes", 1 << 20);
		again.findViewById(R.id.confirm_ok).performClick();
		List<MPictureData> pictures = result(a);
		assertEquals(1, pictures.size());
		assertTrue(pictures.get(0).isUploaded());
		assertEquals(1, server.storedFiles.size());
	}
}
