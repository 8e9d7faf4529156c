package rs.dhb.manager.home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.callback.CartLoadCallback;

import rs.dhb.manager.home.model.HomeInfoResult;

/** One page of the seller's home: a period's order count, order amount and ordering customers. */
public class MHomeSubFragment extends DHBFragment {
	private HomeInfoResult.HomeInfo info;
	private CartLoadCallback loadCallback;
	private View root;

	public static MHomeSubFragment newInstance() {
		return new MHomeSubFragment();
	}

	public void setLoadCallback(CartLoadCallback loadCallback) {
		this.loadCallback = loadCallback;
	}

	/** Shows the figures of the page at index (0 day, 1 week, 2 month), now or once the page is made. */
	public void setData(HomeInfoResult.HomeInfo info, int index) {
		this.info = info;
		show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.fgm_m_home_sub, container, false);
		show();
		return root;
	}

	private void show() {
		if (root == null || info == null) {
			return;
		}
		((TextView) root.findViewById(R.id.m_home_orders)).setText(info.order_count);
		((TextView) root.findViewById(R.id.m_home_total)).setText(info.order_total);
		((TextView) root.findViewById(R.id.m_home_clients)).setText(info.client_count);
		if (loadCallback != null) {
			loadCallback.loadCallBack();
		}
	}
}
