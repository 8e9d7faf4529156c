/*
 * Partial-shadow XPopup popup that inflates layout_pop_customer_choose. On creation it finds and
 * initializes the MCustomChooseView inside it, which callers then read through
 * getCustomChooseView.
 */
package rs.dhb.manager.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.rs.dhb.R;
import com.rs.dhb.view.MCustomChooseView;

public class CustomerChoosePop extends PartShadowPopupView {


    private MCustomChooseView chooseView;

    public CustomerChoosePop(@NonNull Context context) {
        super(context);
    }

    /**
     * chooseView is looked up here after super.onCreate(). Until this runs, getCustomChooseView returns
     * null.
     */
    @Override
    protected void onCreate() {
        super.onCreate();

        chooseView = findViewById(R.id.custom_choose_view);
        chooseView.init();
    }

    public MCustomChooseView getCustomChooseView() {
        return chooseView;
    }

    /**
     * This layout must contain custom_choose_view, because onCreate looks it up and calls init on
     * it.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_customer_choose;
    }
}
