package com.rs.dhb.base.activity;

import androidx.fragment.app.Fragment;

/** Base of the app's fragments. */
public class DHBFragment extends Fragment {
}
