package rs.dhb.manager.goods.model;

import com.rs.dhb.goods.model.GoodsOrder;
import com.rs.dhb.goods.model.GroupGoodsItem;
import com.rs.dhb.goods.model.NOptionsResult.NOptions;

import java.util.List;

/** A single-spec goods' price for the seller's order (pricePop): the goods, its price, the goods of a combination. */
public class MPriceResult {
	private MPriceData data;

	public MPriceData getData() {
		return data;
	}

	public static class MPriceData {
		private GoodsOrder goods_info;
		private NOptions price_info;
		private List<GroupGoodsItem> group_goods_list;

		public GoodsOrder getGoods_info() {
			return goods_info;
		}

		public NOptions getPrice_info() {
			return price_info;
		}

		public List<GroupGoodsItem> getGroup_goods_list() {
			return group_goods_list;
		}
	}
}
