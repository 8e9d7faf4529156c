/*
 * Fills each row of a goods list that has no option choices: picture or not, a title with
 * promotion and goods-type icons, badges, price, a quantity editor, a unit toggle and a cart
 * button. getView recycles rows through Holder. The quantity typed into a row is saved by an
 * EditTextWatcher into inputNumbers under the row's current position, read from the editor's tag,
 * so the number comes back when the row is rebound. buildTitle turns placeholder characters laid
 * out by getView into icon spans, so the two must agree on that layout.
 */
package com.rs.dhb.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.rs.dhb.R;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.listener.GoodsItemClickListener;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.utils.image.ImageHelper;
import com.rs.dhb.view.IconSpan;
import com.rs.dhb.view.MinusPlusEditView;
import com.rsung.dhbplugin.utils.StringUtils;
import com.rsung.dhbplugin.view.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsItemNoOptionsAdapter extends BaseAdapter{
    Context context;
    /**
     * Held by reference, so getView and the click handlers read whatever the list holds at the
     * time they run.
     */
    private List<GoodsItem> goodsList;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    GoodsItemClickListener itemClickListener;
    private GoodsItem currentItem;

    /**
     * Text typed into each row's quantity editor, keyed by row position. It outlives view
     * recycling and, when non-empty, takes priority over the item's own number in getView. Entries
     * are never removed here.
     */
    private Map<Integer,String> inputNumbers = new HashMap<>();

    public GoodsItemNoOptionsAdapter(List<GoodsItem> goodsList, Context context, GoodsItemClickListener listener) {
        this.context = context;
        this.goodsList = goodsList;
        itemClickListener = listener;
        this.imageLoader = ImageHelper.getImageLoader(context);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change if items move in the list.
        return position;
    }


    class Holder {

        @Bind(R.id.n_goods_l_img_layout)
        RelativeLayout imgLayout;
        @Bind(R.id.n_goods_l_price_l)
        LinearLayout priceLayout;
        @Bind(R.id.n_goods_l_name)
        TextView title;//名称，包括可能的标签
        @Bind(R.id.n_goods_l_unit)
        TextView showUnitV;
        @Bind(R.id.n_goods_l_car)
        ImageButton shopping_car;
        @Bind(R.id.n_goods_l_l)
        RelativeLayout goodsInfoLayout;//商品的价钱购物车层，无图片以及有图片的时候需要修改其marginleft
        @Bind(R.id.n_goods_l_img)
        ImageView photo;// 图片
        @Bind(R.id.n_goods_l_car_no)
        Button shopping_car_no;
        @Bind(R.id.n_goods_l_rx)
        TextView hotV;
        @Bind(R.id.n_goods_info_layout)
        RelativeLayout subGdsLayout;
        @Bind(R.id.n_goods_l_xp)
        TextView newV;
        @Bind(R.id.n_goods_l_tj)
        TextView suggestV;
        @Bind(R.id.n_goods_l_price)
        TextView price;
        /**
         * 有两个单位的时候的按钮
         */
        @Bind(R.id.n_goods_l_num_unit_l_unit)
        TextView unitBtn;
        /**
         * 出入数字的EditText
         */
        @Bind(R.id.n_goods_l_num_unit_l_et)
        MinusPlusEditView etView;

        public Holder(View view){
            ButterKnife.bind(this,view);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // Only a newly inflated row gets a watcher, so each editor has one listener however often
        // the row is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.goods_layout_no_options, null);
            holder = new Holder(convertView);
            holder.etView.setTag(Integer.valueOf(position));
            EditText editText = holder.etView.getEditText();
            editText.addTextChangedListener(new EditTextWatcher(holder){

                @Override
                public void onTextEdited(Editable s, Holder holder) {
                    setNumber(s.toString(), Integer.parseInt(holder.etView.getTag().toString()));
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            holder.etView.setTag(Integer.valueOf(position));
        }
        final GoodsItem item = goodsList.get(position);

        // min_order must be numeric text here, or Double.valueOf throws.
        holder.etView.setMinOrder(Double.valueOf(item.getMin_order()));

        // one placeholder character plus a space per promotion icon
        String promptText = "";
        // Adds one "p " pair per comma-separated promotion type. For example,
        // "special,buy_present" gives "p p ", and buildTitle then places icons at offsets 0 and 2.
        if (!StringUtils.isEmpty(item.getPromotion_type())){
            String[] tes = item.getPromotion_type().split(",");
            for(int i=0;i<tes.length;i++){
                promptText += "p ";
            }
        }
        RelativeLayout.LayoutParams infoLayoutParams = new RelativeLayout
                .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Fresh LayoutParams are built on each bind so the RIGHT_OF rule of the picture case does
        // not stay on a recycled row without a picture. Both cases use a 23dip top margin and a
        // 14dip right margin. The left margin is 14dip next to the image and 29dip when the image
        // is hidden.
        if (item.isHasPicture() ){
            holder.imgLayout.setVisibility(View.VISIBLE);
            // The photo's tag holds the URL being requested, the same one given to the image
            // listener. With no loader or an empty URL, the invalid2 picture is set directly.
            holder.photo.setTag(item.getGoods_picture());
            if (imageLoader == null || item.getGoods_picture() == null || item.getGoods_picture().equals("")) {
                holder.photo.setImageResource(R.drawable.invalid2);
            } else {
                ImageLoader.ImageListener listener = ImageHelper.getImageListener(
                        holder.photo, R.drawable.invalid2, R.drawable.invalid2, item.getGoods_picture());
                imageLoader.get(item.getGoods_picture(), listener);
            }
            int left = (int) context.getResources().getDimension(R.dimen.dimen_14_dip);
            int right = (int) context.getResources().getDimension(R.dimen.dimen_14_dip);
            infoLayoutParams.setMargins(left, (int) context.getResources().getDimension(R.dimen.dimen_23_dip), right ,0);
            infoLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            infoLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.n_goods_l_img_layout);
            holder.goodsInfoLayout.setLayoutParams(infoLayoutParams);
            // This branch puts no goods-type tags into the title, so iconSize is 0 and only the
            // promotion placeholders become icons.
            if (StringUtils.isEmpty(item.getGoods_model())) {
                String titleValue = promptText+item.getGoods_name();
                holder.title.setText(buildTitle(titleValue,0,item.getPromotion_type()));
            } else {
                String titleValue = promptText+item.getGoods_name() + "（" + item.getGoods_model() + "）";
                holder.title.setText(buildTitle(titleValue, 0, item.getPromotion_type()));
            }
        }else {
            holder.imgLayout.setVisibility(View.GONE);
            int left = (int) context.getResources().getDimension(R.dimen.dimen_29_dip);
            int right = (int) context.getResources().getDimension(R.dimen.dimen_14_dip);
            infoLayoutParams.setMargins(left,(int) context.getResources().getDimension(R.dimen.dimen_23_dip), right ,0);
            infoLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.goodsInfoLayout.setLayoutParams(infoLayoutParams);
            // Tags are added in the fixed order 推, 热, 新 for the characters 2, 3 and 1, each
            // followed by a space. For example, type "1,2" with one promotion gives "p 推 新 name"
            // and a tagText length of 4, so buildTitle puts icons at 0, 2 and 4.
            if (!StringUtils.isEmpty(item.getGoods_type())) {
                String tagText = "";
                String  titleValue = "";
                if (StringUtils.isEmpty(item.getGoods_model())) {
                    titleValue = item.getGoods_name();
                } else {
                    titleValue = item.getGoods_name() + "（" + item.getGoods_model() + "）";
                }
                // contains looks for the character anywhere in the string, so "12" counts as both
                // 1 and 2.
                if (item.getGoods_type().contains("2")) {
                    tagText += "推 ";
                }
                if (item.getGoods_type().contains("3")) {
                    tagText += "热 ";
                }
                if (item.getGoods_type().contains("1")) {
                    tagText += "新 ";
                }
                titleValue = tagText + titleValue;
                holder.title.setText(buildTitle(promptText + titleValue, tagText.length(), item.getPromotion_type()));
            }else{
                if (StringUtils.isEmpty(item.getGoods_model())) {
                    String titleValue = promptText+item.getGoods_name();
                    holder.title.setText(buildTitle(titleValue,0,item.getPromotion_type()));
                } else {
                    String titleValue = promptText+item.getGoods_name() + "（" + item.getGoods_model() + "）";
                    holder.title.setText(buildTitle(titleValue, 0, item.getPromotion_type()));
                }
            }

        }

        // These badges follow the same type characters whether or not the row has a picture.
        if (!StringUtils.isEmpty(item.getGoods_type())&&item.getGoods_type().contains("2")) {
            holder.suggestV.setVisibility(View.VISIBLE);
        } else {
            holder.suggestV.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(item.getGoods_type())&&item.getGoods_type().contains("3")) {
            holder.hotV.setVisibility(View.VISIBLE);
        } else {
            holder.hotV.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(item.getGoods_type())&&item.getGoods_type().contains("1")) {
            holder.newV.setVisibility(View.VISIBLE);
        } else {
            holder.newV.setVisibility(View.GONE);
        }

        holder.price.setText(item.getWhole_price());

        // Only the exact text "false" counts as in stock. Null, empty or any other value shows the
        // sold-out button and hides the quantity editor and the unit button.
        if (!StringUtils.isEmpty(item.getIs_out_of_stock())&&"false".equals(item.getIs_out_of_stock())){
            holder.unitBtn.setVisibility(View.VISIBLE);
            holder.etView.setVisibility(View.VISIBLE);
            holder.shopping_car_no.setVisibility(View.GONE);
            holder.shopping_car.setVisibility(View.VISIBLE);
            // The listener is set again on every bind so it captures this call's position and
            // holder.
            holder.shopping_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int amount = 0;
                    // min_order becomes an int after a ".00" suffix is dropped, so "5.00" gives 5.
                    // An amount of 0 or less, or a shown quantity of "0", only shows a toast.
                    if (goodsList.get(position).getMin_order().indexOf(".00")!=-1){
                        amount = Integer.parseInt(goodsList.get(position).getMin_order().replace(".00",""));
                    }else{
                        amount = Integer.parseInt(goodsList.get(position).getMin_order());
                    }
                    if (amount<=0){
                        ToastUtil.show(context, "不能再少了");
                    }else {
                        final String setNum = holder.etView.getNum()+"";
                        if ("0".equals(setNum)) {
                            ToastUtil.show(context, "不能再少了");
                        } else {
                            if (itemClickListener != null) {
                                // The position comes from the editor's tag, and the editor itself
                                // is passed as the view argument.
                                itemClickListener.onItemClick(Integer.parseInt(holder.etView.getTag().toString()), holder.etView, null);
                            }
                        }
                    }

                }
            });
        }else{
            holder.shopping_car_no.setVisibility(View.VISIBLE);
            holder.shopping_car.setVisibility(View.GONE);
            holder.etView.setVisibility(View.GONE);
            holder.shopping_car_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            holder.unitBtn.setVisibility(View.GONE);
        }
        holder.showUnitV.setText(item.getBase_units());
        // The button shows the unit named by getUnits(), and its tag keeps that key, base_units or
        // container_units, so the toggle can tell which unit is active.
        holder.unitBtn.setText(item.getUnits().equals("base_units") ?
                item.getBase_units():item.getContainer_units());
        holder.unitBtn.setTag(item.getUnits());
        // Switching is offered only when a distinct, non-empty container unit exists and the order
        // unit is base_units. Only then does the button get the qie background and a listener.
        if (!item.getBase_units().equals(item.getContainer_units())&&
                !StringUtils.isEmpty(item.getContainer_units())&&
                item.getOrder_units().equals("base_units")) {
            holder.unitBtn.setBackgroundResource(R.drawable.qie);

            holder.unitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching to the container unit sets the step to container_num parsed as a
                    // double, and switching back sets it to 1. After item.setNumber(), the editor
                    // shows item.getNumber().
                    if (holder.unitBtn.getTag().equals("base_units")){
                        holder.unitBtn.setTag("container_units");
                        holder.unitBtn.setText(item.getContainer_units());
                        item.setUnits("container_units");
                        item.setAddNum(Double.parseDouble(item.getContainer_num()));
                        item.setNumber();
                    }else{
                        holder.unitBtn.setTag("base_units");
                        holder.unitBtn.setText(item.getBase_units());
                        item.setUnits("base_units");
                        item.setAddNum(1);
                        item.setNumber();
                    }
                    holder.etView.setNum(item.getNumber());
                }
            });
        }else{
            holder.unitBtn.setBackgroundDrawable(null);
            holder.unitBtn.setOnClickListener(null); // a recycled row's toggle switched its old goods
        }
        // A non-empty typed value for this position wins. Otherwise the item's number is shown, or
        // an empty editor when the item has none.
        if (StringUtils.isEmpty(inputNumbers.get(position))){
            if (StringUtils.isEmpty(item.getNumber())){
                holder.etView.setNum("");
            }else{
                holder.etView.setNum(item.getNumber());
            }
        }else{
            holder.etView.setNum(inputNumbers.get(position));
        }

        // Any non-empty in_cart value other than "F" shows the confirmed cart icon.
        if (!StringUtils.isEmpty(item.getIn_cart())&&!"F".equals(item.getIn_cart())) {
            holder.shopping_car.setImageResource(R.drawable.btn_spcar_cfm);
        } else {
            holder.shopping_car.setImageResource(R.drawable.btn_spcar);
        }

        // Hides the price block when the app-wide flag is empty or "F". Nothing here makes it
        // visible again, but the flag is the same for every row.
        if (StringUtils.isEmpty(DhbApplication.config.getOpen_set().getClient_view_goods_price())||
                "F".equals(DhbApplication.config.getOpen_set().getClient_view_goods_price())){
            holder.priceLayout.setVisibility(View.GONE);
        }
        // Giving this layout a click listener makes it clickable, so taps inside it are handled
        // here and do not reach the row listener set below.
        holder.subGdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // A new listener on each bind carries the current position to itemClickListener.
        convertView.setOnClickListener(new PositionClickListener(convertView, position));
        return convertView;
    }

    /**
     * Replaces the leading placeholder characters of the title with promotion icons
     * and the following tag characters with goods type icons.
     */
    private SpannableString buildTitle(String text, int iconSize, String promotionIcons) {
        // Passed as the flags argument of setSpan, not as a width.
        int wayWidth = 18;

        // text must start with one two-character pair per promotion type, followed by iconSize
        // characters of tag pairs. The first character of each pair is covered by an IconSpan, and
        // the spaces remain as gaps.
        SpannableString spString = new SpannableString(text);
        int iconWid = 0;
        if (!StringUtils.isEmpty(promotionIcons)) {
            String[] tes = promotionIcons.split(",");
            int promotionSize = tes.length;
            // resId is not reset per entry, so a type other than special or buy_present repeats
            // the previous entry's icon, or tj02 for the first entry.
            int resId = R.drawable.tj02;
            for (int i = 0; i < tes.length; i++) {
                String pt = tes[i];
                if (pt.equals("special")) {
                    resId = R.drawable.tj02;
                } else if (pt.equals("buy_present")) {
                    resId = R.drawable.mz02;
                }
                spString.setSpan(new IconSpan(context, resId),  i * 2, i * 2 + 1, wayWidth);
            }
            // Each promotion takes two characters, so tag icons start at twice the promotion
            // count.
            iconWid = promotionSize * 2;
        }
        // Steps by 2 over the tag pairs. Any character other than 推 or 热 gets the new-goods icon
        // xin.
        for (int i = iconWid; i < iconWid + iconSize; i += 2) {
            String t = text.substring(i, i + 1);
            int resId = R.drawable.xin;
            if (t.equals("推")) {
                resId = R.drawable.recommend;
            } else if (t.equals("热")) {
                resId = R.drawable.selling;
            }
            spString.setSpan(new IconSpan(context, resId), i, i + 1, wayWidth);
        }
        return spString;
    }


    /**
     * Forwards the position captured at bind time and the clicked view. itemClickListener must be
     * set by the time a row is clicked.
     */
    class PositionClickListener implements View.OnClickListener{

        View itemView;
        int position;


        public PositionClickListener(View itemView,int position) {
            this.itemView = itemView;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(position, v, null);
        }
    }

    /**
     * Called by the watcher after each edit, and stores the text even when it is empty.
     */
    void setNumber(String str,int index){
        if (index<=goodsList.size()) {
            inputNumbers.put(index, str);
        }
    }


    /**
     * Reduces TextWatcher to one onTextEdited call after each change, passing along the holder the
     * watcher was created for.
     */
    abstract class EditTextWatcher implements TextWatcher{

        private Holder holder;

        public EditTextWatcher(Holder holder){
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onTextEdited(s,holder);
        }

        public abstract void onTextEdited(Editable s,Holder holder);
    }

    String lastText;
}
