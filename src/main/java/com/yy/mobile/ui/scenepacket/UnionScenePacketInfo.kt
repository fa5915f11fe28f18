/*
 * Holds one status reply; the core skips tips when actType is 0 and starts the certification
 * countdown when rechargeLotteryNum exceeds 0.
 */
package com.yy.mobile.ui.scenepacket

data class UnionScenePacketInfo(val actType:Int, val iconUrl:String,val tipsContent:String,val adUrl:String,val popUpUrl:String,
        //`充值抽奖个数`
        val rechargeLotteryNum:Int,
        // 首次直接支付抽奖次数
        val payLotteryFirstNum:Int,
        // 礼物直接支付积分
        val payLotterySecondNum:Int,//即将过期的抽奖时间
        val lotteryExpiredTime:Long)
