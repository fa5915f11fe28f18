// Stand-in for the entertainment server: answers ActStatusReq with the act status that a run sets,
// and pushes the broadcasts that a run sends.
package com.yy.mobile.stubs

import com.yy.lianyun.oppo.frfp.domain.pb.nano.SceneGiftStatus
import com.yymobile.core.IEntCore
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object EntServer : IEntCore {
    @Volatile
    var actStatus = SceneGiftStatus.ActStatusResp()
    private val broadcasts = PublishSubject.create<Any>().toSerialized()

    override fun <T> send(req: Any, respClass: Class<T>): Observable<T> = Observable.fromCallable {
        check(req is SceneGiftStatus.ActStatusReq) { "unknown request $req" }
        respClass.cast(actStatus)
    }

    override fun <T> registerBroadcast(clz: Class<T>): Observable<T> = broadcasts.ofType(clz)

    fun push(broadcast: Any) {
        broadcasts.onNext(broadcast)
    }
}
