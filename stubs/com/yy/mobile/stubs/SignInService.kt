// Stand-in for the sign-in service: who is logged in; a login posts the login event on RxBus.
package com.yy.mobile.stubs

import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs

object SignInService {
    fun login(uid: Long) {
        LoginUtil.loginUid = uid
        RxBus.getDefault().post(IAuthClient_onLoginSucceed_EventArgs())
    }

    fun logout() {
        LoginUtil.loginUid = 0
    }
}
