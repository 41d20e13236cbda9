/*
 * Runs an account settings screen. On creation it reads the stored user's identifiers and language
 * from the local database, applies that language to the resources, and fills the labels with
 * localized strings. Layout click handlers then open other screens directly or start one of the
 * inner AsyncTask classes. Those tasks call UserFunctions on a background thread in a bounded
 * retry loop and act on the numeric result on the UI thread. Most handlers and tasks read fields
 * such as uid, iduser, getlangue, username, noti and mIsPremium, which onCreate sets, so onCreate
 * must have run first.
 */
package com.valretra.brazilchat

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import com.google.android.ump.UserMessagingPlatform
import library.DatabaseHandler
import library.UserFunctions
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * Fields hold values copied in onCreate from the database row and the starting intent. They also
 * hold localized strings fetched once, so dialogs built later in task callbacks can use them
 * directly.
 */
class settingsAccount : Activity() {
    /**
     * Row returned by getUserDetails. Only positions 1, 2 and 3 are read, so the array must hold
     * at least four entries.
     */
    private lateinit var user: Array<String>
    /**
     * Notification setting as the text "1" or "0". It goes through Integer.parseInt, so it must be
     * non-null and numeric whenever onCreate or onNotifClicked runs.
     */
    var noti: String? = null
    var uid: String? = null
    var iduser: String? = null
    var username: String? = null
    var progressBar1: ProgressBar? = null
    protected var thetitle: TextView? = null
    var userFunctions: UserFunctions? = null
    /**
     * The localized texts below stay null until onCreate loads them with getString.
     */
    var internetpb: String? = null
    var pleasewaitc: String? = null
    var serverpb: String? = null
    var exception: String? = null
    var ok: String? = null
    var dataerror: String? = null
    var goldaccounttitle: String? = null
    var rateus: String? = null
    var notiftitle: String? = null
    var disablemyaccount: String? = null
    var rateustitle: String? = null
    var disablemyaccountb: String? = null
    var cancel: String? = null
    var deactivateinfo: String? = null
    var getlangue: String? = null
    var dbHandler: DatabaseHandler? = null
    var lang: String? = null
    var yes: String? = null
    var no: String? = null
    var notertitle: String? = null
    var noterinfo: String? = null
    var noterb1: String? = null
    var noterb2: String? = null
    var noterb3: String? = null
    var mIsPremium = "0" // <--- premium or not
    var emptyfolder: String? = null
    /**
     * Package id placed in the store link that rateusnow builds.
     */
    private val APP_PNAME = "com.valretra.brazilchat"

    private var disablet: TextView? = null
    var disableb: Button? = null
    private var notificationt: TextView? = null

    private var likeust: TextView? = null
    private var text_lang: TextView? = null
    var ratebut: Button? = null
    var goldaccountbut: Button? = null
    private var notificationtoggle: ToggleButton? = null






    /**
     * Back returns to the settings screen with the same four extras as goback, so the caller
     * receives the possibly changed notification value. Because of the string concatenation, a
     * null noti or username travels as the text "null".
     */
    override fun onBackPressed() {

        val intent = Intent(applicationContext, settings::class.java)
        intent.putExtra("notif", "" + noti)
        intent.putExtra("username", "" + username)
        intent.putExtra("getlangue", getlangue)
        intent.putExtra("mIsPremium", "" + mIsPremium)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The local database supplies the signed-in user's row here and later stores language
        // changes in UpdateLang.
        dbHandler = DatabaseHandler(applicationContext)

        //---l'utilisteur connecté se trouvant dans la database
       user = dbHandler!!.getUserDetails()
        // Index 0 of the row is never read; uid, iduser and the language come from positions 1 to
        // 3.
        uid = user[1]
        iduser = user[2]
        getlangue = user[3]

        // Locale.toString yields forms like "pt_BR" while the stored value may be just "pt". The
        // two can then differ for the same language, in which case the stored language is applied
        // again.
        val selectedLanguage = resources.configuration.locale.toString()

        // The locale is applied before setContentView, so the layout and every getString below
        // resolve against the stored language rather than the device one.
        if (selectedLanguage != getlangue) {
            val locale = Locale(getlangue!!)
            Locale.setDefault(locale)
            val configuration = Configuration()
            configuration.locale = locale
            baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)
        }
        setContentView(R.layout.settings_account)


        progressBar1 = findViewById(R.id.activityv)
        // The spinner starts hidden. The navigation handlers show it, and the fetch tasks hide it
        // once they finish.
        progressBar1!!.setVisibility(View.INVISIBLE)



        thetitle = findViewById<View>(R.id.thetitle) as TextView
        thetitle!!.text = this.getString(R.string.globalsettings)

        text_lang = findViewById<View>(R.id.text_lang) as TextView
        likeust = findViewById<View>(R.id.likeust) as TextView
        notificationt = findViewById<View>(R.id.notificationt) as TextView
        disablet = findViewById<View>(R.id.disablet) as TextView
        ratebut = findViewById<View>(R.id.rateus) as Button
        goldaccountbut = findViewById<View>(R.id.goldaccount) as Button
        disableb = findViewById<View>(R.id.disableb) as Button
        notificationtoggle = findViewById<View>(R.id.notificationtoggle) as ToggleButton


        // All label and dialog strings are read once, after the locale switch, so later dialogs
        // keep that language.
        deactivateinfo = this.getString(R.string.deactivateinfo)
        notertitle = this.getString(R.string.notertitle)
        noterinfo = this.getString(R.string.noterinfo)
        noterb1 = this.getString(R.string.noterb1)
        noterb2 = this.getString(R.string.noterb2)
        noterb3 = this.getString(R.string.noterb3)
        goldaccounttitle=this.getString(R.string.goldaccount)
        rateus=this.getString(R.string.rateus)
        notiftitle=this.getString(R.string.notiftitle)
        disablemyaccount=this.getString(R.string.disablemyaccount)
        rateustitle=this.getString(R.string.rateustitle)
        disablemyaccountb=this.getString(R.string.disablemyaccountb)
        cancel=this.getString(R.string.cancel)
        yes=this.getString(R.string.yes)
        no=this.getString(R.string.no)
        lang=this.getString(R.string.lang)
        pleasewaitc=this.getString(R.string.pleasewait_content)
        serverpb=this.getString(R.string.serverpb)
        exception=this.getString(R.string.exception)
        internetpb=this.getString(R.string.internetpb)
        ok=this.getString(R.string.ok)
        dataerror=this.getString(R.string.dataerror)
        emptyfolder=this.getString(R.string.emptyfolder)


        disablet!!.text = disablemyaccount
        disableb!!.text = disablemyaccountb
        notificationt!!.text = notiftitle
        likeust!!.text = rateustitle
        ratebut!!.text = rateus
        goldaccountbut!!.text = goldaccounttitle
        text_lang!!.text = lang
        // The toggle's on and off captions use the localized yes and no words.
        notificationtoggle!!.setTextOn(yes)
        notificationtoggle!!.setTextOff(no)

        // The "notif" extra must be present and numeric, since the check below parses it with no
        // fallback.
        val thisIntent = intent
        noti = thisIntent.getStringExtra("notif")
        username = thisIntent.getStringExtra("username")

        // A missing extra sets premium to "1", unlike the "0" field default. A present extra is
        // copied as text, so a null value would become "null".
        if (intent.hasExtra("mIsPremium")) {
            mIsPremium = intent.getStringExtra("mIsPremium").toString()
        } else {
            mIsPremium = "1"
        }

        // The toggle starts unchecked, so toggling once when noti is 1 makes the view match the
        // stored setting.
        if (Integer.parseInt(noti!!) == 1) {
            notificationtoggle!!.toggle()
        }

        // This instance supplies the retry count aessayer and the network calls for the fetch
        // tasks, which do not create their own.
        userFunctions = UserFunctions()

    }


    /**
     * Opens the purchase introduction screen with the user's identifiers and language. This screen
     * is not finished, so it stays on the back stack.
     */
    fun goldaccount(view:View?){
        val intent = Intent(applicationContext, InApp_intro::class.java)
        intent.putExtra("getlangue", getlangue)
        intent.putExtra("username", username)
        intent.putExtra("uid", uid)
        intent.putExtra("iduser", iduser)
        startActivity(intent)
    }

    /**
     * Builds the rating dialog in code as a vertical layout with the explanation and three
     * buttons. Only the first button does more than close the dialog: it opens the store page
     * through a market: URI built from APP_PNAME. The other two just dismiss.
     */
    fun rateusnow(view: View?) {
        val dialog = Dialog(this)
        dialog.setTitle(notertitle)

        val ll = LinearLayout(baseContext)
        ll.orientation = LinearLayout.VERTICAL
        ll.setPadding(20, 20, 20, 20)
        val tv = TextView(baseContext)
        tv.text = noterinfo
        tv.setPadding(4, 0, 4, 10)
        ll.addView(tv)

        val button = Button(baseContext)
        button.text = noterb1
        button.isAllCaps = false
        button.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$APP_PNAME")))
            dialog.dismiss()
        }
        ll.addView(button)

        val buttonreport = Button(baseContext)
        buttonreport.text = noterb2
        buttonreport.isAllCaps = false
        buttonreport.setOnClickListener { dialog.dismiss() }
        ll.addView(buttonreport)

        val buttonno = Button(baseContext)
        buttonno.text = noterb3
        buttonno.isAllCaps = false
        buttonno.setOnClickListener { dialog.dismiss() }
        ll.addView(buttonno)

        dialog.setContentView(ll)
        dialog.show()
    }


    /**
     * Flips noti between "1" and "0" and forces the toggle to match. The isChecked guards give the
     * right state whether or not the click already flipped the toggle. Example: with noti "1" and
     * the toggle already unchecked by the click, noti becomes "0" and the toggle stays unchecked.
     * The new value is then sent by updateNotif.
     */
    fun onNotifClicked(view: View?) {
        if (Integer.parseInt(noti!!) == 1) {
            noti = "0"
            if (notificationtoggle!!.isChecked) {
                notificationtoggle!!.toggle()
            }
        } else {
            noti = "1"
            if (!notificationtoggle!!.isChecked) {
                notificationtoggle!!.toggle()
            }
        }
        updateNotif().execute()
    }

    /**
     * Asks for confirmation before deactivation. Only the positive button starts disablefunc, with
     * mode "0"; cancel just closes the alert.
     */
    fun desactiver(view: View?) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(disablemyaccount)
        builder.setMessage(deactivateinfo)
        builder.setNegativeButton(cancel) { dialog, which ->
            return@setNegativeButton
        }
        builder.setPositiveButton(yes) { dialog, which -> disablefunc().execute("0") }
        builder.create()
        builder.show()
    }

    /**
     * Same confirmation flow for account removal, passing mode "2" to disablefunc. Both modes
     * share its retry loop and its logout on success.
     */
    fun deleteprof(view: View?) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(this.getString(R.string.removeaccount))
        builder.setMessage(this.getString(R.string.removeinfo))
        builder.setNegativeButton(cancel) { dialog, which ->
            return@setNegativeButton
        }
        builder.setPositiveButton(yes) { dialog, which -> disablefunc().execute("2") }
        builder.create()
        builder.show()
    }


/**
 * Shows the consent library's privacy options form for this activity. A non-null formError in the
 * callback is displayed as an alert whose cancel button only closes it.
 */
fun manageconsent(view: View?) {
    // Keeps a reference to the activity for use inside the callback lambda.
    val account = this
    UserMessagingPlatform.showPrivacyOptionsForm(this) { formError ->
        if (formError != null) {
            AlertDialog.Builder(account).apply {
                setMessage(formError.message)
                setNegativeButton(account.cancel) { _, _ -> }
                create()
                show()
            }
        }
    }
}
    /****************************** Menu Lang clicked */

    fun UpdateLang(view: View) {
        // The tapped view's tag holds the language code, for example "es". When the database
        // update reports true, the activity finishes and restarts with its own intent, so onCreate
        // reads the new language and re-localizes every string. A false result leaves the screen
        // unchanged.
        val lang = view.tag
        if (dbHandler!!.updateLanguage(lang.toString()) == true) {
            val refresh = intent
            finish()
            startActivity(refresh)
        }
    }

    /**
     * Sends the new noti value to the server behind a non-cancelable progress dialog. The result
     * code decides whether the local switch stays.
     */
    private inner class updateNotif : AsyncTask<String, Void, Int>() {
        /**
         * The dialog is created with the task, and an AsyncTask instance can be executed only
         * once, so each request needs a new updateNotif.
         */
        private val dialog = ProgressDialog(this@settingsAccount)
        override fun onPreExecute() {
            dialog.setMessage(pleasewaitc)
            dialog.setCancelable(false)
            dialog.show()
        }


        /**
         * Retries while the call returns 900, 1000 or 600, waiting one second between tries, for
         * up to aessayer attempts; any other code ends the loop at once. Example: with aessayer of
         * 3 and three answers of 600, it makes three calls, sleeps about three seconds and returns
         * 600. With aessayer of zero, the initial 900 is returned.
         */
        override fun doInBackground(vararg param: String): Int = synchronized(this) {

            userFunctions = UserFunctions()

            var updatenotifsetting = 900
            var i = 0
            while (i < userFunctions!!.aessayer) {
                updatenotifsetting = userFunctions!!.updateNotif(uid, iduser, noti)
                if (!(updatenotifsetting == 900 || updatenotifsetting == 1000 || updatenotifsetting == 600)) {
                    break
                }
                SystemClock.sleep(1000)
                i++
            }
            updatenotifsetting
        }

        /**
         * Results count only while the progress dialog is still showing. Codes 0 and 1 mean
         * success and keep noti and the toggle as onNotifClicked left them.
         */
        override fun onPostExecute(truc: Int) {
            if (dialog.isShowing) {
                dialog.dismiss()
                if (truc != 0 && truc != 1) {
                    // the server kept the old value: show it again
                    noti = if (noti == "1") "0" else "1"
                    notificationtoggle!!.isChecked = noti == "1"
                    val builder = AlertDialog.Builder(this@settingsAccount)
                    builder.setIcon(R.drawable.next)
                    // The alert text follows the code: 50 the server message, 500 the exception
                    // text, 600 the internet message under an "Error" title. Any other failing
                    // code, including a 900 left after exhausted retries, gets the internet
                    // message.
                    if (truc == 50) {
                        builder.setTitle("INTERNET")
                        builder.setMessage(serverpb)
                    } else if (truc == 500) {
                        builder.setTitle("INTERNET")
                        builder.setMessage(exception)
                    } else if (truc == 600) {
                        builder.setTitle("Error")
                        builder.setMessage(internetpb)
                    } else {
                        builder.setTitle("INTERNET")
                        builder.setMessage(internetpb)
                    }
                    builder.setNegativeButton("Ok") { dialog, which ->
                        return@setNegativeButton
                    }
                    builder.create()
                    builder.show()
                }
            }
        }
    }


    /**
     * Profile, search and inbox first fetch their data in a task and open the next screen only
     * when the server answers with code 0.
     */
    fun profileclicked(v: View?) {
        progressBar1!!.visibility = View.VISIBLE
        openmyprof().execute(iduser, username)
    }


    fun searchclicked(v: View?) {
        progressBar1!!.visibility = View.VISIBLE
        // Passes uid, username, iduser and the literal "1", in the order getInfoForSearch receives
        // them after the language.
        opensearch().execute(uid, username, iduser, "1")
    }


    fun chatclicked(v: View?) {
        progressBar1!!.visibility = View.VISIBLE
        // Chat needs no prior fetch, so openchat starts it directly.
        openchat()
    }


    fun inboxclicked(v: View?) {
        progressBar1!!.visibility = View.VISIBLE
        openinbox().execute(uid, username, iduser, "1")
    }


    /**
     * Same navigation and extras as onBackPressed.
     */
    fun goback(v: View?) {
        val intent = Intent(applicationContext, settings::class.java)
        intent.putExtra("notif", "" + noti)
        intent.putExtra("username", "" + username)
        intent.putExtra("getlangue", getlangue)
        intent.putExtra("mIsPremium", "" + mIsPremium)
        startActivity(intent)
        finish()
    }

    /**
     * Opens the dashboard with itemsel "1" and the premium flag, closing this screen.
     */
    fun gohome(v: View?) {
        val i = Intent(applicationContext, DashboardActivity::class.java)
        i.putExtra("itemsel", "1")
        i.putExtra("mIsPremium", mIsPremium)
        finish()
        startActivity(i)
    }
    /**
     * Fetches the user's own profile, then opens MyProfile with fields copied from the first row
     * of the result.
     */
    private inner class openmyprof : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }


        /**
         * Retries until the first row's er field parses to 0, sleeping one second between tries,
         * up to aessayer times; every non-zero code is retried. The last list is returned even on
         * failure so onPostExecute can read its code. The list needs a first row with a numeric
         * er, or parseInt throws.
         */
        override fun doInBackground(vararg myprofile: String): ArrayList<HashMap<String, String>>? = synchronized(this) {

            var contactList: ArrayList<HashMap<String, String>>? = null

            var i = 0
            while (i < userFunctions!!.aessayer) {
                contactList = userFunctions!!.getInfoMyProfile(getlangue, uid, iduser)
                if (Integer.parseInt(contactList!![0]["er"]!!) == 0) {
                    break
                }
                SystemClock.sleep(1000)
                i++
            }
            contactList
        }

        /**
         * Code 0 opens MyProfile. Both branches hide the spinner afterwards.
         */
        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {

            val erreur = Integer.parseInt(contactList[0]["er"]!!)


            if (erreur == 0) {

                val intent = Intent(applicationContext, MyProfile::class.java)

                intent.putExtra("username", username)
                intent.putExtra("iduser", iduser)
                intent.putExtra("uid", uid)

                intent.putExtra("email", contactList[0]["email"])
                intent.putExtra("photo", contactList[0]["photo"])
                intent.putExtra("livingin", contactList[0]["livingin"])
                intent.putExtra("livinginc", contactList[0]["livinginc"])
                intent.putExtra("job", contactList[0]["job"])
                intent.putExtra("lookingfor", contactList[0]["lookingfor"])
                intent.putExtra("actualrel", contactList[0]["actualrel"])
                intent.putExtra("annonce", contactList[0]["annonce"])
                intent.putExtra("registered", contactList[0]["registered"])
                intent.putExtra("yeux", contactList[0]["yeux"])
                intent.putExtra("cheuveux", contactList[0]["cheuveux"])
                intent.putExtra("physique", contactList[0]["physique"])
                intent.putExtra("demenage", contactList[0]["demenage"])
                intent.putExtra("fumeur", contactList[0]["fumeur"])
                intent.putExtra("aenfants", contactList[0]["aenfants"])
                intent.putExtra("veuenfants", contactList[0]["veuenfants"])
                intent.putExtra("religion", contactList[0]["religion"])
                intent.putExtra("country", contactList[0]["country"])
                intent.putExtra("age1", contactList[0]["age1"])

                intent.putExtra("rating", contactList[0]["rating"])

                intent.putExtra("getlangue", getlangue)

                startActivity(intent)

                progressBar1!!.visibility = View.INVISIBLE
            } else {

                // Failure alert mapping: 100 the data error, 500 the exception text, 50 the server
                // message, anything else the internet message. Both buttons only close it.
                val builder = AlertDialog.Builder(this@settingsAccount)
                builder.setIcon(R.drawable.next)
                if (Integer.parseInt(contactList[0]["er"]!!) == 100) {
                    builder.setTitle("Error")
                    builder.setMessage(dataerror)
                } else if (Integer.parseInt(contactList[0]["er"]!!) == 500) {
                    builder.setTitle("INTERNET")
                    builder.setMessage(exception)
                } else if (Integer.parseInt(contactList[0]["er"]!!) == 50) {
                    builder.setTitle("INTERNET")
                    builder.setMessage(serverpb)
                } else {
                    builder.setTitle("INTERNET")
                    builder.setMessage(internetpb)
                }
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.setNegativeButton(cancel) { dialog, which -> }
                builder.create()
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            }
        }
    }


    /**
     * Opens chat with FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing chat
     * instance in the task instead of stacking a new one over them.
     */
    fun openchat() {

        val intent = Intent(applicationContext, Chat::class.java)
        intent.putExtra("mIsPremium", "" + mIsPremium)
        intent.putExtra("getlangue", getlangue)
        intent.putExtra("username", username)
        intent.putExtra("iduser", iduser)
        intent.putExtra("uid", uid)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        startActivityForResult(intent, 0)

    }

    /**
     * Loads inbox data and hands the rows to Inboxlist together with the page count read from
     * nbPage.
     */
    private inner class openinbox : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun onPreExecute() {

            progressBar1!!.visibility = View.VISIBLE
        }

        /**
         * Stops retrying on 0 (rows found) or 3 (the empty-folder case in the alert below); other
         * codes are retried once a second up to aessayer times. Example: a first answer of 3 ends
         * the loop after one call and leads to the empty-folder alert.
         */
        override fun doInBackground(vararg inbox: String): ArrayList<HashMap<String, String>>? = synchronized(this) {



            var contactList: ArrayList<HashMap<String, String>>? = null
            var i = 0
            while (i < userFunctions!!.aessayer) {
                contactList = userFunctions!!.GetInbox(inbox[0], inbox[1], inbox[2], inbox[3], getlangue)

                if (Integer.parseInt(contactList!![0]["er"]!!) == 0) {

                    break
                }
                if (Integer.parseInt(contactList[0]["er"]!!) == 3) {
                    break
                }
                SystemClock.sleep(1000)
                i++
            }
            contactList
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {


            val erreur = Integer.parseInt(contactList[0]["er"]!!)

            if (erreur == 0) {


                val nombpage = contactList[0]["nbPage"]


                val intent = Intent(applicationContext, Inboxlist::class.java)

                // Inboxlist receives the literal "0" as mIsPremium rather than this screen's
                // field.
                intent.putExtra("mIsPremium", "0")
                intent.putExtra("getlangue", getlangue)
                intent.putExtra("username", username)
                intent.putExtra("iduser", iduser)
                intent.putExtra("uid", uid)
                intent.putExtra("nbPage", nombpage)
                // The whole result list, including row 0 with er and nbPage, travels as one extra.
                // ArrayList and HashMap are Serializable, so putExtra accepts it.
                intent.putExtra("contactList", contactList)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(intent, 0)

                progressBar1!!.visibility = View.INVISIBLE
            } else {

                val builder = AlertDialog.Builder(this@settingsAccount)
                builder.setIcon(R.drawable.next)
                if (erreur == 100) {
                    builder.setTitle("Error")
                    builder.setMessage(dataerror)
                } else if (erreur == 3) {
                    builder.setTitle("EMPTY FOLDER")
                    builder.setMessage(emptyfolder)
                } else if (erreur == 500) {
                    builder.setTitle("INTERNET")
                    builder.setMessage(exception)
                } else if (erreur == 50) {
                    builder.setTitle("INTERNET")
                    builder.setMessage(serverpb)
                } else {
                    builder.setTitle("INTERNET")
                    builder.setMessage(internetpb)
                }
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.show()

                progressBar1!!.visibility = View.INVISIBLE
            }
        }
    }






    /**
     * Loads search results and opens Searchlist with "filtered" set to "0", passing the rows and
     * the page count.
     */
    private inner class opensearch : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun onPreExecute() {

            progressBar1!!.visibility = View.VISIBLE
        }

        /**
         * Retrying stops on 0 or 100. Code 3 is retried like a network error, yet if it is the
         * last answer onPostExecute still maps it to the empty-folder alert.
         */
        override fun doInBackground(vararg params: String): ArrayList<HashMap<String, String>>? = synchronized(this) {



            var contactList: ArrayList<HashMap<String, String>>? = null
            var i = 0
            while (i < userFunctions!!.aessayer) {
                contactList = userFunctions!!.getInfoForSearch(getlangue, params[0], params[1], params[2], params[3])

                if (Integer.parseInt(contactList!![0]["er"]!!) == 0) {

                    break
                }
                if (Integer.parseInt(contactList[0]["er"]!!) == 100) {
                    break
                }
                SystemClock.sleep(1000)
                i++
            }
            contactList
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {


            val erreur = Integer.parseInt(contactList[0]["er"]!!)

            if (erreur == 0) {


                val nombpage = contactList[0]["nbPage"]

                val intent = Intent(applicationContext, Searchlist::class.java)

                intent.putExtra("filtered", "0")
                intent.putExtra("username", username)
                intent.putExtra("iduser", iduser)
                intent.putExtra("uid", uid)
                intent.putExtra("getlangue", getlangue)
                intent.putExtra("nbPage", nombpage)
                intent.putExtra("contactList", contactList)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                startActivityForResult(intent, 0)

                progressBar1!!.visibility = View.INVISIBLE
            } else {

                val builder = AlertDialog.Builder(this@settingsAccount)
                builder.setIcon(R.drawable.next)
                if (erreur == 100) {
                    builder.setTitle("Error")
                    builder.setMessage(dataerror)
                } else if (erreur == 500) {
                    builder.setTitle("INTERNET")
                    builder.setMessage(exception)
                } else if (erreur == 50) {
                    builder.setTitle("INTERNET")
                    builder.setMessage(serverpb)
                } else if (erreur == 3) {
                    builder.setTitle("EMPTY FOLDER")
                    builder.setMessage(emptyfolder)
                } else {
                    builder.setTitle("INTERNET")
                    builder.setMessage(internetpb)
                }
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.show()

                progressBar1!!.visibility = View.INVISIBLE
            }
        }


    }

    /**
     * Sends the account mode chosen by the caller ("0" from desactiver, "2" from deleteprof)
     * behind a non-cancelable progress dialog.
     */
    private inner class disablefunc : AsyncTask<String, Void, Int>() {
        private val dialog = ProgressDialog(this@settingsAccount)
        override fun onPreExecute() {
            dialog.setMessage(pleasewaitc)
            dialog.setCancelable(false)
            dialog.show()
        }


        /**
         * Same retry rule as updateNotif: 900, 1000 and 600 are retried one second apart up to
         * aessayer times. The initial 900 is returned if no attempt is made.
         */
        override fun doInBackground(vararg param: String): Int = synchronized(this) {

            userFunctions = UserFunctions()

            var disablesetting = 900
            var i = 0

            while (i < userFunctions!!.aessayer) {
                disablesetting = userFunctions!!.disableFunc(uid, iduser, param[0])
                if (!(disablesetting == 900 || disablesetting == 1000 || disablesetting == 600)) {
                    break
                }
                SystemClock.sleep(1000)
                i++
            }
            disablesetting
        }

        /**
         * Codes 0 and 1 mean the change went through. The local session is cleared with
         * logoutUser, the login screen opens with CLEAR_TOP, and this activity finishes. Other
         * codes leave the user signed in and show an alert mapped the same way as in updateNotif.
         */
        override fun onPostExecute(truc: Int) {
            if (dialog.isShowing) {
                dialog.dismiss()
                if (truc == 0 || truc == 1) {
                    userFunctions!!.logoutUser(applicationContext, getlangue)
                    val loginintent = Intent(applicationContext, LoginActivity::class.java)
                    loginintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(loginintent)
                    finish()
                } else {

                    val builder = AlertDialog.Builder(this@settingsAccount)
                    builder.setIcon(R.drawable.next)
                    when (truc) {
                        50 -> {
                            builder.setTitle("INTERNET")
                            builder.setMessage(serverpb)
                        }
                        500 -> {
                            builder.setTitle("INTERNET")
                            builder.setMessage(exception)
                        }
                        600 -> {
                            builder.setTitle("Error")
                            builder.setMessage(internetpb)
                        }
                        else -> {
                            builder.setTitle("INTERNET")
                            builder.setMessage(internetpb)
                        }
                    }
                    builder.setNegativeButton(ok) { dialog, which -> }
                    builder.create()
                    builder.show()
                }
            }

        }
    }


}
