package com.rs.dhb.goods.model;

import java.util.List;
import java.util.Map;

/** The answer of DingHuo/goodsOptions: a goods and its options, to choose what goes into the cart. */
public class NOptionsResult {
	private NOptionsData data;

	public NOptionsData getData() {
		return data;
	}

	public static class NOptionsData {
		private GoodsOrder goods_order;
		private List<FirstOption> first_option;
		/** The options, grouped by the name of their first option. */
		private Map<String, List<NOptions>> second_option;
		private GoodsItem.GoodsPromotion goods_promotion;

		public GoodsOrder getGoods_order() {
			return goods_order;
		}

		public List<FirstOption> getFirst_option() {
			return first_option;
		}

		public Map<String, List<NOptions>> getSecond_option() {
			return second_option;
		}

		public GoodsItem.GoodsPromotion getGoods_promotion() {
			return goods_promotion;
		}
	}

	/** A value of the first option (e.g. a colour) that groups the options. */
	public static class FirstOption {
		private String options_id;
		private String options_name;

		public String getOptions_id() {
			return options_id;
		}

		public String getOptions_name() {
			return options_name;
		}
	}

	/** One option of a goods with its price: what a cart line is made of. */
	public static class NOptions extends AbsGoodsOptionModel {
		private String options_id;
		private String options_name;
		private String whole_price;
		private String stock;
		/** The number of it already in the cart, and in which units. */
		private String car_num;
		private String units;
		/** The seller's spec dialogs copy the goods' unit settings and the customer's buy price here. */
		public String inventory_control;
		public String is_double_sell;
		public String base_units;
		public String middle_units;
		public String container_units;
		public String conversion_number;
		public String base2middle_unit_rate;
		public String buy_units;
		public String buy_price;
		public String translation;
		public List<MultiUnitsBean> units_list;
		private List<MultiUnitsBean> buy_units_list;

		public List<MultiUnitsBean> getBuy_units_list() {
			return buy_units_list;
		}

		public void setWhole_price(String whole_price) {
			this.whole_price = whole_price;
		}

		/** Out of stock where the seller's stock is controlled ("Y"). */
		public boolean managerNoneStock() {
			return "Y".equals(inventory_control) && !(toNumber(stock) > 0);
		}

		/** A number to buy that the server takes: above 0 and not out of stock. */
		public boolean canAddToServer() {
			return toNumber(getNumber()) > 0 && !managerNoneStock();
		}

		/** The number one more (batch changes of OptionBatchUpdater). */
		public String batchAdd(String number) {
			return java.math.BigDecimal.valueOf(toNumber(number) + 1).stripTrailingZeros().toPlainString();
		}

		/** The number one less, not below 0. */
		public String minus(String number) {
			return java.math.BigDecimal.valueOf(Math.max(0, toNumber(number) - 1)).stripTrailingZeros().toPlainString();
		}

		/** Whether it sells in these units ("base_units", "middle_units" or "container_units"). */
		public boolean existUnits(String units) {
			String name = "base_units".equals(units) ? base_units : "middle_units".equals(units) ? middle_units
					: "container_units".equals(units) ? container_units : null;
			return name != null && !name.isEmpty();
		}

		static double toNumber(String text) {
			try {
				return Double.parseDouble(text.trim());
			} catch (RuntimeException e) {
				return 0;
			}
		}

		public String getOptions_id() {
			return options_id;
		}

		public String getOptions_name() {
			return options_name;
		}

		public String getWhole_price() {
			return whole_price;
		}

		public String getStock() {
			return stock;
		}

		public String getCar_num() {
			return car_num;
		}

		public void setCar_num(String car_num) {
			this.car_num = car_num;
		}

		public String getUnits() {
			return units;
		}

		public void setUnits(String units) {
			this.units = units;
		}
	}
}
