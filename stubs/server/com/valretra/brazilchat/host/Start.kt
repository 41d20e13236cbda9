package com.valretra.brazilchat.host

import com.valretra.brazilchat.server.StandInServer
import org.junit.Test
import org.junit.runner.RunWith

// The app's start: `mvn -q test -Dtest=Start` launches it as Android would and prints each screen reached, with the server stand-in running.
@RunWith(AppTestRunner::class)
class Start {
    @Test
    fun start() {
        val server = StandInServer().start()
        try {
            Launcher.start()
        } finally {
            server.shutdown()
        }
    }
}
