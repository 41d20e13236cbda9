package com.valretra.brazilchat.host

import org.junit.Test
import org.junit.runner.RunWith

// The app's start: `mvn -q test -Dtest=Start` launches it as Android would and prints each screen reached.
@RunWith(AppTestRunner::class)
class Start {
    @Test
    fun start() {
        Launcher.start()
    }
}
