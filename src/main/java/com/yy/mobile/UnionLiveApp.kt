/*
 * Sets things up in order: common settings first, then the experiment registry over
 * SharedPreferences "kinds" and KindMapSyringeKINDSmpKINDSpluginunionlive, then the core manager
 * with ChannelService, EntServer and the one core class it may create.
 */
package com.yy.mobile

import android.app.Application
import com.duowan.mobile.kinds.KindMapSyringeKINDSmpKINDSpluginunionlive
import com.duowan.mobile.main.kinds.KindStorage
import com.duowan.mobile.main.kinds.Kinds
import com.yy.mobile.stubs.ChannelService
import com.yy.mobile.stubs.EntServer
import com.yy.mobile.ui.scenepacket.IUnionScenePacketCore
import com.yy.mobile.ui.scenepacket.UnionScenePacketCoreImpl
import com.yy.mobile.util.pref.CommonPref
import com.yymobile.core.ICoreManagerBase

/** The start: loads the experiments and creates the scene packet core over the stand-in services. */
class UnionLiveApp : Application() {
    override fun onCreate() {
        super.onCreate()
        CommonPref.init(this)
        Kinds.init(KindStorage(this), KindMapSyringeKINDSmpKINDSpluginunionlive())
        ICoreManagerBase.init(ChannelService, EntServer, UnionScenePacketCoreImpl::class.java)
        // The returned core is discarded; the call only creates and caches it at start instead of
        // on first use.
        ICoreManagerBase.getCore(IUnionScenePacketCore::class.java)
    }
}
