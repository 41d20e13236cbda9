package com.valretra.brazilchat.server

import java.time.LocalDate
import java.time.Period
import org.json.JSONArray
import org.json.JSONObject

// The stand-in server's dashboard counters, settings, criteria and the presence count.

// a member's privacy criteria, as settingsPrivacy stores them: the switches (field -> "0"/"1"), the age range, the
// accepted countries (lowercase codes, "br*pt*")
class Criteria {
    val switches = HashMap<String, String>()
    var amin = 0
    var amax = 0
    var countries = ""
}

private val switchKeys = mapOf("marie" to "e", "homme" to "m", "femme" to "w", "ephemere" to "s", "indiceexig" to "i", "photo" to "p")

fun StandInServer.dashboard() {
    val criteria = area("criteria") { HashMap<Int, Criteria>() }
    on("jsonnow") { f ->
        val me = f.member
        // the session is gone (account deleted or signed in elsewhere): level 400 signs the app out
        if (me == null) return@on er(0).put("online", "0").put("messages", "0").put("notifications", "0").put("level", "400")
            .put("assistance", "0").put("newpics", "0").put("isgold", "0").put("marquee", "")
        val level = when (me.state) { 3 -> 100; 1, 2 -> 400; else -> 0 }
        // the support team is member 0 (Messaging.kt); notifications are the events that Notifications lists (Notices.kt)
        val unread = messages.filter { it.to == me.id && !it.read && !it.deleted }
        er(0).put("online", online().count { it != me.id }.toString())
            .put("messages", unread.count { it.from != 0 }.toString())
            .put("notifications", events.count { it.to == me.id && !it.seen && !it.deleted && it.kind in listOf("visit", "like", "friend") }.toString())
            .put("level", level.toString())
            .put("assistance", unread.count { it.from == 0 }.toString())
            .put("newpics", members.count { it.data["photo"] == "5" }.toString())
            .put("isgold", me.gold.toString()).put("marquee", "")
    }
    on("getNotif") { f -> f.member?.let { er(it.data["notif"] ?: "1") } ?: er(100) }
    on("updateNotif") { f ->
        val me = f.member
        if (me == null || f["value"] !in listOf("0", "1")) er(100) else {
            me.data["notif"] = f["value"]
            er(f["value"])
        }
    }
    // mode "0" disables the account, "2" deletes it; either ends the session
    on("disableFunc") { f ->
        val me = f.member
        val state = mapOf("0" to 1, "2" to 2)[f["mode"]]
        if (me == null || state == null) er(100) else {
            me.state = state
            me.uid = ""
            er(1)
        }
    }
    on("GetCriteria") { f ->
        val me = f.member ?: return@on er(100)
        val c = criteria.getOrPut(me.id) { Criteria() }
        val json = er(1).put("amin", c.amin.toString()).put("amax", c.amax.toString()).put("sc", c.countries)
        switchKeys.forEach { (field, key) -> json.put(key, c.switches[field] ?: "0") }
        json
    }
    on("updateCriteria") { f ->
        val me = f.member ?: return@on er(100)
        val c = criteria.getOrPut(me.id) { Criteria() }
        val value = f["value"]
        val ages = value.split("*").mapNotNull { it.toIntOrNull() }
        when {
            f["field"] in switchKeys && value in listOf("0", "1") -> c.switches[f["field"]] = value
            // "*" resets, else uppercase codes "BR*PT*"
            f["field"] == "pays" -> c.countries = if (value == "*") "" else value.lowercase()
            f["field"] == "agemin" && ages.size == 2 && ages[0] <= ages[1] -> { c.amin = ages[0]; c.amax = ages[1] }
            else -> return@on er(100)
        }
        er(1)
    }
    on("getInfoMyProfile") { f ->
        val me = f.member ?: return@on er(100)
        val d = me.data
        val age = d["birthday"]?.let { runCatching { Period.between(LocalDate.parse(it), LocalDate.now()).years.toString() }.getOrNull() }
        val row = JSONObject().put("email", me.email).put("photo", d["photo"] ?: "")
            .put("livingin", d["livingCountry"] ?: "").put("livinginc", d["city"] ?: "")
            .put("lookingfor", listOf("A serious relationship", "Friendship", "A casual relationship").getOrElse(d["relation"]?.toIntOrNull() ?: -1) { "" })
            .put("actualrel", listOf("Single", "In a relationship", "Divorced", "It's complicated").getOrElse(d["status"]?.toIntOrNull() ?: -1) { "" })
            .put("annonce", d["myBio"] ?: "").put("annonce2", d["partnerBio"] ?: "").put("country", d["originCountry"] ?: "")
            .put("age1", age ?: "")
        listOf("job", "registered", "yeux", "cheuveux", "physique", "demenage", "fumeur", "aenfants", "veuenfants", "religion", "rating")
            .forEach { row.put(it, d[it] ?: "") }
        er(0).put("list", JSONArray().put(row))
    }
}
