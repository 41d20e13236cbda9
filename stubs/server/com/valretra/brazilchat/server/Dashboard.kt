package com.valretra.brazilchat.server

// The stand-in server's dashboard counters, settings, criteria and the presence count (issue 5).
fun StandInServer.dashboard() {
}
