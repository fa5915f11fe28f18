/*
 * Each test drives the sign-in, channel and server objects, lets advance run the work they cause,
 * then checks the core's cached info, SceneState and the recorded RxBus events. Together they pin
 * when the core queries, what it keeps from an answer, when it drops it and what a new device is
 * shown.
 */
package com.yy.mobile.ui.scenepacket

import com.yy.lianyun.oppo.frfp.domain.pb.nano.SceneGiftStatus.ActStatusResp
import com.yy.lianyun.oppo.frfp.domain.pb.nano.SceneGiftStatus.LotteryBroadcast
import com.yy.lianyun.oppo.frfp.domain.pb.nano.SceneGiftStatus.Result
import com.yy.mobile.AppTestBase
import com.yy.mobile.liveapi.necklace.scene.SceneState
import com.yy.mobile.stubs.ChannelService
import com.yy.mobile.stubs.EntServer
import com.yy.mobile.stubs.SignInService
import com.yymobile.core.channel.ChannelInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The core on a new device: no install day is stored in this JVM. */
class UnionScenePacketCoreTest : AppTestBase() {
    private val act = ActStatusResp(actType = 2, iconUrl = "icon")

    private fun enter(topMicId: Long, sitOwner: Long) {
        ChannelService.enter(ChannelInfo(1, sitOwner), topMicId)
        advance()
    }

    @Test
    fun queryCachesAndPublishesInfoAndKeepsItOnError() {
        query(act)
        val info = core.unionScenePacketInfo()!!
        // Only act type 2 and the icon come from the answer; the other strings and numbers are its
        // empty and zero defaults.
        assertEquals(UnionScenePacketInfo(2, "icon", "", "", "", 0, 0, 0, 0), info)
        assertEquals(2, SceneState.observableIsFirstCharge.value)
        assertEquals(listOf(info), posted<UnionScenePacketInfo>())
        // A nonzero result code marks an error answer: the cached info stays the very same object
        // and act type 5 is not taken.
        query(ActStatusResp(result = Result(1, "busy"), actType = 5))
        assertSame(info, core.unionScenePacketInfo())
    }

    @Test
    fun disabledCoreAsksNothing() {
        core.isEnable(false)
        query(act)
        assertNull(core.unionScenePacketInfo())
    }

    @Test
    fun userCerificationIsNormalOnlyForActWithoutRechargeLottery() {
        assertFalse(core.userCerificationIsNormal())
        query(act)
        assertTrue(core.userCerificationIsNormal())
        query(act.copy(rechargeLotteryNum = 1))
        assertFalse(core.userCerificationIsNormal())
        query(ActStatusResp())
        assertFalse(core.userCerificationIsNormal())
    }

    @Test
    fun enteringChannelQueriesWhenLoggedInForTopMicOrSitOwner() {
        // Logged out, entering asks nothing; logged in as uid 42, entering queries when the top
        // mic id or the sit owner is nonzero, and not when both are 0.
        EntServer.actStatus = act
        enter(9, 7)
        assertNull(core.unionScenePacketInfo())
        SignInService.login(42)
        advance()
        ChannelService.leave()
        enter(0, 0)
        assertNull(core.unionScenePacketInfo())
        enter(0, 7)
        assertNotNull(core.unionScenePacketInfo())
        ChannelService.leave()
        enter(9, 0)
        assertNotNull(core.unionScenePacketInfo())
    }

    @Test
    fun leavingChannelDropsInfoAndStopsCountdown() {
        EntServer.actStatus = act
        SignInService.login(42)
        enter(0, 7)
        ChannelService.leave()
        // 120 s passes the 119 s point where a new device gets its dialog, yet after leaving
        // nothing is posted.
        advance(120)
        assertNull(core.unionScenePacketInfo())
        assertEquals(emptyList<Any>(), posted<UnionScenePacketShowWebDialog>())
    }

    @Test
    fun lotteryBroadcastsOfType1And2QueryAndType1PostsGift() {
        // No one is logged in or in a channel, yet type 2 and type 1 broadcasts make the core
        // query; type 3 is ignored, and only type 1 posts the gift with its content.
        EntServer.actStatus = act
        EntServer.push(LotteryBroadcast(3, "other"))
        advance()
        assertNull(core.unionScenePacketInfo())
        EntServer.push(LotteryBroadcast(2, "number"))
        advance()
        assertEquals(2, core.unionScenePacketInfo()?.actType)
        EntServer.actStatus = act.copy(actType = 4)
        EntServer.push(LotteryBroadcast(1, "gift"))
        advance()
        assertEquals(4, core.unionScenePacketInfo()?.actType)
        assertEquals(listOf(UnionScenePacketGiftToPackage("gift")), posted<UnionScenePacketGiftToPackage>())
    }

    @Test
    fun newDeviceGetsTipsAndDialogAtCountdownEnd() {
        EntServer.actStatus = act
        SignInService.login(42)
        enter(0, 7)
        // 118 s is one short of the end; at 119 s tips and dialog come together, not clicked, with
        // from 1 and no info.
        advance(118)
        assertEquals(emptyList<Any>(), posted<UnionScenePacketShowTips>())
        advance(1)
        assertEquals(listOf(UnionScenePacketShowTips(false, 1, null)), posted<UnionScenePacketShowTips>())
        assertEquals(listOf(UnionScenePacketShowWebDialog(false, 1, null)), posted<UnionScenePacketShowWebDialog>())
    }
}
