package com.rs.dhb.tools.okhttp

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.rs.dhb.tools.okhttp.response.BaseResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** The main thread, as a scheduler. */
private val MAIN: Scheduler = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }

/** Works on the IO threads, answers on the main thread. */
fun <T : Any> Observable<T>.applySchedulers(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(MAIN)

/** The data of a service's answer; an answer without success (code 200 and data) fails with its message. */
fun <T : Any> Observable<BaseResponse<T>>.convert(): Observable<T> = map {
    if (it.code != 200 || it.data == null) throw IllegalStateException(it.message ?: "code ${it.code}")
    it.data
}

/** Ends the stream when [owner] is destroyed. Subscribe on the main thread. */
fun <T : Any> Observable<T>.bindLifecycle(owner: LifecycleOwner): Observable<T> = takeUntil(Observable.create<Unit> { emitter ->
    val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) emitter.onNext(Unit) }
    owner.lifecycle.addObserver(observer)
    emitter.setCancellable { MAIN.scheduleDirect { owner.lifecycle.removeObserver(observer) } }
})
