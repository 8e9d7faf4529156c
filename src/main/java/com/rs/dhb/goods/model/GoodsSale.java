package com.rs.dhb.goods.model;

import java.util.ArrayList;
import java.util.List;

/** The discounts an order can take (coupons, points, rebates). */
public class GoodsSale {
	/** One discount: its kind ("coupon", "integral", "rebate", ...) and name. */
	public static class SaleBean {
		public String type;
		public String name;
	}

	/** The discounts offered. */
	public static class DiscountBean {
		public List<SaleBean> list;
	}

	/** The discounts of one kind. */
	public static class DiscountBeanContainer {
		public String type;
		public List<SaleBean> saleBeans = new ArrayList<>();
	}

	/** The discounts by kind, in the order the kinds first come. */
	public static List<DiscountBeanContainer> getSaleBeans(DiscountBean discountBean) {
		List<DiscountBeanContainer> containers = new ArrayList<>();
		for (SaleBean bean : discountBean.list == null ? new ArrayList<SaleBean>() : discountBean.list) {
			DiscountBeanContainer container = null;
			for (DiscountBeanContainer c : containers) {
				if (c.type == null ? bean.type == null : c.type.equals(bean.type)) {
					container = c;
				}
			}
			if (container == null) {
				container = new DiscountBeanContainer();
				container.type = bean.type;
				containers.add(container);
			}
			container.saleBeans.add(bean);
		}
		return containers;
	}
}
