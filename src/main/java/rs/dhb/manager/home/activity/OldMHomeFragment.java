/*
 * Builds the pages and adapter in onCreateView, sizes the tab underline, then sends the home
 * request; networkSuccess later hands each page its day, week or month data. Scrolling moves the
 * underline through updateTabLine, and selecting a page restyles the labels and records
 * currentTab, which updateTabLine reads. Tapping a label switches the page.
 */
package rs.dhb.manager.home.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.base.callback.CartLoadCallback;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.config.C;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.home.model.HomeInfoResult;

/**
 * Three tabs on a ViewPager: page 0 todayV, page 1 weekV, page 2 monthV. One homeInfo request
 * fills all three pages.
 */
public class OldMHomeFragment extends DHBFragment implements View.OnClickListener, NetworkCallback {
	public static final String PAGE_NAME = "MHomeFragment";
	public static OldMHomeFragment newInstance() {
		return new OldMHomeFragment();
	}
	@Bind(R.id.id_friend_tv)
	TextView weekV;
	@Bind(R.id.id_tab_line_iv)
	ImageView mTabLineIv;
	@Bind(R.id.id_page_vp)
	ViewPager viewPager;
	@Bind(R.id.id_chat_tv)
	TextView todayV;
	@Bind(R.id.id_contacts_tv)
	TextView monthV;
	/**
	 * Page list shared with FragmentAdapter, which swaps in the instances the fragment manager
	 * returns; networkSuccess reads the pages from it by index.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	private MHomeSubFragment dayFragment, weekFragment, monthFragment;
	/**
	 * Width of the whole tab strip; the underline and each tab step are one third of it.
	 */
	private int tabWidth; //下标线-长度

	//加载首页信息
	private void loadHomeInfo() {
		LoadingDialog.show(getActivity(), "加载中...");
		String url = C.BaseUrl;
		Map<String,String> map = new HashMap<String,String>();
		map.put("skey", AppConfig.skey);
		Map<String,String> params = new HashMap<String,String>();
		params.put("c", "HomeManager");
		params.put("a", "homeInfo");
		params.put("val", JsonUtil.toJson(map));
		// Request id 1100 is what networkSuccess matches to recognise this reply.
		ImageHelper.request(this, url, 1100, params);
	}

	private void setupViewPager() {
		todayV.setOnClickListener(this);
		weekV.setOnClickListener(this);
		monthV.setOnClickListener(this);
		// Clearing first keeps exactly three pages when the view is created again.
		fragments.clear();
		dayFragment = MHomeSubFragment.newInstance();
		weekFragment = MHomeSubFragment.newInstance();
		monthFragment = MHomeSubFragment.newInstance();
		fragments.add(dayFragment);
		fragments.add(weekFragment);
		fragments.add(monthFragment);
		dayFragment.setLoadCallback(pageLoadCallback);
		weekFragment.setLoadCallback(pageLoadCallback);
		monthFragment.setLoadCallback(pageLoadCallback);

		pagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);

		// A limit of 2 keeps all three pages alive, so each one stays instantiated while the data
		// arrives.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		// The page listener is attached after setCurrentItem, so page 0's selected style is set
		// directly here.
		todayV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				updateTabLine(position, positionOffset);
			}

			@Override
			public void onPageSelected(int position) {
				resetTabStyles();
				currentTab = position;
				switch (position) {
					case 0:
						todayV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
						todayV.setTextColor(Color.WHITE);
						break;
					case 1:
						weekV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
						weekV.setTextColor(Color.WHITE);
						break;
					case 2:
						monthV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
						monthV.setTextColor(Color.WHITE);
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void setupTabLine() {
		// Strip width is the screen width minus twice the 108dip dimension; with a 1080px screen
		// and that dimension at 162px it is 756, giving a 252px underline.
		tabWidth = (int) (AppConfig.screenWidth - getResources().getDimension(R.dimen.dimen_108_dip) * 2);
		LinearLayout.LayoutParams tabLineParams = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
		tabLineParams.width = tabWidth / 3;
		mTabLineIv.setLayoutParams(tabLineParams);
	}

	int currentTab;

	final void updateTabLine(int position, float positionOffset) {
		LinearLayout.LayoutParams tabLineParams = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
		// position is the left page of the pair in view, so dragging from tab 1 toward page 0
		// reports position 0 and the line moves left by (1 - offset) thirds. With tabWidth 756,
		// currentTab 1 and offset 0.25, the margin is 252 - 0.75 * 252 = 63.
		if (currentTab == 0 && position == 0) {
			tabLineParams.leftMargin = (int) (currentTab * (tabWidth / 3) + positionOffset * (tabWidth * 1.0 / 3));
		} else if (currentTab == 1 && position == 0) {
			tabLineParams.leftMargin = (int) (currentTab * (tabWidth / 3) - (1 - positionOffset) * (tabWidth * 1.0 / 3));
		} else if (currentTab == 1 && position == 1) {
			tabLineParams.leftMargin = (int) (currentTab * (tabWidth / 3) + positionOffset * (tabWidth * 1.0 / 3));
		} else if (currentTab == 2 && position == 1) {
			tabLineParams.leftMargin = (int) (currentTab * (tabWidth / 3) - (1 - positionOffset) * (tabWidth * 1.0 / 3));
		}
		// Other pairs, such as currentTab 0 with position 1 while jumping straight to page 2,
		// leave the margin as it was.
		mTabLineIv.setLayoutParams(tabLineParams);
	}

	private CartLoadCallback pageLoadCallback = new CartLoadCallback() {
		@Override
		public void loadCallBack() {
		}
	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fgm_m_home_old, null);
		ButterKnife.bind(this, v);
		// Binding must come before setup touches the views, and the pages must exist before the
		// reply to loadHomeInfo calls setData on them.
		setupViewPager();
		setupTabLine();
		loadHomeInfo();
		return v;
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
	@Override
	public void networkSuccess(int requestId, Object response) {
		if (requestId == 1100) {
			// A failed parse or missing data leaves all three pages unchanged.
			HomeInfoResult result = (HomeInfoResult) JsonUtil.fromJson(response.toString(), HomeInfoResult.class);
			if (result != null && result.getData() != null) {
				((MHomeSubFragment) fragments.get(0)).setData(result.getData().getDay(), 0);
				((MHomeSubFragment) fragments.get(1)).setData(result.getData().getWeek(), 1);
				((MHomeSubFragment) fragments.get(2)).setData(result.getData().getMonth(), 2);
			}
		}
	}

	@Override
	public void networkFailure(int requestId, Object reason) {
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(PAGE_NAME);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(PAGE_NAME);
	}

	@Override
	public void onClick(View v) {
		// Ids map to pages as id_chat_tv to 0, id_friend_tv to 1 and id_contacts_tv to 2;
		// onPageSelected then restyles the labels.
		switch (v.getId()) {
			case R.id.id_chat_tv:
				viewPager.setCurrentItem(0);
				break;
			case R.id.id_friend_tv:
				viewPager.setCurrentItem(1);
				break;
			case R.id.id_contacts_tv:
				viewPager.setCurrentItem(2);
				break;
			default:
				break;
		}
	}

	final void resetTabStyles() {
		todayV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		weekV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		monthV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

		// Unselected labels get this color; onPageSelected then turns the selected one white.
		int color = Color.parseColor("#ffddcc");
		todayV.setTextColor(color);
		weekV.setTextColor(color);
		monthV.setTextColor(color);
	}

	/**
	 * Holds the fragment's own list, not a copy, so that list's order defines the pages. A page the
	 * fragment manager still holds (the view or the screen rebuilt) takes its place in the list, so
	 * setData reaches the page shown.
	 */
	public class FragmentAdapter extends FragmentPagerAdapter {

		List<Fragment> fragments = new ArrayList<Fragment>();

		public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			// The fragment manager calls getItem only for pages it does not already hold, and gets
			// back the prebuilt instance at that index.
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			fragments.set(position, fragment);
			return fragment;
		}
	}

	private FragmentAdapter pagerAdapter;
}
