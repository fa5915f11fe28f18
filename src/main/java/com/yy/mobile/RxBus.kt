package com.yy.mobile

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The app's event bus: what is posted reaches every subscriber of its type. */
object RxBus {
    /**
     * No replay to late subscribers; serialized so concurrent posts reach each subscriber in turn.
     */
    private val bus = PublishSubject.create<Any>().toSerialized()

    @JvmStatic
    fun getDefault() = this

    fun post(event: Any?) {
        event?.let { bus.onNext(it) }
    }

    fun <T> register(clz: Class<T>): Observable<T> = bus.ofType(clz)
}
