package com.jude.rollviewpager;

/** Stand-in for RollViewPager's page hint under its obfuscated name: a(length, gravity) is initView. */
public interface a extends HintView {
	void a(int length, int gravity);

	@Override
	default void initView(int length, int gravity) {
		a(length, gravity);
	}
}
