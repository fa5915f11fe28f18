/*
 * Mutable holders for the scene gift messages: an empty status request, its answer with a result
 * code and the act's type, icon, texts, links, lottery counts and expiry, and a pushed lottery
 * broadcast; every field defaults to zero or empty.
 */
package com.yy.lianyun.oppo.frfp.domain.pb.nano

/** The entertainment server's scene gift messages. */
object SceneGiftStatus {
    data class Result(var code: Int = 0, var message: String = "")

    class ActStatusReq

    data class ActStatusResp(
            var result: Result = Result(),
            var actType: Int = 0,
            var iconUrl: String = "",
            var tipsContent: String = "",
            var adUrl: String = "",
            var popUpUrl: String = "",
            var rechargeLotteryNum: Int = 0,
            var payLotteryFirstNum: Int = 0,
            var payLotterySecondNum: Int = 0,
            var lotteryExpiredTime: Long = 0
    )

    data class LotteryBroadcast(var type: Int = 0, var content: String = "")
}
