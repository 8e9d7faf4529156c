package rs.dhb.manager.view.popup;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.dhb.AppTest;

import org.robolectric.shadows.ShadowDialog;

/** Drives the latest popup (the XPopup stand-in shows it in a dialog) as a user would. */
public class Popups {
	/** Clicks its row or button of this text. */
	public static void click(String text) {
		AppTest.waitFor(() -> find(root(), text) != null);
		find(root(), text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types into its input and confirms. */
	public static void type(String text) {
		AppTest.waitFor(() -> find(root(), null) != null);
		((EditText) find(root(), null)).setText(text);
		click("确定");
	}

	/** Its message. */
	public static String content() {
		return ((TextView) root().findViewById(com.rs.dhb.R.id.popupContent)).getText().toString();
	}

	private static View root() {
		return ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** The shown view of this text, or the shown input when text is null. */
	private static View find(View v, String text) {
		if (v == null || !v.isShown()) {
			return null;
		}
		if (text == null ? v instanceof EditText : v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
