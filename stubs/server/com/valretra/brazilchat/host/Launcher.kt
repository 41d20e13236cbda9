package com.valretra.brazilchat.host

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Stand-in for Android's launcher and activity manager under Robolectric: starts the manifest's launcher activity,
// then each activity that the screen on top starts, and prints each screen reached with its fields and buttons.
object Launcher {
    fun start(waitMs: Long = 6000): List<Activity> {
        val app = device()
        val screens = ArrayList<Activity>()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val screen = Robolectric.buildActivity(cls, intent).setup().get()
            screens.add(screen)
            println("screen ${screens.size}: ${cls.simpleName} ${views(screen.window.decorView)}")
            intent = next(waitMs)
        }
        return screens
    }

    // an installed app is signed: LoginActivity reads its signatures
    fun device(): Application {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
        return app
    }

    // the next activity started by any screen, or null when none is started within waitMs
    fun next(waitMs: Long): Intent? {
        val deadline = System.currentTimeMillis() + waitMs
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (intent?.component != null) return intent
            if (intent != null) println("outside the app: ${intent.action} ${intent.data ?: ""}")
            Thread.sleep(20)
        }
        return null
    }

    private fun views(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) }
        else if ((v is EditText || v is Button) && v.id != View.NO_ID && v.isShown) listOf(v.resources.getResourceEntryName(v.id))
        else emptyList()
}
