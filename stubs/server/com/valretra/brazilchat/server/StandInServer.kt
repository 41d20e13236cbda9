package com.valretra.brazilchat.server

import java.net.InetAddress
import java.net.URLDecoder
import java.security.KeyPair
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.X509Certificate
import okhttp3.HttpUrl
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer
import org.json.JSONObject

// Stand-in of BrazilChat's chat server (the real one is not here). It answers on 127.0.0.1:443, over TLS with
// stubs/server/standin.p12, for every host the app names (stubs/server/hosts maps them here): the app's calls
// (POST /android/<member>, answered by the handlers that each area registers with on()), the files it serves and
// receives (/users/..., upload scripts), and the WebSocket (/wss/) for presence and chat frames. All state is in memory.
class StandInServer {
    val members = ArrayList<Member>()
    val files = HashMap<String, ByteArray>()
    val sockets = ArrayList<Conn>()
    val messages = ArrayList<Message>() // private and assistance messages
    val events = ArrayList<Event>() // what members did to each other: visits, likes, friend requests...
    val extra = HashMap<String, Any>() // an area's own state, see area()
    private val endpoints = HashMap<String, (Form) -> JSONObject>()
    private val uploads = HashMap<String, (Form, String, ByteArray) -> String>()
    private val pages = HashMap<String, (HttpUrl) -> String>()
    private val server = MockWebServer()

    class Member(val id: Int, val username: String, var password: String, val email: String) {
        var uid = ""
        var androidId = ""
        var gold = 0
        var state = 0 // 0 active, 1 disabled, 2 deleted, 3 blocked by the site
        val data = HashMap<String, String>() // profile fields, as sent at registration or set later
    }

    class Message(val id: Int, val from: Int, val to: Int, val text: String, val time: Long = System.currentTimeMillis()) {
        var read = false
        var deleted = false
    }

    class Event(val id: Int, val kind: String, val from: Int, val to: Int, val time: Long = System.currentTimeMillis()) {
        var seen = false
        var deleted = false
    }

    class Conn(val iduser: Int, val ws: WebSocket) {
        var page = ""
    }

    class Form(val fields: Map<String, String>, val member: Member?) {
        operator fun get(name: String) = fields[name] ?: ""
    }

    init {
        accounts()
        dashboard()
        messaging()
        people()
        notices()
    }

    fun start(): StandInServer {
        server.useHttps(certificates().sslSocketFactory(), false)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = synchronized(this@StandInServer) { answer(request) }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 443)
        return this
    }

    fun shutdown() = server.shutdown()

    // an area registers the answer of one of UserFunctions' members
    fun on(member: String, handler: (Form) -> JSONObject) {
        endpoints[member] = handler
    }

    // an upload script: handler(form, file name, bytes) answers the reply's first line
    fun onUpload(path: String, handler: (Form, String, ByteArray) -> String) {
        uploads[path] = handler
    }

    // a web page (GET path): handler(url) answers the page, from the state and the url's query
    fun onPage(path: String, handler: (HttpUrl) -> String) {
        pages[path] = handler
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> area(name: String, make: () -> T): T = extra.getOrPut(name, make) as T

    fun event(kind: String, from: Int, to: Int) = Event(events.size + 1, kind, from, to).also { events.add(it) }

    fun member(id: String?) = members.firstOrNull { it.id.toString() == id }
    fun byName(name: String?) = members.firstOrNull { it.username.equals(name, ignoreCase = true) }
    fun session(uid: String?) = members.firstOrNull { it.uid.isNotEmpty() && it.uid == uid }
    fun online() = synchronized(sockets) { sockets.map { it.iduser }.distinct() }

    // sends a frame to every socket of a member
    fun send(iduser: Int, frame: JSONObject) = synchronized(sockets) {
        sockets.filter { it.iduser == iduser }.forEach { it.ws.send(frame.toString()) }
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath
        if (path.startsWith("/wss/")) return socket(request)
        val contentType = request.getHeader("Content-Type") ?: ""
        if (contentType.startsWith("multipart/form-data")) return upload(path, request, contentType.substringAfter("boundary="))
        if (path.startsWith("/android/")) {
            val fields = form(request.body.readUtf8())
            val handler = endpoints[path.removePrefix("/android/")] ?: return MockResponse().setResponseCode(404)
            val member = session(fields["uid"])
            return MockResponse().setBody(ascii(handler(Form(fields, member)).toString()))
        }
        pages[path]?.let { return MockResponse().setBody(it(request.requestUrl!!)) }
        val bytes = files[path] ?: return MockResponse().setResponseCode(404)
        return MockResponse().setBody(Buffer().write(bytes))
    }

    private fun upload(path: String, request: RecordedRequest, boundary: String): MockResponse {
        val handler = uploads[path] ?: return MockResponse().setResponseCode(404)
        MultipartReader(request.body, boundary).use { reader ->
            val part = reader.nextPart() ?: return MockResponse().setBody("3")
            val name = part.headers["Content-Disposition"]!!.substringAfter("filename=\"").substringBefore("\"")
            val bytes = part.body.readByteArray()
            return MockResponse().setBody(handler(Form(emptyMap(), null), name, bytes) + "\n")
        }
    }

    private fun socket(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val iduser = url.queryParameter("userid")?.toIntOrNull() ?: 0
        val uid = url.queryParameter("uid")
        val site = url.queryParameter("website") ?: ""
        if (session(uid)?.id != iduser) return MockResponse().setResponseCode(403)
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            var conn: Conn? = null
            override fun onOpen(webSocket: WebSocket, response: Response) {
                conn = Conn(iduser, webSocket)
                synchronized(sockets) { sockets.add(conn!!) }
                webSocket.send(JSONObject().put("type", "connectionId")
                    .put("data", JSONObject().put("connectionId", site + iduser)).toString())
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = JSONObject(text)
                val data = frame.optJSONObject("data") ?: JSONObject()
                when (frame.optString("type")) {
                    "login" -> conn!!.page = data.optString("p")
                    // routed to the other member, named as this one
                    "chat_message" -> send(data.optInt("OtherUserId"), JSONObject().put("type", "chat_message")
                        .put("data", JSONObject().put("connectionId", site + iduser).put("message", data.optString("message"))))
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
                onFailure(webSocket, Exception(reason), null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                synchronized(sockets) { sockets.remove(conn) }
            }
        })
    }

    private fun form(body: String): Map<String, String> = body.split("&").filter { it.contains("=") }.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
    }

    // replies in ASCII, other characters as \\u escapes
    private fun ascii(json: String) = buildString {
        json.forEach { if (it.code < 128) append(it) else append("\\u%04x".format(it.code)) }
    }

    private fun certificates(): HandshakeCertificates {
        val store = KeyStore.getInstance("PKCS12")
        java.io.FileInputStream(System.getProperty("javax.net.ssl.trustStore")).use { store.load(it, "changeit".toCharArray()) }
        val cert = store.getCertificate("standin") as X509Certificate
        val key = store.getKey("standin", "changeit".toCharArray()) as PrivateKey
        return HandshakeCertificates.Builder().heldCertificate(HeldCertificate(KeyPair(cert.publicKey, key), cert)).build()
    }
}
