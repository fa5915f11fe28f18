/*
 * Keeps the scene packet status for the current user. Login, channel entry and lottery broadcasts
 * each send a status request through sendEntRequest. A successful reply is cached, drives
 * countdowns in UnionScenePacketMgr, and is published to SceneState and RxBus. Replies are handled
 * on the main thread. No query is sent until isEnable(true) is called, and leaving a channel
 * clears the cache.
 */
package com.yy.mobile.ui.scenepacket

import android.annotation.SuppressLint

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventBinder
import com.yy.lianyun.oppo.frfp.domain.pb.nano.SceneGiftStatus
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.necklace.scene.SceneState
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.util.log.MLog
import com.yymobile.core.AbstractBaseCore
import com.yymobile.core.ICoreManagerBase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
@DartsRegister(dependent = IUnionScenePacketCore::class)
class UnionScenePacketCoreImpl : AbstractBaseCore(), IUnionScenePacketCore {
    companion object {
        const val TAG = "UnionScenePacketCoreImpl"
        const val BroadCastGiftToPackage = 1
        const val BroadCastlotteryNumber = 2
    }

    //场景礼包信息
    private var mUnionScenePacketInfo:UnionScenePacketInfo? = null
    /**
     * Gates every query; because it starts false, events that arrive before isEnable(true) are
     * dropped, not queued.
     */
    private var enable:Boolean = false
    //进入频道
    @SuppressLint("CheckResult")
    @BusEvent(sync = true)
    fun onUpdateCurrentChannelInfo(args: IChannelLinkClient_updateCurrentChannelInfo_EventArgs){
        // Logged-out users get no query on channel entry; a later login success triggers its own
        // query.
        if(!LoginUtil.isLogined()){
            MLog.info(TAG,"user loginstate is false")
            return
        }

        MLog.info(TAG,"onUpdateCurrentChannelInfo")
        val channelLinkCore = ICoreManagerBase.getChannelLinkCore()
        // The top mic id comes first, and the sit owner is used only when it is 0; e.g. top mic 0
        // and sitOwner 123 gives aid 123.
        var aid = channelLinkCore.currentTopMicId
        if(aid == 0L){
            val channelInfo = args.channelInfo
            aid = channelInfo.sitOwner
        }
        // aid only decides whether to query, since the request carries no id; a negative aid is
        // skipped like zero.
        if(aid >0){
            queryScenePacketInfo()
        }else{
            MLog.info(TAG,"aid is zero")
        }
    }

    //离开频道
    @BusEvent
    fun onLeaveChannel(evetArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs){
        MLog.debug(TAG, "onLeaveChannel")
        // After this, unionScenePacketInfo() returns null until the next successful query.
        UnionScenePacketMgr.instance.reset()
        mUnionScenePacketInfo = null
    }

    //登入成功
    @BusEvent(sync = true)
    fun onLoginSuccess(event: IAuthClient_onLoginSucceed_EventArgs) {
        queryScenePacketInfo()
    }

    override fun onQueryScenePacketInfo() {
        queryScenePacketInfo()
    }

    @SuppressLint("CheckResult")
    private fun queryScenePacketInfo(){
        if(!enable){
            return
        }

        val req = SceneGiftStatus.ActStatusReq()
        sendEntRequest(SceneGiftStatus.ActStatusResp::class.java, req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    MLog.info(TAG,it.toString())
                    // A non-zero code keeps the previously cached info and only logs the message.
                    if (it.result.code == 0){
                        mUnionScenePacketInfo = UnionScenePacketInfo(it.actType,it.iconUrl,it.tipsContent,it.adUrl,it.popUpUrl,it.rechargeLotteryNum,it.payLotteryFirstNum,it.payLotterySecondNum,it.lotteryExpiredTime)
                        // actType 0 skips this block; with no recharge lottery count, the interval
                        // starts only if the manager allows an auto dialog or a tip.
                        if (it.actType != 0 ){
                            val canCountdownLogic = it.rechargeLotteryNum > 0
                            if(!canCountdownLogic){
                                if(UnionScenePacketMgr.instance.canAutoShowDialog() || UnionScenePacketMgr.instance.canShowTips()){
                                    UnionScenePacketMgr.instance.intervalTime()
                                }else{
                                    MLog.info(TAG, "Authority be rejected")
                                }
                            }
                        }

                        //用户已经权益更正
                        if (it.rechargeLotteryNum > 0) {
                            UnionScenePacketMgr.instance.cerificationIntervalTime(it.lotteryExpiredTime)
                        }

                        SceneState.observableIsFirstCharge.onNext(mUnionScenePacketInfo?.actType ?:-1)
                        RxBus.getDefault().post(mUnionScenePacketInfo)
                    }else{
                        MLog.info(TAG,"${it.result.message}")
                    }
                }, Consumer<Throwable> {
                    MLog.info(TAG, "queryScenePacketInfo error: $it")
                })
    }

    override fun unionScenePacketInfo(): UnionScenePacketInfo? {
        return mUnionScenePacketInfo
    }

    override fun userCerificationIsNormal(): Boolean {
        if(mUnionScenePacketInfo == null)
            return false
        else{
            // True only when actType is not 0 and there is no recharge lottery count; e.g. actType
            // 1 with count 0 gives true, and count 2 gives false.
            val canCountdownLogic = mUnionScenePacketInfo!!.rechargeLotteryNum > 0
            if(mUnionScenePacketInfo!!.actType != 0 && !canCountdownLogic){
                return true
            }
            return false
        }
    }

    override fun isEnable(enable: Boolean) {
        this.enable = enable
    }

    /**
     * Runs at construction, so bus events and lottery broadcasts are handled as soon as the core
     * exists.
     */
    init {
        onEventBind()
        ICoreManagerBase.getEntCore().registerBroadcast(SceneGiftStatus.LotteryBroadcast::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    MLog.info(TAG,it.toString())
                    // Both types refresh the status; type 1 also posts its content as a
                    // gift-to-package event, and other types are only logged.
                    if(it.type == BroadCastGiftToPackage || it.type == BroadCastlotteryNumber){
                        queryScenePacketInfo()//查询场景礼包信息
                        if(it.type == BroadCastGiftToPackage){
                            RxBus.getDefault().post(UnionScenePacketGiftToPackage(it.content))
                        }
                    }
                }, Consumer<Throwable> {
                    MLog.info(TAG, "registerBroadcast error: $it")
                })
    }


    /**=====================自动生成代码=====================**/
    private var mUnionScenePacketCoreImplSniperEventBinder: EventBinder? = null

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused across later onEventBind calls.
        if(mUnionScenePacketCoreImplSniperEventBinder == null) {
            mUnionScenePacketCoreImplSniperEventBinder = `UnionScenePacketCoreImpl$$EventBinder`()
        }
        mUnionScenePacketCoreImplSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // If onEventBind never ran, the binder is null and nothing is unbound.
        mUnionScenePacketCoreImplSniperEventBinder?.unBindEvent()
    }
}
