package com.rs.dhb.tools.okhttp;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Runs a REST call off the main thread and hands its answer to the main thread while the owner (a fragment) is still shown. */
public class OkHttpRequest {
	private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
	private static final Scheduler MAIN = Schedulers.from(MAIN_HANDLER::post);

	public static <T> Observable<T> request(Observable<T> observable, Object owner) {
		return observable.subscribeOn(Schedulers.io()).observeOn(MAIN)
				.filter(t -> !(owner instanceof Fragment) || ((Fragment) owner).isAdded());
	}
}
