/*
 * Checks that the inbound add-and-confirm activity picks its fragment from the "scene" extra and
 * the saved preferences. With a goods table saved under inbound_request_inbound, the inbound scene
 * shows MInboundConfirmFragment; the outbound scene, which has nothing saved, shows
 * MInboundAddFragment. shown() returns the text of that fragment's root view.
 */
package rs.dhb.manager.business.inboundOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rs.dhb.AppTest;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppConfig;
import com.rsung.dhbplugin.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import rs.dhb.manager.business.inboundOrder.activity.MInboundAddAndConfirmActivity;
import rs.dhb.manager.business.inboundOrder.fragment.MInboundAddFragment;
import rs.dhb.manager.business.inboundOrder.fragment.MInboundConfirmFragment;

public class MInboundAddAndConfirmActivityTest extends AppTest {

	/**
	 * waitFor polls until the container holds a fragment of the expected class whose text is not
	 * empty, so an earlier fragment or an unfilled view does not end the wait. The casts require
	 * the fragment's root view to be a TextView.
	 */
	private String shown(String scene, Class<? extends Fragment> kind) {
		Intent intent = new Intent().putExtra("scene", scene);
		MInboundAddAndConfirmActivity activity = Robolectric.buildActivity(MInboundAddAndConfirmActivity.class, intent).setup().get();
		waitFor(() -> {
			Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
			return f != null && f.getClass() == kind && ((TextView) f.getView()).getText().length() > 0;
		});
		return ((TextView) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView()).getText().toString();
	}

	@Test
	public void savedGoodsShowTheConfirmationElseTheGoodsFilterOfTheScene() {
		signIn("seller");
		// The saved value nests the goods table as an escaped JSON string under table_result, and
		// the confirm text shows it unescaped as [{"goods_id":1,"number":5}].
		PreferenceUtil.setString(AppConfig.appContext, "inbound_request_inbound", "{\"table_result\":\"[{\\\"goods_id\\\":1,\\\"number\\\":5}]\"}");
		String in = shown("inbound", MInboundConfirmFragment.class);
		assertTrue(in, in.startsWith("确认入库\n商品: [{\"goods_id\":1,\"number\":5}]"));
		assertTrue(in, in.endsWith("仓库: 总仓、城南仓\n类型: 采购入库、退货入库"));
		assertEquals("添加出库商品\n仓库: 总仓、城南仓\n类型: 销售出库、调拨出库", shown("outbound", MInboundAddFragment.class));
	}
}
