/*
 * Sends form parameters by HTTP POST and turns the reply body into a JSONObject. The stages run in
 * order and pass data through fields: the request stores the response stream in `is`, the reader
 * drains it into `json`, and the parser builds `jObj` from that text. Request failures are only
 * printed, so a failed request leaves `is` null or holding an earlier call's stream. Any read or
 * parse failure returns a new object whose "er" key is "1000".
 */
package library

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import org.apache.http.NameValuePair
import org.apache.http.client.ClientProtocolException
import org.apache.http.client.entity.UrlEncodedFormEntity
import org.apache.http.client.methods.HttpPost
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams
import org.apache.http.params.HttpParams
import org.json.JSONException
import org.json.JSONObject

open class JSONParser {

    // this request's own stream and reply
    var `is`: InputStream? = null
    var jObj: JSONObject? = null
    var json = ""

    // Posts params to url and parses the response as JSON
    fun getJSONFromUrl(url: String?, params: List<NameValuePair>?): JSONObject {
        try {
            val httpParameters: HttpParams = BasicHttpParams()
            // Set the timeout in milliseconds until a connection is
            // established.
            val timeoutConnection = 5000
            // Waits at most 5000 ms for the connection to open.
            HttpConnectionParams.setConnectionTimeout(
                httpParameters,
                timeoutConnection
            )
            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            val timeoutSocket = 5000
            // Waits at most 5000 ms between incoming data packets before timing out.
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket)
            // Making HTTP request
            val httpClient = DefaultHttpClient(httpParameters)
            val httppost = HttpPost(url)
            // Encodes the params as a UTF-8 form body.
            httppost.entity = UrlEncodedFormEntity(params, "UTF-8")
            val httpResponse = httpClient.execute(httppost)
            val httpEntity = httpResponse.entity
            `is` = httpEntity.content
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: ClientProtocolException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Read Response Json String
        try {
            // A null `is` throws inside this block, so a failed request reaches the error object
            // below.
            val reader = BufferedReader(
                InputStreamReader(`is`, "UTF-8"), 8
            )
            val stringBuilder = StringBuilder()
            var line: String? = null
            while (reader.readLine().also { line = it } != null) {
                // The trimmed template adds a newline after each line, so the line {"a":1} is
                // stored as {"a":1} followed by a newline.
                stringBuilder.append(
                    """
    $line
    
    """.trimIndent()
                )
            }
            `is`!!.close()
            json = stringBuilder.toString()
        } catch (e: Exception) {
            // Closes the stream on failure and ignores any error from the close.
            runCatching { `is`?.close() }
            val jObj = JSONObject()
            try {
                jObj.put("er", "1000")
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }
            return jObj
        }

        // Receive JSON object from response String
        try {
            // Empty or non-JSON text throws here and returns the error object instead.
            jObj = JSONObject(json)
            return jObj as JSONObject
        } catch (e: JSONException) {
            val jObj = JSONObject()
            try {
                jObj.put("er", "1000")
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }
            return jObj
        }
    }
}
