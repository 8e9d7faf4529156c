package com.jude.rollviewpager;

/** Stand-in for RollViewPager's page click listener: the real (unlooped) position of the page. */
public interface OnItemClickListener {
	void onItemClick(int position);
}
