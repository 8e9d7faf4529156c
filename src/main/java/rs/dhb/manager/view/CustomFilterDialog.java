/*
 * Shows a full-screen list of name/value filter options and reports the choice through
 * DialogCallback, tagged with the type passed in. The constructor may prepend an 'all' row.
 * onCreate then binds the views, builds CustomFilterAdapter over items and, when enabled, wires a
 * keyword search that rewrites items from the allItems snapshot. In single-select mode a row tap
 * reports that item and closes the dialog. In multi-select mode taps toggle values in
 * selectedValues, and an added confirm button joins them in submitSelection. The confirm button
 * and search box are set up only if setMultiSelect and setSearchEnabled are called before the
 * dialog is first shown, since onCreate reads them once.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.base.callback.DialogCallback;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.view.ClearEditText;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rs.dhb.manager.custom.model.MCustomScreenningResult;

public class CustomFilterDialog extends Dialog {

    /**
     * Values ticked in multi-select mode. An empty set stands for the 'all' choice, both when rows
     * are drawn and when submitSelection reports.
     */
    private Set<String> selectedValues = new HashSet<>();

    /**
     * Name of the highlighted row in single-select mode, matched by name equality in getView. When
     * it is empty or null, row 0 is highlighted if showAll is set.
     */
    private String selectedName;
    private boolean multiSelect;
    private boolean showAll;
    private String title;
    /**
     * Highlight colour for selected rows, loaded in onCreate before the adapter first draws.
     */
    int selectedColor;
    /**
     * The list the adapter draws. It is the caller's own list object, so the 'all' row prepended
     * here and any search result written by updateItems change that list too.
     */
    private List<MCustomScreenningResult.MNameValue> items;
    private DialogCallback callback;

    /**
     * Passed back as the first argument of every callback. The value 2 also selects the
     * alternative 'all' label in the constructor.
     */
    private int type;

    @Bind(R.id.order_filter_layout)
    RelativeLayout layout;
    @Bind(R.id.custom_listv)
    ListView listV;

    @Bind(R.id.custom_filter_title)
    TextView titleV;



    @Bind(R.id.id_search_rl)
    View id_search_rl;
    @Bind(R.id.id_search_cet)
    ClearEditText id_search_cet;
    @Bind(R.id.id_search_ok)
    TextView id_search_ok;

    private boolean searchEnabled;
    /**
     * Snapshot of items taken when search is on, and null otherwise. Each search filters from it,
     * so earlier results don't narrow later ones.
     */
    private List<MCustomScreenningResult.MNameValue> allItems;


    /**
     * Leaves the dialog cancelable by back press and outside touch. It prepends an unvalued 'all'
     * row when showAll is set, the list is non-empty and the list doesn't already start with that
     * label. The row uses R.string.quanbubuhan_jps when type is 2 and the title equals
     * R.string.zhanghaozhuangtai_zfq, and R.string.quanbu_jps in every other case. Example: with
     * showAll true, items [A, B] becomes [all, A, B]; with showAll false or an empty list, nothing
     * is added.
     */
    public CustomFilterDialog(List<MCustomScreenningResult.MNameValue> items, DialogCallback callback, int type, String selectedName, boolean showAll,String title, Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.selectedName = selectedName;
        // A null list is replaced so that the adapter and the prepend check below always have a
        // list to work on.
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
        this.callback = callback;
        this.type = type;
        this.showAll = showAll;
        this.title = title;
        if (type == 2 && AppConfig.appContext.getString(R.string.zhanghaozhuangtai_zfq).equals(title)) {

            //只针对账户状态
            //默认添加全部状态
            if (items != null && items.size() > 0) {

                // Only the first row is compared, so a list that already starts with the label
                // doesn't get a second one.
                if (!items.get(0).getName().equals(AppConfig.appContext.getString(R.string.quanbubuhan_jps))&&showAll) {
                    MCustomScreenningResult.MNameValue item = new MCustomScreenningResult.MNameValue();
                    item.setName(AppConfig.appContext.getString(R.string.quanbubuhan_jps));
                    this.items.add(0,item);
                }

            }

        }else {
            //默认添加全部状态
            if (items != null && items.size() > 0) {

                if (!items.get(0).getName().equals(AppConfig.appContext.getString(R.string.quanbu_jps))&&showAll) {
                    MCustomScreenningResult.MNameValue item = new MCustomScreenningResult.MNameValue();
                    item.setName(AppConfig.appContext.getString(R.string.quanbu_jps));
                    this.items.add(0,item);
                }

            }
        }


    }

    /**
     * Sets none of the list, callback, title or mode fields; only the other constructor prepares
     * those for the adapter and callbacks.
     */
    public CustomFilterDialog(Context context) {
        super(context);
    }

    /**
     * Uses the ButterKnife-bound views, so it must run after bind in onCreate.
     */
    private void initViews() {
        titleV.setText(title);
        // Tapping the outer layout closes the dialog without any callback.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter = new CustomFilterAdapter();
        listV.setAdapter(adapter);
        // Multi-select gets a 48 dp confirm button pinned to the bottom of order_filter_layout2,
        // and the list is re-anchored above it. The button needs a generated id because the ABOVE
        // rule refers to it by id. At a density of 2.0 the button is 96 px tall. Nothing is added
        // if that layout is absent.
        if (multiSelect) {
            RelativeLayout layout2 = findViewById(R.id.order_filter_layout2);
            if(layout2!=null){
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) listV.getLayoutParams();
                Button btn = new Button(getContext());
                btn.setId(View.generateViewId());
                btn.setText("确定");
                btn.setTextColor(Color.WHITE);
                btn.setTextSize(15);
                btn.setBackgroundColor(getContext().getResources().getColor(R.color.manager_text_blue));
                RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * getContext().getResources().getDisplayMetrics().density));
                btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layout2.addView(btn, btnParams);
                param.addRule(RelativeLayout.ABOVE, btn.getId());
                listV.setLayoutParams(param);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitSelection();
                    }
                });
            }
        }
    }

    /**
     * Exceptions while setting up search are printed and swallowed, leaving the search row in
     * whatever state it had reached.
     */
    private void initSearch() {
        try {
            if (searchEnabled) {
                // The snapshot is taken after the constructor's 'all' row was added, so that row
                // is searchable too. It is a separate list built by a JSON round trip, so
                // updateItems clearing items leaves it intact.
                allItems = JSON.parseArray(JSON.toJSONString(items), MCustomScreenningResult.MNameValue.class);
                id_search_rl.setVisibility(View.VISIBLE);
                id_search_cet.setOnEditorActionListener(new TextView
                        .OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        // The keyboard search key runs the same filter as the search button.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击搜索键后的动作
                            id_search_ok.performClick();
                            return true;
                        }
                        return false;
                    }
                });
                id_search_cet.setOnClearClickListener(new ClearEditText.OnClearClickListener() {
                    @Override
                    public void onClearClick() {

                        // Clearing only empties the text; the list is refiltered only when search
                        // is pressed again.
                        id_search_cet.setText("");
                    }
                });

                id_search_ok.setOnClickListener(new View.OnClickListener() {
                    // Keeps snapshot rows whose non-empty name contains the keyword,
                    // case-sensitively and in snapshot order. Example: keyword "Ab" keeps "Abc"
                    // and "xAb" but not "abc". An empty keyword keeps every named row, which
                    // restores the full list.
                    private void filterItems(String keyword) {
                        if (allItems != null) {
                            List<MCustomScreenningResult.MNameValue> filteredItems = new ArrayList<>();
                            for (MCustomScreenningResult.MNameValue item : allItems) {
                                if (!TextUtils.isEmpty(item.getName()) && item.getName().contains(keyword)) {
                                    filteredItems.add(item);
                                }
                            }
                            // After filtering, row 0 is whichever row matched first, and the
                            // position-0 rules in getView apply to it.
                            updateItems(filteredItems);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        filterItems(id_search_cet.getText().toString());
                    }
                });
            } else {
                id_search_rl.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the multi-select result and closes the dialog. An empty set reports an 'all' item
     * with a null value. Otherwise matching rows are joined in list order, not selection order.
     * With rows [all, A=1, B=2, C=3] and selected {3, 1}, the callback gets name "A,C" and value
     * "1,3". Selected values that match no row are dropped, so if none match, the name and value
     * are both empty strings.
     */
    private void submitSelection() {
        if (selectedValues.isEmpty()) {
            MCustomScreenningResult.MNameValue item = new MCustomScreenningResult.MNameValue();
            item.setName(AppConfig.appContext.getString(R.string.quanbu_jps));
            item.setValue(null);
            callback.callBack(type, item);
        } else {
            StringBuilder nameBuilder = new StringBuilder();
            StringBuilder valueBuilder = new StringBuilder();
            // With search on, the full list's snapshot is walked, so selected values hidden by a
            // search stay in the result.
            for (MCustomScreenningResult.MNameValue item : allItems != null ? allItems : items) {
                if (item.getValue() != null && selectedValues.contains(item.getValue())) {
                    if (nameBuilder.length() > 0) {
                        nameBuilder.append(",");
                        valueBuilder.append(",");
                    }
                    nameBuilder.append(item.getName());
                    valueBuilder.append(item.getValue());
                }
            }
            MCustomScreenningResult.MNameValue item = new MCustomScreenningResult.MNameValue();
            item.setName(nameBuilder.toString());
            item.setValue(valueBuilder.toString());
            callback.callBack(type, item);
        }
        dismiss();
    }
    /**
     * Rewrites items in place because the adapter reads that same list object.
     */
    private void updateItems(List<MCustomScreenningResult.MNameValue> newItems) {
        items.clear();
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
    }
    /**
     * Stops the on-screen keyboard from appearing for editText. Up to API 10 it sets the input
     * type to TYPE_NULL. Later versions call setShowSoftInputOnFocus and setSoftInputShownOnFocus
     * by reflection, each in its own try so that a missing method doesn't skip the other, and any
     * failure is ignored.
     */
    public void disableSoftInput(EditText editText) {
        if (android.os.Build.VERSION.SDK_INT <= 10) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{boolean.class});
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
                // ignore
            }
            try {
                Method method2 = EditText.class.getMethod("setSoftInputShownOnFocus", new Class[]{boolean.class});
                method2.setAccessible(true);
                method2.invoke(editText, false);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_filter);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding must come before initViews and initSearch, which both use the bound views.
        ButterKnife.bind(this);
        selectedColor = getContext().getResources().getColor(R.color.manager_text_blue);
        initViews();
        initSearch();
    }

    /**
     * Changes only the window's gravity and animation, so it can be called before the dialog is
     * shown.
     */
    public void setTopLeftAnimation(int resId) {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        window.setWindowAnimations(resId);
        window.setAttributes(lp);
    }

    private CustomFilterAdapter adapter;

    /**
     * Parses a comma-separated string into selectedValues, trimming each part. Null or empty
     * leaves the set empty, which means 'all'. Example: "1, 2,1" gives {1, 2}, since duplicates
     * collapse in the set.
     */
    public void setSelectedValues(String values) {
        selectedValues.clear();
        if (values != null && !values.isEmpty()) {
            String[] valueArray = values.split(",");
            for (String value : valueArray) {
                selectedValues.add(value.trim());
            }
        }
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }
    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    private class CustomFilterAdapter extends BaseAdapter {



        @Override
        public int getCount() {
            return items.size();
        }
        @Override
        public Object getItem(int position) {
            return items.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Row views are recycled, so the holder caches the two child views, and every branch
            // below resets both the colour and the selected state.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_custom_layout, null);
                viewHolder.nameView = convertView.findViewById(R.id.pp_lv_tv);
                viewHolder.likeView = convertView.findViewById(R.id.pp_lv_like);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final MCustomScreenningResult.MNameValue item = items.get(position);
            viewHolder.nameView.setText(item.getName());

            // In multi-select mode, row 0 counts as the 'all' row only when showAll is set and the
            // row has no value; it is ticked exactly when nothing else is. Other rows are ticked
            // when their value is in selectedValues.
            if (multiSelect) {
                boolean isChecked;
                if (position == 0 && showAll && item.getValue() == null) {
                    isChecked = selectedValues.isEmpty();
                } else {
                    isChecked = item.getValue() != null && selectedValues.contains(item.getValue());
                }
                viewHolder.nameView.setTextColor(isChecked ? selectedColor : Color.parseColor("#333333"));
                viewHolder.likeView.setSelected(isChecked);
            } else {
                // In single-select mode with no selected name, row 0 is highlighted when showAll
                // is set, whatever that row is. Otherwise rows match by name, so rows with the
                // same name are highlighted together.
                if (StringUtils.isEmpty(selectedName)) {
                    if (position == 0 && showAll) {
                        viewHolder.nameView.setTextColor(selectedColor);
                        viewHolder.likeView.setSelected(true);
                    } else {
                        viewHolder.nameView.setTextColor(Color.parseColor("#333333"));
                        viewHolder.likeView.setSelected(false);
                    }
                } else {
                    if (selectedName.equals(item.getName())) {
                        viewHolder.nameView.setTextColor(selectedColor);
                        viewHolder.likeView.setSelected(true);
                    } else {
                        viewHolder.nameView.setTextColor(Color.parseColor("#333333"));
                        viewHolder.likeView.setSelected(false);
                    }
                }
            }

            // The listener is set on every bind because a recycled view may now show a different
            // position and item.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (multiSelect) {
                        // Tapping the 'all' row clears every selection. Other rows toggle their
                        // value, and rows without a value change nothing but still redraw.
                        if (position == 0 && showAll && item.getValue() == null) {
                            selectedValues.clear();
                        } else {
                            String value = item.getValue();
                            if (value != null) {
                                if (selectedValues.contains(value)) {
                                    selectedValues.remove(value);
                                } else {
                                    selectedValues.add(value);
                                }
                            }
                        }
                        notifyDataSetChanged();
                    } else {
                        // Single-select reports the tapped item at once and closes the dialog, so
                        // there is no confirm step.
                        selectedName = item.getName();
                        notifyDataSetChanged();
                        callback.callBack(type, item);
                        CustomFilterDialog.this.dismiss();
                    }
                }
            });
            return convertView;
        }
        class ViewHolder {
            TextView nameView;
            TextView likeView;
        }
    }
}
