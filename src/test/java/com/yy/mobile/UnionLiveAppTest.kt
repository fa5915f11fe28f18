/*
 * Checks the start wiring: the app class runs, a login reaches the scene packet core and makes it
 * query, and each experiment follows the string stored under its key. Kinds.of builds a fresh
 * wrapper on every call that reads storage again, so a value written between calls changes the
 * next answer.
 */
package com.yy.mobile

import com.duowan.mobile.main.kinds.Kinds
import com.yy.abtest.TrueLoveButtonABTest
import com.yy.abtest.TrueLoveButtonABTest1
import com.yy.abtest.TrueLoveButtonABTest2
import com.yy.abtest.TrueLoveButtonABTestDefault
import com.yy.abtest.guide.NewDeviceLoginGuideABTest
import com.yy.abtest.guide.NewDeviceLoginGuideABTest1
import com.yy.abtest.guide.NewDeviceLoginGuideABTestDefault
import com.yy.lianyun.oppo.frfp.domain.pb.nano.SceneGiftStatus.ActStatusResp
import com.yy.mobile.stubs.EntServer
import com.yy.mobile.stubs.SignInService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class UnionLiveAppTest : AppTestBase() {
    private fun store(key: String, value: String) {
        // commit writes synchronously to the same "kinds" file that KindStorage reads, so the next
        // Kinds.of sees the value.
        RuntimeEnvironment.getApplication().getSharedPreferences("kinds", 0).edit().putString(key, value).commit()
    }

    @Test
    fun startBindsTheCoreSoALoginQueries() {
        assertTrue(RuntimeEnvironment.getApplication() is UnionLiveApp)
        EntServer.actStatus = ActStatusResp(actType = 3)
        // The login event travels over RxBus to the core; advance runs the query it starts, so the
        // info carries the server's act type 3.
        SignInService.login(42)
        advance()
        assertEquals(3, core.unionScenePacketInfo()?.actType)
    }

    @Test
    fun trueLoveButtonExperimentFollowsStoredValue() {
        // With nothing stored under the key, the wrapper reads the default value and returns the
        // default variant.
        assertTrue(Kinds.of(TrueLoveButtonABTest::class.java) is TrueLoveButtonABTestDefault)
        store("yy_android_truelove_button_experiment", "1")
        assertTrue(Kinds.of(TrueLoveButtonABTest::class.java) is TrueLoveButtonABTest1)
        store("yy_android_truelove_button_experiment", "2")
        assertTrue(Kinds.of(TrueLoveButtonABTest::class.java) is TrueLoveButtonABTest2)
    }

    @Test
    fun newDeviceLoginGuideExperimentFollowsStoredValue() {
        assertTrue(Kinds.of(NewDeviceLoginGuideABTest::class.java) is NewDeviceLoginGuideABTestDefault)
        store("yy_android_710_denglu_button", "1")
        assertTrue(Kinds.of(NewDeviceLoginGuideABTest::class.java) is NewDeviceLoginGuideABTest1)
    }
}
