package rs.dhb.manager.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.DialogCallback;

import java.util.Map;

/**
 * Edits a share before it is made: shows its title and price (values "title" and "price"); tapping
 * the title reports which 1, the price which 2, confirm which 0 (and closes the dialog); cancel
 * closes it and its host screen.
 */
public class ShareEditDialog extends Dialog {
	private final Activity activity;
	private final boolean cancelOnTouchOutside;
	private String title;
	private String price;
	private int animation;
	private DialogCallback callback;
	private TextView titleV;
	private TextView priceV;

	public ShareEditDialog(Activity activity, int style, boolean cancelOnTouchOutside, Map<String, String> values) {
		super(activity, style);
		this.activity = activity;
		this.cancelOnTouchOutside = cancelOnTouchOutside;
		if (values != null) {
			title = values.get("title");
			price = values.get("price");
		}
	}

	/** The animation the dialog's content enters with. */
	public void setAnimation(int animRes) {
		animation = animRes;
	}

	public void setCallback(DialogCallback callback) {
		this.callback = callback;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}

	/** Takes an edited title or price; null leaves that one as it is. */
	public void setTitleAndPrice(String title, String price) {
		if (title != null) {
			this.title = title;
		}
		if (price != null) {
			this.price = price;
		}
		if (titleV != null) {
			titleV.setText(this.title);
			priceV.setText(this.price);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share_edit);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
		setCanceledOnTouchOutside(cancelOnTouchOutside);
		titleV = findViewById(R.id.share_edit_title);
		priceV = findViewById(R.id.share_edit_price);
		setTitleAndPrice(null, null);
		titleV.setOnClickListener(v -> report(1));
		priceV.setOnClickListener(v -> report(2));
		findViewById(R.id.share_edit_ok).setOnClickListener(v -> {
			dismiss();
			report(0);
		});
		findViewById(R.id.share_edit_cancel).setOnClickListener(v -> cancel());
		setOnCancelListener(d -> activity.finish());
		if (animation != 0) {
			View content = findViewById(R.id.share_edit_layout);
			content.startAnimation(AnimationUtils.loadAnimation(getContext(), animation));
		}
	}

	private void report(int which) {
		if (callback != null) {
			callback.onCallBack(title, price, which);
		}
	}
}
