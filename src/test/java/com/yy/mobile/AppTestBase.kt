/*
 * Each test runs against the app Robolectric started, with io work on a TestScheduler, so delayed
 * io tasks run only when advance moves its clock. setUp signs out, leaves the channel, resets the
 * server's answer and enables the core, then records every RxBus event; query swaps the server's
 * answer before asking the core. tearDown stops recording and removes the scheduler hook.
 */
package com.yy.mobile

import android.os.Looper
import com.yy.lianyun.oppo.frfp.domain.pb.nano.SceneGiftStatus.ActStatusResp
import com.yy.mobile.stubs.ChannelService
import com.yy.mobile.stubs.EntServer
import com.yy.mobile.stubs.SignInService
import com.yy.mobile.ui.scenepacket.IUnionScenePacketCore
import com.yymobile.core.ICoreManagerBase
import io.reactivex.observers.TestObserver
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The app as its manifest starts it, with io on a test clock; stand-ins logged out and outside a channel. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    private val io = TestScheduler()
    private lateinit var events: TestObserver<Any>
    protected val core get() = ICoreManagerBase.getCore(IUnionScenePacketCore::class.java)

    @Before
    open fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { io }
        SignInService.logout()
        ChannelService.leave()
        EntServer.actStatus = ActStatusResp()
        core.isEnable(true)
        advance()
        // Recording starts last, so events that setUp caused, such as the leave event, are not
        // counted.
        events = RxBus.getDefault().register(Any::class.java).test()
    }

    @After
    fun tearDown() {
        events.dispose()
        RxJavaPlugins.reset()
    }

    /** Runs what falls due on io and the main thread within [seconds] more. */
    protected fun advance(seconds: Long = 0) {
        io.advanceTimeBy(seconds, TimeUnit.SECONDS)
        // Three rounds let work that hops between io and the main thread, like an io answer
        // handled on the main looper, finish in one call.
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            io.triggerActions()
        }
    }

    protected fun query(resp: ActStatusResp) {
        EntServer.actStatus = resp
        core.onQueryScenePacketInfo()
        advance()
    }

    protected inline fun <reified T> posted() = events().filterIsInstance<T>()

    protected fun events(): List<Any> = events.values()
}
