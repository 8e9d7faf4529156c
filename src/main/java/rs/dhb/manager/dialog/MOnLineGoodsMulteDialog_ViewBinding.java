/*
 * Connects `managerGoodsStateTv` to the view `manager_goods_state` after the base class binds its
 * own views. `unbind` clears that field before the base bindings are cleared.
 */
package rs.dhb.manager.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rs.dhb.R;
import com.rs.dhb.view.NewAdd2SPCDialog2_ViewBinding;

public class MOnLineGoodsMulteDialog_ViewBinding extends NewAdd2SPCDialog2_ViewBinding {
    private MOnLineGoodsMulteDialog target;

    @UiThread
    public MOnLineGoodsMulteDialog_ViewBinding(MOnLineGoodsMulteDialog target) {
        // Without a source view, the dialog window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MOnLineGoodsMulteDialog_ViewBinding(MOnLineGoodsMulteDialog target, View source) {
        super(target, source);

        this.target = target;

        target.managerGoodsStateTv = Utils.findRequiredViewAsType(source, R.id.manager_goods_state, "field 'managerGoodsStateTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MOnLineGoodsMulteDialog target = this.target;
        // Calling `unbind` a second time throws, because `target` is set to null on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.managerGoodsStateTv = null;

        super.unbind();
    }
}
