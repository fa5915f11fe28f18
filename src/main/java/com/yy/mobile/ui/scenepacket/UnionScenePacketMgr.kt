/*
 * Schedules in-channel prompts for a scene red-packet feature and caps how often they appear,
 * using counters kept in preferences. A lazy singleton runs two RxJava countdowns. intervalTime
 * ticks once a second and posts a bubble event and then an auto-dialog event over RxBus.
 * cerificationIntervalTime waits until an expiry timestamp and then asks IUnionScenePacketCore to
 * query again. Each post is checked with canShowTips or canAutoShowDialog and then counted with
 * recordUserStateTimesLimit, keyed by type, uid, top channel id and the day string. Running flags
 * stop a countdown from being restarted while active, and reset or onDestroy clears both.
 */
package com.yy.mobile.ui.scenepacket

import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class UnionScenePacketMgr {
    companion object {
        /**
         * The constructor runs once, so currentDay and _isNewDevice are fixed for the life of the
         * instance.
         */
        val instance: UnionScenePacketMgr by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UnionScenePacketMgr() }
        const val TAG = "UnionScenePacketMgr"

        // 气泡显示1次的时间
        public const val BubbleShowTime = 5 * 1000L

        // 新装包用户，进入频道2分钟后显示气泡
        const val BubbleDelayShowInNewDevice = 2 * 60L
        // 老用户，进入频道15秒后显示气泡
        const val BubbleDelayShowInOldDevice = 15L
        // 自动弹窗显示10秒
        public const val DilaogShowTime = 10L

        // 每天最多领取2次红包，或者弹窗2次
        const val MaxShowTimesInDay = 2
        // 每个频道最多弹窗1次
        const val MaxShowTimesInChannel = 1

        // 气泡
        public const val mShowTypeTips = 1
        // 弹窗
        public const val mShowTypeWindow = 2


        /**
         * Key suffixes for the preference counters; for type 1 and uid 123 the daily key reads
         * "1_123_<day>_TimesInDayKey", and the channel key also has the top sid after the uid.
         */
        const val mTimesInDayKey = "TimesInDayKey"
        const val mTimesInChannelKey = "TimesInChannelKey"
    }

    /**
     * Each flag is set when its countdown starts and cleared on completion or by reset/onDestroy,
     * so repeated calls cannot stack timers.
     */
    private var mInChannleCerificationRunning = false
    private var mIntervalCountDownRunning = false
    /**
     * Formatted once at construction and used both for the new-install check and inside every
     * counter key.
     */
    private val currentDay = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().time)
    private val _isNewDevice: Boolean
    /**
     * clear() disposes the held subscriptions but leaves the container usable for the next add,
     * unlike dispose().
     */
    private var mIntervalCompositeDisposable: CompositeDisposable = CompositeDisposable()
    private var mIntervalCerificationDisposable: CompositeDisposable = CompositeDisposable()
    init {

        // Must run after currentDay is initialised, since isNewDevice compares against it and
        // property initialisers run in declaration order.
        _isNewDevice = isNewDevice()
    }

    private fun getSp() : CommonPref {
       return CommonPref.instance()
    }

    /**
     * false-老用户，true-新装包用户
     */
    private fun isNewDevice() : Boolean{
        val installDay = getSp().getString("OP_INSTALL_DAY", "")
        MLog.info(TAG, "installDay = $installDay")
        // A missing install day (empty default) or one equal to today counts as new, which selects
        // the two-minute bubble path.
        return installDay.isEmpty() || installDay == currentDay
    }

    /**
     * Clearing the containers cancels pending countdowns before their completion callbacks fire,
     * and resetting the flags lets the next call start afresh.
     */
    fun onDestroy() {
        mIntervalCompositeDisposable.clear()
        mIntervalCountDownRunning = false
        mIntervalCerificationDisposable.clear()
        mInChannleCerificationRunning = false
    }

    /**
     * Same teardown as onDestroy, for reuse of the singleton.
     */
    fun reset() {
        mIntervalCompositeDisposable.clear()
        mIntervalCountDownRunning = false
        mIntervalCerificationDisposable.clear()
        mInChannleCerificationRunning = false
    }

    fun bannerCertificationInGiftUi(info: UnionScenePacketInfo) : Boolean {
        // True only when actType is positive and rechargeLotteryNum is exactly zero.
        if (info.actType > 0 && info.rechargeLotteryNum == 0) {
            return  true
        } else {
            return  false
        }
    }

    /**
     * 倒计时过期判断
     * @param time 过期时间的时间戳
     */
    fun cerificationIntervalTime(time: Long) {
        if (!mInChannleCerificationRunning) {
            var channelLinkCore = ICoreManagerBase.getChannelLinkCore()
            // Outside a channel nothing is scheduled and the flag stays false, so a later call can
            // try again.
            if (channelLinkCore.getChannelState().equals(ChannelState.In_Channel)) {
                mInChannleCerificationRunning = true
                mIntervalCerificationDisposable.clear()
                var currentTime = System.currentTimeMillis()
                // Whole-second difference; time 1000005500 with now 1000000200 gives 1000005 -
                // 1000000 = 5, and a negative result schedules no timer.
                var take = time / 1000 - currentTime / 1000
                MLog.info(TAG, "cerificationIntervalTime: " + time + ", System.currentTimeMillis() = " + currentTime + "，take = " + take)
                if (take >= 0) {
                    // interval emits tick 0 at once, so take(5 + 2) emits ticks 0 to 6 and
                    // completes about 6 seconds in, roughly a second past expiry.
                    mIntervalCerificationDisposable.add(
                    Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                            .take(take + 2)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({},
                                    { throwable -> MLog.error(TAG, "intervalTime error: throwable = " + throwable) },
                                    {
                                        MLog.info(TAG, "cerificationIntervalTime end")
                                        mInChannleCerificationRunning = false
                                        // Runs on the main thread because of observeOn, after the
                                        // flag is cleared so a refreshed expiry can start a new
                                        // countdown.
                                        ICoreManagerBase.getCore(IUnionScenePacketCore::class.java).onQueryScenePacketInfo()
                                    }))
                }
            }
        }
    }

    /**
     * 进入频道设置自动未领取的气泡点击和自动弹窗
     */
    fun intervalTime() {
        if (!mIntervalCountDownRunning) {
            var channelLinkCore = ICoreManagerBase.getChannelLinkCore()
            if (channelLinkCore.getChannelState().equals(ChannelState.In_Channel)) {
                mIntervalCountDownRunning = true
                mIntervalCompositeDisposable.clear()
                MLog.info(TAG, "intervalTime")
                // take(120) emits ticks 0 to 119 and completes about 119 seconds after entry; that
                // completion is the new-install bubble moment.
                mIntervalCompositeDisposable.add(
                        Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                                .take(BubbleDelayShowInNewDevice)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer<Long> {
                                    if (!_isNewDevice) {
                                        // 老用户，进入频道15秒后显示气泡
                                        // Old devices get the bubble at tick 15, roughly 15
                                        // seconds in; the tick matches exactly once per countdown.
                                        if (it == BubbleDelayShowInOldDevice && canShowTips() && ICoreManagerBase.getCore(IUnionScenePacketCore::class.java).userCerificationIsNormal()) {
                                            recordUserStateTimesLimit(mShowTypeTips)
                                            RxBus.getDefault().post(UnionScenePacketShowTips(false, 1, null))
                                        }
                                    }
                                },
                                        Consumer { throwable -> MLog.error(TAG, "intervalTime error: throwable = " + throwable) },
                                        {
                                            // Cleared before posting so the next channel entry can
                                            // start a fresh countdown.
                                            mIntervalCountDownRunning = false
                                            if (_isNewDevice) {
                                                // 新装包用户，进入频道2分钟后显示气泡
                                                if (canShowTips() && ICoreManagerBase.getCore(IUnionScenePacketCore::class.java).userCerificationIsNormal()) {
                                                    recordUserStateTimesLimit(mShowTypeTips)
                                                    RxBus.getDefault().post(UnionScenePacketShowTips(false, 1, null))
                                                }
                                            }
                                            // 自动弹窗
                                            if (canAutoShowDialog() && ICoreManagerBase.getCore(IUnionScenePacketCore::class.java).userCerificationIsNormal()) {
                                                recordUserStateTimesLimit(mShowTypeWindow)
                                                RxBus.getDefault().post(UnionScenePacketShowWebDialog(false, 1, null))
                                            }
                                        }
                                )
                )
            }
        }
    }

    /**
     * 每天限制触发次数
     */
    public fun canShowTips() : Boolean {
        // Equivalent to returning userStateInDayTimesLimit(mShowTypeTips) directly.
        if (userStateInDayTimesLimit(mShowTypeTips)) {
            return true
        } else {
            return  false
        }
    }

    /**
     * 每天限制触发次数，加上每个频道限制一次
     */
    public fun canAutoShowDialog() : Boolean {
        // The per-channel cap comes from userStateInDayTimesLimit, which applies it to both types
        // alike.
        if (userStateInDayTimesLimit(mShowTypeWindow)) {
            return true
        } else {
            return  false
        }
    }

    /**
     * @param type mShowTypeTips/mShowTypeWindow
     */
    private fun userStateInDayTimesLimit(type: Int) : Boolean {
        var uid = LoginUtil.getUid()
        var channelId = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid
        // Two counters per type: one per day across channels, one per day in this channel; both
        // default to 0 when absent.
        var allTimes = getSp().getInt(String.format("%d_%d_" + currentDay + "_" + mTimesInDayKey, type, uid), 0)
        var times = getSp().getInt(String.format("%d_%d_%d_" + currentDay + "_" + mTimesInChannelKey, type, uid, channelId), 0)
        MLog.info(TAG, "type = " + type + ", allTimes = " + allTimes + ", times = " + times)
        // For example allTimes 1 and times 0 passes, while a second show in the same channel
        // (times 1) or a third in the day (allTimes 2) fails.
        if (allTimes < MaxShowTimesInDay && times < MaxShowTimesInChannel) {
            return true
        } else {
            return  false
        }
    }

    /**
     * @param type mShowTypeTips/mShowTypeWindow
     */
    fun recordUserStateTimesLimit(type: Int) {
        var uid = LoginUtil.getUid()
        var channelId = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid
        var allTimes = getSp().getInt(String.format("%d_%d_" + currentDay + "_" + mTimesInDayKey, type, uid), 0)
        var times = getSp().getInt(String.format("%d_%d_%d_" + currentDay + "_" + mTimesInChannelKey, type, uid, channelId), 0)
        // Same guard as the check, so the stored counters never exceed the limits; both are raised
        // together so they stay in step.
        if (times < MaxShowTimesInChannel && allTimes < MaxShowTimesInDay) {
            allTimes++
            times ++
            getSp().putInt(String.format("%d_%d_" + currentDay + "_" + mTimesInDayKey, type, uid), allTimes)
            getSp().putInt(String.format("%d_%d_%d_" + currentDay + "_" + mTimesInChannelKey, type, uid, channelId), times)
        }
    }
}
