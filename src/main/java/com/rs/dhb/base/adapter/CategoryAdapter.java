/*
 * Drives the first-level category list. The constructor inserts an "all goods" entry at the front,
 * marked selected, and registers itself as the ListView's item-click handler. It also caches the
 * colors, pixel text sizes and drawables used to style rows. On a click, onItemClick updates every
 * item's isSelected flag, records the new index in selectedPosition and reports it to the
 * AdapterClickListener. b styles each row from the item's flag, and gives the rows directly before
 * and after selectedPosition their own backgrounds.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.categry.model.CategoryResult.CategoryItem;
import com.rs.dhb.jsbridge.AdapterClickListener;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.utils.CommonUtil;
import com.rs.dhb.view.SkinTextView;

import java.util.List;

import u.m.a.a.a;
import u.m.a.a.c;

public class CategoryAdapter extends a<CategoryItem> implements OnItemClickListener {
    /**
     * context
     */
    private Context context;
    /**
     * 一级分类数据源
     */
    private List<CategoryItem> categories;
    /**
     * Receives the index, clicked view and category_id, but only when a click changes the
     * selection.
     */
    private AdapterClickListener listener;
    /**
     * Resolved once in the constructor. Both text sizes are pixel values, which is why they are
     * applied with COMPLEX_UNIT_PX.
     */
    private int blueColor, selectedBgColor, defaultBgColor, selectedTextColor, selectedTextSize, textColor, textSize;
    /**
     * Loaded only on API 21 and above; on older devices both stay null.
     */
    private Drawable bgBeforeSelect, bgAfterSelect;

    public CategoryAdapter(List<CategoryItem> categories, Context context, ListView categoryView) {
        super(context, R.layout.item_m_online_first_cateogory_layout, categories);
        categoryView.setOnItemClickListener(this);
        this.context = context;
        this.categories = categories;
        // Must come after context and categories are assigned, because addAllItem reads a string
        // through context and inserts into categories.
        addAllItem();
        blueColor = context.getResources().getColor(R.color.common_m_default_blue);
        selectedBgColor = context.getResources().getColor(R.color.white);
        defaultBgColor = context.getResources().getColor(R.color.default_bg1);
        selectedTextColor = context.getResources().getColor(R.color.com_black);
        selectedTextSize = CommonUtil.getDimens(R.dimen.common_font_size_big);
        textColor = context.getResources().getColor(R.color.text_black_transparent0_9);
        textSize = CommonUtil.getDimens(R.dimen.common_font_size);
        // Context.getDrawable is only available from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bgBeforeSelect = context.getDrawable(R.drawable.bg_left_category_befor_select);
            bgAfterSelect = context.getDrawable(R.drawable.bg_left_category_after_select);
        }
    }


    /**
     * 添加全部按钮
     */
    private void addAllItem() {
        // CategoryItem is an inner class, so an enclosing CategoryResult instance is needed to
        // create it.
        CategoryResult cat = new CategoryResult();
        CategoryItem allItem = cat.new CategoryItem();
        allItem.category_name = context.getResources().getString(R.string.string_all_goods);
        // Starts selected to match selectedPosition's initial value of 0.
        allItem.isSelected = true;
        // The caller's list gains this entry at index 0, so every supplied category moves down one
        // position.
        categories.add(0, allItem);
    }

    /**
     * @param title 分类名称 textView
     * @param sign  选中标记 signView
     */
    private void applyUnselectedStyle(SkinTextView title, TextView sign) {
        // INVISIBLE rather than GONE keeps the marker's space, so the title does not shift when a
        // row changes state.
        sign.setVisibility(View.INVISIBLE);
        title.setTextColor(textColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    private void applySelectedStyle(SkinTextView title, TextView sign) {
        sign.setVisibility(View.VISIBLE);
        title.setTextColor(selectedTextColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected void b(c viewHolder, CategoryItem item, int position) {
        RelativeLayout layout = viewHolder.e(R.id.layout);
        SkinTextView title = viewHolder.e(R.id.title);
        TextView sign = viewHolder.e(R.id.sign);
        title.setText(item.category_name);
        if (ConfigHelper.isManngerLogin()) {
            sign.setBackgroundColor(blueColor);   //管理端登录时，左侧列表选中标记为蓝色竖线
        }
        if (item.isSelected) {

            layout.setBackgroundColor(selectedBgColor);
            applySelectedStyle(title, sign);
        } else {
            applyUnselectedStyle(title, sign);
            // Example: with selectedPosition 3, row 2 gets bgBeforeSelect, row 4 gets
            // bgAfterSelect and other unselected rows get defaultBgColor. With selectedPosition 0,
            // lastidx is -1, so no row gets the "before" background.
            int lastidx = selectedPosition - 1;
            int nextidx = selectedPosition + 1;
            if (lastidx >= 0 && position == lastidx) {
                layout.setBackground(bgBeforeSelect);

            } else if (nextidx < categories.size() && position == nextidx) {
                layout.setBackground(bgAfterSelect);

            } else {
                layout.setBackgroundColor(defaultBgColor);
            }
        }
    }

    public List<CategoryItem> getCategories() {
        return categories;
    }

    /**
     * Index of the selected row, used only to pick neighbour backgrounds. Its initial value 0
     * points at the "all" entry.
     */
    private int selectedPosition = 0;

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the index and leaves the isSelected flags alone. Unless the flags are updated
     * too, the neighbour backgrounds can follow a different row than the one drawn as selected.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into categories, so position 0 is the "all" entry.
        CategoryItem item = categories.get(position);
        for (int i = 0; i < categories.size(); i++) {
            CategoryItem ct = categories.get(i);
            // Entries are matched by equals, so every entry equal to the clicked one ends up
            // selected.
            if (ct.equals(item)) {
                // Clicking the row that is already selected neither moves selectedPosition nor
                // calls the listener.
                if (!ct.isSelected) {
                    setSelectedPosition(i);
                    ct.isSelected = true;
                    if (listener != null) {
                        listener.adapterViewClicked(i, view, ct.category_id);
                    }
                }
            } else {
                // Clears every other entry, so a previously selected row loses its flag.
                ct.isSelected = false;
            }
        }
        // Runs after every click, including one that changed nothing.
        notifyDataSetChanged();

    }


}
