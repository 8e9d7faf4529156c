/*
 * Applies one change to every option in a list (increase, decrease, set number or switch unit) on
 * the main thread, then asks for an adapter refresh. Refreshes go through one long-lived debounced
 * stream created on the first request: later requests push the adapter through the stored emitter,
 * and only the last one in any 100 ms quiet window calls notifyDataSetChanged. A null list does
 * nothing and schedules no refresh.
 */
package com.rs.dhb.widget

import android.widget.BaseAdapter
import com.rs.dhb.goods.model.NOptionsResult.NOptions
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * 批量更新规格数据并统一触发 Adapter 刷新的小工具。
 */
class OptionBatchUpdater {

    /**
     * The debounced refresh Observable. Non-null means the refresh stream has been set up.
     */
    private var refreshStream: Observable<*>? = null

    /**
     * Set inside the stream's create block when the first refresh subscribes, then reused for
     * every later request; the else branch in scheduleAdapterRefresh needs it non-null.
     */
    private var refreshEmitter: ObservableEmitter<BaseAdapter>? = null

    /**
     * 给集合中的每个 [NOptions] 执行一次购买数量增加。
     */
    fun addNumbers(nOptions: List<NOptions>?, adapter: BaseAdapter) {
        nOptions?.let { list ->
            Observable.create<String> { emitter ->
                for (options in list) {
                    // The loop runs on the main thread, where the adapter reads the same options.
                    options.number = options.batchAdd(options.number)
                }
                // There is one emission per batch, after the whole loop, so the list asks for one
                // refresh instead of one per option.
                emitter.onNext("")
            }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {  scheduleAdapterRefresh(adapter)}
        }
    }

    /**
     * 给集合中的每个 [NOptions] 执行一次购买数量减少。
     */
    fun minusNumbers(nOptions: List<NOptions>?, adapter: BaseAdapter) {
        nOptions?.let { list ->
            Observable.create<String> { emitter ->
                for (options in list) {
                    options.number = options.minus(options.number)
                }
                emitter.onNext("")
            }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {  scheduleAdapterRefresh(adapter)}
        }
    }

    /**
     * 批量设置购买数量，仅在集合非空时执行。
     */
    fun setNumbers(nOptions: List<NOptions>?, number: String?, adapter: BaseAdapter) {
        nOptions?.let { list ->
            Observable.create<String> { emitter ->
                for (options in list) {
                    // The same number, which may be null, is written to every option.
                    options.number = number
                }
                emitter.onNext("")
            }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {  scheduleAdapterRefresh(adapter)}
        }
    }

    /**
     * 批量切换单位，仅对支持该单位的 [NOptions] 生效。
     */
    fun setUnits(units: String?, nOptions: List<NOptions>?, adapter: BaseAdapter) {
        nOptions?.let { list ->
            Observable.create<String> { emitter ->
                for (options in list) {
                    // Options that do not support the unit keep their current one.
                    if (options.existUnits(units)) {
                        options.setUnits(units)
                    }
                }
                emitter.onNext("")
            }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {  scheduleAdapterRefresh(adapter)}
        }
    }

    /**
     * 首次调用时建立防抖的刷新流并保存其发射器，之后直接通过该发射器推送 Adapter。
     */
    private fun scheduleAdapterRefresh(adapter: BaseAdapter) {
        if (refreshStream == null) {
            val observable = Observable
                .create<BaseAdapter> { emitter ->
                    emitter.onNext(adapter)
                    // The subscribe below runs this block at once, so the first call emits its
                    // adapter and stores the emitter.
                    refreshEmitter = emitter
                }
                .debounce(DEBOUNCE_MS.toLong(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
            refreshStream = observable
            // Example: batch calls at 0, 40 and 80 ms push three adapters; debounce lets only the
            // last through at about 180 ms, giving one notifyDataSetChanged on the main thread.
            observable.subscribe {  notifyAdapterChanged(it)}
        } else {
            refreshEmitter!!.onNext(adapter)
        }
    }

    private fun notifyAdapterChanged(adapter: BaseAdapter?) {
        adapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * Debounce window in milliseconds.
         */
        const val DEBOUNCE_MS = 100
    }
}
