/*
 * With an install day stored and user 42 logged in, these tests pin the old-device timing of tips
 * and dialog, how often they may show, and when an expiry countdown queries again.
 */
package com.yy.mobile.ui.scenepacket

import com.yy.lianyun.oppo.frfp.domain.pb.nano.SceneGiftStatus.ActStatusResp
import com.yy.mobile.AppTestBase
import com.yy.mobile.stubs.ChannelService
import com.yy.mobile.stubs.EntServer
import com.yy.mobile.stubs.SignInService
import com.yymobile.core.channel.ChannelInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The countdowns on an old device: its install day is stored before the Mgr is first made. */
class UnionScenePacketMgrTest : AppTestBase() {
    private val act = ActStatusResp(actType = 2)

    @Before
    override fun setUp() {
        // Committed before super.setUp, so the day is stored before the core is enabled and any
        // query runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("CommonPref", 0).edit()
                .putString("OP_INSTALL_DAY", "2020-01-01").commit()
        super.setUp()
        SignInService.login(42)
        advance()
    }

    private fun enter(topSid: Long) {
        ChannelService.leave()
        // Leaving first makes every call a fresh entry; sit owner 7 is nonzero, so each entry
        // queries.
        ChannelService.enter(ChannelInfo(topSid, 7), 0)
        advance()
    }

    private fun shows() = posted<UnionScenePacketShowTips>().size to posted<UnionScenePacketShowWebDialog>().size

    @Test
    fun oldDeviceGetsTipsAtTick15AndDialogAtEnd() {
        EntServer.actStatus = act
        enter(1)
        advance(14)
        // Tips come 15 s after entry and the dialog at 119 s (14 + 1 + 104), where a new device
        // gets both at 119 s.
        assertEquals(0 to 0, shows())
        advance(1)
        assertEquals(1 to 0, shows())
        advance(104)
        assertEquals(1 to 1, shows())
    }

    @Test
    fun showsAreLimitedToOneAChannelAndTwoADay() {
        EntServer.actStatus = act
        enter(1)
        advance(119)
        // A repeat query in the same channel adds no show; channel 2 adds one of each, channel 3
        // none, as two a day is the limit.
        query(act)
        advance(119)
        assertEquals(1 to 1, shows())
        enter(2)
        advance(119)
        assertEquals(2 to 2, shows())
        enter(3)
        advance(119)
        assertEquals(2 to 2, shows())
    }

    @Test
    fun nothingShowsOutsideAChannelOrOnceTheActEnds() {
        query(act)
        advance(119)
        enter(1)
        // The act type 0 answer after entry ends the act, so no countdown posts anything.
        query(ActStatusResp())
        advance(119)
        assertEquals(0 to 0, shows())
    }

    @Test
    fun expiryCountdownQueriesAgainAfterExpiryOnceAtATime() {
        enter(1)
        query(act.copy(rechargeLotteryNum = 1, lotteryExpiredTime = System.currentTimeMillis() + 5000))
        // The sooner expiry does not replace the running countdown: at 4 s the count is still 2,
        // and only by 6 s does the query bring back 0.
        query(act.copy(rechargeLotteryNum = 2, lotteryExpiredTime = System.currentTimeMillis() + 1000))
        EntServer.actStatus = act
        advance(4)
        assertEquals(2, core.unionScenePacketInfo()?.rechargeLotteryNum)
        advance(2)
        assertEquals(0, core.unionScenePacketInfo()?.rechargeLotteryNum)
    }

    @Test
    fun expiryInThePastStartsNothing() {
        enter(1)
        // An expiry already past starts no countdown, so 10 s later the cached count is still 1.
        query(act.copy(rechargeLotteryNum = 1, lotteryExpiredTime = System.currentTimeMillis() - 1000))
        EntServer.actStatus = act
        advance(10)
        assertEquals(1, core.unionScenePacketInfo()?.rechargeLotteryNum)
    }

    @Test
    fun bannerOnlyForActiveActWithoutRechargeLottery() {
        // The banner shows for act type 1 without recharge lottery, not for act type 0 or a
        // recharge lottery count of 1.
        fun banner(actType: Int, rechargeLotteryNum: Int) = UnionScenePacketMgr.instance
                .bannerCertificationInGiftUi(UnionScenePacketInfo(actType, "", "", "", "", rechargeLotteryNum, 0, 0, 0))
        assertTrue(banner(1, 0))
        assertFalse(banner(0, 0))
        assertFalse(banner(1, 1))
    }
}
