/*
 * Drives the shop's home screen: a banner pager, a horizontal promotion row and a two-column grid
 * of recommended goods, each filled when HomePresenter calls back through the HomeView methods.
 * onCreateView binds the views, wires clicks and pull-to-refresh, then asks the presenter for the
 * home page. A config load replaces the shared DhbApplication.configData, checks its settings and
 * may pull the server cart, then loads about data for a version check and the promotions. Cart
 * quantities live in CartDataStore, keyed by AppConfig.accountsId. The grid's in-cart badges and
 * the global cart count are recomputed from it on resume, on re-show and after the option dialog
 * confirms, with clickedGoodsPosition choosing between one card and the whole grid.
 */
package com.rs.dhb.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.rollviewpager.HintView;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.adapter.HomeBannerAdapter;
import com.rs.dhb.base.adapter.HomeRemotionAdapter;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.CartLoadCallback;
import com.rs.dhb.base.callback.DialogCallback;
import com.rs.dhb.utils.ResUtils;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.config.CartCountObserver;
import com.rs.dhb.goods.activity.NewGoodsListActivity;
import com.rs.dhb.goods.activity.SearchActivity;
import com.rs.dhb.goods.model.CartGoodsResult;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.home.presenter.HomePresenter;
import com.rs.dhb.home.view.HomeView;
import com.rs.dhb.home.model.HomePageResult;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.me.model.AboutDHBResult;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.rs.dhb.sale.activity.SaleListActivity;
import com.rs.dhb.sale.model.SaleResult;
import com.rs.dhb.view.BadgeButton;
import com.rs.dhb.view.NewAdd2SPCDialog2;
import com.rs.dhb.view.RecyclerScrollView;
import com.rs.dhb.view.UpdateDialog;
import com.rs.dhb.view.other.FullyGridLayoutManager;
import com.rs.dhb.view.other.FullyLinearLayoutManager;
import com.rs.dhb.view.other.GridItemDecoration;
import com.rs.dhb.view.other.SpaceItemDecoration;

import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.util.BroadcastUtil;
import com.rsung.dhbplugin.log.Tracker;
import com.rsung.dhbplugin.utils.PreferenceUtil;
import com.rsung.dhbplugin.ui.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import data.dhb.CartDataStore;
import data.dhb.db.SimpleCartItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewHomeFragment extends DHBFragment implements HomeView {
    public static final String TAG = "NewHomeFragment";

    @Bind(R.id.home_sch_sch) RelativeLayout searchLayout;
    @Bind(R.id.home_sch_sch_hint) TextView searchBtn;
    @Bind(R.id.all_v) TextView allBtn;
    @Bind(R.id.sg_btn) TextView recomAllV;
    @Bind(R.id.sg_btn2) TextView recomAll2V;
    @Bind(R.id.all_promotion) TextView promAllV;
    @Bind(R.id.all_promotion2) TextView promAll2V;
    @Bind(R.id.hot_v) TextView hotBtn;
    @Bind(R.id.new_v) TextView newBtn;
    @Bind(R.id.recommend_v) TextView recomBtn;
    @Bind(R.id.sg_layout) RelativeLayout recomLayout;
    @Bind(R.id.sg_layout2) RelativeLayout recomLayout2;
    @Bind(R.id.remotion_layout) RelativeLayout remotionLayout;
    @Bind(R.id.remotion_layout2) RelativeLayout remotionLayout2;
    @Bind(R.id.home_remotion_lv) RecyclerView allPromotionLV;
    @Bind(R.id.fgm_goods_act) RollPagerView pagerView;
    @Bind(R.id.goods_all) Button all2Btn;
    @Bind(R.id.home_sgst_gds_lv) RecyclerView allRecomLV;
    @Bind(R.id.first_line) RelativeLayout firstLine;
    @Bind(R.id.home_sv) RecyclerScrollView scrollView;
    @Bind(R.id.rootView) FrameLayout rootView;
    @Bind(R.id.refreshLayout) TwinklingRefreshLayout refreshLayout;

    /**
     * Set in onAttach, so it is valid only from attachment onward. It serves as the Context for
     * intents and as the target of HomeActivity calls.
     */
    private HomeActivity activity;
    //商品列表适配器
    private GoodsListBigImgAdapter goodsAdapter;

    /**
     * Records that onPause ran, so onResume recomputes cart counts only when returning to the
     * screen and not on the first resume after creation.
     */
    private boolean paused = false;
    //购物车提交结果回调
    private CartLoadCallback loadCallback;
    //标识商品列表是哪个卡片发起的
    int clickedGoodsPosition = 100000;

    /**
     * Created lazily in initPresenter and reused on later calls.
     */
    HomePresenter presenter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //搜索页返回后按关键字打开商品列表
        if (202 == requestCode && resultCode == Activity.RESULT_OK) {
            // 202 matches the request code startSearch uses. The search page's keyword arrives
            // under the "search" extra and is passed on unchanged.
            Intent intent = new Intent(activity, NewGoodsListActivity.class);
            intent.putExtra("search", data.getStringExtra("search"));
            AppConfig.startForResult(intent, this, 0);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root parameters are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fgm_home_new, null);
        // Must run before the helpers below, because each of them dereferences bound fields.
        ButterKnife.bind(this, view);
        setClickListeners();
        initScrollListener();
        initRefreshLayout();
        // Runs last, so the first home-page request goes out only after the views its callbacks
        // touch are bound and configured.
        initPresenter();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Height of the window's top view minus this fragment's root, in pixels. For
                // example, 1920 - 1200 = 720 turns scrolling on, while a gap of 100 or less turns
                // it off.
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();

                if (heightDiff > 100) {
                    scrollView.setIsScroll(true);
                } else {
                    scrollView.setIsScroll(false);
                }
            }
        });

        return view;
    }

    /**
     * Each view gets its own ClickHandler. They all dispatch on the clicked view's id, so a single
     * shared instance would behave the same.
     */
    private void setClickListeners() {
        searchLayout.setOnClickListener(new ClickHandler());
        hotBtn.setOnClickListener(new ClickHandler());
        newBtn.setOnClickListener(new ClickHandler());
        recomBtn.setOnClickListener(new ClickHandler());
        allBtn.setOnClickListener(new ClickHandler());
        promAllV.setOnClickListener(new ClickHandler());
        recomAllV.setOnClickListener(new ClickHandler());
        promAll2V.setOnClickListener(new ClickHandler());
        recomAll2V.setOnClickListener(new ClickHandler());
        all2Btn.setOnClickListener(new ClickHandler());
    }

    private class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Goods-list screens start for result with request code 0, which onActivityResult
            // ignores; only the search page uses 202. Hot, new and recommend pass a tag id held
            // statically on HomeActivity plus a fixed title. All-goods passes only a title, and
            // both recommendation buttons pass type=true.
            switch (view.getId()) {
                case R.id.home_sch_sch:
                    startSearch();
                    break;
                case R.id.goods_all:
                    AppConfig.startForResult(new Intent(activity, NewGoodsListActivity.class), NewHomeFragment.this, 0);
                    break;
                case R.id.hot_v:
                    Intent hotIntent = new Intent(activity, NewGoodsListActivity.class);
                    hotIntent.putExtra("tag_id", HomeActivity.hotTagId);
                    hotIntent.putExtra("title", "热销商品");
                    AppConfig.startForResult(hotIntent, NewHomeFragment.this, 0);
                    break;
                case R.id.new_v:
                    Intent newIntent = new Intent(activity, NewGoodsListActivity.class);
                    newIntent.putExtra("tag_id", HomeActivity.newTagId);
                    newIntent.putExtra("title", "新品上市");
                    AppConfig.startForResult(newIntent, NewHomeFragment.this, 0);
                    break;
                case R.id.recommend_v:
                    Intent recommendIntent = new Intent(activity, NewGoodsListActivity.class);
                    recommendIntent.putExtra("tag_id", HomeActivity.recommendTagId);
                    recommendIntent.putExtra("title", "推荐商品");
                    AppConfig.startForResult(recommendIntent, NewHomeFragment.this, 0);
                    break;
                case R.id.all_v:
                    Intent allIntent = new Intent(activity, NewGoodsListActivity.class);
                    allIntent.putExtra("title", "全部商品");
                    AppConfig.startForResult(allIntent, NewHomeFragment.this, 0);
                    break;
                case R.id.all_promotion2:
                // Both promotion buttons open the sale list as a plain activity, with no result
                // expected.
                case R.id.all_promotion:
                    AppConfig.startActivity(new Intent(activity, SaleListActivity.class), activity);
                    break;
                case R.id.sg_btn2:
                case R.id.sg_btn:
                    Intent homeRecommendIntent = new Intent(activity, NewGoodsListActivity.class);
                    homeRecommendIntent.putExtra("type", true);
                    homeRecommendIntent.putExtra("title", "首页推荐");
                    AppConfig.startForResult(homeRecommendIntent, NewHomeFragment.this, 0);
                    break;
                default:
                    break;
            }
        }
    }

    private void startSearch() {
        Intent intent = new Intent(activity, SearchActivity.class);
        // 202 is the request code onActivityResult waits for.
        AppConfig.startForResult(intent, this, 202);
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {
        // Only pull-down refresh is used. Pulling reloads the config, and onConfigLoaded then
        // reloads about data and promotions.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setHeaderView(new SinaRefreshView(getContext()));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                presenter.loadConfig(NewHomeFragment.this);
            }
        });
    }

    /**
     * 初始化presenter
     */
    final void initPresenter() {
        if (presenter == null) {
            presenter = new HomePresenter(this, getContext());
        }
        // Runs on every call, even when the presenter already existed.
        presenter.loadHomePage(this);
    }

    /**
     * 设置滚动监听器
     */
    private void initScrollListener() {
        scrollView.setScrollViewListener(new RecyclerScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(RecyclerScrollView scrollView, int x, int y, int oldx, int oldy) {
            }
        });
    }

    private void checkAppConfig() {

        // Stores the company id before validation, so it is saved even when the settings below are
        // incomplete.
        if (DhbApplication.configData != null) {
            PreferenceUtil.setString(getContext(), "companyid", DhbApplication.configData.getCompany_id());
        }

        // If any of the four setting groups is missing, a fresh config request is made and an
        // error toast is shown. The checks below still run on the partial data.
        if (DhbApplication.configData == null || DhbApplication.configData.getGoods_set() == null
                || DhbApplication.configData.getInventory_set() == null
                || DhbApplication.configData.getOpen_set() == null
                || DhbApplication.configData.getOrder_set() == null) {
            presenter.loadConfig(this);
            ToastUtil.show(getActivity().getApplicationContext(), "系统配置错误无法登录");
        }

        if (DhbApplication.configData != null && DhbApplication.configData.getOpen_set() != null) {
            // Runs only when clients may view goods. The account and client ids are copied to
            // AppConfig first, because the cart load and the CartDataStore lookups in this class
            // key on AppConfig.accountsId.
            if (!StringUtils.isEmpty(DhbApplication.configData.getOpen_set().getClient_view_goods()) && "T".equals(DhbApplication.configData.getOpen_set().getClient_view_goods())) {
                AppConfig.accountsId = DhbApplication.configData.getAccounts_id();
                AppConfig.clientsId = DhbApplication.configData.getClients_id();
                presenter.loadCartGoods(NewHomeFragment.this);
            }
        }

        // is_more equal to "T" stores false under "hometitleimg"; anything else, including null,
        // stores true. HomeActivity then redraws its title bar.
        if (DhbApplication.configData != null && DhbApplication.configData.getIs_more() != null && "T".equals(DhbApplication.configData.getIs_more())) {
            PreferenceUtil.putBoolean(getActivity(), "hometitleimg", false);
        } else {
            PreferenceUtil.putBoolean(getActivity(), "hometitleimg", true);
        }
        ((HomeActivity) getActivity()).updateTitleBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(NewHomeFragment.TAG);
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(NewHomeFragment.TAG);
        // Skipped on the first resume because paused starts false.
        if (paused) {
            refreshCartCounts();
            paused = false;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a HomeActivity; any other activity makes this cast throw.
        this.activity = (HomeActivity) activity;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Recomputes when the fragment is shown again through show/hide, since onResume does not
        // run in that case.
        if (!hidden) {
            refreshCartCounts();
        }
    }

    /**
     * Uploads the account's unsubmitted cart lines. With none, the callback gets (0, 0, null) at
     * once and no request is made. Otherwise the callback is kept in loadCallback and answered
     * from onCartSubmitted once the upload succeeds.
     */
    public void syncCart(CartLoadCallback callback) {
        loadCallback = callback;
        List<Map<String, String>> items = CartDataStore.getSubmitItems(AppConfig.accountsId);
        if (items == null || items.size() == 0) {
            callback.onResult(0, 0, null);
            return;
        }
        presenter.submitCart(this, items);
    }

    @Override
    public void onCartGoodsLoaded(List<CartGoodsResult.CartGoods> list) {
        // Each server cart line is written to CartDataStore in SET mode, marked submitted as "T",
        // under the current account. hasStagePrice is "T" only for a non-empty number_price list.
        for (CartGoodsResult.CartGoods item : list) {
            SimpleCartItem cartItem = new SimpleCartItem();
            cartItem.setGoodsId(item.getGoods_id());
            cartItem.setOptionsId(item.getOptions_id());
            cartItem.setPriceId(item.getPrice_id());
            cartItem.setNumber(item.getNumber());
            cartItem.setUnits(item.getUnits());
            cartItem.setWholePrice(item.getWhole_price());
            cartItem.setIsSubmit("T");
            cartItem.setConversionNumber(item.getConversion_number());
            cartItem.setHasStagePrice(item.getNumber_price() != null && item.getNumber_price().size() != 0 ? "T" : "F");
            cartItem.setAccountId(AppConfig.accountsId);
            try {
                // A serialization failure only skips the staged prices; the line is still saved
                // below.
                cartItem.setStgPrice(StringUtils.toJson(item.getNumber_price()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            CartDataStore.saveItem(cartItem, CartDataStore.SET);
        }
        // The goods list may have answered first: its badges and the cart count now take the cart's numbers.
        refreshCartCounts();
    }

    @Override
    public void onLogout() {
        AppConfig.clearLogin(getActivity().getApplicationContext());
        PreferenceUtil.setString(getContext(), "budgetFilter", null);
        PreferenceUtil.setString(getContext(), "order_screening", null);
        PreferenceUtil.setString(getContext(), "paymentrecordFilter", null);
        PreferenceUtil.setString(getContext(), "newversion", null);
        PreferenceUtil.setString(getContext(), "p_skey", null);
        AppConfig.userData = null;
        AppConfig.startActivity(new Intent(getActivity(), LoginActivity.class), getActivity());
        getActivity().finish();
    }

    /**
     * 设置当前商品列表发起的位置
     */
    public void setClickedGoodsPosition(int position) {
        clickedGoodsPosition = position;
    }

    /**
     * With the value 100000, every card is recomputed. The numbers of all price entries of a goods
     * item are summed, skipping non-numeric ones, so "2" and "1.5" give 3.5. The sum is stored on
     * the item and shown on its badge, which is hidden at zero. Any other position is handed to
     * refreshClickedGoodsCount, and nothing happens before goodsList is loaded.
     */
    private void refreshCartCounts() {
        if (clickedGoodsPosition == 100000 && goodsList != null) {
            for (int i = 0; i < goodsList.size(); i++) {
                List<SimpleCartItem> items = CartDataStore.getGoodsItems(goodsList.get(i).getGoods_id(), AppConfig.accountsId);
                double all = 0d;
                for (SimpleCartItem item : items) {
                    String number = CartDataStore.getNumber(item.getPriceId(), AppConfig.accountsId);
                    if (StringUtils.isNumber(number)) {
                        double num = Double.parseDouble(number);
                        all = all + num;
                    }
                }
                goodsList.get(i).setNumber(String.valueOf(all));
                // Returns null for cards that are not currently laid out; those cards get the new
                // number only in goodsList.
                RecyclerView.ViewHolder holder = allRecomLV.findViewHolderForAdapterPosition(i);
                if (holder != null && goodsAdapter != null) {
                    ((GoodsListBigImgAdapter.Holder) holder).inCartV.setText(ResUtils.formatNumber(String.valueOf(all)));
                    if (all == 0d) {
                        ((GoodsListBigImgAdapter.Holder) holder).inCartV.setVisibility(View.GONE);
                    } else {
                        ((GoodsListBigImgAdapter.Holder) holder).inCartV.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The cart total is truncated by the int cast before being stored on the shared
            // config, so 3.5 becomes "3".
            DhbApplication.configData.setCart_count(String.valueOf((int) CartDataStore.getCartCount(AppConfig.accountsId)));
        } else if (clickedGoodsPosition != 100000 && goodsList != null) {
            refreshClickedGoodsCount();
        }
    }

    /**
     * 刷新指定位置商品的购物车数量
     */
    final void refreshClickedGoodsCount() {
        // Without an account id there is no cart to read, so the badge keeps its old value.
        if (AppConfig.accountsId == null) {
            return;
        }
        // clickedGoodsPosition must be a valid index into goodsList here.
        List<SimpleCartItem> items = CartDataStore.getGoodsItems(goodsList.get(clickedGoodsPosition).getGoods_id(), AppConfig.accountsId);
        double all = 0d;
        for (SimpleCartItem item : items) {
            String number = CartDataStore.getNumber(item.getPriceId(), AppConfig.accountsId);
            if (StringUtils.isNumber(number)) {
                double num = Double.parseDouble(number);
                all = all + num;
            }
        }
        goodsList.get(clickedGoodsPosition).setNumber(String.valueOf(all));
        RecyclerView.ViewHolder holder = allRecomLV.findViewHolderForAdapterPosition(clickedGoodsPosition);
        if (holder != null && goodsAdapter != null) {
            ((GoodsListBigImgAdapter.Holder) holder).inCartV.setText(ResUtils.formatNumber(String.valueOf(all)));
            if (all == 0d) {
                ((GoodsListBigImgAdapter.Holder) holder).inCartV.setVisibility(View.GONE);
            } else {
                ((GoodsListBigImgAdapter.Holder) holder).inCartV.setVisibility(View.VISIBLE);
            }
        }
        DhbApplication.configData.setCart_count(String.valueOf((int) CartDataStore.getCartCount(AppConfig.accountsId)));


    }

    /**
     * 刷新商品购物车数量
     */
    private List<GoodsItem> fillCartNumbers(List<GoodsItem> list) {
        // Numbers are summed as in refreshCartCounts, so a single line of "4" yields "4.0". Units
        // become those of the last cart line for the goods, or "base_units" when it has none.
        for (GoodsItem item : list) {
            List<SimpleCartItem> items = CartDataStore.getGoodsItems(item.getGoods_id(), AppConfig.accountsId);
            double num = 0d;
            String units = "base_units";
            for (SimpleCartItem it : items) {
                String number = CartDataStore.getNumber(it.getPriceId(), AppConfig.accountsId);
                if (StringUtils.isNumber(number)) {
                    double each = Double.parseDouble(number);
                    num += each;
                }
                units = it.getUnits();
            }
            item.setNumber(String.valueOf(num));
            item.setUnits(units);
        }
        DhbApplication.configData.setCart_count(String.valueOf((int) CartDataStore.getCartCount(AppConfig.accountsId)));
        return list;
    }

    /**
     * Null until the recommended goods arrive. The cart refresh paths read it by adapter position,
     * so its order must match the grid's.
     */
    List<GoodsItem> goodsList;
    @Override
    public void onRecommendGoodsLoaded(List<GoodsItem> list) {

        // Counts are filled in before the adapter sees the list, so the badges are correct on
        // first bind.
        goodsList = fillCartNumbers(list);
        // Two columns. Each load installs a new layout manager and a new adapter.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(getContext(),2);
        allRecomLV.setLayoutManager(layoutManager);
        allRecomLV.addItemDecoration(new GridItemDecoration());
        goodsAdapter = new GoodsListBigImgAdapter(goodsList, -1);
        goodsAdapter.setItemClickListener(itemClickListener);
        allRecomLV.setAdapter(goodsAdapter);
    }

    @Override
    public void stopRefreshing() {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefreshing();
    }

    @Override
    public void onBannersLoaded(final List<HomePageResult.HomePageBanner> list) {
        List<String> urls = new ArrayList<>();
        // The pages are the banners with a picture; a page's click opens its own banner.
        final List<HomePageResult.HomePageBanner> shown = new ArrayList<>();
        if (list != null) {
            for (HomePageResult.HomePageBanner banner : list) {
                if (!StringUtils.isEmpty(banner.getImg())) {
                    urls.add(banner.getImg());
                    shown.add(banner);
                }
            }
        }
        Context context;
        // Falls back to the attached activity when getContext returns null.
        if (getContext() == null) {
            context = activity;
        } else {
            context = getContext();
        }
        HintView hintView = new com.jude.rollviewpager.hintview.b(context, R.drawable.hint_focus, R.drawable.hint_normal,
                com.jude.rollviewpager.g.dpToPx(context, 60), com.jude.rollviewpager.g.dpToPx(context, 5));
        pagerView.setHintView(hintView);
        // urls and shown are filled together, so pager page i shows the picture of shown.get(i).
        pagerView.setAdapter(new HomeBannerAdapter(pagerView, urls.toArray(new String[0])));
        pagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // url_type "2" opens the tagged goods list and "1" opens a web page. Any other
                // type, and the built-in picture shown when no banner has one, ignores the click.
                if (shown.isEmpty()) {
                    return;
                }
                if ("2".equals(shown.get(position).getUrl_type())) {
                    String tagId = shown.get(position).getTags_id();
                    String title = shown.get(position).getTitle();
                    Intent it = new Intent(activity, NewGoodsListActivity.class);
                    it.putExtra("tag_id", tagId);
                    it.putExtra("title", title);
                    AppConfig.startForResult(it, NewHomeFragment.this, 0);
                } else if ("1".equals(shown.get(position).getUrl_type())){
                        startWebActivity(shown.get(position).getTitle(), shown.get(position).getUrl(),false);
                }
            }
        });
    }

    /**
     * 更新对话框回调
     */
    private DialogCallback updateCallback = new DialogCallback() {
        @Override
        public void call(String apiName, Map<String, String> data) {
            // Only the "to_update" action opens apkUrl with ACTION_VIEW; other actions coming from
            // the dialog are ignored here.
            if ("to_update".equals(apiName)) {
                Intent it = new Intent(Intent.ACTION_VIEW);
                it.setData(Uri.parse(apkUrl));
                startActivity(it);
            }
        }
    };

    /**
     * 商品加入购物车点击回调
     */
    GoodsListBigImgAdapter.ItemClickListener itemClickListener = new GoodsListBigImgAdapter.ItemClickListener() {
        @Override
        public void itemClick(int index) {
            // Remembering the card lets the dialog's confirm recompute just this card's badge.
            clickedGoodsPosition = index;
            String option_id = goodsList.get(index).getOptions_id();

            Map<String, String> params = new HashMap<>();
            params.put("options_id", option_id);
            params.put("price_id", null);
            presenter.loadGoodsOptions(NewHomeFragment.this, params);
        }
    };

    @Override
    public void onOptionsLoaded(NOptionsResult.NOptionsData options) {
        // Each option already in the local cart gets its saved quantity and units, so the dialog
        // opens with them. Options not in the cart keep what the server sent.
        for (String key : options.getSecond_option().keySet()) {
            List<NOptionsResult.NOptions> nOptions = options.getSecond_option().get(key);
            for (NOptionsResult.NOptions option : nOptions) {
                SimpleCartItem item = CartDataStore.getItem(option.getPrice_id(), AppConfig.accountsId);
                if (item == null) {
                    continue;
                }
                option.setCar_num(item.getNumber());
                option.setUnits(item.getUnits());
            }
        }
        NewAdd2SPCDialog2 spcDialog = new NewAdd2SPCDialog2(options, new NewAdd2SPCDialog2.OnConfirmClick() {
            @Override
            public void onConfirmClick(View v, int index) {
                // Recomputes the card recorded by itemClick, or the whole grid if none was
                // recorded.
                refreshCartCounts();
            }
        }, getActivity(), R.style.Dialog_Fullscreen);
        spcDialog.show();
    }

    @Override
    public void onCartSubmitted() {
        // Local lines are cleared only once the server accepted them; then the callback stored by
        // syncCart is answered.
        CartDataStore.clearCart(AppConfig.accountsId);
        loadCallback.onResult(0, 0, null);
    }

    /**
     * Copies twelve fields into a new object; any other field of the source keeps its default
     * value in the copy.
     */
    private APPConfigResult.APPConfigData copyConfig(APPConfigResult.APPConfigData data) {
        APPConfigResult.APPConfigData appConfigData = new APPConfigResult.APPConfigData();
        appConfigData.setAccounts_id(data.getAccounts_id());
        appConfigData.setAccounts_name(data.getAccounts_name());
        appConfigData.setCart_count(data.getCart_count());
        appConfigData.setClearing_form(data.getClearing_form());
        appConfigData.setClients_id(data.getClients_id());
        appConfigData.setCompany_id(data.getCompany_id());
        appConfigData.setCompany_name(data.getCompany_name());
        appConfigData.setGoods_set(data.getGoods_set());
        appConfigData.setInventory_set(data.getInventory_set());
        appConfigData.setIs_more(data.getIs_more());
        appConfigData.setOpen_set(data.getOpen_set());
        appConfigData.setOrder_set(data.getOrder_set());
        return appConfigData;
    }

    @Override
    public void onConfigLoaded(APPConfigResult.APPConfigData data) {
        refreshLayout.finishRefreshing();
        // Each load installs a new config object. The observer built below on the nav bar's badge
        // button is registered on this new object.
        DhbApplication.configData = copyConfig(data);
        FragmentActivity activity = getActivity();
        // When the fragment is detached the observer is skipped, but the steps below still run.
        if (activity != null) {
            BadgeButton btn = ((HomeActivity) activity).nav_right;
            CartCountObserver cartCountObserver = new CartCountObserver(btn);
            DhbApplication.configData.addObserver(cartCountObserver);
        }
        checkAppConfig();
        String title = DhbApplication.configData.getCompany_name();
        // An empty company name falls back to a fixed default title.
        title = StringUtils.isEmpty(title) ? "掌上商城" : title;
        this.activity.setCompanyTitle(title);

        // About data drives the version check in onAboutLoaded; promotions fill the horizontal
        // row.
        presenter.loadAboutInfo(NewHomeFragment.this);
        presenter.loadPromotions(NewHomeFragment.this);
    }

    private AboutDHBResult.AboutDHBData aboutData;
    @Override
    public void onAboutLoaded(AboutDHBResult.AboutDHBData data) {
        aboutData = data;
        checkAppVersion();
    }

    /**
     * Default download address. It is replaced by the server's package URL when a differing
     * version is reported.
     */
    String apkUrl = "https://mobile.shop-app.example/app/shop.apk";
    private void checkAppVersion() {
        if (aboutData != null && getContext() != null) {
            // A stored "newversion" value wins over the app's own version name, and onLogout
            // clears it to null. Any mismatch with the server's version shows the dialog, not only
            // a newer one. For example, stored empty, app "3.1" and server "3.2" show it.
            String sVersion = PreferenceUtil.getString(getContext(), "newversion");
            sVersion = StringUtils.isEmpty(sVersion) ? AppConfig.getVersionName() : sVersion;
            if (!StringUtils.isEmpty(aboutData.getNew_version())) {
                if (!sVersion.equals(aboutData.getNew_version())) {
                    showUpdateDialog();
                    // Assigning after showing the dialog is enough, because apkUrl is read only
                    // when the dialog's callback fires.
                    apkUrl = aboutData.getPackage_url();
                }
            }
        }
    }

    private UpdateDialog updateDialog;
    private void showUpdateDialog() {
        Map<String, String> data = new HashMap<>();
        data.put("version", aboutData.getNew_version());
        data.put("size", aboutData.getPackage_size());
        data.put("content", aboutData.getUpdate_content());
        data.put("force", aboutData.getIs_force_update());
        // A dialog already on screen is left alone, so repeated version checks do not stack
        // dialogs.
        if (updateDialog == null || !updateDialog.isShowing()) {
            updateDialog = new UpdateDialog(getContext(), R.style.Translucent_NoTitle, updateCallback, data);
            updateDialog.setAnimStyle(R.style.dialog_up_anim);
            updateDialog.show();
        }
    }

    @Override
    public void onBudgetChecked(boolean exist) {
        if (exist) {
            // Only a positive check sends the "com.home.msg.budget" broadcast; nothing is sent for
            // false.
            BroadcastUtil.send(getContext(), null, "com.home.msg.budget");
        }
    }

    @Override
    public void onDeviceBound(String message) {
        Tracker.log("BINDDEVICE", message);
        JSONObject object = null;
        try {
            object = new JSONObject(message);
            JSONObject data = object.getJSONObject("data");
            // data.title is a comma-separated list, so "a,b" becomes {"a", "b"}. A missing "data"
            // or "title" key throws JSONException, which is printed and leaves the saved titles
            // unchanged.
            String titleList = data.get("title").toString();
            if (!StringUtils.isEmpty(titleList)) {
                String[] titles = titleList.split(",");
                AppConfig.saveTitles(activity.getApplicationContext(), titles);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPromotionsLoaded(final List<SaleResult.Sale> list) {

        if (list != null && list.size() != 0) {
            // The layout manager and spacing are installed only the first time, so reloads do not
            // add another decoration. The adapter itself is replaced on every load.
            if (allPromotionLV.getLayoutManager() == null) {
                FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getContext());
                layoutManager.setOrientation(FullyLinearLayoutManager.HORIZONTAL);
                allPromotionLV.setLayoutManager(layoutManager);
                int space = ResUtils.getDimen(R.dimen.dimen_25_dip);
                allPromotionLV.addItemDecoration(new SpaceItemDecoration(space));
            }
            HomeRemotionAdapter adapter = new HomeRemotionAdapter(list);
            adapter.setListener(new HomeRemotionAdapter.RemotionListener() {
                @Override
                public void itemClick(int pos) {
                    Intent it = new Intent(activity, SaleDetailActivity.class);
                    // pos indexes the list this adapter was built from.
                    it.putExtra("promotion_id", list.get(pos).getPromotion_id());
                    AppConfig.startActivity(it, activity);
                }
            });
            allPromotionLV.setAdapter(adapter);
            // shown again after an empty load hid them
            allPromotionLV.setVisibility(View.VISIBLE);
            remotionLayout.setVisibility(View.VISIBLE);
            firstLine.setVisibility(View.VISIBLE);
        } else {
            // An empty or null list hides the row, its header layout and firstLine.
            allPromotionLV.setVisibility(View.GONE);
            remotionLayout.setVisibility(View.GONE);
            firstLine.setVisibility(View.GONE);
        }
    }
}
