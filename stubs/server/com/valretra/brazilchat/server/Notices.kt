package com.valretra.brazilchat.server

// The stand-in server's notifications, activities, blocked members, picture moderation (issue 8).
fun StandInServer.notices() {
    on("listActivities") { f -> if (f["lang"].startsWith("a*")) assistanceList(f) else er(222) }
}
