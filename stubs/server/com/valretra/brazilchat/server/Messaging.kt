package com.valretra.brazilchat.server

// The stand-in server's online members, inbox, private chat, uploads, blocks and reports, assistance (issue 6).
fun StandInServer.messaging() {
}
