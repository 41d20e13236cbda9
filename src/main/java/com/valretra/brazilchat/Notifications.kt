/*
 * Shows the signed-in user's notifications as a paged, swipeable list fetched through
 * UserFunctions, and links to the user's own profile, search, inbox and chat screens. onCreate
 * copies the session extras and localized strings into companion fields, applies the requested
 * locale, then runs listNotifications for page 1. onScroll starts MoreNotifications when the last
 * row becomes visible. Each background task calls the server up to aessayer times, one second
 * apart, and reads the numeric "er" code from the first map of the returned list. The accumulated
 * rows in thearray are shared by the adapter, the row click handler and DeleteNotification.
 */
package com.valretra.brazilchat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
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
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import library.UserFunctions

import org.json.JSONException

/**
 * Listens to its own ListView's scrolling so that reaching the bottom fetches the next server
 * page.
 */
class Notifications : ListActivity(), AbsListView.OnScrollListener {
    /**
     * Rebuilt from thearray after every successful page load, so any reference held from an
     * earlier page becomes stale.
     */
    var mAdapter: NotifAdapter? = null
    /**
     * Server page number. It starts at 1 and only MoreNotifications increments it, before its
     * request, so a failed load still leaves it advanced.
     */
    private var page: Int = 1
    var userFunctions: UserFunctions? = null
    var progressBar1: ProgressBar? = null
    var list: ListView? = null
    /**
     * Rows currently shown. Page 1 replaces it, later pages append to it, and DeleteNotification
     * removes entries by index, so list positions must match its indices.
     */
    private var thearray: ArrayList<HashMap<String, String>>? = null
    protected var thetitle: TextView? = null
    /**
     * The lastInScreen value at which a load was last considered, used to keep the same bottom
     * position from triggering repeated loads.
     */
    private var preLast: Int = 0
    /**
     * Scroll position saved before loading more, and restored with setSelection after the adapter
     * is rebuilt.
     */
    var FirstVisiblePosition: Int = 0
    /**
     * Nothing in this class changes it, so openchat always sends "0" as the mIsPremium extra.
     */
    var mIsPremium0: Int = 0

    /**
     * Called when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras go into companion (static) fields, so every instance of this activity and
        // every inner task reads the values from the most recent onCreate.
        username = intent.getStringExtra("username")
        iduser = intent.getStringExtra("iduser")
        uid = intent.getStringExtra("uid")
        getlangue = intent.getStringExtra("getlangue")
        // Locale.toString gives forms such as "en_US". If getlangue is "en", the strings differ
        // and the locale is replaced, even though the language matches.
        val langueactu = resources.configuration.locale.toString()

        // This runs before setContentView so that the layout and the getString calls below resolve
        // against the requested locale.
        if (langueactu != getlangue) {
            val locale = Locale(getlangue)
            Locale.setDefault(locale)
            val config = Configuration()
            config.locale = locale
            baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        }
        setContentView(R.layout.notifications)

        progressBar1 = findViewById<View>(R.id.activityv) as ProgressBar?
        progressBar1!!.visibility = ProgressBar.INVISIBLE
        thetitle = findViewById<View>(R.id.thetitle) as TextView?
        thetitle!!.text = "Notifications"
        list = findViewById<View>(android.R.id.list) as ListView?

        userFunctions = UserFunctions()
        // Cached in companion fields so the dialogs and toasts built in the tasks' onPostExecute
        // can read them without a Context lookup.
        ok = this.getString(R.string.ok)
        cancel = this.getString(R.string.cancel)
        serverpb = this.getString(R.string.serverpb)
        exception = this.getString(R.string.exception)
        internetpb = this.getString(R.string.internetpb)
        dataerror = this.getString(R.string.dataerror)
        emptyfolder = this.getString(R.string.emptyfolder)


        // Loads page 1. The scroll listener attaches afterwards, while the list is still empty.
        // Then lastInScreen is 0+0=0, which equals both totalItemCount and the initial preLast, so
        // no extra load starts.
        listNotifications().execute()
        list!!.setOnScrollListener(this@Notifications)

    }

    override fun onScroll(lw: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // Index just past the last visible row. For example, first 10 plus 8 visible gives 18, and
        // with 18 rows in total the bottom has been reached.
        val lastInScreen = firstVisibleItem + visibleItemCount

        if (lastInScreen == totalItemCount) {
            // preLast is updated even when the firstVisibleItem check below blocks the load, so
            // the same bottom position is never retried.
            if (preLast != lastInScreen) { //to avoid multiple calls for last item
                preLast = lastInScreen
                FirstVisiblePosition = list!!.firstVisiblePosition
                // With firstVisibleItem 0 the whole list fits on screen, for example a short first
                // page, and no further page is requested.
                if (firstVisibleItem > 0) {
                    MoreNotifications().execute()
                }
            }
        }

    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

    }

    /**
     * The visibility flips at once, so a fade-in is visible from the start, and the alpha is then
     * animated over the platform's short animation time.
     */
    private fun showProgress(show: Boolean) {
        // Fade the progress spinner in or out.
        val shortAnimTime = resources.getInteger(
            android.R.integer.config_shortAnimTime
        )

        progressBar1!!.visibility = if (show) ProgressBar.VISIBLE else ProgressBar.INVISIBLE
        progressBar1!!.animate().setDuration(shortAnimTime.toLong()).alpha(
            if (show)
                1.0f
            else
                0.0f
        )
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Reapplies the requested visibility when the fade ends. Because setListener
                    // replaces any earlier listener on the shared animator, the latest call
                    // decides the final state.
                    progressBar1!!.visibility = if (show) ProgressBar.VISIBLE else ProgressBar.INVISIBLE
                }
            })
    }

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
     * Fetches another user's profile for a tapped row, with params (ilotr, username, ph), and
     * opens Profile with each returned field copied into an extra.
     */
    private inner class openprofile : AsyncTask<String, Void, ArrayList<HashMap<String, String>>?>() {
        override fun onPreExecute() {
            progressBar1!!.visibility = ProgressBar.VISIBLE
        }

        @Synchronized
        override fun doInBackground(vararg param: String?): ArrayList<HashMap<String, String>>? {
            var result: ArrayList<HashMap<String, String>>? = null
            var ii = 0
            // Retries until er is 0 (data) or 100, sleeping one second between other codes.
            // aessayer must be at least 1, because onPostExecute dereferences the result with !!.
            while (ii < userFunctions!!.aessayer) {
                result = userFunctions!!.getInfoProfile(getlangue, uid, iduser, param[0], param[1], param[2])

                // Integer.parseInt throws NumberFormatException if "er" is not numeric, and !!
                // throws if the key is missing.
                if (Integer.parseInt(result!![0]["er"]!!) == 0)
                    break
                else if (Integer.parseInt(result!![0]["er"]!!) == 100)
                    break
                else
                    SystemClock.sleep(1000)
                ii++
            }
            return result
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {

            val builder: AlertDialog.Builder
            // The first map carries both the status code and all the profile fields. A missing key
            // yields a null extra rather than an error.
            val contactListNN = contactList!!
            val egal = Integer.parseInt(contactListNN[0]["er"]!!)
            if (egal == 0) {

                val intent = Intent(applicationContext, Profile::class.java)

                intent.putExtra("getlangue", getlangue)
                intent.putExtra("username", username)
                intent.putExtra("iduser", iduser)
                intent.putExtra("uid", uid)
                intent.putExtra("ilotr", contactListNN[0]["ilotr"])
                intent.putExtra("ulotr", contactListNN[0]["ulotr"])
                intent.putExtra("photo", contactListNN[0]["photo"])
                intent.putExtra("job", contactListNN[0]["job"])
                intent.putExtra("lookingfor", contactListNN[0]["lookingfor"])
                intent.putExtra("actualrel", contactListNN[0]["actualrel"])
                intent.putExtra("annonce", contactListNN[0]["annonce"])
                intent.putExtra("annonce2", contactListNN[0]["annonce2"])
                intent.putExtra("registered", contactListNN[0]["registered"])
                intent.putExtra("yeux", contactListNN[0]["yeux"])
                intent.putExtra("cheuveux", contactListNN[0]["cheuveux"])
                intent.putExtra("physique", contactListNN[0]["physique"])
                intent.putExtra("demenage", contactListNN[0]["demenage"])
                intent.putExtra("fumeur", contactListNN[0]["fumeur"])
                intent.putExtra("aenfants", contactListNN[0]["aenfants"])
                intent.putExtra("veuenfants", contactListNN[0]["veuenfants"])
                intent.putExtra("religion", contactListNN[0]["religion"])
                intent.putExtra("country", contactListNN[0]["country"])
                intent.putExtra("age1", contactListNN[0]["age1"])
                intent.putExtra("rating", contactListNN[0]["rating"])


                intent.putExtra("lastseen", contactListNN[0]["lastseen"])
                intent.putExtra("indice", contactListNN[0]["indice"])
                intent.putExtra("indicet", contactListNN[0]["indicet"])
                intent.putExtra("astro", contactListNN[0]["astro"])
                startActivity(intent)
                progressBar1!!.visibility = ProgressBar.INVISIBLE

            } else if (Integer.parseInt(contactListNN[0]["er"]!!) == 600) {

                builder = AlertDialog.Builder(this@Notifications)
                builder.setIcon(R.drawable.next)
                builder.setTitle("INTERNET")
                builder.setMessage(internetpb)
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.show()
                progressBar1!!.visibility = ProgressBar.INVISIBLE
            } else {


                builder = AlertDialog.Builder(this@Notifications)
                builder.setIcon(R.drawable.next)
                builder.setTitle("PROBLEM")
                builder.setMessage("a problem occured, try again!")
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.show()

                progressBar1!!.visibility = ProgressBar.INVISIBLE
            }


        }

    }

    fun showNoInternet() {
        Toast.makeText(applicationContext, internetpb, Toast.LENGTH_LONG).show()
    }

    /**
     * Loads the signed-in user's own profile, which needs only the session fields, and opens
     * MyProfile. The execute arguments are not read.
     */
    private inner class openmyprof : AsyncTask<String, Void, ArrayList<HashMap<String, String>>?>() {
        override fun onPreExecute() {
            progressBar1!!.visibility = ProgressBar.VISIBLE
        }

        @Synchronized
        override fun doInBackground(vararg param: String?): ArrayList<HashMap<String, String>>? {
            var result: ArrayList<HashMap<String, String>>? = null
            var ii = 0
            // Unlike the other tasks, only er 0 ends the loop early, so codes such as 100 are
            // retried until the attempts run out.
            while (ii < userFunctions!!.aessayer) {
                result = userFunctions!!.getInfoMyProfile(getlangue, uid, iduser)

                if (Integer.parseInt(result!![0]["er"]!!) == 0)
                    break
                else
                    SystemClock.sleep(1000)
                ii++
            }
            return result
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            val builder: AlertDialog.Builder
            val contactListNN = contactList!!
            val egal = contactListNN[0]["er"]!!
            if (egal.toInt() == 0) {

                val intent = Intent(applicationContext, MyProfile::class.java)

                intent.putExtra("username", username)
                intent.putExtra("iduser", iduser)
                intent.putExtra("uid", uid)
                intent.putExtra("email", contactListNN[0]["email"])
                intent.putExtra("photo", contactListNN[0]["photo"])
                intent.putExtra("livingin", contactListNN[0]["livingin"])
                intent.putExtra("livinginc", contactListNN[0]["livinginc"])
                intent.putExtra("job", contactListNN[0]["job"])
                intent.putExtra("lookingfor", contactListNN[0]["lookingfor"])
                intent.putExtra("actualrel", contactListNN[0]["actualrel"])
                intent.putExtra("annonce", contactListNN[0]["annonce"])
                intent.putExtra("registered", contactListNN[0]["registered"])
                intent.putExtra("yeux", contactListNN[0]["yeux"])
                intent.putExtra("cheuveux", contactListNN[0]["cheuveux"])
                intent.putExtra("physique", contactListNN[0]["physique"])
                intent.putExtra("demenage", contactListNN[0]["demenage"])
                intent.putExtra("fumeur", contactListNN[0]["fumeur"])
                intent.putExtra("aenfants", contactListNN[0]["aenfants"])
                intent.putExtra("veuenfants", contactListNN[0]["veuenfants"])
                intent.putExtra("religion", contactListNN[0]["religion"])

                intent.putExtra("country", contactListNN[0]["country"])
                intent.putExtra("age1", contactListNN[0]["age1"])
                intent.putExtra("rating", contactListNN[0]["rating"])
                intent.putExtra("getlangue", getlangue)

                startActivity(intent)

                progressBar1!!.visibility = ProgressBar.INVISIBLE

            } else {

                builder = AlertDialog.Builder(this@Notifications)
                builder.setIcon(R.drawable.next)
                // The code chooses the message: 100 gives dataerror, 500 gives exception, 50 gives
                // serverpb, and any other non-zero code gives internetpb.
                if (Integer.parseInt(egal) == 100) {
                    builder.setTitle("Error")
                    builder.setMessage(dataerror)
                } else if (Integer.parseInt(egal) == 500) {
                    builder.setTitle("INTERNET")
                    builder.setMessage(exception)
                } else if (Integer.parseInt(egal) == 50) {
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

                progressBar1!!.visibility = ProgressBar.INVISIBLE
            }


        }

    }

    /**
     * Fetches page params[3] of the inbox using (uid, username, iduser, page). On success it opens
     * Inboxlist with the whole result.
     */
    private inner class openinbox : AsyncTask<String, Void, ArrayList<HashMap<String, String>>?>() {
        override fun onPreExecute() {
            progressBar1!!.visibility = ProgressBar.VISIBLE
        }

        @Synchronized
        override fun doInBackground(vararg param: String?): ArrayList<HashMap<String, String>>? {
            var result: ArrayList<HashMap<String, String>>? = null
            var ii = 0
            while (ii < userFunctions!!.aessayer) {
                result = userFunctions!!.GetInbox(param[0], param[1], param[2], param[3], getlangue)

                // Both 0 and 3 end retries. Code 3 is then shown as an empty-folder dialog instead
                // of being retried.
                if (Integer.parseInt(result!![0]["er"]!!) == 0)
                    break
                else if (Integer.parseInt(result!![0]["er"]!!) == 3)
                    break
                else
                    SystemClock.sleep(1000)
                ii++
            }
            return result
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            var builder: AlertDialog.Builder
            val contactListNN = contactList!!
            val result = contactListNN[0]
            val egal = result["er"]!!

            when (Integer.parseInt(egal)) {
                0 -> {

                    val nb = result["nbPage"]
                    val intent = Intent(applicationContext, Inboxlist::class.java)

                    intent.putExtra("mIsPremium", "0")
                    intent.putExtra("getlangue", getlangue)
                    intent.putExtra("username", username)
                    intent.putExtra("iduser", iduser)
                    intent.putExtra("uid", uid)
                    intent.putExtra("nbPage", nb)
                    // ArrayList of HashMap is Serializable, so the entire result, including the
                    // status map, travels in the Intent as a Serializable extra.
                    intent.putExtra("contactList", contactListNN)
                    // FLAG_ACTIVITY_CLEAR_TOP reuses an existing Inboxlist in the task, clearing
                    // the activities above it, instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                    startActivityForResult(intent, 0)

                    progressBar1!!.visibility = ProgressBar.INVISIBLE

                }
                else -> {
                    builder = AlertDialog.Builder(
                        this@Notifications
                    )
                    builder.setIcon(R.drawable.next)
                    // Maps the failure code to a dialog: 3 empty folder, 50 serverpb, 100
                    // dataerror, 500 exception, anything else internetpb.
                    when (Integer.parseInt(egal)) {
                        3 -> {
                            builder.setTitle("EMPTY FOLDER")
                            builder.setMessage(emptyfolder)
                        }
                        50 -> {
                            builder.setTitle("INTERNET")
                            builder.setMessage(serverpb)
                        }
                        100 -> {
                            builder.setTitle("Error")
                            builder.setMessage(dataerror)
                        }
                        500 -> {
                            builder.setTitle("INTERNET")
                            builder.setMessage(exception)
                        }
                        else -> {
                            builder.setTitle("INTERNET")
                            builder.setMessage(internetpb)
                        }
                    }
                    builder.setPositiveButton(ok) { dialog, which -> }
                    builder.show()

                    progressBar1!!.visibility = ProgressBar.INVISIBLE
                }
            }


        }

    }


    /**
     * Runs the first search page with (uid, username, iduser, "1") and the language, then opens
     * Searchlist with the whole result list.
     */
    private inner class opensearch : AsyncTask<String, Void, ArrayList<HashMap<String, String>>?>() {
        override fun onPreExecute() {
            progressBar1!!.visibility = ProgressBar.VISIBLE
        }

        @Synchronized
        override fun doInBackground(vararg param: String?): ArrayList<HashMap<String, String>>? {
            var result: ArrayList<HashMap<String, String>>? = null
            var ii = 0
            while (ii < userFunctions!!.aessayer) {
                result = userFunctions!!.getInfoForSearch(getlangue, param[0], param[1], param[2], param[3])

                // Only 0 and 100 stop the retries. Code 3, which onPostExecute treats as an empty
                // folder, arrives only after every attempt has been used.
                if (Integer.parseInt(result!![0]["er"]!!) == 0)
                    break
                else if (Integer.parseInt(result!![0]["er"]!!) == 100)
                    break
                else
                    SystemClock.sleep(1000)
                ii++
            }
            return result
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            val builder: AlertDialog.Builder
            val contactListNN = contactList!!
            val egal = contactListNN[0]["er"]!!
            if (Integer.parseInt(egal) == 0) {

                val nb = contactListNN[0]["nbPage"]
                val intent = Intent(applicationContext, Searchlist::class.java)

                // Opens the search list with "0" as the filtered extra.
                intent.putExtra("filtered", "0")
                intent.putExtra("username", username)
                intent.putExtra("iduser", iduser)
                intent.putExtra("uid", uid)
                intent.putExtra("getlangue", getlangue)
                intent.putExtra("nbPage", nb)
                intent.putExtra("contactList", contactListNN)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                startActivityForResult(intent, 0)

                progressBar1!!.visibility = ProgressBar.INVISIBLE

            } else {
                builder = AlertDialog.Builder(this@Notifications)
                builder.setIcon(R.drawable.next)
                if (Integer.parseInt(egal) == 100) {
                    builder.setTitle("Error")
                    builder.setMessage(dataerror)
                } else if (Integer.parseInt(egal) == 500) {
                    builder.setTitle("INTERNET")
                    builder.setMessage(exception)
                } else if (Integer.parseInt(egal) == 50) {
                    builder.setTitle("INTERNET")
                    builder.setMessage(serverpb)
                } else if (Integer.parseInt(egal) == 3) {
                    builder.setTitle("EMPTY FOLDER")
                    builder.setMessage(emptyfolder)
                } else {
                    builder.setTitle("INTERNET")
                    builder.setMessage(internetpb)
                }
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.show()

                progressBar1!!.visibility = ProgressBar.INVISIBLE
            }


        }

    }

    /**
     * Deletes one notification on the server and, depending on the result code, removes its row
     * locally.
     */
    private inner class DeleteNotification : AsyncTask<Void, Void, Int>() {
        /**
         * Captured when the task is constructed, so a later tap that changes actualpos does not
         * change which row this task removes.
         */
        private val pos = actualpos

        override fun onPreExecute() {
            showProgress(true)
        }

        override fun doInBackground(vararg params: Void?): Int {
            // Replaces the activity-wide UserFunctions instance from the background thread.
            userFunctions = UserFunctions()
            val retour: Int
            // An unreachable network skips the request and yields 3.
            val reachable = userFunctions!!.isreachible()
            val id = thearray!![pos]["id"]
            if (reachable) {
                val delete = userFunctions!!.DeleteNotification(uid, iduser, id)
                // Result codes: 8 when the reply is null or unreadable, which the
                // NullPointerException and JSONException handlers catch. If "er" is read, 0 when
                // it parses to 0 and 1 otherwise. 0 when getString returns null.
                var error = 8
                try {
                    if (delete!!.getString("er") != null) {
                        val unTag = delete.getString("er")
                        error = if (Integer.parseInt(unTag!!) == 0) 0 else 1
                    } else {
                        error = 0
                    }
                } catch (e: NullPointerException) {
                    error = 8
                } catch (e: JSONException) {
                    error = 8
                }

                retour = error
            } else {
                retour = 3
            }
            return retour
        }

        override fun onPostExecute(response: Int) {
            // Only result 1 removes the row. Every other value, including 0, 3 and 8, shows the
            // no-internet toast and leaves the list unchanged.
            if (response == 1) {
                // Removes index pos from thearray, then reattaches and notifies the adapter so the
                // ListView redraws with one row fewer.
                thearray!!.removeAt(pos)
                list!!.adapter = mAdapter
                mAdapter!!.notifyDataSetChanged()
                // Resets the shared opened array to zeros, sized to the new row count.
                opened = IntArray(mAdapter!!.count)
            } else
                showNoInternet()
            showProgress(false)
        }

        override fun onCancelled() {

            showProgress(false)
        }
    }

    /**
     * Loads page `page` (1 at startup), builds the adapter and swipe detector, and installs the
     * row click handler that opens profiles or arms deletion.
     */
    private inner class listNotifications : AsyncTask<String, Void, ArrayList<HashMap<String, String>>?>() {
        override fun onPreExecute() {
            showProgress(true)
        }

        @Synchronized
        override fun doInBackground(vararg param: String?): ArrayList<HashMap<String, String>>? {
            var result: ArrayList<HashMap<String, String>> ?
                    = null
            userFunctions = UserFunctions()

            var ii = 0
            while (ii < userFunctions!!.aessayer) {

                // getlangue!! throws if the activity was started without a "getlangue" extra.
                result = userFunctions!!.listNotifications(getlangue!!, uid, iduser, page)
                // Codes 222, 0 and 3 end the retries. 222 is shown as an empty list, while 3 falls
                // into the generic internet dialog below.
                if ((Integer.parseInt(result!![0]["er"]!!) == 222)) break
                else if ((Integer.parseInt(result!![0]["er"]!!) == 0)) break
                else if ((Integer.parseInt(result!![0]["er"]!!) == 3)) break
                else SystemClock.sleep(1000)
                ii++

            }
            return result
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            showProgress(false)
            var builder: AlertDialog.Builder
            val contactListNN = contactList!!
            val egal = contactListNN[0]["er"]!!
            // Only code 0 shows rows. 222 shows an empty-folder dialog whose OK closes the
            // activity, and every other code shows the internet dialog.
            if (egal.toInt() == 0) {
                // The result list itself becomes thearray, so its first map, which carries "er",
                // is also the first displayed row.
                thearray = contactListNN

                if (Integer.parseInt(contactListNN[0]["er"]!!) == 600) {

                    builder = AlertDialog.Builder(this@Notifications)
                    builder.setIcon(R.drawable.connected)
                    builder.setTitle("INTERNET")
                    builder.setMessage(getString(R.string.internetpb))
                    builder.setPositiveButton("ok") { dialog, which -> }
                    builder.show()
                } else {

                    mAdapter = NotifAdapter(this@Notifications, thearray)
                    list!!.adapter = mAdapter
                    opened = IntArray(mAdapter!!.count)

                    // One SwipeDetector serves as the touch listener and is queried by the click
                    // handler, so clicks are read against the most recent swipe state.
                    val detector = SwipeDetector(list, mAdapter)
                    list!!.setOnTouchListener(detector)
                    list!!.setOnItemClickListener { parent, row, position, id ->

                        val supprimer = row.findViewById<View>(R.id.supprimer) as RelativeLayout

                        actualpos = position
                        // Opens a profile unless GetswipeID is 1, or it is 2 on this same row. For
                        // example, with swipe id 2 at position 4, tapping row 4 opens nothing,
                        // while tapping row 5 opens that profile.
                        if (detector.GetswipeID() != 1 && !(detector.GetswipeID() == 2 && detector.GetPosition() == actualpos)) {


                            // The profile request parameters come from hidden text views in the
                            // row, not from thearray.
                            val ilotr = (row.findViewById<View>(R.id.ilotr) as TextView).getText().toString()
                            val username = (row.findViewById<View>(R.id.username) as TextView).getText().toString()

                            var ph = (row.findViewById<View>(R.id.ph) as TextView).getText().toString()
                            // Remaps ph cyclically: 1→2, 2→3, 3→1. Other numbers pass through
                            // unchanged, and non-numeric text throws NumberFormatException.
                            if (Integer.parseInt(ph) == 1)
                                ph = "2"
                            else if (Integer.parseInt(ph) == 2)
                                ph = "3"
                            else if (Integer.parseInt(ph) == 3)
                                ph = "1"

                            this@Notifications.openprofile().execute(ilotr, username, ph)

                        }
                        if (detector.GetswipeID() == 2 && detector.GetPosition() == actualpos)
                            // Arms the row's delete view only for the row under swipe id 2. A
                            // later tap on it starts DeleteNotification for actualpos.
                            supprimer.setOnClickListener { this@Notifications.DeleteNotification().execute() }

                    }

                }
            } else if (egal.toInt() == 222) {


                builder = AlertDialog.Builder(this@Notifications)

                builder.setIcon(R.drawable.connected)
                builder.setTitle("Vide")
                builder.setMessage(emptyfolder)
                builder.setPositiveButton("OK") { dialog, which ->
                    finish()
                }
                builder.show()
            } else {
                builder = AlertDialog.Builder(this@Notifications)
                builder.setIcon(R.drawable.connected)
                builder.setTitle("INTERNET")
                builder.setMessage(getString(R.string.internetpb))
                builder.setPositiveButton("ok") { dialog, which -> }
                builder.show()
            }

            showProgress(false)
        }

    }

    /**
     * Loads the next page, appends its rows to thearray and rebuilds the adapter, restoring the
     * scroll position saved in onScroll.
     */
    private inner class MoreNotifications : AsyncTask<String?, Void?, ArrayList<HashMap<String, String>>?>() {
        override fun onPreExecute() {
            showProgress(true)
        }

        @Synchronized
        override fun doInBackground(vararg param: String?): ArrayList<HashMap<String, String>>? {
            var result: ArrayList<HashMap<String, String>>? = null
            // The page is advanced before the request and is not rolled back, so a failed attempt
            // means that page is skipped on the next scroll.
            page = page + 1
            userFunctions = UserFunctions()

            var ii = 0
            while (ii < userFunctions!!.aessayer) {
                result = userFunctions!!.listNotifications(getlangue!!, uid, iduser, page)
                // A null or empty reply counts as a used attempt but skips the one-second sleep,
                // so the next attempt follows immediately.
                if (result != null && result.size > 0) {
                    if ((Integer.parseInt(result[0]["er"]!!) == 0)) break
                    else if ((Integer.parseInt(result[0]["er"]!!) == 3)) break
                    else SystemClock.sleep(1000)
                }
                ii++
            }
            return result
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            showProgress(false)

            // A null or empty final result changes nothing except hiding the spinner.
            if (contactList != null && contactList!!.size > 0) {
                var builder: AlertDialog.Builder
                val contactListNN = contactList!!
                if (java.lang.Integer.parseInt(contactListNN[0]["er"]!!) == 0) {


                    if (java.lang.Integer.parseInt(contactListNN[0]["er"]!!) == 600) {

                        builder = AlertDialog.Builder(this@Notifications)
                        builder.setIcon(R.drawable.connected)
                        builder.setTitle("INTERNET")
                        builder.setMessage(getString(R.string.internetpb))
                        builder.setNegativeButton("ok"
                        ) { dialog, which -> }
                        builder.show()
                    } else {

                        // Rows are appended only when "lo" is above 0. Every map is added,
                        // including the first one carrying "er", in the same way as page 1.
                        if (java.lang.Integer.parseInt(contactListNN[0]["lo"]!!) > 0) {
                            for (i in contactList.indices) {
                                thearray!!.add(contactList.get(i))
                            }
                            // The adapter, detector and click handler are rebuilt the same way as
                            // for page 1, so the click rules there apply here unchanged.
                            mAdapter = NotifAdapter(this@Notifications, thearray)
                            list!!.adapter = mAdapter
                            mAdapter!!.notifyDataSetChanged()
                            // Without this, the new adapter would put the list back at the top
                            // instead of where the user was when the load began.
                            list!!.setSelection(FirstVisiblePosition)
                            opened = IntArray(mAdapter!!.count)
                            val detector = SwipeDetector(list, mAdapter)
                            list!!.setOnTouchListener(detector)
                            list!!.setOnItemClickListener { parent, row, position, id ->
                                val supprimer = row.findViewById<View>(R.id.supprimer) as RelativeLayout
                                actualpos = position
                                if (detector.GetswipeID() != 1 && !(detector.GetswipeID() == 2 && detector.GetPosition() == actualpos)) {
                                    val ilotr = (row.findViewById<View>(R.id.ilotr) as TextView).getText().toString()
                                    val username = (row.findViewById<View>(R.id.username) as TextView).getText().toString()

                                    var ph = (row.findViewById<View>(R.id.ph) as TextView).getText().toString()
                                    if (Integer.parseInt(ph) == 1)
                                        ph = "2"
                                    else if (Integer.parseInt(ph) == 2)
                                        ph = "3"
                                    else if (Integer.parseInt(ph) == 3)
                                        ph = "1"

                                    openprofile().execute(ilotr, username, ph)

                                }
                                if (detector.GetswipeID() == 2 && detector.GetPosition() == actualpos)
                                    supprimer.setOnClickListener { this@Notifications.DeleteNotification().execute() }
                            }
                        }
                    }
                } else {

                    builder = AlertDialog.Builder(this@Notifications)
                    builder.setIcon(R.drawable.connected)
                    builder.setTitle("INTERNET")
                    builder.setMessage(getString(R.string.internetpb))
                    builder.setPositiveButton("ok"
                    ) { dialog, which -> }
                    builder.show()
                }


            }
            showProgress(false)
        }

    }

    /**
     * The (View) signature fits the android:onClick form. It shows the spinner and loads the
     * user's own profile.
     */
    fun profileclicked(v: View) {
        progressBar1!!.visibility = ProgressBar.VISIBLE
        openmyprof().execute(iduser, username)
    }

    fun searchclicked(v: View) {
        progressBar1!!.visibility = ProgressBar.VISIBLE
        // Opens search at page "1" with the session identifiers.
        opensearch().execute(uid, username, iduser, "1")
    }

    fun chatclicked(v: View) {
        progressBar1!!.visibility = ProgressBar.VISIBLE
        // Starts Chat directly, with no background task.
        openchat()
    }

    fun inboxclicked(v: View) {
        progressBar1!!.visibility = ProgressBar.VISIBLE
        // Requests inbox page "1".
        openinbox().execute(uid, username, iduser, "1")
    }


    fun goback(v: View) {
        finish()
    }

    /**
     * Starts the dashboard and then finishes this activity, so Back from the dashboard does not
     * return here.
     */
    fun gohome(v: View) {
        val i = Intent(applicationContext, DashboardActivity::class.java)
        startActivity(i)
        this@Notifications.finish() // Call once you redirect to another activity
    }

    /**
     * Passes the session extras and mIsPremium0 as a string. CLEAR_TOP reuses an existing Chat
     * instance in the task instead of stacking a new one.
     */
    fun openchat() {
        val chat = Intent(applicationContext, Chat::class.java)
        chat.putExtra("mIsPremium", "" + mIsPremium0)
        chat.putExtra("getlangue", getlangue)
        chat.putExtra("username", username)
        chat.putExtra("iduser", iduser)
        chat.putExtra("uid", uid)
        chat.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivityForResult(chat, 0)

    }

    /**
     * Static state shared by all instances and inner tasks. onCreate overwrites the session fields
     * and the click handler overwrites actualpos.
     */
    companion object {

        private var username: String? = null
        private var iduser: String? = null
        private var uid: String? = null
        private var getlangue: String? = null
        private var ok: String? = null
        private var cancel: String? = null
        private var serverpb: String? = null
        /**
         * Row position of the last click. DeleteNotification reads it once, when the task is
         * constructed.
         */
        var actualpos = 0
        private var exception: String? = null
        private var internetpb: String? = null
        private var dataerror: String? = null
        private var emptyfolder: String? = null
        /**
         * One int per row, recreated as zeros whenever the row count changes, after page loads and
         * deletions.
         */
        var opened: IntArray? = null
    }
}
