/*
 * Tests messaging between the member on this device and other members whose apps the test plays
 * itself. device() logs one member in locally, and other() creates members with their own
 * sessions. Peer opens an OkHttp WebSocket as such a member, so the server counts him online and
 * the frames he receives can be inspected. Screens are opened with extras() or followed through
 * started(), rows are reached with row() or scrolled(), and settled() waits for the app's
 * AsyncTask queue. Media tests register a camera, write the files a capture would have written,
 * and compare the bytes stored on the server.
 */
package com.valretra.brazilchat

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.VideoView
import com.valretra.brazilchat.server.StandInServer
import com.valretra.brazilchat.server.join
import com.valretra.brazilchat.server.message
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import library.DatabaseHandler
import library.UserFunctions
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

class MessagingTest : AppTest() {
    // the member using this device (terms accepted at the dashboard)
    fun device(name: String): StandInServer.Member {
        // The device's member lives in "br" and the others in "pt", and only she is written to the
        // local database. SetTerms keeps the dashboard from asking for the terms.
        val m = loggedIn(server.join(name, "secret1", "$name@mail.example", "1", mapOf("livingCountry" to "br")))
        DatabaseHandler(app).SetTerms()
        return m
    }

    // a member on another device, with his own session
    fun other(name: String): StandInServer.Member =
        server.join(name, "secret1", "$name@mail.example", "2", mapOf("livingCountry" to "pt")).also { it.uid = "session-" + it.id }

    // another member's app: his chat socket (he is online) and the frames it receives
    inner class Peer(val m: StandInServer.Member) : WebSocketListener() {
        /**
         * OkHttp calls onMessage on its own thread while the test thread reads, hence a concurrent
         * list.
         */
        val frames = CopyOnWriteArrayList<JSONObject>()
        /**
         * The socket opens as soon as a Peer is built, identified by the member's id and session
         * uid. online() then waits for the server to list him.
         */
        val ws: WebSocket = OkHttpClient().newWebSocket(Request.Builder()
            .url("wss://socket.brazilchat.example/wss/?room=isn_brazilchat&website=brazilchat&userid=${m.id}&uid=${m.uid}").build(), this)

        override fun onMessage(webSocket: WebSocket, text: String) {
            frames.add(JSONObject(text))
        }

        /**
         * Only notifies over the socket, as a chat_message addressed by OtherUserId. Nothing is
         * stored; storing is what send() does.
         */
        fun frame(to: StandInServer.Member, message: String) = ws.send(JSONObject().put("type", "chat_message")
            .put("data", JSONObject().put("OtherUserId", "" + to.id).put("message", message)).toString())

        /**
         * Waits for a received frame carrying exactly this message and checks that its
         * connectionId names the sender. For a sender with id 7, that is "brazilchat7".
         */
        fun got(message: String, from: StandInServer.Member) = until("$message at ${m.username}") {
            frames.firstOrNull { it.optJSONObject("data")?.optString("message") == message }
        }.getJSONObject("data").getString("connectionId").also { assertEquals("brazilchat" + from.id, it) }

        /**
         * Stores a message through the app's UserFunctions and returns the server's JSON. In these
         * tests, an "er" of "0" means the message was accepted.
         */
        fun send(to: StandInServer.Member, text: String) =
            UserFunctions().sendmessage("pt", "" + m.id, "" + to.id, m.uid, text, "1.0", "1")
    }

    fun online(m: StandInServer.Member): Peer {
        val peer = Peer(m)
        // takeIf { it } turns false into null, so until keeps waiting.
        until("${m.username} online") { server.online().contains(m.id).takeIf { it } }
        return peer
    }

    /**
     * The extras a screen gets when a test opens it directly instead of from the dashboard.
     */
    fun extras(m: StandInServer.Member) = Intent().putExtra("username", m.username).putExtra("iduser", "" + m.id)
        .putExtra("uid", m.uid).putExtra("getlangue", "pt").putExtra("mIsPremium", "0")

    // row i of a list, scrolled into view
    fun row(list: ListView, i: Int): View = until("row $i") {
        // A row off screen has no child view, so the list is moved to it with setSelection. The
        // next round, after the looper has laid it out, finds it; null.also keeps the result null
        // for the current round.
        list.getChildAt(i - list.firstVisiblePosition) ?: null.also { list.setSelection(i) }
    }

    fun tap(list: ListView, i: Int) = list.performItemClick(row(list, i), i, i.toLong())

    // row i of a list, reached by scrolling step by step as a finger does (rows that leave are reused)
    fun scrolled(list: ListView, i: Int): View = until("row $i") {
        // Moves 30 px per round instead of jumping, so row views are recycled on the way and any
        // leftover state in a reused view would show.
        list.getChildAt(i - list.firstVisiblePosition) ?: null.also { list.scrollListBy(30) }
    }

    // a horizontal swipe over a list's touch listener, from x to x at height y (in the list)
    fun swipe(list: ListView, from: Float, to: Float, y: Float) {
        // Coordinates are made absolute from the list's screen position and fed straight to its
        // touch listener. Going from 300 to 50 is a 250 px move to the left, with down at 0 ms and
        // up at 50 ms.
        val at = IntArray(2).also { list.getLocationOnScreen(it) }
        val touch = shadowOf(list).onTouchListener
        touch.onTouch(list, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + from, at[1] + y, 0))
        touch.onTouch(list, MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at[0] + to, at[1] + y, 0))
    }

    // the app's queued background tasks have run and their results are shown
    fun settled() {
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this marker runs only after every
        // task queued before it. Idling the main looper afterwards delivers those tasks' results.
        val done = CountDownLatch(1)
        AsyncTask.SERIAL_EXECUTOR.execute { done.countDown() }
        until("background tasks") { (done.count == 0L).takeIf { it } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    // the rows' message texts, as the list shows them
    fun texts(list: ListView): List<String> = (0 until (list.adapter?.count ?: 0))
        .map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.messagec).text.toString() }

    fun shows(list: ListView, text: String) = until("\"$text\" shown") { texts(list).takeIf { text in it } }

    // me's private chat with other, opened from the online members (other must be online)
    fun chat(me: StandInServer.Member, other: StandInServer.Member): ChatPrivateActivity {
        val members = open(Chat::class.java, extras(me))
        val list = members.listView
        // The row is matched by the other member's id shown in ilotr, and row() scrolls each
        // candidate into view.
        val i = until("${other.username} in the online list") {
            (0 until (list.adapter?.count ?: 0)).firstOrNull { row(list, it).findViewById<TextView>(R.id.ilotr).text == "" + other.id }
        }
        tap(list, i)
        val chat = open(ChatPrivateActivity::class.java, started(ChatPrivateActivity::class.java))
        // The chat is returned only once its socket reports connected, so frames a peer sends
        // afterwards reach it.
        until("chat socket") { chat.isConnected.takeIf { it } }
        return chat
    }

    fun type(chat: Activity, text: String) = chat.findViewById<EditText>(R.id.sendchat).setText(text)

    /**
     * A fully transparent picture whose width identifies it after the trip through the server.
     */
    fun png(width: Int, height: Int): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    // a camera app that answers ACTION_IMAGE_CAPTURE and ACTION_VIDEO_CAPTURE
    fun camera() {
        // FileProvider keeps the roots of an earlier test's app in a static cache
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<Any, Any>())
        // The resolve entries let both capture intents find an activity, and the permissions cover
        // camera, microphone and media images.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES)
        for (action in listOf(MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE)) {
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(action), ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = "com.camera"; name = "Camera" }
            })
        }
    }

    // picks an entry of the upload menu (0 gallery, 1 camera, 2 video) and returns the camera's intent
    fun upload(chat: Activity, item: Int): Intent {
        click(chat, R.id.addimage)
        shadowOf(dialogShowing()!!).clickOnItem(item)
        // nextStartedActivityForResult also holds the request code, so passing its intent to
        // answered() delivers the result to the request that asked for it.
        return until("camera") { shadowOf(chat).nextStartedActivityForResult }.intent
    }

    fun answered(chat: Activity, intent: Intent, data: Intent?) = shadowOf(chat).receiveResult(intent, Activity.RESULT_OK, data)

    // 1. Online members
    @Test
    fun onlineMembersOpenTheirChat() {
        val ana = device("anabela")
        val bruno = other("brunoo")
        other("carlos")
        online(bruno)
        // Opened directly with only mIsPremium, the dashboard takes the member from the local
        // database.
        val dash = open(DashboardActivity::class.java, Intent().putExtra("mIsPremium", "0"))
        click(dash, R.id.chatb)
        val members = open(Chat::class.java, started(Chat::class.java))
        val list = members.listView
        until("online list") { list.adapter?.count?.takeIf { it > 0 } }
        // Only bruno has a socket; carlos was joined but never came online, so the list holds one
        // row.
        assertEquals(1, list.adapter.count)
        assertEquals("brunoo", row(list, 0).findViewById<TextView>(R.id.usernamei).text)
        tap(list, 0)
        val intent = started(ChatPrivateActivity::class.java)
        assertEquals("brunoo", intent.getStringExtra("titre"))
        assertEquals("" + bruno.id, intent.getStringExtra("idchat"))
        // The intent names the peer as titre and idchat and the device's member as iduser.
        assertEquals("" + ana.id, intent.getStringExtra("iduser"))
    }

    // 2. Private chat
    @Test
    fun privateChatSendsAndReceives() {
        val ana = device("anabela")
        val bruno = other("brunoo")
        // Sent before the chat opens, so it must arrive as history.
        server.message(bruno.id, ana.id, "Olá Ana")
        val peer = online(bruno)
        val chat = chat(ana, bruno)
        assertEquals(listOf("Olá Ana"), texts(chat.listView))
        type(chat, "Oi Bruno")
        click(chat, R.id.sendb)
        shows(chat.listView, "Oi Bruno")
        assertEquals("", chat.findViewById<EditText>(R.id.sendchat).text.toString())
        assertTrue(server.messages.any { it.from == ana.id && it.to == bruno.id && it.text == "Oi Bruno" })
        peer.got("Oi Bruno", ana)
        // Bruno answers: his app stores it and tells Ana's chat through the socket
        assertEquals("0", peer.send(ana, "Tudo bem?").getString("er"))
        peer.frame(ana, "Tudo bem?")
        shows(chat.listView, "Tudo bem?")
    }

    @Test
    fun typingIsShownAndBlankTextIsNotSent() {
        val ana = device("anabela")
        val bruno = other("brunoo")
        val peer = online(bruno)
        val chat = chat(ana, bruno)
        // A first character sends the *it* marker to the peer, and text made only of blanks sends
        // *st*. Sending blanks clears the box without storing anything.
        type(chat, "O")
        peer.got("*it*", ana)
        type(chat, "   ")
        peer.got("*st*", ana)
        click(chat, R.id.sendb)
        assertEquals("", chat.findViewById<EditText>(R.id.sendchat).text.toString())
        type(chat, "Oi")
        click(chat, R.id.sendb)
        shows(chat.listView, "Oi")
        assertEquals(listOf("Oi"), server.messages.map { it.text })
        val writing = chat.findViewById<TextView>(R.id.iswriting)
        // The same markers coming from the peer show and hide the is-writing label.
        peer.frame(ana, "*it*")
        until("is writing") { (writing.visibility == View.VISIBLE).takeIf { it } }
        peer.frame(ana, "*st*")
        until("is writing gone") { (writing.visibility == View.GONE).takeIf { it } }
    }

    @Test
    fun readMarksChangeWhenThePeerReads() {
        val ana = device("anabela")
        val bruno = other("brunoo")
        online(bruno)
        val chat = chat(ana, bruno)
        type(chat, "Oi Bruno")
        click(chat, R.id.sendb)
        shows(chat.listView, "Oi Bruno")
        // Her last message carries lu "0" until bruno loads the conversation through
        // getChatPrivate3, after which the chat shows "1".
        assertEquals("0", chat.menuItems!!.last()["lu"])
        // Bruno opens the conversation
        UserFunctions().getChatPrivate3("pt", "" + bruno.id, bruno.uid, "3", "anabela", "" + ana.id, 0, 0, -1)
        until("read mark") { chat.menuItems!!.lastOrNull { it["message"] == "Oi Bruno" }?.get("lu")?.takeIf { it == "1" } }
    }

    // the message limit: 10 messages a day from a free member to members who have not answered
    @Test
    fun messageLimitOffersGold() {
        val ana = device("anabela")
        val bruno = other("brunoo")
        // Ten messages without an answer reach the limit, so the eleventh brings a dialog
        // mentioning limite. Its positive button opens the Gold intro, and the server still holds
        // ten messages.
        repeat(10) { server.message(ana.id, bruno.id, "Oi $it") }
        online(bruno)
        val chat = chat(ana, bruno)
        type(chat, "Oi de novo")
        click(chat, R.id.sendb)
        val dialog = until("limit dialog") { dialogShowing()?.takeIf { dialogText(it).contains("limite") } }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        started(InApp_intro::class.java)
        assertEquals(10, server.messages.size)
    }

    // 3. Pictures, voice notes and videos
    @Test
    fun mediaReachThePeer() {
        val ana = device("anabela")
        val bruno = other("brunoo")
        val peer = online(bruno)
        camera()
        val chat = chat(ana, bruno)
        val picture = png(37, 23)
        // Item 1 is the camera. The test writes the picture where the chat expects the capture and
        // answers with no data.
        val shot = upload(chat, 1)
        File(chat.imagePath).writeBytes(picture)
        answered(chat, shot, null)
        peer.got("*gp*", ana)
        // the recorder writes nothing under Robolectric: the test speaks into its file
        click(chat, R.id.recordb)
        // Read by reflection between the start and stop clicks, while the recording is under way.
        val record = ChatPrivateActivity::class.java.getDeclaredField("currentRecordPath").apply { isAccessible = true }.get(chat) as String
        File(record).writeBytes(byteArrayOf(1, 2, 3))
        click(chat, R.id.recordb)
        click(chat, R.id.sendrecord)
        // Voice notes are stored as the *|*audio*|* prefix followed by the file name.
        until("voice note stored") { server.messages.firstOrNull { it.text.startsWith("*|*audio*|*") } }
        val film = upload(chat, 2)
        val video = File(app.cacheDir, "film.mp4").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        answered(chat, film, Intent().setData(Uri.fromFile(video)))
        until("video stored") { server.messages.firstOrNull { it.text.startsWith("*|*video*|*") } }
        // Stored texts end with the file name after the last *|*, in the order they were sent:
        // picture, voice note, video.
        val names = server.messages.map { it.text.substringAfterLast("*|*") }
        // Each file is kept under /users/emails/profiles/ with the bytes the test wrote.
        assertTrue(picture.contentEquals(server.files["/users/emails/profiles/" + names[0]]))
        assertTrue(byteArrayOf(1, 2, 3).contentEquals(server.files["/users/emails/profiles/" + names[1]]))
        assertTrue(byteArrayOf(4, 5, 6).contentEquals(server.files["/users/emails/profiles/" + names[2]]))
        chat.finish()
        // Bruno's chat shows them and fetches them
        val players = CopyOnWriteArrayList<ShadowMediaPlayer>()
        // Every player created is collected. The voice note's URL is registered with a 1000 ms
        // duration and no preparation delay so the shadow player accepts it.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        val url = "https://www.chatsite.example/users/emails/profiles/"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + names[1]), ShadowMediaPlayer.MediaInfo(1000, 0))
        val his = chat(bruno, ana)
        val list = his.listView
        // His rows read empty for the picture, and show the audio and video labels for the other
        // two.
        assertEquals(listOf("", app.getString(R.string.audiofile), app.getString(R.string.videofile)), texts(list))
        // A width of 37 shows that the fetched bitmap is the one made by png(37, 23).
        until("picture fetched") { ((row(list, 0).findViewById<ImageView>(R.id.sentimg).drawable as? BitmapDrawable)?.bitmap?.width == 37).takeIf { it } }
        row(list, 1).findViewById<View>(R.id.playaudio).performClick()
        assertEquals(DataSource.toDataSource(url + names[1]), players.last().dataSource)
        row(list, 2).findViewById<View>(R.id.playaudio).performClick()
        assertEquals(url + names[2], shadowOf(his.findViewById<VideoView>(R.id.videoView)).videoURIString)
    }

    @Test
    fun longChatPlaysAndShowsEachMedia() {
        val ana = device("anabela")
        val bruno = other("brunoo")
        server.message(bruno.id, ana.id, "*|*video*|*a.mp4")
        server.message(bruno.id, ana.id, "*|*video*|*b.mp4")
        // Two videos, 13 voice notes and a picture make 16 rows, so the picture is row 15.
        repeat(13) { server.message(bruno.id, ana.id, "*|*audio*|*$it.mp3") }
        server.message(bruno.id, ana.id, "*|*image*|*p.jpg")
        online(bruno)
        val chat = chat(ana, bruno)
        val list = chat.listView
        // a second video while the first plays takes its place
        row(list, 0).findViewById<View>(R.id.playaudio).performClick()
        row(list, 1).findViewById<View>(R.id.playaudio).performClick()
        assertEquals("https://www.chatsite.example/users/emails/profiles/b.mp4",
            shadowOf(chat.findViewById<VideoView>(R.id.videoView)).videoURIString)
        // the picture's row, reused from a voice note's, shows the picture
        assertEquals(View.VISIBLE, scrolled(list, 15).findViewById<ImageView>(R.id.sentimg).visibility)
    }

    // a video handed over by the downloads provider, named by its path as newer versions do
    @Test
    fun videoFromDownloadsIsSent() {
        val ana = device("anabela")
        val bruno = other("brunoo")
        online(bruno)
        camera()
        // Registering the downloads documents provider makes the raw: document URI below one of
        // its documents. The bytes the server stores show that the app reached the file.
        val downloads = ComponentName("com.android.providers.downloads", "DownloadStorageProvider")
        shadowOf(app.packageManager).addOrUpdateProvider(ProviderInfo().apply {
            authority = "com.android.providers.downloads.documents"; packageName = downloads.packageName; name = downloads.className
        })
        shadowOf(app.packageManager).addIntentFilterForProvider(downloads, IntentFilter(DocumentsContract.PROVIDER_INTERFACE))
        val chat = chat(ana, bruno)
        val video = File(app.cacheDir, "film.mp4").apply { writeBytes(byteArrayOf(7, 8, 9)) }
        val film = upload(chat, 2)
        answered(chat, film, Intent().setData(DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "raw:" + video.path)))
        val sent = until("video stored") { server.messages.firstOrNull { it.text.startsWith("*|*video*|*") } }
        assertTrue(byteArrayOf(7, 8, 9).contentEquals(server.files["/users/emails/profiles/" + sent.text.substringAfterLast("*|*")]))
    }

    // the contact's picture tapped, then the chat left before the server answered
    @Test
    fun leavingBeforeTheProfileLoads() {
        val ana = device("anabela")
        val bruno = other("brunoo")
        server.message(ana.id, bruno.id, "Minha mensagem")
        online(bruno)
        val members = open(Chat::class.java, extras(ana))
        until("online list") { members.listView.adapter?.count?.takeIf { it == 1 } }
        tap(members.listView, 0)
        // The controller is kept so the chat can be paused while its requests are still
        // outstanding.
        val screen = Robolectric.buildActivity(ChatPrivateActivity::class.java, started(ChatPrivateActivity::class.java)).setup()
        val chat = screen.get()
        val list = chat.listView
        // While the test holds the server's monitor, any server work that synchronizes on it waits
        // until the clicks are made and the chat is paused.
        synchronized(server) {
            list.onItemLongClickListener.onItemLongClick(list, row(list, 0), 0, 0)
            click(chat, R.id.trashbutton)
            click(chat, R.id.imgchat)
            screen.pause()
        }
        // Once the queued tasks have run, the delete has still reached the server and the progress
        // bar is hidden.
        settled()
        assertTrue(server.messages[0].deleted)
        assertEquals(View.INVISIBLE, chat.findViewById<View>(R.id.progressBar1).visibility)
    }

    // 4. Copy and delete
    @Test
    fun copyAndDeleteMessages() {
        val ana = device("anabela")
        val bruno = other("brunoo")
        server.message(bruno.id, ana.id, "Olá Ana")
        val mine = server.message(ana.id, bruno.id, "Minha mensagem")
        online(bruno)
        val chat = chat(ana, bruno)
        val list = chat.listView
        fun longPress(i: Int) = list.onItemLongClickListener.onItemLongClick(list, row(list, i), i, i.toLong())
        // Row 1 is her own message, below bruno's greeting.
        longPress(1)
        click(chat, R.id.copybutton)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("Minha mensagem", clip.getItemAt(0).text)
        assertEquals(app.getString(R.string.copytext), toast())
        click(chat, R.id.trashbutton)
        // A deleted message stays as a row whose text becomes deletethismess.
        until("deleted") { (row(list, 1).findViewById<TextView>(R.id.messagec).text == app.getString(R.string.deletethismess)).takeIf { it } }
        assertTrue(mine.deleted)
        longPress(0)
        longPress(0)
        click(chat, R.id.trashbutton)
        // Row 0 is bruno's, so deleting it is refused with the deleteothers dialog.
        until("refused") { dialogShowing()?.takeIf { dialogText(it).contains(app.getString(R.string.deleteothers)) } }
        assertFalse(server.messages[0].deleted)
    }

    // 5. Inbox
    @Test
    fun inboxListsConversationsNewestFirst() {
        val ana = device("anabela")
        // Eleven conversations at ten per page make two pages. amigo11's two replies make it the
        // newest, with 2 unread, and amigo1, written first, is alone on page 2.
        val friends = (1..11).map { other("amigo$it") }
        friends.forEach { server.message(ana.id, it.id, "Oi ${it.username}") }
        server.message(friends[10].id, ana.id, "Olá")
        server.message(friends[10].id, ana.id, "Responde!")
        val dash = open(DashboardActivity::class.java, Intent().putExtra("mIsPremium", "0"))
        click(dash, R.id.inboxb)
        val inbox = open(Inboxlist::class.java, started(Inboxlist::class.java))
        val list = inbox.listView
        until("inbox") { list.adapter?.count?.takeIf { it == 10 } }
        assertEquals("1/2", text(inbox, R.id.pgnb))
        val first = row(list, 0)
        assertEquals("amigo11", first.findViewById<TextView>(R.id.usernamei).text)
        assertEquals("Responde!", first.findViewById<TextView>(R.id.messagei).text)
        assertEquals("2", first.findViewById<TextView>(R.id.isnew).text)
        assertEquals("amigo10", row(list, 1).findViewById<TextView>(R.id.usernamei).text)
        tap(list, 0)
        assertEquals("amigo11", started(ChatPrivateActivity::class.java).getStringExtra("titre"))
        click(inbox, R.id.next)
        until("page 2") { text(inbox, R.id.pgnb).takeIf { it == "2/2" } }
        assertEquals("amigo1", row(list, 0).findViewById<TextView>(R.id.usernamei).text)
        // amigo1 deletes the conversation, which empties page 2: the error is shown over page 1
        click(inbox, R.id.previous)
        until("page 1") { text(inbox, R.id.pgnb).takeIf { it == "1/2" } }
        // The conversation is deleted while page 1 is shown, so the next page comes back empty.
        // The inbox shows an error and keeps page 1 and its rows.
        UserFunctions().DelConv(friends[0].uid, "" + friends[0].id, "" + ana.id)
        click(inbox, R.id.next)
        until("error") { dialogShowing() }
        assertEquals("1/2", text(inbox, R.id.pgnb))
        assertEquals("amigo11", row(list, 0).findViewById<TextView>(R.id.usernamei).text)
    }

    @Test
    fun inboxRowShowsItsOwnMessage() {
        val ana = device("anabela")
        val friends = (1..10).map { other("amigo$it") }
        // amigo1's empty message ends the oldest conversation, so it lands in row 9.
        server.message(friends[0].id, ana.id, "")
        friends.drop(1).forEach { server.message(it.id, ana.id, "Oi ${it.username}") }
        val list = open(Inboxlist::class.java, extras(ana)).listView
        until("inbox") { list.adapter?.count?.takeIf { it == 10 } }
        // the oldest conversation ends with an empty message: its row, reused from another, keeps no old text
        assertEquals("", scrolled(list, 9).findViewById<TextView>(R.id.messagei).text.toString())
    }

    @Test
    fun swipeDeletesConversation() {
        val ana = device("anabela")
        val bruno = other("brunoo")
        val carla = other("carla")
        server.message(bruno.id, ana.id, "Olá")
        server.message(carla.id, ana.id, "Oi")
        val inbox = open(Inboxlist::class.java, extras(ana))
        val list = inbox.listView
        until("inbox") { list.adapter?.count?.takeIf { it == 2 } }
        // swipe the first row (carla) from right to left, tap it, tap Delete, answer yes
        swipe(list, 300f, 50f, row(list, 0).top + 5f)
        tap(list, 0)
        row(list, 0).findViewById<View>(R.id.supprimer).performClick()
        shadowOf(dialogShowing()!!).clickOnItem(0)
        until("one conversation left") { list.adapter?.count?.takeIf { it == 1 } }
        assertEquals("brunoo", row(list, 0).findViewById<TextView>(R.id.usernamei).text)
        // Carla wrote last, so her row was first and her message is messages[1].
        assertTrue(server.messages[1].deleted)
        assertFalse(server.messages[0].deleted)
        // the last one: the inbox is left empty
        swipe(list, 300f, 50f, row(list, 0).top + 5f)
        tap(list, 0)
        row(list, 0).findViewById<View>(R.id.supprimer).performClick()
        shadowOf(dialogShowing()!!).clickOnItem(0)
        until("no conversation left") { (list.adapter?.count ?: 0).takeIf { it == 0 } }
        assertTrue(server.messages[0].deleted)
    }

    // a row swiped open and closed stays closed when a later swipe ends below the rows
    @Test
    fun swipeBelowTheRowsMovesNoRow() {
        val ana = device("anabela")
        val bruno = other("brunoo")
        server.message(bruno.id, ana.id, "Olá")
        val inbox = open(Inboxlist::class.java, extras(ana))
        val list = inbox.listView
        until("inbox") { list.adapter?.count?.takeIf { it == 1 } }
        val y = row(list, 0).top + 5f
        swipe(list, 300f, 50f, y)
        swipe(list, 50f, 300f, y)
        // The row is opened, then closed, and then swiped again with the swipe ending 40 px below
        // it.
        swipe(list, 300f, 50f, row(list, 0).bottom + 40f)
        // the first tap ends the swipe, the second opens the chat
        tap(list, 0)
        tap(list, 0)
        assertEquals("brunoo", started(ChatPrivateActivity::class.java).getStringExtra("titre"))
    }

    // 6. Block and report
    @Test
    fun blockedMemberCannotWrite() {
        val ana = device("anabela")
        val bruno = other("brunoo")
        online(bruno)
        val chat = chat(ana, bruno)
        click(chat, R.id.report)
        val blocking = open(Blocking::class.java, started(Blocking::class.java))
        // The label first says that brunoo is not blocked. Submitting blocks him and turns the
        // button into deblock.
        assertEquals(app.getString(R.string.notblocked, "brunoo"), text(blocking, R.id.lblRateMe))
        click(blocking, R.id.btnSubmit)
        until("blocked") { dialogShowing()?.takeIf { dialogText(it).contains(app.getString(R.string.membernbll)) } }
        assertEquals(app.getString(R.string.deblock), text(blocking, R.id.btnSubmit))
        // Bruno's chat with Ana: his message is refused with the server's answer
        val his = chat(bruno, ana)
        type(his, "Oi?")
        click(his, R.id.sendb)
        // Bruno's send is refused with the server's wording, and nothing is stored.
        until("refused") { dialogShowing()?.takeIf { dialogText(it).contains("anabela não aceita as suas mensagens") } }
        assertTrue(server.messages.isEmpty())
    }

    @Test
    fun unblockAndReportOnce() {
        val ana = device("anabela")
        val bruno = other("brunoo")
        // Ana already blocks bruno, so the page offers unblocking, and afterwards his send is
        // accepted.
        server.event("block", ana.id, bruno.id)
        val peer = online(bruno)
        click(chat(ana, bruno), R.id.report)
        val blocking = open(Blocking::class.java, started(Blocking::class.java))
        assertEquals(app.getString(R.string.alreadyblocked, "brunoo"), text(blocking, R.id.lblRateMe))
        click(blocking, R.id.btnSubmit)
        until("unblocked") { dialogShowing()?.takeIf { dialogText(it).contains(app.getString(R.string.membernbl)) } }
        assertEquals("0", peer.send(ana, "Oi").getString("er"))
        // The first report is answered with reported, and a second with alreadyrep.
        for (answer in listOf(R.string.reported, R.string.alreadyrep)) {
            click(blocking, R.id.reportb)
            dialogShowing()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            until("report answer") { dialogShowing()?.takeIf { dialogText(it).contains(app.getString(answer)) } }
        }
    }

    // 7. Assistance
    @Test
    fun supportChatSendsTextAndPicture() {
        val admin = other("suporte")
        val ana = device("anabela")
        // push notifications off (settings): the support chat polls
        UserFunctions().updateNotif(ana.uid, "" + ana.id, "0")
        camera()
        val dash = open(DashboardActivity::class.java, Intent().putExtra("mIsPremium", "0"))
        click(dash, R.id.assistance)
        val assistance = open(Assistance::class.java, started(Assistance::class.java))
        val list = assistance.listView
        // The support conversation exists before anything is sent and holds the greeting, which is
        // also the one message on the server.
        until("support conversation") { list.adapter?.count?.takeIf { it == 1 } }
        tap(list, 0)
        val chat = open(AssistanceChat::class.java, started(AssistanceChat::class.java))
        assertEquals(listOf("Olá anabela, em que podemos ajudar?"), texts(chat.listView))
        // An empty text is not sent, so the server still holds only the greeting.
        type(chat, "")
        click(chat, R.id.sendb)
        assertEquals(1, server.messages.size)
        type(chat, "Preciso de ajuda")
        click(chat, R.id.sendb)
        shows(chat.listView, "Preciso de ajuda")
        assertEquals("", chat.findViewById<EditText>(R.id.sendchat).text.toString())
        val picture = png(41, 19)
        val shot = upload(chat, 1)
        File(chat.imagePath).writeBytes(picture)
        answered(chat, shot, null)
        // Three rows make up the conversation: greeting, text and picture. Support pictures are
        // stored under /users/assis/.
        until("picture shown") { texts(chat.listView).takeIf { it.size == 3 } }
        val name = server.messages.last().text.removePrefix("*|*image*|*")
        assertTrue(picture.contentEquals(server.files["/users/assis/$name"]))
        // the support team answers
        UserFunctions().sendassis("pt", "" + admin.id, "" + ana.id, admin.uid, "Claro, diga.", "1.0", "1")
        shows(chat.listView, "Claro, diga.")
        // the picture opens in the viewer
        tap(chat.listView, 2)
        // Tapping the picture's row shows the viewer layout.
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.layoutload).visibility)
    }

    @Test
    fun supportListLoadsEachConversationOnce() {
        val admin = device("suporte")
        // Twenty-five members write to id 0, the address the support conversations use.
        repeat(25) { server.message(other("membro$it").id, 0, "Ajuda?") }
        val list = open(Assistance::class.java, extras(admin)).listView
        until("conversations") { list.adapter?.count?.takeIf { it == 25 } }
        // scrolled to the end: the next page, which is empty, adds nothing
        row(list, 24)
        // Reaching row 24 scrolls to the end, which asks for the next page. Once the tasks have
        // settled, the count must still be 25.
        settled()
        assertEquals(25, list.adapter.count)
    }

    @Test
    fun supportTeamAnswersAnyMember() {
        val admin = device("suporte")
        val ana = other("anabela")
        server.message(ana.id, 0, "Ajuda?")
        // The support account lists any member's conversation addressed to 0, under that member's
        // name.
        val assistance = open(Assistance::class.java, extras(admin))
        val list = assistance.listView
        until("conversations") { list.adapter?.count?.takeIf { it == 1 } }
        assertEquals("anabela", row(list, 0).findViewById<TextView>(R.id.username).text)
        tap(list, 0)
        val chat = open(AssistanceChat::class.java, started(AssistanceChat::class.java))
        assertEquals(listOf("Ajuda?"), texts(chat.listView))
        type(chat, "Diga")
        click(chat, R.id.sendb)
        shows(chat.listView, "Diga")
        // Her message went to 0, and the admin's reply went to her id.
        assertEquals(listOf(0, ana.id), server.messages.map { it.to })
    }
}
