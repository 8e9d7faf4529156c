package com.rs.dhb.tools.okhttp

import com.rs.dhb.tools.okhttp.response.BaseResponse
import io.reactivex.rxjava3.core.Observable

/** Runs a REST call off the main thread and hands its data (code 200) or its failure back on the main thread. */
object RequestExecutor {
    fun <T : Any> execute(call: Observable<BaseResponse<T>>) = Request(call)

    class Request<T : Any>(private val call: Observable<BaseResponse<T>>) {
        fun onResult(success: (T) -> Unit, failure: (Throwable) -> Unit) {
            call.applySchedulers().subscribe({
                val data = it.data
                if (it.code == 200 && data != null) success(data) else failure(RuntimeException(it.message))
            }, failure)
        }
    }
}
