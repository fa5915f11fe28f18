/*
 * Keeps the channel and entertainment services and a list of core classes, all set by init, which
 * must run before any getter. getCore creates each core lazily: on the first request for an
 * interface it builds, with the no-argument constructor, the first listed class whose
 * @DartsRegister dependent is that interface, and caches it so later requests get the same
 * instance.
 */
package com.yymobile.core

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yymobile.core.channel.IChannelLinkCore

/** Hands out the host's services and one instance of each core, found by its @DartsRegister(dependent). */
object ICoreManagerBase {
    private lateinit var channelLinkCore: IChannelLinkCore
    private lateinit var entCore: IEntCore
    private var implementations: List<Class<out IBaseCore>> = emptyList()
    private val cores = HashMap<Class<*>, IBaseCore>()

    fun init(channelLinkCore: IChannelLinkCore, entCore: IEntCore, vararg implementations: Class<out IBaseCore>) {
        this.channelLinkCore = channelLinkCore
        this.entCore = entCore
        this.implementations = implementations.toList()
    }

    fun getChannelLinkCore(): IChannelLinkCore = channelLinkCore

    fun getEntCore(): IEntCore = entCore

    @Synchronized
    fun <T : IBaseCore> getCore(clz: Class<T>): T = clz.cast(cores.getOrPut(clz) {
        // With no matching class, first throws NoSuchElementException and nothing is cached;
        // classes without the annotation never match.
        implementations.first { it.getAnnotation(DartsRegister::class.java)?.dependent?.java == clz }
                .getDeclaredConstructor().newInstance()
    })
}
