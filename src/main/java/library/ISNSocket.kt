/*
 * Opens a WebSocket to a URL built from string resources and caller IDs, then sends a JSON login
 * message with the current page once the socket opens. Call start before SendSocket, since both
 * use mWebSocket, which stays null until start runs.
 */
package library

import android.content.Context
import android.util.Log
import com.valretra.brazilchat.R
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONException
import org.json.JSONObject

class ISNSocket {
    var mWebSocket: WebSocket? = null
    var mClient: OkHttpClient? = null
    var websitesocket = ""
    var page = ""
    var firstStart: Boolean = false
    var closeStatus = 1000
    var isConnected = false
    var connectionId = ""

    /**
     * The room parameter is the websitesocket resource prefixed with isn_. A null iduser or uid
     * goes into the URL as the text "null".
     */
    fun start(context: Context, iduser: String?, uid: String?) {
        mClient = OkHttpClient()
        val request = Request.Builder().url(
            "wss://" + context.getString(R.string.socket_url)
                    + "/wss/?room=isn_" + context.getString(R.string.websitesocket) + "&website=" + context.getString(
                R.string.websitesocket
            ) + "&userid=" + iduser + "&uid=" + uid + "&w=1&a=0&ios=0"
        ).build()
        val listener = EchoWebSocketListener()
        mWebSocket = mClient!!.newWebSocket(request, listener)
        mClient!!.dispatcher.executorService.shutdown()
        mClient!!.connectionPool.evictAll()
    }

    inner class EchoWebSocketListener : WebSocketListener() {
        /**
         * Sends {"type":"login","data":{"p":page,"a":1}} through mWebSocket rather than the
         * webSocket parameter.
         */
        override fun onOpen(webSocket: WebSocket, response: Response) {
            val req = JSONObject()
            val dataobj = JSONObject()
            try {
                req.put("type", "login")
                // page is read when the socket opens, so set it before the connection completes.
                dataobj.put("p", page)
                dataobj.put("a", 1)
                req.put("data", dataobj)
                mWebSocket!!.send(req.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
                mWebSocket!!.close(closeStatus, "Socket Closed !!")
            }
        }
    }

    /**
     * Sends message unchanged.
     */
    fun SendSocket(message: String) {
        try {
            mWebSocket!!.send(message)
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.e("JSONException", e.message.toString())
            mWebSocket!!.close(closeStatus, "Socket Closed !!")
        }
    }
}
