package com.rs.dhb.tools.okhttp;

import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.core.Observable;

/** Runs a REST call off the main thread and hands its answer to the main thread while the owner (a fragment) is still shown. */
public class OkHttpRequest {

	public static <T> Observable<T> request(Observable<T> observable, Object owner) {
		return ObservableExtKt.applySchedulers(observable)
				.filter(t -> !(owner instanceof Fragment) || ((Fragment) owner).isAdded());
	}
}
