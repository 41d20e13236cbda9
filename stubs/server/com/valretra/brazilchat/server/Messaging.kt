package com.valretra.brazilchat.server

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

// The stand-in server's online members, inbox, private chat, uploads, blocks and reports, assistance.
// Private and support messages are the core's `messages`. The support team is member 0 there: a member's question is
// from <member> to 0, the team's answer (written by the admin, member 1) from 0 to <member>; the unread answers of a
// member are those from 0 to him. Blocks and reports are events: "block" from the blocker to the blocked member
// (deleted once unblocked), "report" from the reporter to the reported member.

private const val SUPPORT = 0
private const val ADMIN = 1
private const val SUPPORT_NAME = "Suporte"
private const val SITE = "brazilchat" // R.string.websitesocket: connectionId = SITE + iduser
private const val INBOX_PAGE = 10 // conversations per inbox page
private const val DAILY_LIMIT = 10

// a new message (ids follow the order of sending)
fun StandInServer.message(from: Int, to: Int, text: String) =
    StandInServer.Message(messages.size + 1, from, to, text).also { messages.add(it) }

fun StandInServer.messaging() {
    // members with an open socket, other than me
    on("getInfoForChat") { f ->
        val me = f.member ?: return@on er(100)
        val online = online().filter { it != me.id }.mapNotNull { member(it.toString()) }.filter { it.state == 0 }
        if (online.isEmpty()) er(3) else er(0).put("list", JSONArray(online.map {
            JSONObject().put("usernamei", it.username).put("idchat", it.id.toString()).put("photo", photo(it)).put("isnew", "0")
        }))
    }
    // my conversations, newest first: the other member, the last message, how many of his I have not read
    on("GetInbox") { f ->
        val me = f.member ?: return@on er(100)
        val convs = messages.filter { !it.deleted && it.from != SUPPORT && it.to != SUPPORT && (it.from == me.id || it.to == me.id) }
            .groupBy { if (it.from == me.id) it.to else it.from }.mapNotNull { (id, conv) -> member(id.toString())?.let { it to conv } }
            .sortedByDescending { it.second.last().id }
        val page = f["page"].toIntOrNull() ?: 1
        val rows = convs.drop((page - 1) * INBOX_PAGE).take(INBOX_PAGE)
        if (rows.isEmpty()) return@on er(3)
        er(0).put("nbPage", ((convs.size + INBOX_PAGE - 1) / INBOX_PAGE).toString()).put("list", JSONArray(rows.map { (other, conv) ->
            JSONObject().put("usernamei", other.username).put("messagei", conv.last().text).put("idchat", other.id.toString())
                .put("isnew", conv.count { it.to == me.id && !it.read }.toString()).put("photo", photo(other))
                .put("datei", date(conv.last().time))
        }))
    }
    on("getChatPrivate3") { f ->
        val me = f.member ?: return@on er(100)
        val other = member(f["otherId"])?.takeIf { it.id != me.id } ?: return@on er(100)
        val conv = messages.filter { !it.deleted && (it.from == me.id && it.to == other.id || it.from == other.id && it.to == me.id) }
        val read = conv.filter { it.to == me.id && !it.read }
        read.forEach { it.read = true }
        // the other member's open chat with me reloads and shows his messages as read
        if (read.isNotEmpty()) send(other.id, JSONObject().put("type", "chat_message")
            .put("data", JSONObject().put("connectionId", SITE + me.id).put("message", "*lu*")))
        conversation(header(other), conv, f)
    }
    on("sendmessage") { f ->
        val me = f.member ?: return@on er(1)
        val other = member(f["otherId"])?.takeIf { it.id != me.id && it.state == 0 } ?: return@on er(1)
        when {
            blocks(other.id, me.id) -> er(666).put("m", "${other.username} não aceita as suas mensagens.")
            limited(me, other) -> er(222).put("m", "Você atingiu o limite de $DAILY_LIMIT mensagens por dia para membros que " +
                "ainda não responderam. Torne-se Gold para enviar sem limite.")
            else -> {
                message(me.id, other.id, f["message"])
                er(0)
            }
        }
    }
    // 1 deleted; 0 not my message
    on("DelMessage") { f ->
        val me = f.member
        val m = messages.firstOrNull { it.id.toString() == f["msgid"] && !it.deleted }
        when {
            me == null || m == null -> er(3)
            m.from != me.id -> er(0)
            else -> {
                m.deleted = true
                er(1)
            }
        }
    }
    // deletes the whole conversation with the other member
    on("DelConv") { f ->
        val me = f.member ?: return@on er(3)
        val conv = messages.filter { !it.deleted && (it.from == me.id && it.to.toString() == f["otherId"] || it.to == me.id && it.from.toString() == f["otherId"]) }
        conv.forEach { it.deleted = true }
        if (conv.isEmpty()) er(2) else er(1)
    }
    // 11 I block him, 12 I do not
    on("getblock") { f ->
        val me = f.member ?: return@on er(4)
        val other = member(f["otherId"]) ?: return@on er(4)
        er(if (blocks(me.id, other.id)) 11 else 12)
    }
    // action 1 block (answer 1), 2 unblock (answer 2); 0 when it was already so
    on("blocknow") { f ->
        val me = f.member
        val other = member(f["otherId"])
        val block = events.firstOrNull { it.kind == "block" && it.from == me?.id && it.to == other?.id && !it.deleted }
        when {
            me == null || other == null || me.id == other.id -> er(3)
            f["action"] == "1" && block == null -> er(1).also { event("block", me.id, other.id) }
            f["action"] == "2" && block != null -> er(2).also { block.deleted = true }
            else -> er(0)
        }
    }
    // 1 reported, 666 already reported
    on("reportnow") { f ->
        val me = f.member
        val other = member(f["otherId"])
        when {
            me == null || other == null || me.id == other.id -> er(3)
            events.any { it.kind == "report" && it.from == me.id && it.to == other.id } -> er(666)
            else -> er(1).also { event("report", me.id, other.id) }
        }
    }
    // the support conversation of a member (the admin opens any member's, a member his own)
    on("getChatAssistance") { f ->
        val me = f.member ?: return@on er(100)
        val owner = (if (me.id == ADMIN) member(f["otherId"]) else me) ?: return@on er(100)
        val conv = support(owner.id)
        conv.filter { it.to == (if (me.id == ADMIN) SUPPORT else me.id) }.forEach { it.read = true }
        val top = if (me.id == ADMIN) header(owner)
        else JSONObject().put("titre", SUPPORT_NAME).put("idchat", me.id.toString()).put("photo", "2").put("age", "").put("li", "")
        conversation(top, conv, f)
    }
    // a member asks the support team; the admin answers the member otherId
    on("sendassis") { f ->
        val me = f.member ?: return@on er(1)
        if (me.id == ADMIN) message(SUPPORT, member(f["otherId"])?.id ?: return@on er(1), f["message"])
        else message(me.id, SUPPORT, f["message"])
        er(0)
    }
    // ChatPrivateActivity's upload: file <from>_<to>_<lang>_<millis>.jpg|mp3|mp4, served back from /users/emails/profiles/
    onUpload("/uploads/upload_media.php") { _, name, bytes ->
        val parts = name.split("_")
        val from = member(parts[0])
        val to = member(parts.getOrNull(1))
        val type = mapOf("jpg" to "image", "mp3" to "audio", "mp4" to "video")[name.substringAfterLast(".")]
        when {
            from == null || to == null || blocks(to.id, from.id) -> "2"
            type == null -> "3"
            else -> {
                files["/users/emails/profiles/$name"] = bytes
                message(from.id, to.id, "*|*$type*|*$name")
                "1"
            }
        }
    }
    // AssistanceChat's upload: file assis_<iduser>_<millis>.jpg, a picture in the sender's own support conversation,
    // served back from /users/assis/
    onUpload("/Android/uploadimagechat.php") { _, name, bytes ->
        val from = member(name.split("_").getOrNull(1))
        if (from == null) "2" else {
            files["/users/assis/$name"] = bytes
            message(from.id, SUPPORT, "*|*image*|*$name")
            "1"
        }
    }
}

// the support conversations of Assistance (listActivities with lang "a*<lang>", routed here by notices()): the admin
// gets every member's, newest first; a member his own, which the team opens with a greeting; all on page 1
fun StandInServer.assistanceList(f: StandInServer.Form): JSONObject {
    val me = f.member ?: return er(100)
    if (me.id != ADMIN && support(me.id).isEmpty()) message(SUPPORT, me.id, "Olá ${me.username}, em que podemos ajudar?")
    val owners = if (me.id == ADMIN) messages.filter { !it.deleted && (it.from == SUPPORT || it.to == SUPPORT) }.sortedByDescending { it.id }
        .map { if (it.from == SUPPORT) it.to else it.from }.distinct().mapNotNull { member(it.toString()) } else listOf(me)
    if (f["page"] != "1") return er(0).put("lo", "0")
    if (owners.isEmpty()) return er(222)
    return er(0).put("lo", owners.size.toString()).put("list", JSONArray(owners.map {
        val last = support(it.id).last()
        JSONObject().put("c", last.text).put("q", date(last.time)).put("us", if (me.id == ADMIN) it.username else SUPPORT_NAME)
            .put("il", it.id.toString()).put("i", if (me.id == ADMIN) photo(it) else "2")
    }))
}

// the getChatPrivate3 / getChatAssistance protocol over a conversation (oldest first): opening (finalid 0) gives the
// last 20 messages (er 0) or er 3 when there are none; polling (finalid > 0) gives the newer messages (er 0), else the
// last 20 again with er 789 when the sum of their read flags differs from the app's (sommelu), else er 3
private fun StandInServer.conversation(top: JSONObject, conv: List<StandInServer.Message>, f: StandInServer.Form): JSONObject {
    val window = conv.takeLast(20)
    val sl = window.count { it.read }
    val since = f["finalid"].toIntOrNull() ?: 0
    val fresh = conv.filter { it.id > since }
    val (code, rows) = when {
        fresh.isNotEmpty() -> "0" to (if (since == 0) window else fresh)
        since > 0 && sl.toString() != f["sommelu"] -> "789" to window
        else -> "3" to emptyList()
    }
    return top.put("er", code).put("finalid", (conv.maxOfOrNull { it.id } ?: 0).toString()).put("sl", sl.toString())
        .put("l", rows.size.toString()).put("list", JSONArray(rows.map {
            JSONObject().put("msgid", it.id.toString()).put("senderid", it.from.toString())
                .put("sender", member(it.from.toString())?.username ?: SUPPORT_NAME).put("message", it.text)
                .put("lu", if (it.read) "1" else "0").put("date", date(it.time))
        }))
}

// the other member, as the chat screens show him
private fun header(other: StandInServer.Member) = JSONObject().put("titre", other.username).put("idchat", other.id.toString())
    .put("photo", photo(other)).put("age", age(other)).put("li", other.data["livingCountry"] ?: "")

private fun StandInServer.support(owner: Int) =
    messages.filter { !it.deleted && (it.from == owner && it.to == SUPPORT || it.from == SUPPORT && it.to == owner) }

private fun StandInServer.blocks(from: Int, to: Int) = events.any { it.kind == "block" && it.from == from && it.to == to && !it.deleted }

// The message limit: a free member (gold 0) may send DAILY_LIMIT messages a day to members who have never written to
// him; once they are used up, a further message to such a member is refused with 222 (the app then offers Gold).
// Gold members, and messages to members who have written to him, are not limited.
private fun StandInServer.limited(me: StandInServer.Member, other: StandInServer.Member): Boolean {
    fun answered(id: Int) = messages.any { it.from == id && it.to == me.id }
    if (me.gold == 1 || answered(other.id)) return false
    val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }.timeInMillis
    return messages.count { it.from == me.id && it.to != SUPPORT && it.time >= today && !answered(it.to) } >= DAILY_LIMIT
}

private fun photo(m: StandInServer.Member) = m.data["photo"] ?: "2"

// years since the birthday (yyyy-MM-dd), "" when unknown
private fun age(m: StandInServer.Member): String {
    val birth = m.data["birthday"]?.let { runCatching { SimpleDateFormat("yyyy-MM-dd").parse(it) }.getOrNull() } ?: return ""
    val now = Calendar.getInstance()
    val then = Calendar.getInstance().apply { time = birth }
    val years = now.get(Calendar.YEAR) - then.get(Calendar.YEAR)
    return (if (now.get(Calendar.DAY_OF_YEAR) < then.get(Calendar.DAY_OF_YEAR)) years - 1 else years).toString()
}

private fun date(time: Long) = SimpleDateFormat("dd/MM/yyyy HH:mm").format(Date(time))
