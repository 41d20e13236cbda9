/*
 * Prepares each job test: before it, a new server is started, Launcher.device() runs, both
 * location permissions are granted and the GPS provider is enabled with a fix; after it, the
 * server is shut down. Subclasses open activities with open(), follow the intents the app starts
 * with started(), and read dialogs, toasts and views through Robolectric shadows. until() is the
 * shared wait: it advances the main looper while background threads finish. started() goes through
 * it, so a screen that never starts fails with a labelled timeout rather than a hang.
 */
package com.valretra.brazilchat

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.valretra.brazilchat.host.AppTestRunner
import com.valretra.brazilchat.host.Launcher
import com.valretra.brazilchat.server.StandInServer
import java.time.Duration
import library.DatabaseHandler
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

// Base of the job tests: a fresh server stand-in, a signed app, location allowed, GPS on with a fix.
@RunWith(AppTestRunner::class)
abstract class AppTest {
    lateinit var server: StandInServer
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = StandInServer().start()
        Launcher.device()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val gps = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = -23.55; longitude = -46.63; time = System.currentTimeMillis() })
    }

    @After
    fun stopServer() = server.shutdown()

    // runs the main looper until check gives a value (AsyncTasks run on real threads), or fails after ms
    fun <T : Any> until(what: String, ms: Long = 15000, check: () -> T?): T {
        // Each round idles the main looper by 100 ms of clock time and then calls check. Only a
        // non-null result ends the wait, so callers turn a Boolean into null with takeIf { it }.
        // With the default 15000 ms and the 20 ms sleep, there are at most about 750 rounds.
        val deadline = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            check()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * setClass points any given intent at cls before setup() creates and resumes the activity, so
     * an intent returned by started() can be opened as it is.
     */
    fun <A : Activity> open(cls: Class<A>, intent: Intent = Intent(app, cls)): A =
        Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get()

    // the next activity started, by class
    fun started(cls: Class<*>): Intent = until("${cls.simpleName} to start") {
        // nextStartedActivity removes the intent it returns, so intents for other classes met
        // while waiting are dropped.
        shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == cls.name }
    }

    fun dialogShowing(): AlertDialog? = (ShadowAlertDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    fun dialogText(d: AlertDialog) = shadowOf(d).let { "${it.title} ${it.message}" }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    // a member logged in on this device, as LoginActivity leaves it
    fun loggedIn(member: StandInServer.Member): StandInServer.Member {
        member.uid = "session-" + member.id
        val db = DatabaseHandler(app)
        db.addUserBegin("pt")
        db.updateUser("pt", member.username, "email", member.uid, member.id.toString())
        return member
    }
}
