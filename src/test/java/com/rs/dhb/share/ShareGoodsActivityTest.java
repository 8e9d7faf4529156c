/*
 * Checks goods sharing. The share screen shows an edit dialog whose title and price rows each open
 * an editor screen for result, and the dialog's OK asks the server for a share link that the copy
 * button puts on the clipboard. The edit helper plays the editor screen and returns its result, so
 * the dialog shows the new text before the link is made. A second test checks the title editor
 * alone: its starting text and cursor, and that back returns nothing.
 */
package com.rs.dhb.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.dhb.AppTest;
import com.rs.dhb.R;
import com.rs.dhb.goods.activity.ShareDHBPriceSetActivity;
import com.rs.dhb.goods.activity.ShareGoodsActivity;
import com.rs.dhb.goods.activity.ShareTitleSetActivity;
import com.rs.dhb.view.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

public class ShareGoodsActivityTest extends AppTest {

	/** Opens the editor screen the share screen started, types the text and hands its result back. */
	private void edit(ShareGoodsActivity share, Class<? extends Activity> editor, String text) {
		// Must run right after the click that starts the editor, since it takes the next
		// started-for-result intent off the queue.
		ShadowActivity.IntentForResult started = shadowOf(share).getNextStartedActivityForResult();
		assertEquals(editor.getName(), started.intent.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(editor, started.intent).setup().get();
		((EditText) screen.findViewById(R.id.fd_msg_remak)).setText(text);
		screen.findViewById(R.id.fd_msg_ok).performClick();
		assertTrue(screen.isFinishing());
		// Hands back the editor's own result code and intent, so the share screen handles exactly
		// what the editor set.
		shadowOf(share).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	@Test
	public void editedTitleAndPriceReachTheServerAndComeBackInTheCopiedLink() {
		signIn("buyer");
		HashMap<String, String> values = new HashMap<>();
		values.put("title", "红烧牛肉方便面");
		values.put("price", "12.00");
		Intent intent = new Intent().putExtra("goodsId", "2").putExtra("values", values);
		ShareGoodsActivity share = Robolectric.buildActivity(ShareGoodsActivity.class, intent).setup().get();
		// Runs the main looper 300 ms forward so the edit dialog exists before getLatestDialog
		// reads it.
		shadowOf(share.getMainLooper()).idleFor(Duration.ofMillis(300));
		Dialog edit = ShadowDialog.getLatestDialog();

		edit.findViewById(R.id.share_edit_title).performClick();
		edit(share, ShareTitleSetActivity.class, "年货特惠");
		edit.findViewById(R.id.share_edit_price).performClick();
		edit(share, ShareDHBPriceSetActivity.class, "10.5");
		assertEquals("年货特惠", ((TextView) edit.findViewById(R.id.share_edit_title)).getText().toString());
		assertEquals("10.5", ((TextView) edit.findViewById(R.id.share_edit_price)).getText().toString());

		edit.findViewById(R.id.share_edit_ok).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
		// The copy button carries the share_cancel id.
		Button copy = ShadowDialog.getLatestDialog().findViewById(R.id.share_cancel);
		assertEquals("复制链接", copy.getText().toString());
		copy.performClick();
		ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
		// The typed title travels percent-encoded as UTF-8 and the price as typed, showing that
		// both edits reached the server and came back in the link.
		assertEquals(server.url() + "/share/goods?goods_id=2&title=%E5%B9%B4%E8%B4%A7%E7%89%B9%E6%83%A0&price=10.5",
				clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void titleScreenShowsTheTitleAndBackHandsNoneBack() {
		Intent intent = new Intent().putExtra("title", "矿泉水");
		ShareTitleSetActivity screen = Robolectric.buildActivity(ShareTitleSetActivity.class, intent).setup().get();
		EditText title = screen.findViewById(R.id.fd_msg_remak);
		assertEquals("矿泉水", title.getText().toString());
		// 3 is the title's length, so the cursor starts at its end.
		assertEquals(3, title.getSelectionStart());
		title.setText("别的标题");
		// Back returns RESULT_CANCELED with no intent, so the changed text is not handed back.
		screen.findViewById(R.id.ibtn_back).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		assertNull(shadowOf(screen).getResultIntent());
	}
}
