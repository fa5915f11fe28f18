/*
 * RxBus event types for entering a channel, leaving one and logging in; the last two carry no
 * data.
 */
package com.yy.mobile.plugin.main.events

import com.yymobile.core.channel.ChannelInfo

/** The channel service entered [channelInfo]. */
class IChannelLinkClient_updateCurrentChannelInfo_EventArgs(val channelInfo: ChannelInfo)

class IChannelLinkClient_leaveCurrentChannel_EventArgs

class IAuthClient_onLoginSucceed_EventArgs
