package com.yy.mobile.liveapi.necklace.scene

import io.reactivex.subjects.BehaviorSubject

/**
 * A BehaviorSubject: a new subscriber gets the last act type at once.
 */
object SceneState {
    /** The scene gift act type of the last query; 0 when no act is on. */
    val observableIsFirstCharge: BehaviorSubject<Int> = BehaviorSubject.create()
}
