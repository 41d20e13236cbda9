/*
 * Drives the app's people screens under Robolectric against the test server: each test registers
 * members straight on server, logs one in, walks from the dashboard by button clicks to the screen
 * under test, and checks what it shows and which events the server recorded. Navigation chains
 * through reach, which clicks a button and opens the activity that click started, and profileOf,
 * which builds on it to land on a loaded profile. Screens fill in asynchronously, so checks go
 * through until with a block that gives null until the awaited state is on screen, and then use
 * its result. Grid contents are read by building each cell from the adapter, icons are compared by
 * the drawable resource they were created from, and dialogs are found by their text and answered
 * by button.
 */
package com.valretra.brazilchat

import android.app.Activity
import android.app.AlertDialog
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Gallery
import android.widget.GridView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.valretra.brazilchat.server.StandInServer
import com.valretra.brazilchat.server.addToAlbum
import com.valretra.brazilchat.server.befriend
import com.valretra.brazilchat.server.join
import com.valretra.brazilchat.server.setPhoto
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.util.concurrent.CountDownLatch
import javax.imageio.ImageIO
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PeopleTest : AppTest() {
    // a member as registration leaves them, aged `age`, living in Campinas unless fields say otherwise
    private fun member(name: String, sex: String = "2", age: Int = 30, fields: Map<String, String> = emptyMap()) =
        server.join(name, "secret1", "$name@mail.example", sex, mapOf("birthday" to LocalDate.now().minusYears(age.toLong())
            .minusDays(1).toString(), "livingCountry" to "br", "province" to "Sao Paulo", "city" to "Campinas") + fields)

    // the dashboard of a member logged in on this device
    private fun dashboard(me: StandInServer.Member): DashboardActivity {
        // The login is set before the dashboard is opened, so the screen is created with me as its
        // user.
        loggedIn(me)
        return open(DashboardActivity::class.java)
    }

    /**
     * Returns the new screen as its own type, so a test can chain reach calls from screen to
     * screen, such as dashboard to Searchlist to Filtering.
     */
    private fun <A : Activity> reach(from: Activity, button: Int, cls: Class<A>): A {
        click(from, button)
        return open(cls, started(cls))
    }

    // a member's profile as I reach it: dashboard, search, tap their cell; once its friend and like states are shown
    private fun profileOf(me: StandInServer.Member, name: String): Profile {
        // Search lists only other members, so me cannot reach my own profile this way, and name
        // must be on the first page of results.
        val search = reach(dashboard(me), R.id.imageButton, Searchlist::class.java)
        tap(search, name)
        val profile = open(Profile::class.java, started(Profile::class.java))
        // The second clause covers a pending friend request from the other member: the profile
        // then puts up the request dialog, and the friend request tests answer it after profileOf
        // returns.
        until("friend and like states") {
            profile.takeIf { shown(it, R.id.rate) != 0 && (shown(it, R.id.makefriends) != 0 || dialogShowing() != null) }
        }
        return profile
    }

    private fun names(a: Activity): List<String> {
        val grid = a.findViewById<GridView>(R.id.gridview)
        // Builds each cell anew from the adapter, with no view to reuse, and reads its username
        // text, so the list follows adapter order and covers only the page the adapter holds.
        return (0 until grid.adapter.count).map { grid.adapter.getView(it, null, grid).findViewById<TextView>(R.id.usernamei).text.toString() }
    }

    private fun tap(a: Activity, name: String) {
        val grid = a.findViewById<GridView>(R.id.gridview)
        // name must be on the current page; indexOf gives -1 for a name that is not.
        val i = names(a).indexOf(name)
        grid.performItemClick(grid.adapter.getView(i, null, grid), i, i.toLong())
    }

    /**
     * Icons are told apart by the drawable resource they were created from, as Robolectric's
     * shadow records it; no drawable at all gives 0, which is never a resource id.
     */
    private fun shown(a: Activity, id: Int) = a.findViewById<ImageView>(id).drawable?.let { shadowOf(it).createdFromResId } ?: 0

    /**
     * Waits for a dialog whose text contains the string, so a test can name a dialog by part of
     * its text, such as a string resource, and returns it for answer to click.
     */
    private fun dialog(containing: String): AlertDialog = until("dialog '$containing'") {
        dialogShowing()?.takeIf { dialogText(it).contains(containing) }
    }

    /**
     * button is one of AlertDialog's button constants: BUTTON_POSITIVE to accept, BUTTON_NEGATIVE
     * to refuse.
     */
    private fun answer(containing: String, button: Int) = dialog(containing).getButton(button).performClick()

    // picks an item of the single-choice dialog on screen
    private fun choose(item: String) {
        // Waits until the list has items, since it may fill after the dialog shows.
        val list = until("choices") { dialogShowing()?.listView?.takeIf { it.adapter.count > 0 } }
        // Items are matched by their text; first throws NoSuchElementException when none matches.
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == item }
        list.performItemClick(list.adapter.getView(i, null, list), i, i.toLong())
    }

    /**
     * A blank RGB picture of the given size, encoded as PNG; tests tell pictures apart by width,
     * such as 40 and 60 in the album test.
     */
    private fun png(width: Int, height: Int) = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()

    // Search
    @Test
    fun searchGridPagesAndOpensAProfile() {
        // carolina is a woman ("1") and the 13 others are men aged 21 to 33, so once she is left
        // out they fill one page of 12 and one more.
        val me = member("carolina", "1")
        (1..13).forEach { member("member$it", age = 20 + it) }
        val search = reach(dashboard(me), R.id.imageButton, Searchlist::class.java)
        // Page 1 holds 12 names, member13 down to member2, which leaves member1 for page 2.
        assertEquals((13 downTo 2).map { "member$it" }, names(search))
        click(search, R.id.next)
        // The grid refills after next, so the test waits for the one-name page instead of reading
        // at once.
        assertEquals(listOf("member1"), until("page 2") { names(search).takeIf { it.size == 1 } })
        assertEquals("2", text(search, R.id.pgnb))
        click(search, R.id.previous)
        until("page 1") { names(search).takeIf { it.size == 12 } }
        tap(search, "member5")
        val profile = open(Profile::class.java, started(Profile::class.java))
        // Age 25 comes from member5's birthday, which member sets 25 years and one day before
        // today, so the birthday has just passed whatever today is.
        assertEquals("member5, 25", text(profile, R.id.usernamet))
    }

    @Test
    fun searchListsOtherActiveMembersOnlyAndSaysWhenThereAreNone() {
        val me = member("carolina", "1")
        val dash = dashboard(me)
        click(dash, R.id.imageButton)
        // With no other member, the search button shows the empty folder dialog instead of opening
        // Searchlist.
        dialog(app.getString(R.string.emptyfolder))
        member("bruno")
        // Members given state 1, 2 or 3 are left out of search; only bruno, whose state is not set
        // here, is listed.
        member("disabled").state = 1
        member("deleted").state = 2
        member("banned").state = 3
        val search = reach(dash, R.id.imageButton, Searchlist::class.java)
        assertEquals(listOf("bruno"), names(search))
        // one page: next and previous stay on it
        click(search, R.id.next)
        click(search, R.id.previous)
        assertEquals("1", text(search, R.id.pgnb))
    }

    // Filter
    @Test
    fun filterByPlaceAndSexPagesItsResults() {
        val me = member("carolina", "1")
        val lisboa = mapOf("livingCountry" to "pt", "province" to "Lisboa", "city" to "Sintra")
        (1..13).forEach { member("ana$it", "1", fields = lisboa) }
        // Thirteen women in Sintra fill a page and one more; joao (a man), rita (Cascais) and
        // julia (Campinas) each miss one condition of the filter.
        member("joao", "2", fields = lisboa)
        member("rita", "1", fields = lisboa + ("city" to "Cascais"))
        member("julia", "1")
        val search = reach(dashboard(me), R.id.imageButton, Searchlist::class.java)
        val filter = reach(search, R.id.filterb, Filtering::class.java)
        click(filter, R.id.livingin)
        choose("Portugal")
        // Once a country is picked, the province field shows the choose-here prompt; the test
        // waits for it before opening the provinces.
        until("provinces") { filter.takeIf { text(it, R.id.province) == app.getString(R.string.choosehere) } }
        click(filter, R.id.province)
        choose("Lisboa")
        // Waits until R.id.department shows Lisboa and no dialog is up, so the next click opens
        // the city list and does not land on the province dialog.
        until("cities") { filter.takeIf { text(it, R.id.department) == "Lisboa" && dialogShowing() == null } }
        click(filter, R.id.livinginc)
        choose("Sintra")
        // radio0 selects women here, as the note on radio0 in the next test says.
        filter.findViewById<RadioButton>(R.id.radio0).performClick()
        click(filter, R.id.filternow)
        val results = open(Searchlist::class.java, started(Searchlist::class.java))
        assertEquals((13 downTo 2).map { "ana$it" }, names(results))
        click(results, R.id.next)
        assertEquals(listOf("ana1"), until("page 2") { names(results).takeIf { it.size == 1 } })
    }

    @Test
    fun filterByAgeAndPhotoOrSayNoResult() {
        val me = member("carolina", "1")
        // Only bruno has both a photo and an age inside 25 to 35: caio has no photo, davi is 40
        // and edu 24.
        member("bruno", age = 30).also { server.setPhoto(it, png(8, 8)) }
        member("caio", age = 30)
        member("davi", age = 40).also { server.setPhoto(it, png(8, 8)) }
        member("edu", age = 24).also { server.setPhoto(it, png(8, 8)) }
        val search = reach(dashboard(me), R.id.imageButton, Searchlist::class.java)
        val filter = reach(search, R.id.filterb, Filtering::class.java)
        // radio1 selects men and avecphoto members with a photo; with the age range set below, one
        // man passes.
        filter.findViewById<RadioButton>(R.id.radio1).performClick()
        filter.findViewById<RadioButton>(R.id.avecphoto).performClick()
        // drag computes positions from the bar's width, so the test waits until the bar is laid
        // out with a nonzero width.
        val bar = until("age bar laid out") { filter.findViewById<RelativeLayout>(R.id.age).getChildAt(0).takeIf { it.width > 0 } }
        // Each drag starts where a thumb sits, 18 for the low one and 85 for the high one, and
        // moves it to the wanted age.
        drag(bar, 18, 25)
        drag(bar, 85, 35)
        assertEquals("25 35", text(filter, R.id.ageminc) + " " + text(filter, R.id.agemaxc))
        click(filter, R.id.filternow)
        val results = open(Searchlist::class.java, started(Searchlist::class.java))
        assertEquals(listOf("bruno"), names(results))
        // women of 25 to 35 with a photo: none
        filter.findViewById<RadioButton>(R.id.radio0).performClick()
        // The Filtering screen is still in place after its results opened, so the test changes one
        // choice and filters again.
        click(filter, R.id.filternow)
        dialog(app.getString(R.string.emptyfolder))
    }

    // drags the age bar's thumb from one age to another
    private fun drag(bar: View, from: Int, to: Int) {
        // The thumb radius is 12 dp in pixels; the track runs from radius to width minus radius.
        val radius = 12 * bar.resources.displayMetrics.density
        // Ages 18 to 85 spread evenly over the track, 67 years in all. With density 1 and width
        // 694, radius is 12 and the track 670 px, so 10 px a year: age 25 sits at 12 + 70 = 82,
        // age 35 at 182.
        fun x(age: Int) = radius + (age - 18) / 67f * (bar.width - 2 * radius)
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to x(from), MotionEvent.ACTION_MOVE to x(to), MotionEvent.ACTION_UP to x(to)).forEach {
            // Down, move and up share one timestamp and the bar's vertical middle, so the move
            // stays on the bar and the up ends the drag at the target age.
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, it.first, it.second, bar.height / 2f, 0))
        }
    }

    // Visitors
    @Test
    fun openingAProfileShowsMeAmongItsVisitors() {
        val carolina = member("carolina", "1")
        val bruno = member("bruno")
        profileOf(bruno, "carolina")
        // profileOf alone records the visit from bruno to carolina; no other action is taken on
        // the profile.
        assertTrue(server.events.any { it.kind == "visit" && it.from == bruno.id && it.to == carolina.id })
        val seen = reach(dashboard(carolina), R.id.visitorsb, Seenlist::class.java)
        assertEquals(listOf("bruno"), names(seen))
        tap(seen, "bruno")
        // The tapped cell opens Profile with the member's username in the ulotr extra.
        assertEquals("bruno", open(Profile::class.java, started(Profile::class.java)).intent.getStringExtra("ulotr"))
    }

    @Test
    fun visitorsComeLatestFirstOncePerMemberByPages() {
        val me = member("carolina", "1")
        val dash = dashboard(me)
        click(dash, R.id.visitorsb)
        dialog(app.getString(R.string.emptyfolder))
        val visitors = (1..13).map { member("visitor$it") }
        visitors.forEach { server.event("visit", it.id, me.id) }
        // visitor1 visits again after all the others, so it becomes the latest and is still listed
        // once.
        server.event("visit", visitors[0].id, me.id)
        val seen = reach(dash, R.id.visitorsb, Seenlist::class.java)
        // Page 1 shows visitor1, then visitor13 down to visitor3, 12 names in all, which pushes
        // visitor2 to page 2.
        assertEquals(listOf("visitor1") + (13 downTo 3).map { "visitor$it" }, names(seen))
        click(seen, R.id.next)
        assertEquals(listOf("visitor2"), until("page 2") { names(seen).takeIf { it.size == 1 } })
        click(seen, R.id.previous)
        until("page 1") { names(seen).takeIf { it.size == 12 } }
        // next on the last page finds no more; previous from there goes back to page 1
        click(seen, R.id.next)
        until("page 2") { names(seen).takeIf { it.size == 1 } }
        click(seen, R.id.next)
        // Waits for R.id.activityv to stop being visible before pressing previous. If next had
        // moved the page counter to 3, previous would land on page 2, so the 12 names and page
        // number 1 below show it stayed at 2.
        until("no page 3") { seen.takeIf { it.findViewById<View>(R.id.activityv).visibility != View.VISIBLE } }
        click(seen, R.id.previous)
        until("page 1") { names(seen).takeIf { it.size == 12 } }
        assertEquals("1", text(seen, R.id.pgnb))
    }

    // Friends
    @Test
    fun friendsGridOpensAFriendsProfile() {
        val me = member("carolina", "1")
        server.befriend(me, member("bruno"))
        server.befriend(me, member("caio"))
        // davi exists but is no friend of mine, so only bruno and caio may be listed.
        member("davi")
        val friends = reach(dashboard(me), R.id.friendsb, Friendslist::class.java)
        assertEquals(listOf("bruno", "caio"), names(friends))
        tap(friends, "caio")
        val profile = open(Profile::class.java, started(Profile::class.java))
        // followicy is the friend button's icon between friends, as the friend request tests also
        // check.
        until("friends") { profile.takeIf { shown(it, R.id.makefriends) == R.drawable.followicy } }
    }

    @Test
    fun noFriendsSaysSo() {
        val dash = dashboard(member("carolina", "1"))
        click(dash, R.id.friendsb)
        dialog(app.getString(R.string.emptyfolder))
    }

    // Profile
    @Test
    fun profileShowsTheMemberAndTakesALike() {
        // bruno's fixed birthday overrides the one member computes and sets his sign; his relation
        // matches mine, his religion does not.
        val me = member("carolina", "1", fields = mapOf("relation" to "0", "religion" to "Catholic"))
        member("bruno", fields = mapOf("birthday" to "1990-08-01", "relation" to "0", "religion" to "None", "job" to "Pilot",
            "myBio" to "I like the sea and long walks", "status" to "0"))
        val profile = profileOf(me, "bruno")
        // The job, bio, status and place fields joined by spaces; status "0" shows as Single, and
        // the place comes from member's defaults.
        assertEquals("Pilot I like the sea and long walks Single Campinas, Sao Paulo, BR", listOf(R.id.job, R.id.annonce,
            R.id.statuss, R.id.locationt).joinToString(" ") { text(profile, it) })
        assertEquals(listOf(R.drawable.astro_lion, R.drawable.indice_half), listOf(shown(profile, R.id.astro), shown(profile, R.id.indice)))
        assertEquals("0.50/1", text(profile, R.id.indicet))
        assertEquals(R.drawable.likeno, shown(profile, R.id.rate))
        click(profile, R.id.rate)
        until("liked") { profile.takeIf { shown(it, R.id.rate) == R.drawable.likeyes } }
        // Visits are dropped because each profileOf records one; the click itself adds exactly one
        // like event.
        assertEquals(listOf("like"), server.events.filter { it.from == me.id }.map { it.kind }.filter { it != "visit" })
        // Reopening the profile shows that the like was kept, and a second click removes it.
        val again = profileOf(me, "bruno")
        assertEquals(R.drawable.likeyes, shown(again, R.id.rate))
        click(again, R.id.rate)
        until("unliked") { again.takeIf { shown(it, R.id.rate) == R.drawable.likeno } }
    }

    @Test
    fun onlineAndGoldMembersAreMarked() {
        val me = member("carolina", "1")
        // gold = 1 gives bruno Gold status; uid is the session that the socket below sends with
        // his id.
        val bruno = member("bruno").also { it.gold = 1; it.uid = "session-bruno" }
        member("caio")
        val socket = OkHttpClient().newWebSocket(Request.Builder().url("wss://socket.brazilchat.example/wss/?room=isn_brazilchat" +
            "&website=brazilchat&userid=${bruno.id}&uid=${bruno.uid}").build(), object : WebSocketListener() {})
        // A socket opened with bruno's id and uid makes the server count him online; the test
        // waits for that before opening his profile.
        until("bruno online") { server.online().takeIf { bruno.id in it } }
        val online = profileOf(me, "bruno")
        until("gold icon") { online.takeIf { it.findViewById<View>(R.id.goldicon).visibility == View.VISIBLE } }
        // An online member's isonline view has no drawable, while an offline one shows
        // R.drawable.offline.
        assertNull(online.findViewById<ImageView>(R.id.isonline).drawable)
        // Closes with the normal closure code 1000 once bruno's checks are done.
        socket.close(1000, null)
        val offline = profileOf(me, "caio")
        assertEquals(R.drawable.offline, shown(offline, R.id.isonline))
        assertEquals(View.GONE, offline.findViewById<View>(R.id.goldicon).visibility)
    }

    @Test
    fun friendRequestAcceptedOnTheOtherSideThenRemoved() {
        val carolina = member("carolina", "1")
        val bruno = member("bruno")
        val asked = profileOf(carolina, "bruno")
        // followic before any request, waiting while one is pending, followicy once they are
        // friends.
        assertEquals(R.drawable.followic, shown(asked, R.id.makefriends))
        click(asked, R.id.makefriends)
        answer(app.getString(R.string.youwantadd), AlertDialog.BUTTON_POSITIVE)
        until("request pending") { asked.takeIf { shown(it, R.id.makefriends) == R.drawable.waiting } }
        assertTrue(server.events.any { it.kind == "friend" && it.from == carolina.id && it.to == bruno.id })
        // When bruno opens carolina's profile, the request dialog comes up at once with carolina's
        // name before the request text; profileOf already allows for that dialog.
        val asking = profileOf(bruno, "carolina")
        answer("carolina " + app.getString(R.string.sentfriednreq), AlertDialog.BUTTON_POSITIVE)
        until("friends") { asking.takeIf { shown(it, R.id.makefriends) == R.drawable.followicy } }
        // The friendship also shows from carolina's side, and removing it brings back followic.
        val friend = profileOf(carolina, "bruno")
        assertEquals(R.drawable.followicy, shown(friend, R.id.makefriends))
        click(friend, R.id.makefriends)
        answer(app.getString(R.string.youwantremove), AlertDialog.BUTTON_POSITIVE)
        until("not friends") { friend.takeIf { shown(it, R.id.makefriends) == R.drawable.followic } }
    }

    @Test
    fun friendRequestCancelledOrRejected() {
        val carolina = member("carolina", "1")
        val bruno = member("bruno")
        val asked = profileOf(carolina, "bruno")
        click(asked, R.id.makefriends)
        answer(app.getString(R.string.youwantadd), AlertDialog.BUTTON_POSITIVE)
        until("request pending") { asked.takeIf { shown(it, R.id.makefriends) == R.drawable.waiting } }
        // Clicking the waiting button offers to cancel the request; afterwards carolina can ask
        // again.
        click(asked, R.id.makefriends)
        answer(app.getString(R.string.youwantcancel), AlertDialog.BUTTON_POSITIVE)
        until("cancelled") { asked.takeIf { shown(it, R.id.makefriends) == R.drawable.followic } }
        click(asked, R.id.makefriends)
        answer(app.getString(R.string.youwantadd), AlertDialog.BUTTON_POSITIVE)
        until("request pending") { asked.takeIf { shown(it, R.id.makefriends) == R.drawable.waiting } }
        val asking = profileOf(bruno, "carolina")
        // Refusing with the negative button leaves no friendship on either side, as the last check
        // on a freshly opened profile shows.
        answer(app.getString(R.string.sentfriednreq), AlertDialog.BUTTON_NEGATIVE)
        until("rejected") { asking.takeIf { shown(it, R.id.makefriends) == R.drawable.followic } }
        assertEquals(R.drawable.followic, shown(profileOf(carolina, "bruno"), R.id.makefriends))
    }

    // Album
    @Test
    fun albumShowsEachPictureBigWhenTapped() {
        val me = member("carolina", "1")
        val bruno = member("bruno")
        // Two pictures of different widths, 40 and 60, so the width of the big view's bitmap tells
        // which one is shown.
        server.addToAlbum(bruno, "bruno1.png", png(40, 30))
        server.addToAlbum(bruno, "bruno2.png", png(60, 20))
        click(profileOf(me, "bruno"), R.id.imageView10)
        // The click's intent is taken before the server is held, so only the album's own loading
        // is slowed.
        val intent = started(galleryp::class.java)
        // on a slow network the album opens at once, its pictures come after
        val album = slowly { open(galleryp::class.java, intent) }
        val gallery = album.findViewById<Gallery>(R.id.gallery)
        val picture = album.findViewById<ImageView>(R.id.picture)
        // Within the 4 seconds no picture has arrived, yet the gallery already counts both.
        assertNull(picture.drawable)
        assertEquals(2, gallery.adapter.count)
        assertEquals(40, until("the first picture") { (picture.drawable as? BitmapDrawable)?.bitmap?.width })
        // Tapping the second item replaces the big picture with the 60-pixel-wide one.
        gallery.performItemClick(gallery.adapter.getView(1, null, gallery), 1, 1)
        until("the tapped picture") { (picture.drawable as BitmapDrawable).bitmap.takeIf { it.width == 60 } }
    }

    // runs block while the server takes 4 seconds to answer anything
    private fun <T> slowly(block: () -> T): T {
        val held = CountDownLatch(1)
        // The thread takes the server's monitor, releases the latch and sleeps 4 s while holding
        // it, so requests that synchronize on server wait that long.
        Thread { synchronized(server) { held.countDown(); Thread.sleep(4000) } }.start()
        // await lets block start only after the monitor is taken; without it, block could reach
        // the server first.
        held.await()
        return block()
    }

    @Test
    fun emptyAlbumSaysSoAndAFullOneShowsTen() {
        val me = member("carolina", "1")
        val bruno = member("bruno")
        click(profileOf(me, "bruno"), R.id.imageView10)
        // An album with no pictures gives the empty folder dialog instead of opening galleryp.
        dialog(app.getString(R.string.emptyfolder))
        (1..11).forEach { server.addToAlbum(bruno, "bruno$it.png", png(10 + it, 10)) }
        val album = reach(profileOf(me, "bruno"), R.id.imageView10, galleryp::class.java)
        // Eleven pictures were added, but the gallery holds 10.
        assertEquals(10, album.findViewById<Gallery>(R.id.gallery).adapter.count)
    }

    // My profile
    @Test
    fun myProfileFromAFooterAndItsOwnFooter() {
        val me = member("carolina", "1", age = 28)
        val dash = dashboard(me)
        // bruno is needed for search to open Searchlist; with no other member it shows the empty
        // folder dialog instead.
        member("bruno")
        val search = reach(dash, R.id.imageButton, Searchlist::class.java)
        val mine = reach(search, R.id.profileicon, MyProfile::class.java)
        // Age 28 follows from member's birthday, set 28 years and a day back.
        assertEquals("carolina carolina@mail.example 28", listOf(R.id.usernam, R.id.email, R.id.age).joinToString(" ") { text(mine, it) })
        reach(mine, R.id.imageButton, Searchlist::class.java) // my profile's own footer
    }

    // Profile: write and block, served by the messaging area
    @Test
    fun writeOpensThePrivateChatAndBlockOpensBlocking() {
        val me = member("carolina", "1")
        val bruno = member("bruno")
        val profile = profileOf(me, "bruno")
        click(profile, R.id.write)
        // The chat opens with bruno's id, as a string, in idchat.
        assertEquals(bruno.id.toString(), started(ChatPrivateActivity::class.java).getStringExtra("idchat"))
        click(profile, R.id.block)
        assertEquals("12", started(Blocking::class.java).getStringExtra("blocked"))
    }
}
