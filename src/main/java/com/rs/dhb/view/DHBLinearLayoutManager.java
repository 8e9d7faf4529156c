/*
 * A LinearLayoutManager that lays out children as usual but catches an IndexOutOfBoundsException
 * thrown during layout and logs it, so the RecyclerView keeps running instead of crashing.
 */
package com.rs.dhb.view;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

public class DHBLinearLayoutManager extends LinearLayoutManager {

  public DHBLinearLayoutManager(Context context) {
    super(context);
  }

  public DHBLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }


  public DHBLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * When the exception is caught, that layout pass simply ends early and nothing here retries it;
   * only the log line remains.
   */
  @Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    try {
      super.onLayoutChildren(recycler, state);
    } catch (IndexOutOfBoundsException e) {
      Log.e("probe", "meet a IOOBE in RecyclerView");
    }
  }
}
