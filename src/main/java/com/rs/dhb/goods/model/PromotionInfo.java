package com.rs.dhb.goods.model;

import java.util.ArrayList;
import java.util.List;

/** A tag shown on a goods: the kind of goods it is (recommended, hot, new) or its promotion. */
public class PromotionInfo {
	public String name;

	public PromotionInfo(String name) {
		this.name = name;
	}

	/** The tags of a goods' type marks ("2" recommended, "3" hot, "1" new, as the goods list marks them). */
	public static List<PromotionInfo> getPromotions(Object promotion, String goodsType, String goodsNewType, Object extra) {
		String types = (goodsType == null ? "" : goodsType) + "," + (goodsNewType == null ? "" : goodsNewType);
		List<PromotionInfo> out = new ArrayList<>();
		String[][] marks = {{"2", "推荐"}, {"3", "热销"}, {"1", "新品"}};
		for (String[] m : marks) {
			if (types.contains(m[0])) {
				out.add(new PromotionInfo(m[1]));
			}
		}
		return out;
	}

	/** One tag for each discount, its name. */
	public static List<PromotionInfo> getPromotionsAndName(List<GoodsSale.SaleBean> saleBeans) {
		List<PromotionInfo> out = new ArrayList<>();
		for (GoodsSale.SaleBean bean : saleBeans) {
			out.add(new PromotionInfo(bean.name));
		}
		return out;
	}
}
