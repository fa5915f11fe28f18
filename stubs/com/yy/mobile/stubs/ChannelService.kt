// Stand-in for the channel service: the channel state, top mic id and channel info; entering and
// leaving a channel post the channel events on RxBus.
package com.yy.mobile.stubs

import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.channel.ChannelState
import com.yymobile.core.channel.IChannelLinkCore

object ChannelService : IChannelLinkCore {
    private var state = ChannelState.No_Channel
    private var info = ChannelInfo(0, 0)
    override var currentTopMicId = 0L
        private set

    override fun getChannelState() = state

    override fun getCurrentChannelInfo() = info

    fun enter(channelInfo: ChannelInfo, topMicId: Long) {
        state = ChannelState.In_Channel
        info = channelInfo
        currentTopMicId = topMicId
        RxBus.getDefault().post(IChannelLinkClient_updateCurrentChannelInfo_EventArgs(channelInfo))
    }

    fun leave() {
        state = ChannelState.No_Channel
        info = ChannelInfo(0, 0)
        currentTopMicId = 0
        RxBus.getDefault().post(IChannelLinkClient_leaveCurrentChannel_EventArgs())
    }
}
