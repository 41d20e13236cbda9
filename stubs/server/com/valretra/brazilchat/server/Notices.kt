package com.valretra.brazilchat.server

import java.io.ByteArrayOutputStream
import java.awt.image.BufferedImage
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Period
import java.util.Date
import javax.imageio.ImageIO
import org.json.JSONArray
import org.json.JSONObject

// The stand-in server's notifications, activities, blocked members, picture moderation and web album.

private const val rowsPerPage = 10

// the events these lists show (blocks and reports are events too, see Messaging.kt), as their members read them: in
// notifications (done to him) and in his activities (done by him)
private val noticeTexts = mapOf("visit" to "visited your profile", "like" to "likes you", "friend" to "wants to be your friend")
private val activityTexts = mapOf("visit" to "you visited", "like" to "you liked", "friend" to "you asked as a friend")
private val lookingFor = listOf("A serious relationship", "Friendship", "A casual relationship") // relation 0, 1, 2

fun StandInServer.notices() {
    albumPage()
    on("listNotifications") { f ->
        val me = f.member ?: return@on er(3)
        noticePage(events.filter { it.to == me.id && !it.deleted && it.kind in noticeTexts }.reversed(), f["page"]) { e ->
            val from = member(e.from.toString())!!
            val row = JSONObject().put("c", noticeTexts[e.kind]).put("q", whenText(e.time)).put("us", from.username)
                .put("il", from.id.toString()).put("i", sexCode(from)).put("lu", if (e.seen) "1" else "0").put("id", e.id.toString())
            e.seen = true
            row
        }
    }
    on("DeleteNotification") { f ->
        val e = events.firstOrNull { it.id.toString() == f["id"] && it.to == f.member?.id && !it.deleted }
        e?.deleted = true
        er(if (e == null) 0 else 1)
    }
    on("listActivities") { f ->
        val me = f.member
        when {
            f["lang"].startsWith("a*") -> assistanceList(f)
            me == null -> er(3)
            else -> noticePage(events.filter { it.from == me.id && it.kind in activityTexts }.reversed(), f["page"]) { e ->
                val to = member(e.to.toString())!!
                JSONObject().put("c", activityTexts[e.kind]).put("q", whenText(e.time)).put("us", to.username)
                    .put("il", to.id.toString()).put("i", to.data["photo"])
            }
        }
    }
    on("listBlocked") { f ->
        val me = f.member ?: return@on er(3)
        noticePage(blocks(me.id).reversed(), f["page"]) { e ->
            val other = member(e.to.toString())!!
            JSONObject().put("c", "blocked").put("us", other.username).put("il", other.id.toString()).put("i", sexCode(other))
        }
    }
    on("RemoveBlock") { f ->
        val block = f.member?.let { me -> blocks(me.id).firstOrNull { it.to.toString() == f["otherId"] } }
        block?.deleted = true
        er(if (block == null) 0 else 1)
    }
    // picture moderation: the admin (iduser 1) only
    on("ProfileAd") { f ->
        val other = member(f["otherId"])
        if (f.member?.id != 1 || other == null) return@on er(100)
        val d = other.data
        er(0).put("list", JSONArray().put(JSONObject().put("ulotr", other.username).put("photo", d["photo"])
            .put("lastseen", if (other.id in online()) "0" else "1").put("age1", ageOf(d["birthday"]))
            .put("lookingfor", d["relation"]?.toIntOrNull()?.let { lookingFor.getOrNull(it) } ?: "")
            .put("annonce", d["myBio"] ?: "").put("annonce2", d["partnerBio"] ?: "").put("registered", d["registered"] ?: "")
            .put("country", d["livingCountry"] ?: "").put("realcountry", d["originCountry"] ?: "")))
    }
    // kind "1": the new picture waiting (photo code "5"; /users/profileswaiting, /users/thumbswaiting): 1 accept, 2 reject,
    // 3 ban, 4 fake;
    // kind "2": the profile picture turned 5 left, 6 right
    on("TreatPic") { f ->
        val other = member(f["otherId"])
        val id = f["otherId"]
        val waiting = files["/users/profileswaiting/$id.jpg"]
        when {
            f.member?.id != 1 || other == null -> er(800)
            f["kind"] == "2" -> {
                val done = listOf("/users/profiles/$id.jpg", "/users/thumbs/$id.jpg").filter { files[it] != null }
                    .map { it to turned(files[it]!!, f["action"] == "5") }
                if (done.isEmpty() || done.any { it.second == null }) er(800)
                else er(1).also { done.forEach { (path, bytes) -> files[path] = bytes!! } }
            }
            waiting == null || f["action"] !in listOf("1", "2", "3", "4") -> er(800)
            else -> {
                when (f["action"]) {
                    "1" -> {
                        files["/users/profiles/$id.jpg"] = waiting
                        files["/users/thumbs/$id.jpg"] = files["/users/thumbswaiting/$id.jpg"] ?: waiting
                        other.data["photo"] = "1"
                    }
                    "3" -> other.state = 3
                    "4" -> other.data["fake"] = "1"
                }
                // back to the picture it had, or none
                if (other.data["photo"] == "5") other.data["photo"] = when {
                    files["/users/profiles/$id.jpg"] != null -> "1"
                    other.data["sex"] == "1" -> "3"
                    else -> "2"
                }
                files.remove("/users/profileswaiting/$id.jpg")
                files.remove("/users/thumbswaiting/$id.jpg")
                er(1)
            }
        }
    }
}

// the web album that Album shows in its WebView: idapp = CK<iduser * t * 2>FC, uidapp = <uid>*<t>
private fun StandInServer.albumPage() = onPage("/jqueryupload/showmob.php") { url ->
    val (uid, t) = url.queryParameter("uidapp").orEmpty().split("*").let { it[0] to it.getOrNull(1)?.toLongOrNull() }
    val me = session(uid)
    if (me == null || t == null || url.queryParameter("idapp") != "CK${me.id * t * 2}FC") "<html><body>Access denied</body></html>"
    else "<html><body><h1>${me.username}</h1></body></html>"
}

// the blocks a member made, oldest first
private fun StandInServer.blocks(by: Int) = events.filter { it.kind == "block" && it.from == by && !it.deleted }

// one page of a list: er 0 and lo (its rows); a first page with none is er 222
private fun <T> noticePage(items: List<T>, page: String, row: (T) -> JSONObject): JSONObject {
    val rows = items.drop(((page.toIntOrNull() ?: 1) - 1) * rowsPerPage).take(rowsPerPage)
    if (items.isEmpty()) return er(222)
    return er(0).put("lo", rows.size.toString()).put("list", JSONArray(rows.map(row)))
}

// the photo code of NotifAdapter and BlockAdapter: 1 man, 2 woman without photo, 3 with photo
private fun sexCode(m: StandInServer.Member) = when (m.data["photo"]) { "2" -> "1"; "3" -> "2"; else -> "3" }

private fun whenText(t: Long): String = SimpleDateFormat("dd/MM/yyyy HH:mm").format(Date(t))

// years since the birthday (yyyy-MM-dd), "" when unknown
private fun ageOf(birthday: String?) =
    runCatching { Period.between(LocalDate.parse(birthday), LocalDate.now()).years.toString() }.getOrDefault("")

// a JPEG turned a quarter left or right, or null if it is no image
private fun turned(bytes: ByteArray, left: Boolean): ByteArray? {
    val src = ImageIO.read(bytes.inputStream()) ?: return null
    val out = BufferedImage(src.height, src.width, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until src.width) for (y in 0 until src.height) {
        if (left) out.setRGB(y, src.width - 1 - x, src.getRGB(x, y)) else out.setRGB(src.height - 1 - y, x, src.getRGB(x, y))
    }
    return ByteArrayOutputStream().also { ImageIO.write(out, "jpg", it) }.toByteArray()
}
