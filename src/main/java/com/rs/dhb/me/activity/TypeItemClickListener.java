package com.rs.dhb.me.activity;

import android.view.View;
import android.widget.AdapterView;

/** Picks a feedback type from the popup: marks it alone as selected, shows it and closes the popup. */
public class TypeItemClickListener implements AdapterView.OnItemClickListener {
	private final FadebackAddActivity activity;

	public TypeItemClickListener(FadebackAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		for (int i = 0; i < activity.feedbackTypes.size(); i++) {
			activity.feedbackTypes.get(i).setSelected(i == position);
		}
		activity.typeV.setText(activity.feedbackTypes.get(position).getName());
		if (activity.typePopup != null) {
			activity.typePopup.dismiss();
			activity.typePopup = null;
		}
	}
}
