package com.valretra.brazilchat.server

// The stand-in server's search, filter, visitors, friends, profiles, likes, albums, my profile (issue 7).
fun StandInServer.people() {
}
