package com.yymobile.core.channel

enum class ChannelState { No_Channel, In_Channel }

data class ChannelInfo(val topSid: Long, val sitOwner: Long)

/** The channel service: where the user is and who is on the top mic. */
interface IChannelLinkCore {
    /**
     * The core test treats 0 as nobody on the top mic.
     */
    val currentTopMicId: Long

    fun getChannelState(): ChannelState

    fun getCurrentChannelInfo(): ChannelInfo
}
