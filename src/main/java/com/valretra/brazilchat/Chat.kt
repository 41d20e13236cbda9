/*
 * Shows a list of chat entries for the signed-in user and lets them open a private chat, their
 * profile, search, the inbox, a refreshed chat list or the dashboard. onCreate reads session
 * extras into the companion object, applies the requested language, caches localized dialog
 * strings, starts reloadcontent to fill the list and starts an ISNSocket tagged "chat". Each
 * button or list click runs an AsyncTask whose UserFunctions call returns a list of string maps,
 * and the first map's "er" field holds a status code. A code of 0 opens the next screen and passes
 * the session values and the fetched list as extras. Other codes show an AlertDialog whose message
 * is picked by the code. The tasks read the shared companion fields, so onCreate must set them
 * before any task posts its result.
 */
package com.valretra.brazilchat

import android.app.AlertDialog
import android.app.ListActivity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.AsyncTask
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.AdapterView.OnItemClickListener
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import java.util.Locale
import library.ISNSocket
import library.UserFunctions
import org.json.JSONObject

class Chat : ListActivity() {
    var progressBar1: ProgressBar? = null
    var internet: ImageView? = null
    var userFunctions: UserFunctions? = null
    var contacts: JSONObject? = null
    var thetitle: TextView? = null
    /**
     * Set only when reloadcontent succeeds. It wraps the fetched contact list for the ListView.
     */
    var adapter: InboxAdapter? = null
    /**
     * Bound to android.R.id.list, the list view that ListActivity expects, once reloadcontent
     * succeeds.
     */
    var list: ListView? = null
    /**
     * Comes from the "mIsPremium" extra and falls back to "0". It is forwarded to the dashboard,
     * chat, inbox, profile and search screens, but openit does not pass it to the private chat
     * screen.
     */
    var mIsPremium: String? = null
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // These values go into companion fields, so every Chat instance and every inner task
        // shares them. A new Chat started by openchat overwrites them with the extras it receives.
        username = intent.getStringExtra("username")
        iduser = intent.getStringExtra("iduser")
        uid = intent.getStringExtra("uid")
        getlangue = intent.getStringExtra("getlangue")
        mIsPremium =
            if (intent.hasExtra("mIsPremium")) intent.getStringExtra("mIsPremium") else "0"
        // The locale is switched only when a language was passed and it differs from the current
        // locale string. For example, a current locale of "en_US" with getlangue "pt" switches,
        // while "pt" against "pt" does not. This must happen before setContentView so the layout
        // and getString calls resolve in the new language.
        if (getlangue != null && resources.configuration.locale.toString() != getlangue
        ) {
            val conf = Configuration()
            // The whole extra is used as the language code of the new Locale, with no country
            // part.
            val locale = Locale(getlangue!!)
            Locale.setDefault(locale)
            conf.locale = locale
            baseContext.resources.updateConfiguration(
                conf,
                baseContext.resources.displayMetrics
            )
        }
        setContentView(R.layout.chat_online_members)
        thetitle = findViewById<View>(R.id.thetitle) as TextView
        progressBar1 = findViewById<View>(R.id.activityv) as ProgressBar
        // The bar stays hidden until a task's onPreExecute shows it; each task hides it again when
        // it finishes.
        progressBar1!!.setVisibility(View.INVISIBLE)
        internet = findViewById<View>(R.id.internet) as ImageView
        // These strings are cached in companion fields so the tasks' onPostExecute dialogs can
        // show them. They are loaded here, before reloadcontent is executed.
        cancel = getString(R.string.cancel)
        yes = getString(R.string.yes)
        no = getString(R.string.no)
        pleasewaitc = getString(R.string.pleasewait_content)
        serverpb = getString(R.string.serverpb)
        exception = getString(R.string.exception)
        internetpb = getString(R.string.internetpb)
        ok = getString(R.string.ok)
        dataerror = getString(R.string.dataerror)
        emptyfolder = getString(R.string.emptyfolder)
        thetitle!!.setText(getString(R.string.chattitle))
        userFunctions = UserFunctions()
        // No params are passed, because reloadcontent reads uid and iduser from the companion
        // fields.
        reloadcontent().execute()
        val socket = ISNSocket()
        // The page tag is set before start is called with the application context and the session
        // ids.
        socket.page = "chat"
        socket.start(applicationContext, iduser, uid)
    }

    // HERE PROFILE
    fun profileclicked(v: View?) {
        progressBar1!!.visibility = View.VISIBLE
        // The arguments are passed but not read. openmyprof takes getlangue, uid and iduser from
        // the companion fields.
        openmyprof().execute(iduser, username)
    }

    // HERE SEARCH
    fun searchclicked(v: View?) {
        progressBar1!!.visibility = View.VISIBLE
        // The values arrive as params[0..3] in this order (uid, username, iduser, "1") and are
        // passed to getInfoForSearch after getlangue.
        opensearch().execute(uid, username, iduser, "1")
    }

    // HERE OPEN CHAT
    fun chatclicked(v: View?) {
        progressBar1!!.visibility = View.VISIBLE
        // openchat reads only params[0] (uid); username is ignored.
        openchat().execute(uid, username)
    }

    fun inboxclicked(v: View?) {
        progressBar1!!.visibility = View.VISIBLE
        // The values become GetInbox's first four arguments in this order, with getlangue appended
        // last.
        openinbox().execute(uid, username, iduser, "1")
    }

    fun goback(v: View?) {
        finish()
    }

    fun gohome(v: View?) {
        // Only mIsPremium is forwarded; no session ids or flags are set.
        val i = Intent(applicationContext, DashboardActivity::class.java)
        i.putExtra("mIsPremium", mIsPremium)
        startActivity(i)
    }

    //////////////////// OPENCHAT
    private inner class openchat : AsyncTask<String?, Void?, ArrayList<HashMap<String, String>>>() {
        override fun doInBackground(vararg params: String?): ArrayList<HashMap<String, String>> {
            return userFunctions!!.getInfoForChat(getlangue, params[0], iduser)
        }

        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {
            // Only the first map's "er" value decides the outcome. Integer.parseInt throws
            // NumberFormatException if the value is missing or not numeric.
            val result = contactList.get(0)["er"]
            // 0 reopens Chat and 600 shows the internet message. Any other code shows a fixed
            // English message instead of a localized string.
            if (Integer.parseInt(result) == 0) {
                val i = Intent(applicationContext, Chat::class.java)
                i.putExtra("mIsPremium", mIsPremium)
                i.putExtra("getlangue", getlangue)
                i.putExtra("username", username)
                i.putExtra("iduser", iduser)
                i.putExtra("uid", uid)
                // The list of HashMaps travels as a Serializable extra.
                i.putExtra("contactList", contactList)
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(i, 0)
                progressBar1!!.visibility = View.INVISIBLE
            } else if (Integer.parseInt(result) == 600) {
                val builder = AlertDialog.Builder(this@Chat)
                builder.setIcon(R.drawable.next)
                builder.setTitle("INTERNET") //your Dialog title here
                builder.setMessage(
                    internetpb
                )
                builder.setPositiveButton(
                    ok
                ) { dialog: DialogInterface?, whichButton: Int -> }
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            } else {
                val builder = AlertDialog.Builder(this@Chat)
                builder.setIcon(R.drawable.next)
                builder.setTitle("PROBLEM") //your Dialog title here
                builder.setMessage(
                    "a problem occured, try again!"
                )
                builder.setPositiveButton(
                    ok
                ) { dialog: DialogInterface?, whichButton: Int -> }
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            }
        }
    }

    //////////////////// INBOX
    private inner class openinbox : AsyncTask<String?, Void?, ArrayList<HashMap<String, String>>>() {
        override fun doInBackground(vararg params: String?): ArrayList<HashMap<String, String>> {
            return userFunctions!!.GetInbox(
                params[0],
                params[1],
                params[2],
                params[3],
                getlangue
            )
        }

        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {
            val mStringArray = contactList[0]
            val er = mStringArray["er"]
            val codeer = Integer.parseInt(er!!)
            if (codeer == 0) {
                // The page count comes from the first map and is forwarded, so Inboxlist knows how
                // many pages exist.
                val nbpage = mStringArray["nbPage"]
                val i = Intent(applicationContext, Inboxlist::class.java)
                i.putExtra("mIsPremium", mIsPremium)
                i.putExtra("getlangue", getlangue)
                i.putExtra("username", username)
                i.putExtra("iduser", iduser)
                i.putExtra("uid", uid)
                i.putExtra("nbPage", nbpage)
                i.putExtra("contactList", contactList)
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(i, 0)
                progressBar1!!.visibility = View.INVISIBLE
            } else {
                val builder = AlertDialog.Builder(this@Chat)
                builder.setIcon(R.drawable.next)
                // 100 means a data error, 3 an empty folder, 50 a server problem and 500 an
                // exception. Any other non-zero code shows the internet message.
                when (codeer) {
                    100 -> {
                        builder.setTitle("Error") //your Dialog title here
                        builder.setMessage(
                            dataerror
                        )
                    }
                    3 -> {
                        builder.setTitle("EMPTY FOLDER") //your Dialog title here
                        builder.setMessage(
                            emptyfolder
                        )
                    }
                    50 -> {
                        builder.setTitle("INTERNET") //your Dialog title here
                        builder.setMessage(
                            serverpb
                        )
                    }
                    500 -> {
                        builder.setTitle("INTERNET") //your Dialog title here
                        builder.setMessage(
                            exception
                        )
                    }
                    else -> {
                        builder.setTitle("INTERNET") //your Dialog title here
                        builder.setMessage(
                            internetpb
                        )
                    }
                }
                builder.setPositiveButton(
                    ok
                ) { dialog: DialogInterface?, whichButton: Int -> }
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            }
        }
    }

    ///////////////// HANDLE ON ITEM CLICK LISTENER
    private inner class openit : AsyncTask<View?, Void?, ArrayList<HashMap<String, String>>?>() {
        override fun doInBackground(vararg v: View?): ArrayList<HashMap<String, String>>? {
            var mStringArray: ArrayList<HashMap<String, String>>? = null
            // The row's "photo" text is used as idcc, "ilotr" as certid and "usernamei" as the
            // target user name for getChatPrivate3.
            val photo = v[0]!!.findViewById<View>(R.id.photo) as TextView
            val idcc = photo.text.toString()
            val certidiv = v[0]!!.findViewById<View>(R.id.ilotr) as TextView
            val certid = certidiv.text.toString()
            val usernamei = v[0]!!.findViewById<View>(R.id.usernamei) as TextView
            val touser = usernamei.text.toString()
            synchronized(this) {
                // Starts at -1 so the value is never 0 unless a call succeeded.
                var eror = -1
                var i = 0
                // retry until success, empty result or the allowed number of attempts is used up
                while (i < userFunctions!!.aessayer) {
                    // The trailing 0, 0, -1 arguments are fixed for every attempt; only the row
                    // values and session ids vary.
                    mStringArray = userFunctions!!.getChatPrivate3(
                        getlangue, iduser, uid, idcc, touser, certid, 0, 0,
                        -1
                    )
                    val mSArr = mStringArray!![0]
                    eror = Integer.parseInt(mSArr["er"])
                    // 0 is success and stops the loop at once.
                    if (eror == 0) break
                    // 3 is also final: onPostExecute treats it like 0 and opens the chat anyway.
                    if (Integer.parseInt(mSArr["er"]) == 3) break
                    // This sleep runs on the background thread and also follows the last failed
                    // attempt. With aessayer = 3 and three failures, the task makes 3 calls and
                    // sleeps about 3 seconds in total.
                    SystemClock.sleep(1000)
                    i++
                }
            }
            // Returns the last attempt's list, or null when aessayer is zero or less because the
            // loop never runs.
            return mStringArray
        }

        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        override fun onPostExecute(result: ArrayList<HashMap<String, String>>?) {
            // The first map is read before trimming. Its titre, idchat, photo and reponse still
            // come from the original first entry even if trimming removes that entry from the
            // list.
            val mStringArray = result!![0]
            val er = mStringArray["er"]
            if (Integer.parseInt(er!!) == 0 || Integer.parseInt(
                    er
                ) == 3
            ) {
                // keep only the last 20 entries
                if (result.size > 20) {
                    run {
                        var i = 0
                        // Example: 25 entries give l = 5, so index 0 is removed five times,
                        // leaving the last 20 (originally indices 5 to 24).
                        val l = result.size - 20
                        while (i < l) {
                            result.removeAt(0)
                            i++
                        }
                    }
                }
                val titre = mStringArray["titre"]
                val idchat = mStringArray["idchat"]
                val photo = mStringArray["photo"]
                val reponse = mStringArray["reponse"]
                val i = Intent(applicationContext, ChatPrivateActivity::class.java)
                i.putExtra("titre", titre)
                i.putExtra("photo", photo)
                i.putExtra("idchat", idchat)
                i.putExtra("reponse", reponse)
                i.putExtra("username", username)
                i.putExtra("getlangue", getlangue)
                i.putExtra("iduser", iduser)
                i.putExtra("uid", uid)
                // The trimmed list is sent, so ChatPrivateActivity receives at most 20 entries.
                i.putExtra("contactList", result)
                // Plain startActivity is used, with no result request or flags, so Chat stays
                // below the private chat.
                startActivity(i)
            } else {
                val builder = AlertDialog.Builder(this@Chat)
                builder.setIcon(R.drawable.next)
                if (Integer.parseInt(er) == 100) {
                    builder.setTitle("Error")
                    builder.setMessage(dataerror)
                } else if (Integer.parseInt(er) == 500) {
                    builder.setTitle("INTERNET")
                    builder.setMessage(exception)
                } else if (Integer.parseInt(er) == 50) {
                    builder.setTitle("INTERNET")
                    builder.setMessage(serverpb)
                } else {
                    builder.setTitle("INTERNET")
                    builder.setMessage(internetpb)
                }
                // This dialog has only a negative button, which just dismisses it.
                builder.setNegativeButton(
                    ok
                ) { dialog: DialogInterface?, whichButton: Int -> }
                builder.create()
                builder.show()
            }
            // The bar is hidden on both branches here, after the dialog or the new screen is
            // started.
            progressBar1!!.visibility = View.INVISIBLE
        }
    }

    //////////////////// MY PROFILE
    private inner class openmyprof : AsyncTask<String?, Void?, ArrayList<HashMap<String, String>>>() {
        override fun doInBackground(vararg params: String?): ArrayList<HashMap<String, String>> {
            return userFunctions!!.getInfoMyProfile(getlangue, uid, iduser)
        }

        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {
            val mStringArray = contactList[0]
            val er = mStringArray["er"]
            if (Integer.parseInt(er!!) == 0) {
                val photo = mStringArray["photo"]
                val mail = mStringArray["email"]
                val job = mStringArray["job"]
                val lookingfor = mStringArray["lookingfor"]
                val actualrel = mStringArray["actualrel"]
                val annonce = mStringArray["annonce"]
                val registered = mStringArray["registered"]
                val yeux = mStringArray["yeux"]
                val cheuveux = mStringArray["cheuveux"]
                val physique = mStringArray["physique"]
                val demenage = mStringArray["demenage"]
                val fumeur = mStringArray["fumeur"]
                val aenfants = mStringArray["aenfants"]
                val veuenfants = mStringArray["veuenfants"]
                val religion = mStringArray["religion"]
                val country = mStringArray["country"]
                val age1 = mStringArray["age1"]
                val rating = mStringArray["rating"]
                val livingin = mStringArray["livingin"]
                // The server key "livinginc" is read here and forwarded under the same key name.
                val livingc = mStringArray["livinginc"]
                val i = Intent(applicationContext, MyProfile::class.java)
                i.putExtra("username", username)
                i.putExtra("iduser", iduser)
                i.putExtra("uid", uid)
                i.putExtra("mIsPremium", mIsPremium)
                i.putExtra("email", mail)
                i.putExtra("photo", photo)
                i.putExtra("livingin", livingin)
                i.putExtra("livinginc", livingc)
                i.putExtra("job", job)
                i.putExtra("lookingfor", lookingfor)
                i.putExtra("actualrel", actualrel)
                i.putExtra("annonce", annonce)
                i.putExtra("registered", registered)
                i.putExtra("yeux", yeux)
                i.putExtra("cheuveux", cheuveux)
                i.putExtra("physique", physique)
                i.putExtra("demenage", demenage)
                i.putExtra("fumeur", fumeur)
                i.putExtra("aenfants", aenfants)
                i.putExtra("veuenfants", veuenfants)
                i.putExtra("religion", religion)
                i.putExtra("country", country)
                i.putExtra("age1", age1)
                i.putExtra("rating", rating)
                i.putExtra("getlangue", getlangue)
                startActivity(i)
                progressBar1!!.visibility = View.INVISIBLE
            } else {
                val builder = AlertDialog.Builder(this@Chat)
                builder.setIcon(R.drawable.next)
                if (Integer.parseInt(er) == 100) {
                    builder.setTitle("Error")
                    builder.setMessage(dataerror)
                } else if (Integer.parseInt(er) == 500) {
                    builder.setTitle("INTERNET")
                    builder.setMessage(exception)
                } else if (Integer.parseInt(er) == 50) {
                    builder.setTitle("INTERNET")
                    builder.setMessage(serverpb)
                } else {
                    builder.setTitle("INTERNET")
                    builder.setMessage(internetpb)
                }
                // Both the OK and cancel buttons only dismiss the dialog.
                builder.setPositiveButton(
                    ok
                ) { dialog: DialogInterface?, whichButton: Int -> }
                builder.setNegativeButton(
                    cancel
                ) { dialog: DialogInterface?, whichButton: Int -> }
                builder.create()
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            }
        }
    }

    //////////////////// SEARCH
    private inner class opensearch :
        AsyncTask<String?, Void?, ArrayList<HashMap<String, String>>>() {
        override fun doInBackground(vararg params: String?): ArrayList<HashMap<String, String>> {
            return userFunctions!!.getInfoForSearch(
                getlangue,
                params[0],
                params[1],
                params[2],
                params[3]
            )
        }

        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {
            val er = contactList[0]["er"]
            if (Integer.parseInt(er!!) == 0) {
                val nbpage = contactList[0]["nbPage"]
                val i = Intent(applicationContext, Searchlist::class.java)
                // "0" marks this as an unfiltered search for Searchlist.
                i.putExtra("filtered", "0")
                i.putExtra("username", username)
                i.putExtra("iduser", iduser)
                i.putExtra("uid", uid)
                i.putExtra("getlangue", getlangue)
                i.putExtra("mIsPremium", mIsPremium)
                i.putExtra("nbPage", nbpage)
                i.putExtra("contactList", contactList)
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(i, 0)
                progressBar1!!.visibility = View.INVISIBLE
            } else {
                val builder = AlertDialog.Builder(this@Chat)
                builder.setIcon(R.drawable.next)
                if (Integer.parseInt(er) == 100) {
                    builder.setTitle("Error")
                    builder.setMessage(dataerror)
                } else if (Integer.parseInt(er) == 500) {
                    builder.setTitle("INTERNET")
                    builder.setMessage(exception)
                } else if (Integer.parseInt(er) == 50) {
                    builder.setTitle("INTERNET")
                    builder.setMessage(serverpb)
                } else if (Integer.parseInt(er) == 3) {
                    builder.setTitle("EMPTY FOLDER") //your Dialog title here
                    builder.setMessage(
                        emptyfolder
                    )
                } else {
                    builder.setTitle("INTERNET")
                    builder.setMessage(internetpb)
                }
                builder.setPositiveButton(
                    ok
                ) { dialog: DialogInterface?, whichButton: Int -> }
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            }
        }
    }

    ////////////////// RELOAD CONTENT
    private inner class reloadcontent :
        AsyncTask<String?, Void?, ArrayList<HashMap<String, String>>>() {
        override fun doInBackground(vararg params: String?): ArrayList<HashMap<String, String>> {
            return userFunctions!!.getInfoForChat(getlangue, uid, iduser)
        }

        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {
            val er = contactList[0]["er"]
            if (Integer.parseInt(er!!) == 0) {
                // The list and adapter are bound only on success, so after a failure the list
                // keeps whatever it showed before.
                list = findViewById<View>(android.R.id.list) as ListView
                adapter = InboxAdapter(this@Chat, contactList)
                list!!.adapter = adapter
                adapter!!.count
                // Each tap starts a new openit task with the tapped row view. openit reads the
                // hidden TextViews from that view, so the row layout must contain them.
                list!!.onItemClickListener =
                    OnItemClickListener { parent, view, position, id ->
                        openit().execute(view)
                    }
                progressBar1!!.visibility = View.INVISIBLE
                // The connected icon is shown only after the list is bound.
                internet!!.setImageResource(R.drawable.connected)
            } else {
                // On failure the bar is left visible and the icon switches to notconnected. The
                // task does not retry.
                progressBar1!!.visibility = View.VISIBLE
                internet!!.setImageResource(R.drawable.notconnected)
            }
        }
    }

    /**
     * Holds the localized dialog strings and the session values shared by all Chat instances and
     * their tasks. onCreate fills them, and the tasks read them on both the background and main
     * threads.
     */
    companion object {
        private var yes: String? = null
        private var no: String? = null
        private var pleasewaitc: String? = null
        private var internetpb: String? = null
        private var serverpb: String? = null
        private var exception: String? = null
        private var dataerror: String? = null
        private var emptyfolder: String? = null
        private var ok: String? = null
        private var cancel: String? = null
        private var iduser: String? = null
        private var getlangue: String? = null
        private var username: String? = null
        private var uid: String? = null
        private const val TAG_TITRE = "titre"
        private const val TAG_IDCHAT = "idchat"
        private const val TAG_DESCRIPTION = "description"
        private const val TAG_HOWON = "howon"
    }
}
