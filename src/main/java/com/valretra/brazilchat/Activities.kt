/*
 * Shows the signed-in user a paged list of activity rows fetched through UserFunctions, and lets
 * them open a profile, their own profile, the inbox, search or chat from that screen. onCreate
 * reads session values from the launching Intent into companion fields, switches the locale if
 * asked, and caches localized strings. It then starts listActivities for page 1 and an ISNSocket
 * tagged "activities". Each network step is an AsyncTask whose doInBackground calls UserFunctions
 * up to aessayer times and whose onPostExecute branches on the integer "er" in the first returned
 * map. Scrolling to the bottom runs MoreActivities, which raises page and appends rows to
 * thearray.
 */
package com.valretra.brazilchat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ListActivity
import android.content.Intent
import android.content.res.Configuration
import android.os.AsyncTask
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.AbsListView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import java.util.Locale
import library.ISNSocket
import library.UserFunctions

/**
 * Implements OnScrollListener so onCreate can register the activity itself on the list and react
 * in onScroll when the last row comes into view.
 */
class Activities : ListActivity(), AbsListView.OnScrollListener {
    var progressBar1: ProgressBar? = null
    var list: ListView? = null
    /**
     * Nothing here changes it from 0; openchat sends it to Chat as the string extra "mIsPremium".
     */
    var mIsPremium0: Int = 0

    var userFunctions: UserFunctions? = null

    /**
     * onScroll saves the list position just before loading more rows, and MoreActivities restores
     * it with setSelection after swapping in a new adapter, so the user stays where they were.
     */
    var firstVisiblePosition: Int = 0
    /**
     * Holds the item count at which a bottom-of-list check last ran, so repeated onScroll
     * callbacks at the same bottom start at most one MoreActivities. Example: with 20 rows, first
     * visible 10 and 10 visible, lastItem is 20, preLast becomes 20, and later callbacks with the
     * same numbers are skipped until the list grows.
     */
    private var preLast: Int = 0
    var mAdapter: ActivAdapter? = null
    protected var thetitle: TextView? = null
    /**
     * Backing rows for the adapter: listActivities sets this on er 0, and MoreActivities appends
     * to it with !!, so appending needs a successful first page.
     */
    private var thearray: ArrayList<HashMap<String, String>>? = null
    /**
     * One-based page sent to listActivities; MoreActivities raises it by one before each request,
     * and nothing here lowers it.
     */
    private var page = 1

    /**
     * The order matters: extras come first because the locale comes from getlangue, and the locale
     * is applied before setContentView and getString so the layout and cached strings use that
     * language.
     */
    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        username = intent.getStringExtra("username")
        iduser = intent.getStringExtra("iduser")
        uid = intent.getStringExtra("uid")
        getlangue = intent.getStringExtra("getlangue")
        // Compared as the full locale string. Example: a device at "pt_BR" with getlangue "pt"
        // does not match, so the default and resource locale are reset to "pt".
        val current = resources.configuration.locale.toString()

        if (current != getlangue) {
            val locale = Locale(getlangue)
            Locale.setDefault(locale)
            val config = Configuration()
            config.locale = locale
            // The new Configuration carries only the locale and is pushed into the base context's
            // resources, which the getString calls below read from.
            baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        }


        setContentView(R.layout.activities)

        progressBar1 = findViewById<View>(R.id.activityv) as ProgressBar
        // Hidden at start; showProgress, the click handlers and the tasks' onPreExecute make it
        // visible while work runs.
        progressBar1!!.visibility = View.INVISIBLE

        thetitle = findViewById<View>(R.id.thetitle) as TextView
        thetitle!!.text = getString(R.string.activites)
        // Stored in companion fields so the inner AsyncTasks can build their dialogs; each
        // onCreate overwrites them for every instance.
        ok = getString(R.string.ok)
        dataerror = getString(R.string.dataerror)
        exception = getString(R.string.exception)
        serverpb = getString(R.string.serverpb)
        internetpb = getString(R.string.internetpb)
        cancel = getString(R.string.cancel)
        emptyfolder= getString(R.string.emptyfolder)

        list = findViewById<View>(android.R.id.list) as ListView


        // Must exist before any task runs: every doInBackground reads userFunctions!!.aessayer as
        // its attempt limit.
        userFunctions = UserFunctions()

        // Run with no parameters; the task reads getlangue, uid, iduser and page from fields.
        val loader = listActivities()
        loader.execute()
        // Registered after the load starts. Before the adapter is set, onScroll sees 0 of 0 items,
        // lastItem 0 equals preLast 0, and nothing is loaded.
        list!!.setOnScrollListener(this)
        val socket = ISNSocket()
        // The socket's page is set before start, which receives the application context and the
        // current ids.
        socket.page = "activities"
        socket.start(applicationContext, iduser, uid)
    }

    /**
     * Empty body; the interface requires it, and all loading logic lives in onScroll.
     */
    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {


    }


    /**
     * Starts MoreActivities once per new list length when the last row is visible and the user has
     * scrolled off the first row.
     */
    override fun onScroll(lw: AbsListView, firstVisibleItem: Int,
                          visibleItemCount: Int, totalItemCount: Int) {

        val lastItem = firstVisibleItem + visibleItemCount

        // Equality means the last adapter row is at least partly on screen.
        if (lastItem == totalItemCount) {
            if (preLast != lastItem) {

                // Recorded before the firstVisibleItem check, so a list too short to scroll is
                // marked as seen and not checked again at that length.
                preLast = lastItem
                firstVisiblePosition = list!!.firstVisiblePosition
                // Needs the first row to be off screen. Example: 5 rows on a screen that fits 8
                // gives firstVisibleItem 0, so no further page is asked for.
                if (firstVisibleItem > 0) {
                    //MoreActivities
                    val more = MoreActivities()
                    more.execute()

                }
            }
        }

    }

    /**
     * Parameters are uid, username, iduser and "1" from inboxclicked, forwarded to GetInbox along
     * with getlangue.
     */
    private inner class openinbox : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        override fun doInBackground(vararg param: String): ArrayList<HashMap<String, String>>? {
            synchronized(this) {
                var Resp: ArrayList<HashMap<String, String>>? = null
                // Makes at most aessayer attempts; er 0 or 3 ends the loop at once, and any other
                // code sleeps one second first. With aessayer 3 and three failures that is three
                // calls plus three seconds of sleep, and the last reply is returned.
                for (i in 0 until userFunctions!!.aessayer) {
                    Resp = userFunctions!!.GetInbox(param[0], param[1], param[2], param[3], getlangue)
                    if (Resp!![0]["er"]!!.toInt() == 0) {
                        break
                    } else if (Resp[0]["er"]!!.toInt() == 3) {
                        break
                    } else {
                        SystemClock.sleep(1000)
                    }
                }
                return Resp

            }
        }

        /**
         * Expects a non-empty list whose first map holds an integer "er". Codes 100, 500 and 50 do
         * not stop the retries, so those dialogs appear only after every attempt has been used.
         * Every branch hides the progress bar.
         */
        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            val Resp = contactList!![0]
            val er = Resp["er"]!!.toInt()
            when (er) {
                0 -> {
                    // Read from the first map, which carries both the status and the page count
                    // besides being one of the rows passed on.
                    val nbPage = Resp["nbPage"]
                    val inboxlist = Intent(applicationContext, Inboxlist::class.java)
                    inboxlist.putExtra("mIsPremium", "0")
                    inboxlist.putExtra("getlangue", getlangue)
                    inboxlist.putExtra("username", username)
                    inboxlist.putExtra("iduser", iduser)
                    inboxlist.putExtra("uid", uid)
                    inboxlist.putExtra("nbPage", nbPage)
                    // An ArrayList of HashMaps is Serializable, so the whole reply, status map
                    // included, travels in the Intent through the Serializable putExtra overload.
                    inboxlist.putExtra("contactList", contactList)
                    // With CLEAR_TOP, an Inboxlist already in the task is brought forward and the
                    // activities above it are closed instead of a second copy being stacked.
                    inboxlist.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivityForResult(inboxlist, 0)
                    progressBar1!!.visibility = View.INVISIBLE
                }
                3 -> {
                    val builder = AlertDialog.Builder(this@Activities)
                    builder.setIcon(R.drawable.next)
                    builder.setTitle("EMPTY FOLDER")
                    builder.setMessage(emptyfolder)
                    // The empty handler only lets the button dismiss the dialog, which AlertDialog
                    // does by default.
                    builder.setPositiveButton(ok) { dialog, which -> }
                    builder.show()
                    progressBar1!!.visibility = View.INVISIBLE
                }
                500 -> {
                    val builder = AlertDialog.Builder(this@Activities)
                    builder.setIcon(R.drawable.next)
                    builder.setTitle("INTERNET")
                    builder.setMessage(exception)
                    builder.setPositiveButton(ok) { dialog, which -> }
                    builder.show()
                    progressBar1!!.visibility = View.INVISIBLE
                }
                100 -> {
                    val builder = AlertDialog.Builder(this@Activities)
                    builder.setIcon(R.drawable.next)
                    builder.setTitle("Error")
                    builder.setMessage(dataerror)
                    builder.setPositiveButton(ok) { dialog, which -> }
                    builder.show()
                    progressBar1!!.visibility = View.INVISIBLE
                }
                50 -> {
                    val builder = AlertDialog.Builder(this@Activities)
                    builder.setIcon(R.drawable.next)
                    builder.setTitle("INTERNET")
                    builder.setMessage(serverpb)
                    builder.setPositiveButton(ok) { dialog, which -> }
                    builder.show()
                    progressBar1!!.visibility = View.INVISIBLE
                }
                else -> {
                    val builder = AlertDialog.Builder(this@Activities)
                    builder.setIcon(R.drawable.next)
                    builder.setTitle("INTERNET")
                    builder.setMessage(internetpb)
                    builder.setPositiveButton(ok) { dialog, which -> }
                    builder.show()
                    progressBar1!!.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Loads the first page, which the page field holds at 1 unless MoreActivities has already
     * raised it.
     */
    private inner class listActivities : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun onPreExecute() {
            showProgress(true)
        }

        override fun doInBackground(vararg param: String): ArrayList<HashMap<String, String>>? {
            // Replaces the field on the background thread with a new UserFunctions, and the loop
            // limit is read from that new instance.
            userFunctions = UserFunctions()
            synchronized(this) {
                var Resp: ArrayList<HashMap<String, String>>? = null
                for (i in 0 until userFunctions!!.aessayer) {
                    Resp = userFunctions!!.listActivities(getlangue!!, uid, iduser, page)
                    // Codes 222, 0 and 3 end the retries. Only 0 and 222 have their own branches
                    // in onPostExecute, so 3 falls through to the internet dialog.
                    if (Resp!![0]["er"]!!.toInt() == 222) {
                        break
                    } else if (Resp[0]["er"]!!.toInt() == 0) {
                        break
                    } else if (Resp[0]["er"]!!.toInt() == 3) {
                        break
                    } else {
                        SystemClock.sleep(1000)
                    }
                }
                return Resp
            }
        }

        /**
         * On er 0 the reply becomes thearray and is shown through ActivAdapter. On 222 a dialog
         * closes the screen when OK is pressed. Anything else shows the internetpb message.
         */
        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            showProgress(false)
            if (contactList!![0]["er"]!!.toInt() == 0) {
                thearray = contactList
                if (contactList[0]["er"]!!.toInt() == 600) {
                    val builder2 = AlertDialog.Builder(this@Activities)
                    builder2.setIcon(R.drawable.connected)
                    builder2.setTitle("INTERNET")
                    builder2.setMessage(getString(R.string.internetpb))
                    builder2.setPositiveButton("ok") { dialog, which -> }
                    builder2.show()
                } else {
                    mAdapter = ActivAdapter(this@Activities, thearray)
                    list!!.adapter = mAdapter
                    // Each row must contain TextViews with ids ilotr, username and ph. Their texts
                    // go to openprofile in that order. The local username shadows the companion
                    // field only inside this lambda, so the Profile Intent still sends the
                    // signed-in user's name.
                    list!!.setOnItemClickListener { parent, v, position, id ->
                        val ilotr1 = v.findViewById<View>(R.id.ilotr) as TextView
                        val ilotr = ilotr1.text.toString()
                        val username1 = v.findViewById<View>(R.id.username) as TextView
                        val username = username1.text.toString()
                        val photoH1 = v.findViewById<View>(R.id.ph) as TextView
                        val photoH = photoH1.text.toString()
                        openprofile().execute(ilotr, username, photoH)
                    }
                }
            } else if (contactList[0]["er"]!!.toInt() == 222) {
                val builder2 = AlertDialog.Builder(this@Activities)
                builder2.setIcon(R.drawable.connected)
                builder2.setTitle(getString(R.string.emptyfolder))
                builder2.setMessage(emptyfolder)
                // OK calls finish, so an empty first page closes the screen and does not leave an
                // empty list behind.
                builder2.setPositiveButton("OK") { dialog, which -> finish() }
                builder2.show()
            } else {
                val builder2 = AlertDialog.Builder(this@Activities)
                builder2.setIcon(R.drawable.connected)
                builder2.setTitle("INTERNET")
                builder2.setMessage(getString(R.string.internetpb))
                builder2.setPositiveButton("ok") { dialog, which -> }
                builder2.show()
            }

            showProgress(false)
        }

    }


    /**
     * Parameters are the tapped row's ilotr, username and ph texts, sent to getInfoProfile after
     * the session language and ids.
     */
    private inner class openprofile : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        override fun doInBackground(vararg param: String): ArrayList<HashMap<String, String>>? {
            synchronized(this) {
                var Resp: ArrayList<HashMap<String, String>>? = null
                // Ends the loop on er 0 or 100; any other code is retried after a one-second
                // pause, up to aessayer calls in all.
                for (i in 0 until userFunctions!!.aessayer) {
                    Resp = userFunctions!!.getInfoProfile(getlangue, uid, iduser, param[0], param[1], param[2])
                    if (Resp!![0]["er"]!!.toInt() == 0) {
                        break
                    } else if (Resp[0]["er"]!!.toInt() == 100) {
                        break
                    } else {
                        SystemClock.sleep(1000)
                    }
                }
                return Resp
            }
        }

        /**
         * On er 0, opens Profile with fields copied by key from the first map. A key missing from
         * the reply puts a null String extra. 600 gets the internetpb dialog and any other code
         * gets a fixed English message.
         */
        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            val Resp = contactList!![0]
            val answer = Resp["er"]!!.toInt()
            if (answer == 0) {

                val profile = Intent(applicationContext, Profile::class.java)
                profile.putExtra("getlangue", getlangue)
                profile.putExtra("username", username)
                profile.putExtra("iduser", iduser)
                profile.putExtra("uid", uid)
                profile.putExtra("ilotr", Resp["ilotr"])
                profile.putExtra("ulotr", Resp["ulotr"])
                profile.putExtra("photo", Resp["photo"])
                profile.putExtra("job", Resp["job"])
                profile.putExtra("lookingfor", Resp["lookingfor"])
                profile.putExtra("actualrel", Resp["actualrel"])
                profile.putExtra("annonce", Resp["annonce"])
                profile.putExtra("annonce2", Resp["annonce2"])
                profile.putExtra("registered", Resp["registered"])
                profile.putExtra("yeux", Resp["yeux"])
                profile.putExtra("cheuveux", Resp["cheuveux"])
                profile.putExtra("physique", Resp["physique"])
                profile.putExtra("demenage", Resp["demenage"])
                profile.putExtra("fumeur", Resp["fumeur"])
                profile.putExtra("aenfants", Resp["aenfants"])
                profile.putExtra("veuenfants", Resp["veuenfants"])
                profile.putExtra("religion", Resp["religion"])
                profile.putExtra("country", Resp["country"])
                profile.putExtra("age1", Resp["age1"])
                profile.putExtra("rating", Resp["rating"])
                profile.putExtra("lastseen", Resp["lastseen"])
                profile.putExtra("indice", Resp["indice"])
                profile.putExtra("indicet", Resp["indicet"])
                profile.putExtra("astro", Resp["astro"])
                // Started with startActivity and no flags, so each opened profile stacks on top of
                // this screen.
                startActivity(profile)
                progressBar1!!.visibility = View.INVISIBLE
            } else if (answer == 600) {
                val builder = AlertDialog.Builder(this@Activities)
                builder.setIcon(R.drawable.next)
                builder.setTitle("INTERNET")
                builder.setMessage(internetpb)
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            } else {
                val builder = AlertDialog.Builder(this@Activities)
                builder.setIcon(R.drawable.next)
                builder.setTitle("PROBLEM")
                builder.setMessage("a problem occured, try again!")
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            }
        }
    }


    /**
     * Fetches the signed-in user's own profile for MyProfile using getlangue, uid and iduser from
     * the fields.
     */
    private inner class openmyprof : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        override fun doInBackground(vararg param: String): ArrayList<HashMap<String, String>>? {
            synchronized(this) {
                var Resp: ArrayList<HashMap<String, String>>? = null

                // Only er 0 ends the loop early, so codes such as 100, 500 or 50 reach their
                // dialogs only after all aessayer attempts and pauses.
                for (i in 0 until userFunctions!!.aessayer) {
                    Resp = userFunctions!!.getInfoMyProfile(getlangue, uid, iduser)
                    if (Resp!![0]["er"]!!.toInt() == 0) {
                        break
                    } else {
                        SystemClock.sleep(1000)
                    }
                }
                return Resp
            }
        }

        /**
         * On er 0, opens MyProfile with the reply's fields plus the session ids. Codes 100, 500
         * and 50 and any other code each show a dialog with OK and Cancel, both of which only
         * dismiss it.
         */
        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            val Resp = contactList!![0]
            val answer = Resp["er"]!!.toInt()
            if (answer == 0) {

                // This key set differs from the one Profile gets: it has email, livingin and
                // livinginc, and lacks ilotr, ulotr and the astro and indice fields.
                val profile = Intent(applicationContext, MyProfile::class.java)
                profile.putExtra("username", username)
                profile.putExtra("iduser", iduser)
                profile.putExtra("uid", uid)
                profile.putExtra("email", Resp["email"])
                profile.putExtra("photo", Resp["photo"])
                profile.putExtra("livingin", Resp["livingin"])
                profile.putExtra("livinginc", Resp["livinginc"])
                profile.putExtra("job", Resp["job"])
                profile.putExtra("lookingfor", Resp["lookingfor"])
                profile.putExtra("actualrel", Resp["actualrel"])
                profile.putExtra("annonce", Resp["annonce"])
                profile.putExtra("registered", Resp["registered"])
                profile.putExtra("yeux", Resp["yeux"])
                profile.putExtra("cheuveux", Resp["cheuveux"])
                profile.putExtra("physique", Resp["physique"])
                profile.putExtra("demenage", Resp["demenage"])
                profile.putExtra("fumeur", Resp["fumeur"])
                profile.putExtra("aenfants", Resp["aenfants"])
                profile.putExtra("veuenfants", Resp["veuenfants"])
                profile.putExtra("religion", Resp["religion"])
                profile.putExtra("country", Resp["country"])
                profile.putExtra("age1", Resp["age1"])
                profile.putExtra("rating", Resp["rating"])
                profile.putExtra("getlangue", getlangue)
                startActivity(profile)
                progressBar1!!.visibility = View.INVISIBLE
            } else if (answer == 100) {
                val builder = AlertDialog.Builder(this@Activities)
                builder.setIcon(R.drawable.next)
                builder.setTitle("Error")
                builder.setMessage(dataerror)
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.setNegativeButton(cancel) { dialog, id -> }
                builder.create()
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            } else if (answer == 500) {
                val builder = AlertDialog.Builder(this@Activities)
                builder.setIcon(R.drawable.next)
                builder.setTitle("INTERNET")
                builder.setMessage(exception)
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.setNegativeButton(cancel) { dialog, id -> }
                builder.create()
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            } else if (answer == 50) {
                val builder = AlertDialog.Builder(this@Activities)
                builder.setIcon(R.drawable.next)
                builder.setTitle("INTERNET")
                builder.setMessage(serverpb)
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.setNegativeButton(cancel) { dialog, id -> }
                builder.create()
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            } else {

                val builder = AlertDialog.Builder(this@Activities)
                builder.setIcon(R.drawable.next)
                builder.setTitle("INTERNET")
                builder.setMessage(internetpb)
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.setNegativeButton(cancel) { dialog, id -> }
                builder.create()
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            }
        }
    }


    /**
     * Parameters are uid, username, iduser and "1" from searchclicked, passed to getInfoForSearch
     * in that order after getlangue.
     */
    private inner class opensearch : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        override fun doInBackground(vararg param: String): ArrayList<HashMap<String, String>>? {
            synchronized(this) {
                var Resp: ArrayList<HashMap<String, String>>? = null

                for (i in 0 until userFunctions!!.aessayer) {
                    Resp = userFunctions!!.getInfoForSearch(getlangue, param[0], param[1], param[2], param[3])
                    // Ends the loop on er 0 or 100. An er of 3 is retried like a failure, so the
                    // empty-folder dialog below shows only after every attempt returns it.
                    if (Resp!![0]["er"]!!.toInt() == 0) {
                        break
                    } else if (Resp[0]["er"]!!.toInt() == 100) {
                        break
                    } else {
                        SystemClock.sleep(1000)
                    }
                }
                return Resp
            }
        }

        /**
         * On er 0, opens Searchlist with filtered "0", the page count and the whole reply as a
         * Serializable extra. The other codes each choose their own message, and every branch
         * hides the progress bar.
         */
        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            val Resp = contactList!![0]
            val answer = Resp["er"]!!.toInt()
            if (answer == 0) {
                val nbPage = contactList[0]["nbPage"]
                val search = Intent(applicationContext, Searchlist::class.java)
                search.putExtra("filtered", "0")
                search.putExtra("username", username)
                search.putExtra("iduser", iduser)
                search.putExtra("uid", uid)
                search.putExtra("getlangue", getlangue)
                search.putExtra("nbPage", nbPage)
                search.putExtra("contactList", contactList)
                // CLEAR_TOP brings forward a Searchlist already in the task instead of stacking a
                // second one.
                search.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(search, 0)
                progressBar1!!.visibility = View.INVISIBLE
            } else if (answer == 100) {
                val builder = AlertDialog.Builder(this@Activities)
                builder.setIcon(R.drawable.next)
                builder.setTitle("Error")
                builder.setMessage(dataerror)
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            } else if (answer == 500) {
                val builder = AlertDialog.Builder(this@Activities)
                builder.setIcon(R.drawable.next)
                builder.setTitle("INTERNET")
                builder.setMessage(exception)
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            } else if (answer == 50) {
                val builder = AlertDialog.Builder(this@Activities)
                builder.setIcon(R.drawable.next)
                builder.setTitle("INTERNET")
                builder.setMessage(serverpb)
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            } else if (answer == 3) {
                val builder = AlertDialog.Builder(this@Activities)
                builder.setIcon(R.drawable.next)
                builder.setTitle("EMPTY FOLDER")
                builder.setMessage(emptyfolder)
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            } else {
                val builder = AlertDialog.Builder(this@Activities)
                builder.setIcon(R.drawable.next)
                builder.setTitle("INTERNET")
                builder.setMessage(internetpb)
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            }

        }
    }

    /**
     * Sets visibility at once, then animates alpha toward 1 or 0 over the platform's short
     * animation time and sets visibility again when the animation ends. A hide leaves alpha at 0,
     * so a later show must animate alpha back to 1 or the bar would stay transparent.
     */
    @SuppressLint("NewApi")
    private fun showProgress(show: Boolean) {
        val mShortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)
        progressBar1!!.visibility = if (show) View.VISIBLE else View.INVISIBLE
        // Calling setListener on the view's animator replaces any earlier listener, so only the
        // latest call's end handler runs.
        progressBar1!!.animate().setDuration(mShortAnimTime.toLong()).alpha(
                (if (show) 1 else 0).toFloat()).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                progressBar1!!.visibility = if (show) View.VISIBLE else View.INVISIBLE
            }
        })

    }


    /**
     * Fetches the next page and appends it to the rows already shown; onScroll starts it.
     */
    private inner class MoreActivities : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun onPreExecute() {

            showProgress(true)
        }

        override fun doInBackground(vararg param: String): ArrayList<HashMap<String, String>>? {
            // Raised before the request, so the first scroll load asks for page 2 after
            // listActivities fetched page 1.
            page+=1
            userFunctions = UserFunctions()
            synchronized(this) {
                var Resp: ArrayList<HashMap<String, String>>? = null
                var i = 0
                // Up to aessayer attempts. A null or empty reply counts as a failure and gets the
                // one-second pause; er 0 or 3 ends the loop.
                while (i < userFunctions!!.aessayer) {
                    Resp = userFunctions!!.listActivities(getlangue!!, uid, iduser, page)
                    // an empty answer counts as a failed attempt
                    if (Resp != null && Resp.size > 0) {
                        if (Resp[0]["er"]!!.toInt() == 0) {
                            break
                        } else if (Resp[0]["er"]!!.toInt() == 3) {
                            break
                        }
                    }
                    SystemClock.sleep(1000)
                    i++
                }

                return Resp
            }
        }

        /**
         * A null or empty reply only hides the progress bar. On er 0 rows are appended when "lo"
         * is positive, and any other er shows the internetpb dialog.
         */
        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?){
            showProgress(false)
            if (contactList != null && contactList.size > 0) {
                if (contactList[0]["er"]!!.toInt() == 0) {
                    if (contactList[0]["er"]!!.toInt() == 600) {
                        val builder2 = AlertDialog.Builder(this@Activities)
                        builder2.setIcon(R.drawable.connected)
                        builder2.setTitle("INTERNET")
                        builder2.setMessage(getString(R.string.internetpb))
                        builder2.setNegativeButton("ok") { dialog, which -> }
                        builder2.show()
                    } else {
                        // "lo" must parse as an integer or parseInt throws; a value of 0 leaves
                        // the list and adapter untouched.
                        if (Integer.parseInt(contactList[0]["lo"]!!) > 0) {

                            for (i in contactList.indices) {
                                // Every map is appended, including the first one that carries er,
                                // just as the first page passes its whole reply to the adapter.
                                thearray!!.add(contactList[i])
                            }
                            // A new adapter over the grown thearray resets the scroll position, so
                            // setSelection moves back to the saved row. Example: with row 12 on
                            // top of 20 rows, after growing to 40 the list reopens at row 12.
                            mAdapter = ActivAdapter(this@Activities, thearray)
                            list!!.adapter = mAdapter
                            mAdapter!!.notifyDataSetChanged()
                            list!!.setSelection(firstVisiblePosition)
                            // Set again with the same row-reading logic as the first page, so taps
                            // on appended rows open profiles the same way.
                            list!!.setOnItemClickListener { parent, v, position, id ->
                                val ilotr1 = v.findViewById<View>(R.id.ilotr) as TextView
                                val ilotr = ilotr1.text.toString()
                                val username1 = v.findViewById<View>(R.id.username) as TextView
                                val username = username1.text.toString()
                                val photoH1 = v.findViewById<View>(R.id.ph) as TextView
                                val photoH = photoH1.text.toString()
                                openprofile().execute(ilotr, username, photoH)
                            }
                        }
                    }
                } else {

                    val builder = AlertDialog.Builder(this@Activities)
                    builder.setIcon(R.drawable.connected)
                    builder.setTitle("INTERNET")
                    builder.setMessage(getString(R.string.internetpb))
                    builder.setPositiveButton("ok") { dialog, which -> }
                    builder.show()
                }

            }

            showProgress(false)
        }

    }

    /**
     * These lifecycle overrides only forward to super and add no work.
     */
    public override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()

    }

    override fun onStop() {
        super.onStop()

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * The single View parameter is the signature an android:onClick handler needs; this one opens
     * the user's own profile through openmyprof.
     */
    fun profileclicked(v: View) {
        progressBar1!!.visibility = View.VISIBLE
        openmyprof().execute(iduser, username)
    }

    fun searchclicked(v: View) {
        progressBar1!!.visibility = View.VISIBLE
        // The fourth argument "1" is passed to getInfoForSearch as its last parameter.
        opensearch().execute(uid, username, iduser, "1")
    }

    fun chatclicked(v: View) {
        progressBar1!!.visibility = View.VISIBLE
        // openchat starts Chat right away on the main thread instead of through an AsyncTask.
        openchat()
    }


    fun inboxclicked(v: View) {
        progressBar1!!.visibility = View.VISIBLE
        // Uses the same argument order as searchclicked, which openinbox forwards to GetInbox.
        openinbox().execute(uid, username, iduser, "1")
    }

    fun goback(v: View) {
        // Closes this screen and returns to whatever is below it on the back stack.
        finish()
    }

    /**
     * Opens DashboardActivity without any session extras, then closes this screen.
     */
    fun gohome(v: View) {
        val chat = Intent(applicationContext, DashboardActivity::class.java)
        startActivity(chat)
        finish()
    }

    fun openchat() {
        val chat = Intent(applicationContext, Chat::class.java)
        // String interpolation turns the Int 0 into "0", matching the string value openinbox sends
        // under the same key.
        chat.putExtra("mIsPremium", "$mIsPremium0")
        chat.putExtra("getlangue", getlangue)
        chat.putExtra("username", username)
        chat.putExtra("iduser", iduser)
        chat.putExtra("uid", uid)
        // CLEAR_TOP reuses a Chat already in the task; request code 0 is the same one the inbox
        // and search launches use.
        chat.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivityForResult(chat, 0)
    }

    /**
     * Static storage shared by every Activities instance and by its inner tasks, which read these
     * without passing values around. Each onCreate overwrites them with the latest Intent's
     * session data and localized strings.
     */
    companion object {

        private var username: String? = null
        private var iduser: String? = null
        private var uid: String? = null
        private var getlangue: String? = null
        private var ok: String? = null
        private var cancel: String? = null

        private var dataerror: String? = null
        private var exception: String? = null

        private var serverpb: String? = null
        private var internetpb: String? = null
        private var emptyfolder: String? = null
    }
}
