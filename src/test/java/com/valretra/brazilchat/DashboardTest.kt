/*
 * Tests the dashboard and the screens behind it for the member "carolina", who is joined on the
 * server before each test. Helpers chain the app's own navigation: dashboard() logs her in and
 * follows SplashScreen into DashboardActivity, and settingsHub() and fromHub() go on through the
 * drawer and the hub buttons. Each step opens the activity that the previous click started.
 * Results are read on the server (the member's state, gold, data and stored criteria), in the
 * local DatabaseHandler, or in views, dialogs, toasts and the new-messages notification.
 */
package com.valretra.brazilchat

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.ToggleButton
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.valretra.brazilchat.server.Criteria
import com.valretra.brazilchat.server.StandInServer
import com.valretra.brazilchat.server.befriend
import com.valretra.brazilchat.server.join
import com.valretra.brazilchat.server.message
import library.DatabaseHandler
import library.ISNSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

// Dashboard, settings (hub, account, privacy), about and Gold
class DashboardTest : AppTest() {
    lateinit var me: StandInServer.Member

    @Before
    fun member() {
        me = server.join("carolina", "secret1", "carol@mail.example")
    }

    // the dashboard as SplashScreen opens it for the stored member (who accepted the terms earlier unless said)
    fun dashboard(terms: Boolean = true): ActivityController<DashboardActivity> {
        // Each call logs in and runs the splash again, so a test may call it twice to get a
        // second, freshly loaded dashboard. With terms = false, SetTerms is skipped and the terms
        // dialog appears.
        loggedIn(me)
        if (terms) DatabaseHandler(app).SetTerms()
        open(SplashScreen::class.java)
        return Robolectric.buildActivity(DashboardActivity::class.java, started(DashboardActivity::class.java)).setup()
    }

    /**
     * performIdentifierAction runs the item's handler directly, without opening the drawer.
     */
    fun drawer(dash: Activity, item: Int) = dash.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)

    // dashboard, drawer "settings" (getNotif), the settings hub
    fun settingsHub(): settings {
        drawer(dashboard().get(), R.id.action_websearch)
        return open(settings::class.java, started(settings::class.java))
    }

    /**
     * Builds a new dashboard and hub each time, so a second call shows what the server and
     * database now hold rather than the earlier screen's state.
     */
    fun <A : Activity> fromHub(button: Int, cls: Class<A>): A {
        click(settingsHub(), button)
        return open(cls, started(cls))
    }

    fun confirm(text: Int, button: Int) {
        // Waits for a showing dialog whose title or message contains the string and clicks the
        // button. It then idles the main looper so that work posted by the click runs before the
        // test goes on.
        until("dialog") { dialogShowing()?.takeIf { dialogText(it).contains(app.getString(text)) } }.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun signIn() {
        // Uses the LoginActivity intent that the preceding step started, so it must follow a step
        // that starts the login screen.
        val login = open(LoginActivity::class.java, started(LoginActivity::class.java))
        login.findViewById<EditText>(R.id.login).setText("carolina")
        login.findViewById<EditText>(R.id.password).setText("secret1")
        click(login, R.id.email_sign_in_button)
    }

    /**
     * Signed out means that field 4 of the stored user details is empty.
     */
    fun signedOut() = DatabaseHandler(app).userDetails[4] == ""

    /**
     * The title of the notification with id 123, or null when none is posted. The tests expect it
     * to read "N new messages" once the inbox counter is shown.
     */
    fun newMessages(): CharSequence? = shadowOf(app.getSystemService(NotificationManager::class.java))
        .getNotification(123)?.extras?.getCharSequence(Notification.EXTRA_TITLE)

    /**
     * The server's "criteria" area is created empty when absent, so this is null until the app has
     * saved criteria for the member.
     */
    fun criteria() = server.area("criteria") { HashMap<Int, Criteria>() }[me.id]

    @Test
    fun dashboardShowsTheServersCounters() {
        val bruno = server.join("bruno", "secret2", "bruno@mail.example").apply { uid = "session-b" }
        // Opening bruno's socket on the "search" page is what makes the server list him online.
        ISNSocket().apply { page = "search" }.start(app, bruno.id.toString(), bruno.uid)
        until("bruno online") { server.online().takeIf { bruno.id in it } }
        server.message(bruno.id, me.id, "oi")
        server.message(0, me.id, "Olá") // from the support team
        server.event("like", bruno.id, me.id)
        val controller = dashboard()
        val dash = controller.get()
        // The inbox counter is the one waited for, and the other three are read once it shows 1.
        // Each is expected to be 1, as one member is online and one like and one support message
        // exist.
        until("counters") { text(dash, R.id.inbox).takeIf { it == "1" } }
        assertEquals(listOf("1", "1", "1"), listOf(R.id.online, R.id.notif, R.id.assistancenot).map { text(dash, it) })
        assertEquals("1 new messages", newMessages())
        server.message(bruno.id, me.id, "tudo bem?")
        // Pausing and resuming makes the dashboard load again, so the second message raises both
        // the inbox counter and the notification title to 2.
        controller.pause().resume()
        until("second message") { text(dash, R.id.inbox).takeIf { it == "2" } }
        assertEquals("2 new messages", newMessages())
    }

    @Test
    fun blockedOrGoneAccountIsSignedOut() {
        // With state 3, the dashboard shows the blocked_account dialog, and confirming it signs
        // out and starts login. State 2 reaches the same end without a dialog.
        me.state = 3
        val blocked = dashboard().get()
        confirm(R.string.blocked_account, DialogInterface.BUTTON_POSITIVE)
        started(LoginActivity::class.java)
        assertTrue(blocked.isFinishing && signedOut())
        me.state = 2
        val gone = dashboard().get()
        started(LoginActivity::class.java)
        assertTrue(gone.isFinishing && signedOut())
    }

    @Test
    fun termsShowUntilAccepted() {
        dashboard(terms = false)
        confirm(R.string.terms, DialogInterface.BUTTON_POSITIVE)
        // Accepting stores "1" in field 6 of the user details, and a later dashboard shows no
        // dialog even without SetTerms.
        assertEquals("1", DatabaseHandler(app).userDetails[6])
        dashboard(terms = false)
        assertNull(dialogShowing())
    }

    @Test
    fun eachScreenTellsTheServerItsPage() {
        click(settingsHub(), R.id.privacysettings)
        open(settingsPrivacy::class.java, started(settingsPrivacy::class.java))
        val pages = listOf("home", "settings", "privacy").map { me.id to it }
        // The sockets are copied under the list's own lock. containsAll allows extra entries, so
        // only the three pages, each for this member, must be present.
        until("pages") { synchronized(server.sockets) { server.sockets.map { it.iduser to it.page } }.takeIf { it.containsAll(pages) } }
    }

    @Test
    fun drawerAndTilesOpenTheirScreens() {
        val bruno = server.join("bruno", "secret2", "bruno@mail.example")
        // A visit, a like and a friendship give the lists behind the tiles something to load.
        server.event("visit", bruno.id, me.id)
        server.event("like", me.id, bruno.id)
        server.befriend(me, bruno)
        val dash = dashboard().get()
        val tiles = listOf(R.id.imageButton to Searchlist::class.java, R.id.chatb to Chat::class.java,
            R.id.inboxb to Inboxlist::class.java, R.id.visitorsb to Seenlist::class.java, R.id.friendsb to Friendslist::class.java,
            R.id.activitiesb to Activities::class.java, R.id.notifb to Notifications::class.java,
            R.id.assistance to Assistance::class.java, R.id.profileicon to MyProfile::class.java)
        for ((tile, cls) in tiles) {
            click(dash, tile)
            // Every screen started here must carry the member's session uid, and the profile is
            // also checked to show her email.
            val screen = open(cls, started(cls).also { assertEquals(me.uid, it.getStringExtra("uid")) })
            if (screen is MyProfile) assertEquals(me.email, text(screen, R.id.email))
        }
        val items = listOf(R.id.action_search to Searchlist::class.java, R.id.action_chat to Chat::class.java,
            R.id.action_inbox to Inboxlist::class.java, R.id.action_seen to Seenlist::class.java,
            R.id.action_assis to Assistance::class.java, R.id.action_profile to MyProfile::class.java)
        for ((item, cls) in items) {
            drawer(dash, item)
            open(cls, started(cls).also { assertEquals(me.uid, it.getStringExtra("uid")) })
        }
        // Close app only moves the task back. Sign-out comes last because it clears the stored
        // session and leaves for the login screen.
        drawer(dash, R.id.action_closeapp)
        assertTrue(shadowOf(dash).isTaskMovedToBack)
        drawer(dash, R.id.action_signout)
        started(LoginActivity::class.java)
        assertTrue(signedOut())
    }

    @Test
    fun settingsHubOpensItsPagesAndGoesBack() {
        val hub = settingsHub()
        click(hub, R.id.globalsettings)
        val account = started(settingsAccount::class.java)
        click(hub, R.id.privacysettings)
        val privacy = started(settingsPrivacy::class.java)
        click(hub, R.id.blockingsettings)
        val blocking = started(settingsBlocking::class.java)
        for (i in listOf(account, privacy, blocking)) {
            // All three pages are started with the same extras: notif "1", her username, language
            // "pt" and mIsPremium "0".
            assertEquals(listOf("1", "carolina", "pt", "0"), listOf("notif", "username", "getlangue", "mIsPremium").map { i.getStringExtra(it) })
        }
        assertEquals(listOf(me.uid, "1"), listOf(blocking.getStringExtra("uid"), blocking.getStringExtra("iduser")))
        // Back from the hub is expected to start the dashboard again.
        hub.onBackPressed()
        started(DashboardActivity::class.java)
    }

    @Test
    fun notificationSettingIsStoredAndShownAgain() {
        val account = fromHub(R.id.globalsettings, settingsAccount::class.java)
        // The toggle starts checked, matching notif "1". A click stores "0" on the server, and a
        // freshly opened page shows it unchecked.
        assertTrue(account.findViewById<ToggleButton>(R.id.notificationtoggle).isChecked)
        click(account, R.id.notificationtoggle)
        until("stored") { me.data["notif"]?.takeIf { it == "0" } }
        val again = fromHub(R.id.globalsettings, settingsAccount::class.java)
        assertFalse(again.findViewById<ToggleButton>(R.id.notificationtoggle).isChecked)
    }

    @Test
    fun languageChangeIsStoredAndReopensThePage() {
        val account = fromHub(R.id.globalsettings, settingsAccount::class.java)
        // This button stores "en" in field 3 of the local user details and restarts the page,
        // which then runs with an English locale.
        click(account, R.id.imageButton6) // "en"
        assertEquals("en", DatabaseHandler(app).userDetails[3])
        val again = open(settingsAccount::class.java, started(settingsAccount::class.java))
        assertEquals("en", again.resources.configuration.locale.language)
    }

    @Test
    fun disabledAccountIsSignedOutAndRefusedAtLogin() {
        val account = fromHub(R.id.globalsettings, settingsAccount::class.java)
        click(account, R.id.disableb)
        // Confirming sets the member's state to 1 and signs out. Logging in again with the same
        // password is then refused with the disabled_account toast.
        confirm(R.string.deactivateinfo, DialogInterface.BUTTON_POSITIVE)
        signIn()
        assertTrue(me.state == 1 && signedOut())
        until("refused") { toast()?.takeIf { it == app.getString(R.string.disabled_account) } }
    }

    @Test
    fun accountIsDeletedOnlyAfterConfirmation() {
        val account = fromHub(R.id.globalsettings, settingsAccount::class.java)
        click(account, R.id.removeacc)
        // The negative button leaves state 0. Only the positive one sets state 2, after which
        // login fails as if the identifiers were wrong.
        confirm(R.string.removeinfo, DialogInterface.BUTTON_NEGATIVE)
        assertEquals(0, me.state)
        click(account, R.id.removeacc)
        confirm(R.string.removeinfo, DialogInterface.BUTTON_POSITIVE)
        signIn()
        assertTrue(me.state == 2 && signedOut())
        until("refused") { toast()?.takeIf { it == app.getString(R.string.identifiers_incorrect) } }
    }

    @Test
    fun rateUsOpensTheStorePage() {
        val account = fromHub(R.id.globalsettings, settingsAccount::class.java)
        click(account, R.id.rateus)
        val found = ArrayList<View>()
        // The rating dialog is searched for the view showing noterb1. Clicking that view starts an
        // ACTION_VIEW intent for the app's store page.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(found, app.getString(R.string.noterb1), View.FIND_VIEWS_WITH_TEXT)
        found[0].performClick()
        val store = until("store") { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("market://details?id=com.valretra.brazilchat", store.dataString)
    }

    @Test
    fun privacyCriteriaAreStoredShownAgainAndReset() {
        val privacy = fromHub(R.id.privacysettings, settingsPrivacy::class.java)
        // Waits until the server holds criteria for her before anything is changed.
        until("criteria shown") { criteria() }
        click(privacy, R.id.switchmen)
        // the minimum age thumb dragged from 18 to 25, then saved
        val bar = privacy.seekbarView
        // The formula keeps r = 12 dp clear at each end of the bar. Ages 18 to 85 span 67 steps,
        // and 25 is 7 steps in. So on a bar 700 px wide at density 1, x = 12 + 676 * 7 / 67 ≈
        // 82.6.
        val r = 12 * app.resources.displayMetrics.density
        val x = r + (bar.width - 2 * r) * 7 / 67
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to r, MotionEvent.ACTION_MOVE to x, MotionEvent.ACTION_UP to x)) {
            // Down at the left end, where the minimum thumb sits, then move and up at x, all at
            // the bar's mid-height.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at, bar.height / 2f, 0))
        }
        click(privacy, R.id.saveages)
        click(privacy, R.id.livingin)
        // Item 0 is stored as the countries value "br*".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0) // Brasil
        until("stored") { criteria()?.takeIf { it.countries == "br*" && it.amin == 25 && it.switches["homme"] == "1" } }
        val again = fromHub(R.id.privacysettings, settingsPrivacy::class.java)
        until("shown again") { text(again, R.id.ageminc).takeIf { it == "25" } }
        assertTrue(again.findViewById<Switch>(R.id.switchmen).isChecked)
        // The single chosen country shows as one flag image in the first table row.
        val flags = again.findViewById<TableLayout>(R.id.countriescont).getChildAt(0) as TableRow
        assertTrue(flags.childCount == 1 && flags.getChildAt(0) is ImageView)
        click(again, R.id.saveages) // saved again untouched: the range shown stays
        click(again, R.id.resetcount)
        // Reset clears only the countries, and the age range saved earlier stays 25 to 85.
        until("reset") { criteria()?.takeIf { it.countries == "" } }
        assertEquals(25 to 85, criteria()!!.let { it.amin to it.amax })
    }

    @Test
    fun aboutShowsVersionAndGoesHome() {
        drawer(dashboard().get(), R.id.action_about)
        val about = open(about::class.java, started(about::class.java))
        assertEquals(app.getString(R.string.abouttitle), text(about, R.id.thetitle))
        assertTrue(text(about, R.id.textView1).startsWith("v 1.0 - 1"))
        click(about, R.id.goback)
        started(DashboardActivity::class.java)
    }

    @Test
    fun goldPurchaseIsUnpaidAndTheAccountStaysFree() {
        // The Gold button leads to the intro, whose purchase button opens the product list. The
        // list's first item answers with the nousnepouvonspas dialog, and gold stays 0.
        click(fromHub(R.id.globalsettings, settingsAccount::class.java), R.id.goldaccount)
        val intro = open(InApp_intro::class.java, started(InApp_intro::class.java))
        assertTrue(text(intro, R.id.free_or_premium).startsWith("A conta Gold"))
        click(intro, R.id.button_purchase)
        val inapp = open(Inapp::class.java, started(Inapp::class.java))
        shadowOf(inapp.listView).performItemClick(0)
        confirm(R.string.nousnepouvonspas, DialogInterface.BUTTON_POSITIVE)
        assertEquals(0, me.gold)
        // still free: the dashboard asks AdMob for a banner
        val dash = dashboard().get()
        // A free member gets an ad listener on the banner. A Gold member, in the next test, gets
        // none, and the ads area is hidden.
        assertEquals("0", dash.mIsPremium)
        assertNotNull(dash.findViewById<AdView>(R.id.adView).adListener)
    }

    @Test
    fun goldMemberGetsNoAds() {
        me.gold = 1
        val dash = dashboard().get()
        assertEquals("1", dash.mIsPremium)
        assertNull(dash.findViewById<AdView>(R.id.adView).adListener)
        assertEquals(View.GONE, dash.findViewById<View>(R.id.adsrel).visibility)
    }
}
