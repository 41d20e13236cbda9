/*
 * Registers one handler per request name with on; each reads form fields through f and answers a
 * JSONObject whose "er" field holds the result code, with loginUser adding a user object and the
 * place requests a list. Members live in the server's members list, where join numbers them by
 * list size, so the n-th member to join gets id n.
 */
package com.valretra.brazilchat.server

import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

// The stand-in server's accounts: registration, login (password or fingerprint), forgotten password, Gold status and
// the place lists of the registration and filter forms.

// country code -> province -> cities; the country "do" has no provinces
val places = mapOf(
    "br" to mapOf("Sao Paulo" to listOf("Campinas", "Santos"), "Bahia" to listOf("Salvador", "Ilheus")),
    "pt" to mapOf("Lisboa" to listOf("Sintra", "Cascais")),
    "ar" to mapOf("Cordoba" to listOf("Rio Cuarto")),
    "do" to emptyMap()
)

val emailRule = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

fun er(code: Any): JSONObject = JSONObject().put("er", code.toString())

// a new member, as the registration form (or a test, as the website would) sends it; sex "1" woman, "2" man
fun StandInServer.join(username: String, password: String, email: String, sex: String = "2",
                       fields: Map<String, String> = emptyMap()): StandInServer.Member {
    val member = StandInServer.Member(members.size + 1, username, password, email)
    member.data.putAll(fields)
    member.data["sex"] = sex
    member.data["photo"] = if (sex == "1") "3" else "2"
    members.add(member)
    return member
}

fun StandInServer.accounts() {
    on("sendregister") { f ->
        when {
            byName(f["username"]) != null -> er(8)
            members.any { it.email.equals(f["email"], ignoreCase = true) } -> er(9)
            !f["username"].matches(Regex("[a-zA-Z0-9]{5,}")) || f["password"].length < 5 || !emailRule.matches(f["email"]) -> er(77)
            f["myBio"].trim().length <= 20 -> er(12)
            f["partnerBio"].trim().length <= 20 -> er(18)
            else -> {
                join(f["username"], f["password"], f["email"], f["sex"], f.fields - "password" - "username" - "email")
                er(1)
            }
        }
    }
    on("loginUser") { f ->
        val member = byName(f["login"])
        val fingerprint = f["password"] == "**isn**"
        when {
            member == null || member.state == 2 -> er(5)
            fingerprint && (member.androidId.isEmpty() || member.androidId != f["androidId"]) -> er(5)
            !fingerprint && member.password != f["password"] -> er(5)
            member.state == 1 -> er(300)
            member.state == 3 -> er(100)
            else -> {
                member.uid = UUID.randomUUID().toString()
                member.androidId = f["androidId"]
                er(1).put("user", JSONObject().put("username", member.username).put("uid", member.uid)
                    .put("iduser", member.id.toString()).put("isgold", member.gold.toString()))
            }
        }
    }
    on("GetPass") { f ->
        when {
            f["email"].isBlank() -> er(8)
            !emailRule.matches(f["email"]) -> er(4)
            members.none { it.email.equals(f["email"], ignoreCase = true) && it.state != 2 } -> er(5)
            else -> er(0)
        }
    }
    on("isGold") { f -> f.member?.let { er(it.gold) } ?: er(100) }
    on("getProvince") { f -> names(places[f["country"].lowercase()]?.keys) }
    on("getDepartments") { _ -> names(null) }
    on("getCities") { f ->
        val provinces = places[f["country"].lowercase()]
        names(if (f["province"].isEmpty()) provinces?.values?.flatten() else provinces?.get(f["province"]))
    }
}

// er "2" and the names, or er "1" when there are none
fun names(list: Collection<String>?): JSONObject =
    if (list.isNullOrEmpty()) er(1) else er(2).put("list", JSONArray(list))
