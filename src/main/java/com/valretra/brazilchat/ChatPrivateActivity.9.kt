package com.valretra.brazilchat

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PointF
import android.net.Uri
import android.os.AsyncTask
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import library.UserFunctions
import okhttp3.WebSocket
import org.json.JSONException
import org.json.JSONObject
import android.app.ListActivity

class ChatPrivateActivity : ListActivity() {
    var ok: String? = null
    var recordb: Button? = null
    var sendb: Button? = null

    var userFunction: UserFunctions? = null
    private var mWebSocket: WebSocket? = null

    var progressBar1: ProgressBar? = null

    var notsent: TextView? = null
    var relnotsent: RelativeLayout? = null

    var sendchat0: EditText? = null
    private var start: PointF? = null
    var isConnected = false

    private inner class sendmessage : AsyncTask<String, Void?, Int>() {
        override fun doInBackground(vararg messages: String): Int {
            userFunction = UserFunctions()
            var verResult: String? = ""
            var versionCode = ""
            try {
                val pInfo = packageManager.getPackageInfo(packageName, 0)
                verResult = pInfo.versionName
                versionCode = pInfo.versionCode.toString() + ""
            } catch (e: PackageManager.NameNotFoundException) {
            }
            var verify: Int
            if (!termsaccepted) {
                return 987
            }
            verify = 5
            var done = true
            var counter = 0
            // retry up to three times while the send is still pending
            while (done && activityStopped && counter < 3) {
                synchronized(this) {
                    val json = userFunction!!.sendmessage(
                        "" + getlangue,
                        iduser,
                        hisid,
                        uid,
                        messages[0],
                        verResult!!,
                        versionCode
                    )
                    try {
                        if (json!!.getString("er") != null) {
                            val getVerify = json.getString("er")
                            verify = Integer.valueOf(getVerify)
                            if (verify == 0 || verify == 1 || verify == 222 ||
                                verify == 101 || verify == 888 || verify == 666 || verify == 777 || verify == 333
                                || verify == 111 || verify == 444 || verify == 555
                            ) {
                                limitedmessage = json.getString("m")
                            }
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    if (verify == 0 || verify == 1 || verify == 222 ||
                        verify == 101 || verify == 888 || verify == 666 || verify == 777 || verify == 333
                        || verify == 111 || verify == 444 || verify == 555
                    ) {
                        activityStopped = false
                        done = false // MEANS operation is done!!
                    } else {
                        SystemClock.sleep(1000)
                    }
                    counter++
                }
            }//End While Loop
            if (counter > 0) {
                activityStopped = false
            }
            return verify
        }

        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
            activityStopped = true
        }

        override fun onPostExecute(vrfy: Int) {
            if (vrfy != 987 && termsaccepted) {
                if (vrfy == 0) { // message sent: clear the input and reload
                    relnotsent!!.visibility = View.GONE
                    notsent!!.text = ""
                    val newsend = sendchat0!!.text.toString()

                    //// TRIM CODES
                    var lenMax = newsend.length - 1
                    var lenLeft = 0
                    var done = false
                    while (lenLeft <= lenMax) {
                        val c = newsend[if (done == false) lenLeft else lenMax].code
                        val L = c <= 32
                        if (done == false) {
                            if (L == false) done = true else lenLeft++
                        } else {
                            if (L == false) break
                            lenMax--
                        }
                    }
                    val neww = newsend.subSequence(lenLeft, lenMax + 1).toString()
                    // TRIM
                    if (isConnected) {
                        val json = JSONObject()
                        val keys = JSONObject()
                        try {
                            json.put("type", "chat_message")
                            keys.put("connectionId", websitesocket + hisid)
                            keys.put("OtherUserId", hisid)
                            keys.put("message", neww)
                            json.put("data", keys)
                            mWebSocket!!.send(json.toString())
                            sendchat0!!.setText("")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            sendchat0!!.setText("")
                            mWebSocket!!.close(closeStatus, "Socket Closed !!")
                        }
                    } else {
                        sendchat0!!.setText("")
                    }
                    reloadprivate().execute()
                } else if (vrfy == 222) {
                    val alertDialog = AlertDialog.Builder(this@ChatPrivateActivity)
                    alertDialog.setMessage(limitedmessage)
                    alertDialog.setPositiveButton(
                        ok
                    ) { _, _ ->
                        val i =
                            Intent(applicationContext, InApp_intro::class.java)
                        startActivity(i)
                    }
                    alertDialog.setNegativeButton(
                        cancel
                    ) { _, _ -> }
                    alertDialog.show()
                } else if (vrfy == 777) {
                    val alertDialog = AlertDialog.Builder(this@ChatPrivateActivity)
                    alertDialog.setMessage(limitedmessage)
                    alertDialog.setPositiveButton(
                        "Profile"
                    ) { _, _ ->
                        progressBar1!!.visibility = View.VISIBLE
                        openmyprof().execute(iduser, username)
                    }
                    alertDialog.show()
                } else if (vrfy == 666 || vrfy == 101) {
                    val alertDialog = AlertDialog.Builder(this@ChatPrivateActivity)
                    alertDialog.setMessage(limitedmessage)
                    alertDialog.setNegativeButton(
                        cancel
                    ) { _, _ -> }
                    alertDialog.show()
                } else if (vrfy == 888 || vrfy == 333 || vrfy == 444 ||
                    vrfy == 555
                ) {
                    val alertDialog = AlertDialog.Builder(this@ChatPrivateActivity)
                    alertDialog.setMessage(limitedmessage)
                    alertDialog.setPositiveButton(
                        getString(R.string.inURL)
                    ) { _, _ ->
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    "https://www." + getString(R.string.inURL) + "/" + getlangue + "/login"
                                )
                            )
                        )
                    }
                    alertDialog.setNegativeButton(
                        cancel
                    ) { _, _ -> }
                    alertDialog.show()
                } else if (vrfy > 100) {
                    val alertDialog = AlertDialog.Builder(this@ChatPrivateActivity)
                    alertDialog.setMessage(limitedmessage)
                    alertDialog.setNegativeButton(
                        ok
                    ) { _, _ -> }
                    alertDialog.show()
                } else {
                    activityStopped = false
                    relnotsent!!.visibility = View.VISIBLE
                    notsent!!.text = notsentt
                } // NOTSent!
                progressBar1!!.visibility = View.INVISIBLE
                if (!isConnected) {
                    start()
                }
                sendb!!.isEnabled = false
                sendb!!.visibility = View.GONE
                recordb!!.isEnabled = true
                recordb!!.visibility = View.VISIBLE
            } else {
                progressBar1!!.visibility = View.INVISIBLE
                acceptterms()
            }
        }
    }//End of Class
}
