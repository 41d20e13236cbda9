package com.valretra.brazilchat.server

// The stand-in server's notifications, activities, blocked members, picture moderation (issue 8).
fun StandInServer.notices() {
}
