/*
 * Subscribes a UnionScenePacketCoreImpl to three RxBus event types, one core method each, and
 * keeps every subscription in one CompositeDisposable so unBindEvent can end them together.
 * Channel update and login events reach the core on the posting thread; leave events are moved to
 * the main thread, so they arrive only when the main looper runs.
 */
package com.yy.mobile.ui.scenepacket;

import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/** What the sniper processor generates for UnionScenePacketCoreImpl's @BusEvent methods. */
public class UnionScenePacketCoreImpl$$EventBinder implements EventBinder {
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void bindEvent(Object target) {
        // The cast throws ClassCastException for any other target type, before anything is
        // subscribed.
        UnionScenePacketCoreImpl core = (UnionScenePacketCoreImpl) target;
        disposables.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelInfo_EventArgs.class)
                .subscribe(core::onUpdateCurrentChannelInfo));
        disposables.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(core::onLeaveChannel));
        disposables.add(RxBus.getDefault().register(IAuthClient_onLoginSucceed_EventArgs.class)
                .subscribe(core::onLoginSuccess));
    }

    @Override
    public void unBindEvent() {
        // clear, unlike dispose, leaves the composite usable, so bindEvent may run again after
        // unbinding.
        disposables.clear();
    }
}
