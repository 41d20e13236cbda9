package com.valretra.brazilchat.server

import org.json.JSONObject

// The stand-in server's online members, inbox, private chat, uploads, blocks and reports, assistance (issue 6).
fun StandInServer.messaging() {
}

// the support conversations of Assistance (listActivities with lang "a*<lang>", routed here by notices())
fun StandInServer.assistanceList(f: StandInServer.Form): JSONObject = er(222)
