/*
 * Shows a settings screen that reads the stored user record from the local database, applies the
 * user's stored language to the app resources, and sends taps on to sub-screens or other parts of
 * the app. The navigation handlers pass the user identifiers, language, notification flag and
 * premium flag along as string extras. The profile, search and inbox buttons each run a background
 * task. Each task calls the server through UserFunctions in a bounded retry loop. It then either
 * opens the next screen with the returned rows or shows an alert chosen by the numeric "er" value
 * of the first row. The progress bar is shown when a tap starts work and hidden again when a task
 * posts its result.
 */
package com.valretra.brazilchat

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.os.AsyncTask
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import java.util.Locale

import library.DatabaseHandler
import library.ISNSocket
import library.UserFunctions

class settings : Activity() {

    /**
     * Kept as text. onCreate replaces it with the incoming extra, or with "1" when the extra is
     * absent. Most outgoing intents forward it, but the inbox intent sends a fixed "0".
     */
    var mIsPremium = "0"
    var userFunctions: UserFunctions? = null
    var lang: String? = null
    var uid: String? = null
    var iduser: String? = null
    var noti: String? = null
    var pleasewaitc: String? = null
    var username: String? = null
    var getlangue: String? = null
    var dbHandler: DatabaseHandler? = null
    /**
     * Filled in onCreate from the database. Indexes 1, 2 and 3 are read as uid, iduser and
     * language, so the array must hold at least four entries.
     */
    private lateinit var user: Array<String>
    var rateus: String? = null
    var rateustitle: String? = null
    var no: String? = null
    var yes: String? = null
    var notiftitle: String? = null
    var noterinfo: String? = null
    var noterb1: String? = null
    var noterb2: String? = null
    var noterb3: String? = null
    var notertitle: String? = null
    var passwordinfo: String? = null
    var disablemyaccount: String? = null
    var disablemyaccountb: String? = null
    var deactivateinfo: String? = null
    var globalsettings: Button? = null
    var blockingsettings: Button? = null
    var privacysettings: Button? = null
    var progressBar1: ProgressBar? = null
    protected var thetitle: TextView? = null
    var ok: String? = null
    var dataerror: String? = null
    var exception: String? = null
    var internetpb: String? = null
    var serverpb: String? = null
    var cancel: String? = null
    var emptyfolder: String? = null

    /**
     * Does not call the default back handling. It returns to DashboardActivity with itemsel "1"
     * and the current premium flag, and finishes this screen before starting the next one.
     */
    override fun onBackPressed() {
        val pgfrm = Intent(applicationContext, DashboardActivity::class.java)
        pgfrm.putExtra("itemsel", "1")
        pgfrm.putExtra("mIsPremium", mIsPremium)

        finish()

        startActivity(pgfrm)
    }

    override fun onCreate(savedInstanceState: Bundle?) {



        super.onCreate(savedInstanceState)

        dbHandler = DatabaseHandler(applicationContext)

        // The user record is read before setContentView so that its language can reconfigure
        // resources before the layout is inflated.
        user = dbHandler!!.userDetails


        uid = user[1]
        iduser = user[2]
        getlangue = user[3]

        // switch the app locale to the user's stored language when it differs
        val Sysloc = resources.configuration.locale.toString()
        // Compares whole locale strings. For example, a system locale "en_US" against a stored
        // "en" counts as different, so the reset runs even when the language already matches.
        if (Sysloc != getlangue) {
            val loc = Locale(getlangue)
            Locale.setDefault(loc)
            val config = Configuration()
            config.locale = loc
            // Updating the base context's resources before setContentView and the getString calls
            // below makes both the layout and the alert texts use the stored language.
            baseContext.resources.updateConfiguration(
                config,
                baseContext.resources.displayMetrics
            )
        }





        setContentView(R.layout.settings)


        progressBar1 = findViewById(R.id.activityv)
        // Stays hidden until one of the click handlers or a task's onPreExecute shows it.
        progressBar1!!.visibility = View.INVISIBLE

        thetitle = findViewById(R.id.thetitle)
        thetitle!!.text = getString(R.string.settingstitle)


        globalsettings = findViewById(R.id.globalsettings)
        blockingsettings = findViewById(R.id.blockingsettings)
        privacysettings = findViewById(R.id.privacysettings)
        val i = intent
        noti = i.getStringExtra("notif")
        username = i.getStringExtra("username")
// When the extra is present, its value goes through toString, so mIsPremium always holds non-null
// text.
if(i.hasExtra("mIsPremium")){
    mIsPremium = i.getStringExtra("mIsPremium").toString()
} else {
    mIsPremium = "1"
}

        // These strings are read once here, after the locale change, and are later used as the
        // messages and button labels of the task alerts.
        ok = getString(R.string.ok)
        dataerror = getString(R.string.dataerror)
        exception = getString(R.string.exception)
        serverpb = getString(R.string.serverpb)
        internetpb = getString(R.string.internetpb)
        cancel = getString(R.string.cancel)
        emptyfolder = getString(R.string.emptyfolder)
        userFunctions = UserFunctions()
        // The page is set to "settings" before start is called with the user's iduser and uid.
        val nt = ISNSocket()
        nt.page = "settings"
        nt.start(applicationContext,iduser,uid)

    }

    /**
     * Opens the account sub-screen and finishes this one. The "" + concatenation turns a null
     * notif or username into the text "null".
     */
    fun globalset(view: View) {
        val i = Intent(applicationContext, settingsAccount::class.java)
        i.putExtra("notif", "" + noti)
        i.putExtra("username", "" + username)
        i.putExtra("getlangue", getlangue)
        i.putExtra("mIsPremium", ""+mIsPremium)
        startActivity(i)
        finish()
    }

    /**
     * Same extras as globalset, but it opens the privacy sub-screen and then finishes this one.
     */
    fun privacyset(view: View) {
        val i = Intent(applicationContext, settingsPrivacy::class.java)
        i.putExtra("notif", "" + noti)
        i.putExtra("username", "" + username)
        i.putExtra("getlangue", getlangue)
        i.putExtra("mIsPremium", ""+mIsPremium)
        startActivity(i)
        finish()
    }

    /**
     * Unlike the other two settings handlers, this one also forwards uid and iduser.
     */
    fun blockingset(view: View) {
        val i = Intent(applicationContext, settingsBlocking::class.java)
        i.putExtra("notif", "" + noti)
        i.putExtra("username", "" + username)
        i.putExtra("getlangue", getlangue)
        i.putExtra("uid", uid)
        i.putExtra("iduser", iduser)
        i.putExtra("mIsPremium", ""+mIsPremium)
        startActivity(i)
        finish()
    }


    fun profileclicked(v: View) {
        progressBar1!!.visibility = View.VISIBLE
        openmyprof().execute(iduser, username)
    }

    fun searchclicked(v: View) {
        progressBar1!!.visibility = View.VISIBLE

        // The four strings become param[0] to param[3] of getInfoForSearch in this order, with "1"
        // as the last one.
        opensearch().execute(uid, username, iduser, "1")
    }

    fun chatclicked(v: View) {
        progressBar1!!.visibility = View.VISIBLE
        // Runs directly on the UI thread, with no background task.
        openchat()
    }

    fun inboxclicked(v: View) {
        progressBar1!!.visibility = View.VISIBLE
        openinbox().execute(uid, username, iduser, "1")
    }

    /**
     * Does the same as onBackPressed: it opens the dashboard with itemsel "1" and finishes this
     * screen.
     */
    fun goback(v: View) {
        val intent = Intent(applicationContext, DashboardActivity::class.java)
        intent.putExtra("itemsel", "1")
        intent.putExtra("mIsPremium", mIsPremium)

        finish()
        startActivity(intent)
    }

    /**
     * Identical to goback.
     */
    fun gohome(v: View) {
        val intent = Intent(applicationContext, DashboardActivity::class.java)
        intent.putExtra("itemsel", "1")
        intent.putExtra("mIsPremium", mIsPremium)

        finish()
        startActivity(intent)
    }

    /**
     * Unlike the settings handlers, this does not finish the screen. Chat starts for a result with
     * request code 0 and FLAG_ACTIVITY_CLEAR_TOP.
     */
    fun openchat() {
        val intent = Intent(applicationContext, Chat::class.java)
        intent.putExtra("mIsPremium", ""+mIsPremium)
        intent.putExtra("getlangue", getlangue)
        intent.putExtra("username", username)
        intent.putExtra("iduser", iduser)
        intent.putExtra("uid", uid)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        startActivityForResult(intent, 0)
    }

    /**
     * Loads the user's own profile in the background, using the getlangue, uid and iduser fields.
     * On code 0 it opens MyProfile.
     */
    private inner class openmyprof : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun doInBackground(vararg param: String): ArrayList<HashMap<String, String>>? {

            var json: ArrayList<HashMap<String, String>>?=null
            synchronized(this)
            {
                // retry once per second until the server answers or the attempts run out
                var i: Int
                i = 0
                // Only code 0 stops the loop early. With a limit of 3 and three non-zero codes,
                // there are three calls and three one-second sleeps, about three seconds added,
                // and json keeps the last response.
                while (i < userFunctions!!.aessayer) {

                    json = userFunctions!!.getInfoMyProfile(
                        getlangue,
                        uid,iduser
                    )
                    // Only the "er" entry of the first row is looked at, and it is parsed as an
                    // integer.
                    val er = json!![0]["er"]!!

                    if (er.toInt() == 0)
                        break
                    else {

                        SystemClock.sleep(1000)
                    }

                    i++

                }


            }
            return json

        }

        override fun onPreExecute() {

            progressBar1!!.visibility = View.VISIBLE
        }

        /**
         * Runs on the UI thread with the list returned by doInBackground. Code 0 copies the fields
         * of row 0 into MyProfile extras; any other code shows an alert.
         */
        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            val er = contactList!![0]["er"]

            if (er!!.toInt() == 0) {

                val i = Intent(applicationContext, MyProfile::class.java)
                i.putExtra("username", username)
                i.putExtra("iduser", iduser)
                i.putExtra("uid", uid)
                i.putExtra("email", contactList[0]["email"])
                i.putExtra("photo", contactList[0]["photo"])
                i.putExtra("livingin", contactList[0]["livingin"])
                i.putExtra("livinginc", contactList[0]["livinginc"])
                i.putExtra("job", contactList[0]["job"])
                i.putExtra("lookingfor", contactList[0]["lookingfor"])
                i.putExtra("actualrel", contactList[0]["actualrel"])
                i.putExtra("annonce", contactList[0]["annonce"])
                i.putExtra("registered", contactList[0]["registered"])
                i.putExtra("yeux", contactList[0]["yeux"])
                i.putExtra("cheuveux", contactList[0]["cheuveux"])
                i.putExtra("physique", contactList[0]["physique"])
                i.putExtra("demenage", contactList[0]["demenage"])
                i.putExtra("fumeur", contactList[0]["fumeur"])
                i.putExtra("aenfants", contactList[0]["aenfants"])
                i.putExtra("veuenfants", contactList[0]["veuenfants"])
                i.putExtra("religion", contactList[0]["religion"])
                i.putExtra("country", contactList[0]["country"])
                i.putExtra("age1", contactList[0]["age1"])

                i.putExtra("rating", contactList[0]["rating"])
                i.putExtra("getlangue", getlangue)
                startActivity(i)
                progressBar1!!.visibility = View.INVISIBLE
            } else {
                val alertDialog = AlertDialog.Builder(this@settings)
                alertDialog.setIcon(R.drawable.next)
                // Code 100 shows dataerror under "Error". Codes 500 and 50 show exception and
                // serverpb, and any other code shows internetpb, all three under "INTERNET".
                if (er!!.toInt() == 100) {
                    alertDialog.setTitle("Error")
                    alertDialog.setMessage(dataerror)
                } else if (er!!.toInt() == 500) {
                    alertDialog.setTitle("INTERNET")
                    alertDialog.setMessage(exception)
                } else if (er!!.toInt() == 50) {
                    alertDialog.setTitle("INTERNET")
                    alertDialog.setMessage(serverpb)
                } else {
                    alertDialog.setTitle("INTERNET")
                    alertDialog.setMessage(internetpb)
                }
                // Both buttons have empty handlers, so pressing either one only closes the dialog.
                alertDialog.setPositiveButton(ok) { dialog, which ->
                }
                alertDialog.setNegativeButton(cancel) { dialog, which ->
                }

                alertDialog.create()
                alertDialog.show()
                progressBar1!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Loads the first search results page. Unlike openmyprof, it also stops retrying on code 100,
     * so a 100 is reported at once.
     */
    private inner class opensearch :
        AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun doInBackground(vararg param: String): ArrayList<HashMap<String, String>>? {

            var json: ArrayList<HashMap<String, String>>?=null
            synchronized(this)
            {
                // retry once per second until the server answers or the attempts run out
                var i: Int
                i = 0
                while (i < userFunctions!!.aessayer) {

                    // The arguments are getlangue followed by the four strings given to execute by
                    // searchclicked, in the same order.
                    json = userFunctions!!.getInfoForSearch(
                        getlangue,
                        param[0],
                        param[1],
                        param[2],
                        param[3]
                    )
                    val er = json!![0]["er"]!!

                    if (er.toInt() == 0)
                        break
                    else if (er!!.toInt() == 100)
                        break
                    else {

                        SystemClock.sleep(1000)
                    }

                    i++

                }


            }
            return json

        }

        override fun onPreExecute() {

            progressBar1!!.visibility = View.VISIBLE
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            val er = contactList!![0]["er"]

            if (er!!.toInt() == 0) {
                // nbPage is read from the same first row that carries "er".
                val nbPage = contactList[0]["nbPage"]

                val i = Intent(applicationContext, Searchlist::class.java)
                i.putExtra("filtered", "0")
                i.putExtra("username", username)
                i.putExtra("iduser", iduser)
                i.putExtra("uid", uid)
                i.putExtra("getlangue", getlangue)
                i.putExtra("nbPage", nbPage)

                // The whole list, including that first row, is passed as a Serializable extra to
                // Searchlist.
                i.putExtra("contactList", contactList)
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(i, 0)
                progressBar1!!.visibility = View.INVISIBLE
            } else {
                val alertDialog = AlertDialog.Builder(this@settings)
                alertDialog.setIcon(R.drawable.next)

                // Code 3 maps to emptyfolder here. Because 3 does not end the retry loop in this
                // task, it only appears after all attempts are used.
                if (er!!.toInt() == 100) {
                    alertDialog.setTitle("Error")
                    alertDialog.setMessage(dataerror)
                } else if (er!!.toInt() == 500) {
                    alertDialog.setTitle("INTERNET")
                    alertDialog.setMessage(exception)
                } else if (er!!.toInt() == 50) {
                    alertDialog.setTitle("INTERNET")
                    alertDialog.setMessage(serverpb)
                }else if (er!!.toInt() == 3) {
                    alertDialog.setTitle("EMPTY FOLDER")
                    alertDialog.setMessage(emptyfolder)
                } else {
                    alertDialog.setTitle("INTERNET")
                    alertDialog.setMessage(internetpb)
                }


                // This alert has only an OK button, unlike the profile alert.
                alertDialog.setPositiveButton(ok) { dialog, which ->
                }
                alertDialog.show()
                progressBar1!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Loads the first inbox page. Codes 0 and 3 end the retry loop, while 100 and other codes are
     * retried.
     */
    private inner class openinbox :
        AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {

        override fun doInBackground(vararg param: String): ArrayList<HashMap<String, String>>? {

            var json: ArrayList<HashMap<String, String>>?=null
            synchronized(this)
            {
                // retry once per second until the server answers or the attempts run out
                var i: Int
                i = 0
                while (i < userFunctions!!.aessayer) {

                    // The argument order here puts getlangue last, after the four strings given to
                    // execute by inboxclicked.
                    json = userFunctions!!.GetInbox(
                        param[0],
                         param[1],
                         param[2],
                         param[3],
                        getlangue
                    )

                    val er = json!![0]["er"]!!

                    if (er.toInt() == 0)
                        break
                    else if (er.toInt() == 3)
                        break
                    else {

                        SystemClock.sleep(1000)
                    }

                    i++

                }


            }
            return json

        }



        override fun onPreExecute() {

            progressBar1!!.visibility = View.VISIBLE
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            // The code is parsed once and reused by the branches. A non-numeric value would throw
            // a NumberFormatException.
            val er = Integer.parseInt(contactList!![0]["er"]!!)

            if (er == 0) {
                val nbPage = contactList[0]["nbPage"]

                val i = Intent(applicationContext, Inboxlist::class.java)
                // Sends a fixed "0" as the premium flag, whatever the value of mIsPremium.
                i.putExtra("mIsPremium", "0")
                i.putExtra("getlangue", getlangue)
                i.putExtra("username", username)
                i.putExtra("iduser", iduser)
                i.putExtra("uid", uid)
                i.putExtra("nbPage", nbPage)

                i.putExtra("contactList", contactList)
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(i, 0)
                progressBar1!!.visibility = View.INVISIBLE
            } else {
                val alertDialog = AlertDialog.Builder(this@settings)
                alertDialog.setIcon(R.drawable.next)


                // Same mapping as the search alert. Here, because 3 ends the retry loop early, the
                // empty-folder message appears without waiting for the remaining attempts.
                when (er) {
                    100 -> {
                        alertDialog.setTitle("Error")
                        alertDialog.setMessage(dataerror)
                    }
                    500 -> {
                        alertDialog.setTitle("INTERNET")
                        alertDialog.setMessage(exception)
                    }
                    50 -> {
                        alertDialog.setTitle("INTERNET")
                        alertDialog.setMessage(serverpb)
                    }
                    3 -> {
                        alertDialog.setTitle("EMPTY FOLDER")
                        alertDialog.setMessage(emptyfolder)
                    }
                    else -> {
                        alertDialog.setTitle("INTERNET")
                        alertDialog.setMessage(internetpb)
                    }
                }


                alertDialog.setPositiveButton(ok) { dialog, which ->
                }
                alertDialog.show()
                progressBar1!!.visibility = View.INVISIBLE
            }
        }

    }

}
