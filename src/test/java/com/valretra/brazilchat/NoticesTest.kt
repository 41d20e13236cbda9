/*
 * Tests, under Robolectric against a StandInServer, the screens listing notifications, own
 * activity and blocked members, and the admin's picture moderation and rotation. Each test adds
 * events or files to the server, opens a screen with an Intent built by user or profileOf, and
 * drives it by clicks, swipes or scrolling. It then checks both what the screen shows and what the
 * server stored in its events, files and member data. The helpers at the end build test JPEGs,
 * read pictures back, find list rows once they are laid out, and send a right-to-left swipe.
 */
package com.valretra.brazilchat

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import com.valretra.brazilchat.server.StandInServer
import com.valretra.brazilchat.server.join
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NoticesTest : AppTest() {
    /**
     * Set again by members before every test, so each test starts with the same four members.
     */
    lateinit var admin: StandInServer.Member
    lateinit var ana: StandInServer.Member
    lateinit var bruno: StandInServer.Member
    lateinit var carla: StandInServer.Member

    @Before
    fun members() {
        admin = server.join("moderador", "secret0", "mod@mail.example") // iduser 1
        // The myBio value is what rejectBanFakeAndTheirErrors later expects in the annonce view.
        ana = server.join("anapaula", "secret1", "ana@mail.example", "1", mapOf("birthday" to "1995-04-02", "myBio" to "Gosto de praia"))
        bruno = server.join("brunosilva", "secret2", "bruno@mail.example", "2")
        carla = server.join("carlasouza", "secret3", "carla@mail.example", "1")
    }

    // what other members did to me (not my own doings, nor blocks), newest first; tapping one opens the profile
    @Test
    fun notificationsListWhatOthersDidAndOpenTheirProfile() {
        loggedIn(ana)
        server.event("visit", bruno.id, ana.id)
        server.event("like", carla.id, ana.id)
        // Ana's own like and Bruno's block of her are both left out of the two expected rows.
        server.event("like", ana.id, bruno.id)
        server.event("block", bruno.id, ana.id)
        click(open(DashboardActivity::class.java), R.id.notifb)
        // Exactly two rows, with Carla's like first because it was added after Bruno's visit.
        val list = listed(open(Notifications::class.java, started(Notifications::class.java)), 2)
        assertEquals(listOf("carlasouza likes you", "brunosilva visited your profile"), texts(list))
        // Row 0 is Carla's like, so the started Profile carries her id as a string in ilotr.
        list.performItemClick(list.getChildAt(0), 0, 0)
        val profile = started(Profile::class.java)
        assertEquals(carla.id.toString(), profile.getStringExtra("ilotr"))
    }

    // swiping a notification and confirming deletes it; one deleted meanwhile (on the website) stays, with a toast
    @Test
    fun swipingANotificationAndConfirmingDeletesIt() {
        loggedIn(ana)
        val visit = server.event("visit", bruno.id, ana.id)
        server.event("like", carla.id, ana.id)
        val screen = open(Notifications::class.java, user(ana))
        val list = listed(screen, 2)
        // Newest first puts Carla's like at row 0, so row 1 is the visit held in visit.
        swipeAndConfirm(screen, list, 1)
        until("the row to go") { list.takeIf { it.adapter.count == 1 } }
        assertTrue(visit.deleted)
        // Server events are in creation order: index 0 is the visit and index 1 is Carla's like,
        // which is now the only row. Marking it deleted on the server makes the next delete fail.
        server.events[1].deleted = true
        swipeAndConfirm(screen, list, 0)
        // The failed delete keeps the row and shows the internetpb string as a toast.
        until("the toast") { toast()?.takeIf { it == app.getString(R.string.internetpb) } }
        assertEquals(1, list.adapter.count)
    }

    // ten rows a page, the next on scrolling to the end; listed ones are read; none shows emptyfolder and closes
    @Test
    fun notificationsPageOnScrollMarkReadAndEmptyFolder() {
        loggedIn(ana)
        val empty = open(Notifications::class.java, user(ana))
        // With no events for Ana, the screen shows a dialog containing emptyfolder instead of a
        // list.
        val dialog = until("emptyfolder") { dialogShowing()?.takeIf { dialogText(it).contains(app.getString(R.string.emptyfolder)) } }
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // The button's effects run on the main looper, so it is idled before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(empty.isFinishing)
        repeat(12) { server.event("visit", bruno.id, ana.id) }
        // Twelve visits give a first page of ten rows.
        val list = listed(open(Notifications::class.java, user(ana)), 10)
        // An unread row is bold. A null typeface reads as style 0, which fails this check.
        assertEquals(Typeface.BOLD, content(list, 0).typeface?.style ?: 0)
        scrollToEnd(list)
        // Scrolling to row 9 loads the remaining two, making twelve.
        until("page 2") { list.takeIf { it.adapter.count == 12 } }
        assertTrue(server.events.all { it.seen })
        val again = listed(open(Notifications::class.java, user(ana)), 10)
        // Once read, the same first row is no longer bold. A null typeface counts as not bold.
        assertFalse(content(again, 0).typeface?.isBold ?: false)
    }

    // my activity (not what others did, nor my reports), newest first; tapping one opens the profile
    @Test
    fun activitiesListMyActivityAndOpenTheProfile() {
        loggedIn(ana)
        server.event("visit", ana.id, bruno.id)
        server.event("like", ana.id, carla.id)
        server.event("visit", bruno.id, ana.id)
        // Bruno's visit to Ana and Ana's report are the two events the list must leave out.
        server.event("report", ana.id, bruno.id)
        click(open(DashboardActivity::class.java), R.id.activitiesb)
        val list = listed(open(Activities::class.java, started(Activities::class.java)), 2)
        assertEquals(listOf("carlasouza you liked", "brunosilva you visited"), texts(list))
        // Row 1 is the older event, Ana's visit to Bruno.
        list.performItemClick(list.getChildAt(1), 1, 1)
        assertEquals(bruno.id.toString(), started(Profile::class.java).getStringExtra("ilotr"))
    }

    // activities: more on scroll; none shows emptyfolder and closes
    @Test
    fun activitiesPageOnScrollAndEmptyFolder() {
        loggedIn(ana)
        val empty = open(Activities::class.java, user(ana))
        val dialog = until("emptyfolder") { dialogShowing()?.takeIf { dialogText(it).contains(app.getString(R.string.emptyfolder)) } }
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(empty.isFinishing)
        // Eleven events give one full page of ten and a second page of one.
        repeat(11) { server.event("visit", ana.id, carla.id) }
        val list = listed(open(Activities::class.java, user(ana)), 10)
        scrollToEnd(list)
        until("page 2") { list.takeIf { it.adapter.count == 11 } }
    }

    // from settings, the members I block; swiping one unblocks it; tapping one opens the profile
    @Test
    fun blockedMembersFromSettingsUnblockOnSwipe() {
        loggedIn(ana)
        server.event("block", ana.id, bruno.id)
        server.event("block", ana.id, carla.id)
        // The settings screen gets only notif and username. The click must start settingsBlocking,
        // which is then opened from that Intent.
        click(open(settings::class.java, Intent().putExtra("notif", "1").putExtra("username", ana.username)), R.id.blockingsettings)
        val screen = open(settingsBlocking::class.java, started(settingsBlocking::class.java))
        val list = listed(screen, 2)
        assertEquals(listOf("carlasouza blocked", "brunosilva blocked"), texts(list))
        list.performItemClick(list.getChildAt(1), 1, 1)
        assertEquals(bruno.id.toString(), started(Profile::class.java).getStringExtra("ilotr"))
        // Row 0 is Carla, the newer block, so only Bruno's block stays undeleted.
        swipeAndConfirm(screen, list, 0)
        until("the row to go") { list.takeIf { it.adapter.count == 1 } }
        assertEquals(listOf(bruno.id), server.events.filter { it.kind == "block" && !it.deleted }.map { it.to })
    }

    // blocked members: one unblocked meanwhile stays, with a toast; none shows emptyfolder
    @Test
    fun blockedMembersFailedUnblockAndEmptyFolder() {
        loggedIn(ana)
        val block = server.event("block", ana.id, bruno.id)
        val screen = open(settingsBlocking::class.java, user(ana))
        val list = listed(screen, 1)
        // Deleted after the list has loaded, so the row is still shown but the unblock fails.
        block.deleted = true
        swipeAndConfirm(screen, list, 0)
        until("the toast") { toast()?.takeIf { it == app.getString(R.string.internetpb) } }
        assertEquals(1, list.adapter.count)
        // The only block is now deleted, so reopening finds none.
        open(settingsBlocking::class.java, user(ana))
        until("emptyfolder") { dialogShowing()?.takeIf { dialogText(it).contains(app.getString(R.string.emptyfolder)) } }
    }

    // the admin opens a member's waiting picture from his profile, sees the member and accepts the picture
    @Test
    fun adminAcceptsAWaitingPicture() {
        loggedIn(admin)
        // 40 by 20 pixels: red for x below 20, blue from 20 up.
        val pic = jpeg(40, 20)
        waiting(bruno, pic)
        click(open(Profile::class.java, profileOf(bruno)), R.id.imguser) // the picture: checkad
        val intent = started(NewPic::class.java)
        assertEquals(bruno.id.toString(), intent.getStringExtra("ilotr"))
        val screen = open(NewPic::class.java, intent)
        until("the member") { screen.takeIf { text(it, R.id.usernamet) == "brunosilva" } }
        click(screen, R.id.accept)
        until("accepted") { dialogShowing()?.takeIf { dialogText(it).contains("Picture Accepted") } }
        // Accepting copies the same bytes into profiles, removes the waiting copy and sets photo
        // to 1.
        assertTrue(server.files["/users/profiles/${bruno.id}.jpg"].contentEquals(pic))
        assertEquals(null, server.files["/users/profileswaiting/${bruno.id}.jpg"])
        assertEquals("1", bruno.data["photo"])
    }

    // moderation: reject drops the picture, ban blocks the member, fake marks the profile; with no picture waiting
    // it is a dataerror
    @Test
    fun rejectBanFakeAndTheirErrors() {
        loggedIn(admin)
        // Opened directly with ilotr and ulotr rather than through the profile.
        val screen = open(NewPic::class.java, Intent().putExtra("ilotr", ana.id.toString()).putExtra("ulotr", ana.username))
        until("the member") { screen.takeIf { text(it, R.id.usernamet) == "anapaula" && text(it, R.id.annonce) == "Gosto de praia" } }
        for ((button, shown) in listOf(R.id.reject to "Picture Rejected", R.id.ban to "Profile Banned", R.id.fake to "Profile Faked")) {
            // A picture is put back before each button, since each action must leave no waiting
            // picture.
            waiting(ana, jpeg(4, 4))
            click(screen, button)
            until(shown) { dialogShowing()?.takeIf { dialogText(it).contains(shown) } }
            assertEquals(null, server.files["/users/profileswaiting/${ana.id}.jpg"])
        }
        // Final member data after all three actions, as the server recorded it.
        assertEquals("3", ana.data["photo"])
        assertEquals(3, ana.state)
        assertEquals("1", ana.data["fake"])
        // The last loop pass left no waiting picture, so accepting now yields dataerror.
        click(screen, R.id.accept)
        until("dataerror") { dialogShowing()?.takeIf { dialogText(it).contains(app.getString(R.string.dataerror)) } }
    }

    // the admin turns a member's profile picture left, then right, from the profile
    @Test
    fun adminRotatesAProfilePicture() {
        loggedIn(admin)
        server.files["/users/profiles/${bruno.id}.jpg"] = jpeg(40, 20)
        val profile = open(Profile::class.java, profileOf(bruno))
        click(profile, R.id.rotateleft)
        // Turning left swaps the sides, so 40 by 20 becomes 20 by 40.
        until("rotated") { picture(bruno).takeIf { it.width == 20 } }
        // Turned left, new pixel (10,5) comes from old pixel (34,10), and x 34 is in the blue
        // half.
        assertEquals(Color.BLUE.rgb, near(picture(bruno).getRGB(10, 5))) // the right half is now on top
        click(profile, R.id.rotateright)
        until("rotated back") { picture(bruno).takeIf { it.width == 40 } }
        // Turned back to 40 by 20, x 5 is in the red half.
        assertEquals(Color.RED.rgb, near(picture(bruno).getRGB(5, 10)))
    }

    // started with its extras, the web album shows my album page; the notification screen shows its page
    @Test
    fun albumAndNotificationScreensOpenWithTheirPage() {
        loggedIn(ana)
        val album = open(Album::class.java, Intent().putExtra("iduser", ana.id.toString()).putExtra("uid", ana.uid).putExtra("getlangue", "pt"))
        // The URL the WebView last loaded is fetched below, and the page must name the member.
        val url = shadowOf(album.findViewById<WebView>(R.id.content_frame)).lastLoadedUrl
        assertTrue(java.net.URL(url).readText().contains("anapaula"))
        // Opened with no extras, it only has to lay out textView1.
        val note = open(notification::class.java, Intent())
        assertTrue(note.findViewById<TextView>(R.id.textView1) != null)
    }

    /**
     * The extras screens read for the signed-in member. profileOf builds on this with the admin as
     * viewer.
     */
    fun user(m: StandInServer.Member): Intent = Intent().putExtra("username", m.username).putExtra("getlangue", "pt")
        .putExtra("iduser", m.id.toString()).putExtra("uid", m.uid).putExtra("notif", "1")

    // a profile as getInfoProfile opens it
    fun profileOf(m: StandInServer.Member): Intent = user(admin).putExtra("ilotr", m.id.toString()).putExtra("ulotr", m.username)
        .putExtra("photo", "1").putExtra("lastseen", "1").putExtra("astro", "0").putExtra("indice", "0")

    // a new profile picture waiting for moderation, as the website leaves it
    fun waiting(m: StandInServer.Member, pic: ByteArray) {
        // The same bytes serve as both the waiting picture and its thumbnail.
        server.files["/users/profileswaiting/${m.id}.jpg"] = pic
        server.files["/users/thumbswaiting/${m.id}.jpg"] = pic
        // Accepting later turns this 5 into 1.
        m.data["photo"] = "5"
    }

    // a picture red on its left half, blue on its right half
    fun jpeg(w: Int, h: Int): ByteArray {
        // Pixels are in RGB with no alpha channel.
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        // For w 40, columns 0 to 19 are red. For an odd w such as 5, only columns 0 and 1 are red,
        // so blue gets the extra column.
        for (x in 0 until w) for (y in 0 until h) img.setRGB(x, y, if (x < w / 2) Color.RED.rgb else Color.BLUE.rgb)
        return ByteArrayOutputStream().also { ImageIO.write(img, "jpg", it) }.toByteArray()
    }

    /**
     * Throws if the member has no profile picture, so the rotation test stores one before it
     * starts.
     */
    fun picture(m: StandInServer.Member): BufferedImage = ImageIO.read(server.files["/users/profiles/${m.id}.jpg"]!!.inputStream())

    // a JPEG colour to the nearest of red and blue
    fun near(rgb: Int) = if ((rgb shr 16 and 255) > (rgb and 255)) Color.RED.rgb else Color.BLUE.rgb

    fun listed(screen: Activity, count: Int): ListView = until("$count rows") {
        // The adapter may be null before the screen sets it. childCount above zero also requires
        // rows to be laid out, since callers use getChildAt.
        screen.findViewById<ListView>(android.R.id.list).takeIf { it.adapter?.count == count && it.childCount > 0 }
    }

    /**
     * i is a child index, so it matches the adapter position only while row 0 is the first visible
     * row.
     */
    fun content(list: ListView, i: Int): TextView = list.getChildAt(i).findViewById(R.id.content)

    fun texts(list: ListView) = (0 until list.adapter.count).map { i ->
        list.adapter.getView(i, null, list).let { "${it.findViewById<TextView>(R.id.username).text} ${it.findViewById<TextView>(R.id.content).text}" }
    }

    fun scrollToEnd(list: ListView) {
        // Selecting the last position scrolls the list to its end.
        list.setSelection(list.adapter.count - 1)
        // Moves the main looper 100 ms on, so the request for the next page can start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    // a finger swipes the row from right to left (the list then taps it) and taps its delete button
    fun swipeAndConfirm(screen: Activity, list: ListView, i: Int) {
        // Converts the adapter position to a child index by subtracting the first visible
        // position.
        val row = list.getChildAt(i - list.firstVisiblePosition)
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        // Vertical centre of the row, in window coordinates.
        val y = at[1] + row.height / 2f
        val t = SystemClock.uptimeMillis()
        // DOWN at 90 percent of the row width and UP at 10 percent 50 ms later, with no MOVE
        // between. Both events share downTime t.
        screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.width * 0.9f, y, 0))
        screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.width * 0.1f, y, 0))
        val delete = row.findViewById<View>(R.id.supprimer)
        // The row's delete button is clicked once it has a click listener.
        until("the delete button") { delete.takeIf { it.hasOnClickListeners() } }.performClick()
    }
}
