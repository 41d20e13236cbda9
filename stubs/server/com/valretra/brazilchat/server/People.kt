package com.valretra.brazilchat.server

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Period
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

// The stand-in server's search, filter, visitors, friends, profiles, likes, albums, my profile.
// Visits, likes and friend requests are also recorded as events, for the notifications and activities.

private class People {
    val likes = HashSet<Pair<Int, Int>>() // (from, to)
    val requests = HashSet<Pair<Int, Int>>() // pending friend requests (from, to)
    val friends = HashSet<Set<Int>>()
    val albums = HashMap<Int, ArrayList<String>>() // member id -> album file names, in upload order
}

private val StandInServer.social get() = area("people") { People() }

private const val PAGE = 12 // members per page of the grids
private const val ALBUM = "/jqueryupload/server/php/files/"
private val relations = listOf("A serious relationship", "Friendship", "A casual relationship")
private val statuses = listOf("Single", "In a relationship", "Divorced", "It's complicated")

// a member's profile picture, as the website stores it: thumb, full size, photo code "1"
fun StandInServer.setPhoto(member: StandInServer.Member, bytes: ByteArray) {
    files["/users/thumbs/${member.id}.jpg"] = bytes
    files["/users/profiles/${member.id}.jpg"] = bytes
    member.data["photo"] = "1"
}

// a picture added to a member's album through the website's uploader
fun StandInServer.addToAlbum(member: StandInServer.Member, name: String, bytes: ByteArray) {
    files[ALBUM + name] = bytes
    files[ALBUM + "thumbnail/" + name] = bytes
    social.albums.getOrPut(member.id) { ArrayList() }.add(name)
}

// two members who became friends on the website
fun StandInServer.befriend(a: StandInServer.Member, b: StandInServer.Member) = social.friends.add(setOf(a.id, b.id))

fun StandInServer.people() {
    on("getInfoForSearch") { f -> me(f)?.let { grid(others(it), f["page"]) } ?: er(100) }
    on("GetFilter") { f ->
        me(f)?.let { me ->
            val min = f["ageMin"].toIntOrNull() ?: 18
            val max = f["ageMax"].toIntOrNull() ?: 85
            grid(others(me).filter { m ->
                (f["sex"] !in listOf("1", "2") || m.data["sex"] == f["sex"]) && age(m) in min..max &&
                    (f["photo"] != "0" || hasPhoto(m)) && same(f["country"], country(m)) &&
                    same(f["province"], m.data["province"]) && same(f["city"], m.data["city"])
            }, f["page"])
        } ?: er(100)
    }
    on("remplisearch") { f ->
        val list = me(f)?.let { grid(others(it), f["page"]) } ?: er(100)
        legacy(list, "longue", mapOf("idchat" to "iv", "age" to "a", "sex" to "se", "id" to "p", "lastseen" to "ls",
            "usernamei" to "u", "country" to "co", "li" to "li"))
    }

    on("getInfoForSeen") { f -> me(f)?.let { seen(it, f["page"]) } ?: er(100) }
    on("rempliseen") { f ->
        val list = me(f)?.let { seen(it, f["page"]) } ?: er(100)
        val one = list.optJSONArray("list")?.length() == 1
        legacy(list.put("page", f["page"]), "longue", mapOf("idchat" to "iv", "age" to "a", "sex" to "se", "has" to "p",
            "q" to if (one) "ls" else "q", "usernamei" to "u", "country" to "co"))
    }

    on("getFriends") { f -> me(f)?.let { friendList(it, f["page"]) } ?: er(100) }
    on("getfriends") { f ->
        val list = me(f)?.let { friendList(it, f["page"]) } ?: er(100)
        legacy(list, "lo", mapOf("idchat" to "ids", "sex" to "s", "has" to "p", "usernamei" to "us"))
    }

    on("getInfoProfile") { f ->
        val me = me(f)
        val other = member(f["otherId"])?.takeIf { it.state == 0 }
        if (me == null || other == null) return@on er(100)
        if (other != me) event("visit", me.id, other.id)
        val (indice, indicet) = index(me, other)
        val row = JSONObject().put("ilotr", other.id.toString()).put("ulotr", other.username)
            .put("photo", other.data["photo"]).put("lastseen", if (other.id in online()) "0" else "1")
            .put("astro", astro(other).toString()).put("indice", indice).put("indicet", indicet)
            .put("age1", age(other).toString()).put("country", place(other)).put("rating", "0")
            .put("lookingfor", label(relations, other.data["relation"])).put("actualrel", label(statuses, other.data["status"]))
            .put("annonce", other.data["myBio"] ?: "").put("annonce2", other.data["partnerBio"] ?: "")
        listOf("registered", "job", "yeux", "cheuveux", "physique", "demenage", "fumeur", "aenfants", "veuenfants", "religion")
            .forEach { row.put(it, other.data[it] ?: "") }
        er(0).put("list", JSONArray().put(row))
    }
    // er 1 normal, 2 gold, 3 fake, 4 gold and fake; bg = the profile's background file
    on("additionalinfo") { f ->
        val other = member(f["otherId"])
        if (me(f) == null || other == null) er(0)
        else er(1 + other.gold + if (other.data["fake"] == "1") 2 else 0).put("bg", other.data["bg"] ?: "")
    }

    on("checkfriends") { f ->
        val (me, other) = pair(f) ?: return@on er(800)
        er(when {
            setOf(me, other) in social.friends -> 1
            other to me in social.requests -> 2
            me to other in social.requests -> 3
            else -> 0
        })
    }
    // action 1 request, 2 accept, 3 reject, 5 remove or cancel; answers 0 not friends, 1 friends, 2 request pending
    on("addfriend") { f ->
        val (me, other) = pair(f) ?: return@on er(800)
        val p = social
        when (f["action"]) {
            "1" -> when {
                setOf(me, other) in p.friends -> er(1)
                p.requests.remove(other to me) -> { p.friends.add(setOf(me, other)); er(1) }
                else -> { if (p.requests.add(me to other)) event("friend", me, other); er(2) }
            }
            "2" -> if (p.requests.remove(other to me)) { p.friends.add(setOf(me, other)); er(1) } else er(555)
            "3" -> { p.requests.remove(other to me); er(0) }
            "5" -> { p.friends.remove(setOf(me, other)); p.requests.remove(me to other); p.requests.remove(other to me); er(0) }
            else -> er(800)
        }
    }
    // like 1 like, 0 unlike; answers 2 now liked, 1 now not liked
    on("makelike") { f ->
        val (me, other) = pair(f) ?: return@on er(800)
        if (f["like"] == "1") {
            if (social.likes.add(me to other)) event("like", me, other)
            er(2)
        } else {
            social.likes.remove(me to other)
            er(1)
        }
    }
    on("doilike") { f -> pair(f)?.let { er(if (it in social.likes) 1 else 0) } ?: er(800) }

    // at most 10 pictures (galleryp holds 10); er 10 = empty album
    on("getAlbum") { f ->
        val other = member(f["otherId"])
        val names = other?.let { social.albums[it.id] }.orEmpty().take(10)
        when {
            me(f) == null || other == null -> er(100)
            names.isEmpty() -> er(10)
            else -> er(0).put("l", names.size.toString()).put("list", JSONArray(names.map { JSONObject().put("photos", it) }))
        }
    }
}

// the member who calls, when uid and iduser agree
private fun StandInServer.me(f: StandInServer.Form) = f.member?.takeIf { it.id.toString() == f["iduser"] }

private fun StandInServer.pair(f: StandInServer.Form): Pair<Int, Int>? {
    val other = member(f["otherId"]) ?: return null
    return me(f)?.let { it.id to other.id }
}

// active members other than me, newest first
private fun StandInServer.others(me: StandInServer.Member) = members.filter { it != me && it.state == 0 }.reversed()

private fun StandInServer.grid(found: List<StandInServer.Member>, page: String): JSONObject {
    val rows = found.drop(((page.toIntOrNull() ?: 1) - 1) * PAGE).take(PAGE)
    if (rows.isEmpty()) return er(3)
    return er(0).put("nbPage", ((found.size + PAGE - 1) / PAGE).toString()).put("pgnb", rows.size.toString())
        .put("list", JSONArray(rows.map { row(it).put("age", age(it).toString()).put("lastseen", if (it.id in online()) "0" else "1") }))
}

// my visitors, the latest visit first; l = rows on this page
private fun StandInServer.seen(me: StandInServer.Member, page: String): JSONObject {
    val visits = events.filter { it.kind == "visit" && it.to == me.id }.reversed().distinctBy { it.from }
        .mapNotNull { v -> member(v.from.toString())?.takeIf { it.state == 0 }?.let { it to v.time } }
    val rows = visits.drop(((page.toIntOrNull() ?: 1) - 1) * PAGE).take(PAGE)
    if (rows.isEmpty()) return er(3)
    return er(0).put("l", rows.size.toString()).put("list", JSONArray(rows.map { (m, time) ->
        row(m).put("age", age(m).toString()).put("q", SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ROOT).format(Date(time)))
    }))
}

// er 1 and my friends (f "1" = online), 4 when none; page "pics" (the admin) lists the pictures awaiting moderation
private fun StandInServer.friendList(me: StandInServer.Member, page: String): JSONObject {
    val found = if (page == "pics" && me.id == 1) members.filter { it.data["photo"] == "5" }
    else members.filter { it.state == 0 && setOf(me.id, it.id) in social.friends }
    if (found.isEmpty()) return er(4)
    return er(1).put("l", found.size.toString())
        .put("list", JSONArray(found.map { row(it).put("f", if (it.id in online()) "1" else "0") }))
}

private fun row(m: StandInServer.Member) = JSONObject().put("usernamei", m.username).put("id", m.data["photo"])
    .put("idchat", m.id.toString()).put("li", country(m).uppercase()).put("country", place(m))
    .put("sex", m.data["sex"]).put("has", if (hasPhoto(m)) "1" else "0")

// the shape of remplisearch, rempliseen and getfriends: the rows' values as parallel arrays (scalars for one row)
private fun legacy(list: JSONObject, count: String, keys: Map<String, String>): JSONObject {
    val rows = list.optJSONArray("list") ?: return list
    val results = JSONObject()
    keys.forEach { (key, name) ->
        val values = (0 until rows.length()).map { rows.getJSONObject(it).optString(key) }
        results.put(name, if (values.size == 1) values[0] else JSONArray(values))
    }
    list.remove("list")
    return list.put(count, rows.length().toString()).put("results", results)
}

private fun same(wanted: String, value: String?) = wanted in listOf("", "*", "null") || wanted.equals(value, ignoreCase = true)

private fun hasPhoto(m: StandInServer.Member) = m.data["photo"] !in listOf("2", "3", "5")

// the living country's code; members who gave none live in the site's country
private fun country(m: StandInServer.Member) = m.data["livingCountry"]?.takeIf { it.length == 2 } ?: "br"

private fun place(m: StandInServer.Member) =
    listOfNotNull(m.data["city"], m.data["province"], country(m).uppercase()).filter { it.isNotEmpty() }.joinToString(", ")

private fun label(labels: List<String>, code: String?) = code?.toIntOrNull()?.let { labels.getOrNull(it) } ?: ""

private fun birthday(m: StandInServer.Member) = try { LocalDate.parse(m.data["birthday"]) } catch (e: Exception) { null }

private fun age(m: StandInServer.Member) = birthday(m)?.let { Period.between(it, LocalDate.now()).years } ?: 0

// the app's signs: 1 balance, 2 belier, 3 cancer, 4 capricorne, 5 gemeaux, 6 lion, 7 poissons, 8 sagittaire,
// 9 scorpion, 10 taureau, 11 verseau, 12 vierge; 0 = no birthday
private fun astro(m: StandInServer.Member): Int {
    val day = birthday(m)?.let { it.monthValue * 100 + it.dayOfMonth } ?: return 0
    val starts = listOf(120 to 11, 219 to 7, 321 to 2, 420 to 10, 521 to 5, 621 to 3, 723 to 6, 823 to 12, 923 to 1,
        1023 to 9, 1122 to 8, 1222 to 4)
    return starts.lastOrNull { day >= it.first }?.second ?: 4
}

// compatibility: the share of the answers both gave that agree; indice 1 (full) .. 5 (empty), 0 = nothing to compare
private fun index(me: StandInServer.Member, other: StandInServer.Member): Pair<String, String> {
    val both = listOf("relation", "religion", "fumeur", "aenfants", "veuenfants", "demenage")
        .filter { !me.data[it].isNullOrEmpty() && !other.data[it].isNullOrEmpty() }
    if (both.isEmpty()) return "0" to "0"
    val share = both.count { me.data[it] == other.data[it] }.toDouble() / both.size
    val indice = when {
        share == 1.0 -> 1
        share >= 0.75 -> 2
        share >= 0.5 -> 3
        share >= 0.25 -> 4
        else -> 5
    }
    return indice.toString() to "%.2f".format(Locale.ROOT, share)
}
