package com.jude.rollviewpager;

/** Stand-in for RollViewPager's page hint (not served): told the page count and the current page. */
public interface HintView {
	void initView(int length, int gravity);

	void setCurrent(int current);
}
