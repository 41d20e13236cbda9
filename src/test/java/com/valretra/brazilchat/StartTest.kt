package com.valretra.brazilchat

import com.valretra.brazilchat.host.AppTestRunner
import com.valretra.brazilchat.host.Launcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class StartTest {
    // first run, no stored user: the launcher's SplashScreen hands on to LoginActivity and its form
    @Test
    fun firstStartReachesLogin() {
        val screens = Launcher.start(3000)
        assertEquals(listOf("SplashScreen", "LoginActivity"), screens.map { it.javaClass.simpleName })
        // isShown asks that the sign-in button be visible, not just present in the layout.
        assertEquals(true, screens[1].findViewById<android.view.View>(R.id.email_sign_in_button).isShown)
    }
}
