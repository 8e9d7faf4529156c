package rs.dhb.manager.me.activity;

import android.app.Activity;
import android.os.Bundle;

import com.rs.dhb.R;
import com.rs.dhb.view.ShareDialog;

import java.util.Map;

/** The seller's share screen: shows the share sheet for the "values" extra; the sheet ends it when it closes. */
public class MShareActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		@SuppressWarnings("unchecked")
		Map<String, String> values = (Map<String, String>) getIntent().getSerializableExtra("values");
		ShareDialog dialog = new ShareDialog(this, R.style.Translucent_NoTitle_Anim, this, values);
		dialog.show();
	}
}
