/*
 * Adds a gap of space pixels to the right of every RecyclerView item except the last, leaving the
 * other sides at zero, for a horizontally scrolling list.
 */
package com.rs.dhb.view.other;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.rsung.dhbplugin.log.Tracker;

/**水平滑动RecyclerView区域设置
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
	private int space;
	public SpaceItemDecoration(int space) {
		this.space = space;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,RecyclerView.State state) {

		int itemCount = parent.getAdapter().getItemCount();

		int itemPosition  = parent.getChildAdapterPosition(view);

		Tracker.log("TAG","itemCount>>"+itemCount+";Position>>"+itemPosition);


		//左右间距
		outRect.left = 0;
		outRect.top = 0;
		outRect.bottom = 0;


		// With 4 items and space 10, positions 0 to 2 get right = 10 and position 3 gets 0.
		if(itemPosition != itemCount-1){
			outRect.right = space;
		}else{
			outRect.right = 0;
		}

	}
}
