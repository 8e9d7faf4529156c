package common.app.core.goods.check.rule;

import com.rs.dhb.goods.model.GoodsOrder;

/** When a goods shows its tags. */
public class GoodsTagRules {
	/** A goods off the shelf ("F") shows none. */
	public static boolean shouldHideTags(GoodsOrder goods) {
		return "F".equals(goods.getPutaway());
	}
}
