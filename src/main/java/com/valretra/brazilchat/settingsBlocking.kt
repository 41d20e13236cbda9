/*
 * Shows the server's list of members the user has blocked, and lets the user open a member's
 * profile or remove a block. onCreate copies the session extras into companion fields, switches
 * the locale if needed, and starts listBlockedMembers to load the first page into thearray.
 * Scrolling to the bottom starts MoreBlockedMembers, which appends the next page and rebuilds the
 * adapter. Every network task runs on an AsyncTask and retries up to userFunctions.aessayer times,
 * one second apart, until the first row's "er" code is one it accepts; onPostExecute then branches
 * on that code on the main thread. Row taps record actualpos, and RemoveBlock reads the row at
 * that index.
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
 * Also acts as its own scroll listener; onScroll drives paging.
 */
class settingsBlocking : ListActivity(), AbsListView.OnScrollListener {

    /**
     * Rebuilt around thearray after every page load; RemoveBlock reattaches this same instance
     * after deleting a row.
     */
    var mAdapter: BlockAdapter? = null
    var list: ListView? = null
    protected var thetitle: TextView? = null
    var userFunctions: UserFunctions? = null
    /**
     * Null until the first page succeeds. listBlockedMembers then replaces it with the server
     * result, MoreBlockedMembers appends to it, and RemoveBlock removes from it. Its indices match
     * ListView positions, so actualpos indexes it directly.
     */
    private var thearray: ArrayList<HashMap<String, String>>? = null


    /**
     * Page requested from the server; MoreBlockedMembers increments it before fetching, so the
     * first extra load asks for page 2. It advances even when that fetch fails.
     */
    private var page = 1
    /**
     * Kept as a string and forwarded to settings and Chat.
     */
    var mIsPremium = "0"
    var progressBar1: ProgressBar? = null

    /**
     * Scroll position captured just before loading more rows and restored after the adapter is
     * replaced, because setting a new adapter resets the list to the top.
     */
    var FirstVisiblePosition: Int = 0
    /**
     * Holds the lastItem value that last reached the bottom, so the repeated onScroll callbacks
     * for the same bottom position trigger only one load.
     */
    private var preLast: Int = 0

    /**
     * Starts settings with the session extras and finishes, instead of returning through the back
     * stack. "" + null yields the string "null" for a missing value.
     */
    override fun onBackPressed() {
        val profileIntent = Intent(getApplicationContext(), settings::class.java)
        profileIntent.putExtra("notif", "" + noti)
        profileIntent.putExtra("username", "" + username)
        profileIntent.putExtra("getlangue", getlangue)
        profileIntent.putExtra("mIsPremium", "" + mIsPremium)
        startActivity(profileIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        username = intent.getStringExtra("username")
        iduser = intent.getStringExtra("iduser")
        uid = intent.getStringExtra("uid")
        noti = intent.getStringExtra("notif")
        getlangue = intent.getStringExtra("getlangue")
        // Defaults to "1" when the extra is absent. When the extra is present but null, the result
        // is the string "null".
        mIsPremium = if (intent.hasExtra("mIsPremium")) "" + intent.getStringExtra("mIsPremium") else "1"

        // The locale is applied before setContentView and the getString calls below, so both the
        // layout and the cached messages use the requested language.
        val currentLocale = resources.configuration.locale.toString()
        if (currentLocale != getlangue) {
            val myLocale = Locale(getlangue)
            Locale.setDefault(myLocale)
            val config = Configuration()
            config.locale = myLocale
            baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        }

        setContentView(R.layout.notifications)

        progressBar1 = findViewById(R.id.activityv)
        // Starts hidden; showProgress and the tasks toggle it.
        progressBar1!!.visibility = View.INVISIBLE

        thetitle = findViewById(R.id.thetitle)
        thetitle!!.text = getString(R.string.blockingsettings)

        list = findViewById(android.R.id.list)

        userFunctions = UserFunctions()

        // Cached in companion fields so the tasks' dialogs and toasts can use them. They are read
        // after the locale switch, so they are in the chosen language.
        ok = getString(R.string.ok)
        cancel = getString(R.string.cancel)
        serverpb = getString(R.string.serverpb)
        exception = getString(R.string.exception)
        internetpb = getString(R.string.internetpb)
        dataerror = getString(R.string.dataerror)
        emptyfolder = getString(R.string.emptyfolder)

        // Starts the first-page load; page is 1 at this point.
        listBlockedMembers().execute()

        // Registered after the first load starts. onScroll's firstVisibleItem > 0 check keeps an
        // initial layout callback at the top of the list from fetching more rows.
        list!!.setOnScrollListener(this)
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    /**
     * Example: first=5, visible=10, total=15 gives lastItem 15 == total, so the bottom is reached.
     * preLast becomes 15, and later callbacks with the same values do nothing until new rows raise
     * the total.
     */
    override fun onScroll(lw: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

        val lastItem = firstVisibleItem + visibleItemCount
        if (lastItem == totalItemCount) {
            // preLast is updated even when the load is skipped because the first row is still
            // visible.
            if (preLast != lastItem) {
                preLast = lastItem
                FirstVisiblePosition = list!!.firstVisiblePosition
                if (firstVisibleItem > 0)
                    MoreBlockedMembers().execute()
            }
        }
    }

    /**
     * Shows or hides the progress bar with a fade.
     */
    private fun showProgress(show: Boolean) {
        // Visibility is set right away so the bar appears at once. It is set again when the alpha
        // fade (to 1 or 0) ends.
        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)
        progressBar1!!.visibility = if (show) View.VISIBLE else View.INVISIBLE
        progressBar1!!.animate().setDuration(shortAnimTime.toLong()).alpha(
                (if (show) 1 else 0).toFloat()).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                progressBar1!!.visibility = if (show) View.VISIBLE else View.INVISIBLE
            }
        })
    }


    override fun onResume() {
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
     * Used by RemoveBlock for every result other than a successful removal.
     */
    fun showNoInternet() {
        Toast.makeText(applicationContext, internetpb, Toast.LENGTH_LONG).show()
    }

    /**
     * The progress bar is shown here and hidden by openmyprof's onPostExecute in both of its
     * branches.
     */
    fun profileclicked(v: View) {
        progressBar1!!.visibility = View.VISIBLE
        openmyprof().execute(iduser, username)
    }

    fun searchclicked(v: View) {
        progressBar1!!.visibility = View.VISIBLE
        // Arguments reach getInfoForSearch in this order, with "1" as the fourth value.
        opensearch().execute(uid, username, iduser, "1")
    }

    fun chatclicked(v: View) {
        progressBar1!!.visibility = View.VISIBLE
        // openchat starts the activity directly, and nothing here hides the progress bar
        // afterwards.
        openchat()
    }

    fun inboxclicked(v: View) {
        progressBar1!!.visibility = View.VISIBLE
        // Arguments reach GetInbox as uid, username, iduser, "1", followed by getlangue.
        openinbox().execute(uid, username, iduser, "1")
    }

    /**
     * Same navigation as onBackPressed, bound to a view.
     */
    fun goback(v: View) {
        val settingsIntent = Intent(applicationContext, settings::class.java)
        settingsIntent.putExtra("notif", "" + noti)
        settingsIntent.putExtra("username", "" + username)
        settingsIntent.putExtra("getlangue", getlangue)
        settingsIntent.putExtra("mIsPremium", "" + mIsPremium)
        startActivity(settingsIntent)
        finish()
    }

    /**
     * Starts the dashboard without any session extras.
     */
    fun gohome(v: View) {
        startActivity(Intent(applicationContext, DashboardActivity::class.java))
        finish()
    }

    fun openchat() {
        val myIntent = Intent(applicationContext, Chat::class.java)
        myIntent.putExtra("mIsPremium", "" + mIsPremium)
        myIntent.putExtra("getlangue", getlangue)
        myIntent.putExtra("username", username)
        myIntent.putExtra("iduser", iduser)
        myIntent.putExtra("uid", uid)
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Started with FLAG_ACTIVITY_CLEAR_TOP and request code 0.
        startActivityForResult(myIntent, 0)
    }

    /**
     * Deletes the block on the row at actualpos. Result codes: 3 when the server is not reachable;
     * 8 when the JSON is null or lacks "er"; 1 when "er" parses to a non-zero value; 0 when it
     * parses to zero. Only code 1 removes the row locally.
     */
    private inner class RemoveBlock : AsyncTask<Void, Void, Int>() {

        override fun onPreExecute() {
            showProgress(true)
        }

        override fun doInBackground(vararg params: Void): Int? {
            // Each run replaces the shared userFunctions instance with a new one.
            userFunctions = UserFunctions()
            var responseCode: Int

            val reachable = userFunctions!!.isreachible()
            // Reads "il" from the tapped row before the request, so actualpos must still point at
            // the row the user chose.
            val ilfr = thearray!![actualpos]["il"]

            if (reachable) {

                val json = userFunctions!!.RemoveBlock(uid, iduser, ilfr)
                // Stays 8 if either exception below is thrown before the assignment.
                responseCode = 8
                try {
                    // org.json getString throws JSONException when "er" is missing, which keeps
                    // the code at 8.
                    if (json!!.getString("er") != null) {
                        val test = json.getString("er")
                        responseCode = if (Integer.parseInt(test!!) != 0) 1 else 0
                    } else
                        responseCode = 0
                } catch (e: NullPointerException) {
                    // keeps response code 8
                } catch (e: JSONException) {
                    // keeps response code 8
                }
            } else {
                responseCode = 3

            }
            return responseCode

        }


        override fun onPostExecute(responseCode: Int) {

            if (responseCode == 1) {
                // Removes the row from the list that backs mAdapter. Reattaching the adapter and
                // notifying redraws the shorter list.
                thearray!!.removeAt(actualpos)
                list!!.setAdapter(mAdapter)
                mAdapter!!.notifyDataSetChanged()
                // opened is reallocated as zeros, sized to the new row count, whenever the adapter
                // contents change.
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
     * Loads the next page when the list is scrolled to the bottom. It appends only when the first
     * row has er 0 and "lo" greater than 0.
     */
    private inner class MoreBlockedMembers : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {

        override fun onPreExecute() {
            showProgress(true)
        }

        override fun doInBackground(vararg param: String): ArrayList<HashMap<String, String>>? {

            // Runs on the background thread, before the request.
            page = page + 1

            var contactList: ArrayList<HashMap<String, String>>? = null
            userFunctions = UserFunctions()
            var i = 0

            synchronized(this) {
                // Retries up to aessayer times. A null or empty result retries at once without the
                // one-second sleep. Codes 0 and 3 stop the loop, and any other code sleeps and
                // retries. The last result is returned, which may be null.
                while (i < userFunctions!!.aessayer) {
                    contactList = userFunctions!!.listBlocked(getlangue!!, uid, iduser, page)
                    if (contactList != null && contactList!!.isNotEmpty()) {
                        val er = Integer.parseInt(contactList!![0]["er"]!!)
                        if (er == 0 || er == 3)
                            break
                        else
                            SystemClock.sleep(1000)
                    }
                    i++
                }
            }
            return contactList
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            showProgress(false)
            // A null or empty result leaves the list untouched; only the progress bar is hidden.
            if (contactList != null && contactList.isNotEmpty()) {
                if (Integer.parseInt(contactList[0]["er"]!!) == 0) {
                    if (Integer.parseInt(contactList[0]["er"]!!) == 600) {
                        val dlgAlert = AlertDialog.Builder(this@settingsBlocking)
                        dlgAlert.setIcon(R.drawable.connected)
                        dlgAlert.setMessage(getString(R.string.internetpb))
                        dlgAlert.setNegativeButton("ok") { dialog, which -> }
                        dlgAlert.show()
                    } else if (Integer.parseInt(contactList[0]["lo"]!!) > 0) {

                        for (i in contactList.indices) {
                            thearray!!.add(contactList[i])
                        }

                        // The new adapter wraps the whole thearray, including earlier pages, not
                        // just the new rows.
                        mAdapter = BlockAdapter(this@settingsBlocking, thearray)

                        list!!.adapter = mAdapter
                        mAdapter!!.notifyDataSetChanged()
                        // Restores the position saved in onScroll; without this the list would
                        // jump to the top after every page.
                        list!!.setSelection(FirstVisiblePosition)

                        // A new SwipeDetector is bound to the new adapter, and opened is resized
                        // to the larger count.
                        opened = IntArray(mAdapter!!.count)
                        val touchListener = SwipeDetector(list, mAdapter)
                        list!!.setOnTouchListener(touchListener)
                        // Sets actualpos to the tapped position. If the swipe state is neither 1
                        // nor 2-on-this-row, the member's profile opens. If the state is 2 on this
                        // same row, only a click handler on the row's supprimer view is armed, so
                        // removal needs a second tap there. Example: swipe state 2 at position 4;
                        // tapping row 4 arms delete, while tapping row 6 opens a profile.
                        list!!.setOnItemClickListener { _, view, position, _ ->
                            val deletee = view.findViewById<RelativeLayout>(R.id.supprimer)
                            actualpos = position
                            if (touchListener.GetswipeID() != 1 && (touchListener.GetswipeID() != 2 || touchListener.GetPosition() != actualpos)) {

                                val titlerpr = view.findViewById<TextView>(R.id.ilotr).text.toString()
                                val usernamepr = view.findViewById<TextView>(R.id.username).text.toString()
                                // The ph value is rotated 1→2, 2→3, 3→1 before being sent. Any
                                // other number is passed unchanged.
                                var indice = view.findViewById<TextView>(R.id.ph).text.toString()
                                if (Integer.parseInt(indice) == 1) {
                                    indice = "2"
                                } else if (Integer.parseInt(indice) == 2)
                                    indice = "3"
                                else if (Integer.parseInt(indice) == 3)
                                    indice = "1"

                                openprofile().execute(titlerpr, usernamepr, indice)
                            }
                            if (touchListener.GetswipeID() == 2 && touchListener.GetPosition() == actualpos) {
                                deletee.setOnClickListener {
                                    RemoveBlock().execute()
                                }
                            }
                        }
                    }
                } else {
                    // Shown for any first-row er other than 0, including 3, which ended the retry
                    // loop early.
                    val dlgAlert = AlertDialog.Builder(this@settingsBlocking)
                    dlgAlert.setIcon(R.drawable.connected)
                    dlgAlert.setMessage(getString(R.string.internetpb))
                    dlgAlert.setPositiveButton("ok") { dialog, which ->
                    }
                    dlgAlert.show()
                }
            }
            showProgress(false)
        }
    }

    /**
     * Loads the first page using the current page value. Codes 222, 0 and 3 stop retrying. In
     * onPostExecute, 0 installs the rows, 222 shows the empty-folder message, and every other code
     * shows the internet message.
     */
    private inner class listBlockedMembers : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {

        override fun onPreExecute() {
            showProgress(true)
        }

        override fun doInBackground(vararg param: String): ArrayList<HashMap<String, String>>? {

            var contactList: ArrayList<HashMap<String, String>>? = null
            userFunctions = UserFunctions()
            var i = 0

            synchronized(this) {
                while (i < userFunctions!!.aessayer) {
                    contactList = userFunctions!!.listBlocked(getlangue!!, uid, iduser, page)
                    // Requires a non-null result with at least one row; the first row's er decides
                    // whether to stop.
                    if (Integer.parseInt(contactList!![0]["er"]!!) == 222 || Integer.parseInt(contactList!![0]["er"]!!) == 0 || Integer.parseInt(contactList!![0]["er"]!!) == 3) {
                        break
                    } else
                        SystemClock.sleep(1000)
                    i++
                }
            }
            return contactList
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {
            showProgress(false)
            if (Integer.parseInt(contactList[0]["er"]!!) == 0) {
                // The server's list becomes thearray itself, so later pages append to this same
                // object.
                thearray = contactList

                if (Integer.parseInt(contactList[0]["er"]!!) == 600) {
                    val dlgAlert = AlertDialog.Builder(this@settingsBlocking)
                    dlgAlert.setIcon(R.drawable.connected)
                    dlgAlert.setMessage(getString(R.string.internetpb))
                    dlgAlert.setPositiveButton("ok") { dialog, which -> }
                    dlgAlert.show()
                } else {
                    mAdapter = BlockAdapter(this@settingsBlocking, thearray)

                    list!!.adapter = mAdapter
                    // opened is sized to the first page's row count, and is reallocated whenever
                    // the adapter is rebuilt.
                    opened = IntArray(mAdapter!!.count)
                    val touchListener = SwipeDetector(list, mAdapter)
                    list!!.setOnTouchListener(touchListener)

                    // Same tap rules as in MoreBlockedMembers: a plain tap opens the profile; a
                    // tap on a row with swipe state 2 arms its supprimer view to run RemoveBlock.
                    list!!.setOnItemClickListener { _, view, position, _ ->

                        val deletee = view.findViewById<RelativeLayout>(R.id.supprimer)
                        actualpos = position

                        if (touchListener.GetswipeID() != 1 && (touchListener.GetswipeID() != 2 || touchListener.GetPosition() != actualpos)) {

                            val titlerpr = view.findViewById<TextView>(R.id.ilotr).text.toString()
                            val usernamepr = view.findViewById<TextView>(R.id.username).text.toString()
                            // The ph value is rotated the same way as in MoreBlockedMembers: 1→2,
                            // 2→3, 3→1, others unchanged.
                            var indice = view.findViewById<TextView>(R.id.ph).text.toString()
                            if (Integer.parseInt(indice) == 1) {
                                indice = "2"
                            } else if (Integer.parseInt(indice) == 2)
                                indice = "3"
                            else if (Integer.parseInt(indice) == 3)
                                indice = "1"

                            openprofile().execute(titlerpr, usernamepr, indice)
                        }
                        if (touchListener.GetswipeID() == 2 && touchListener.GetPosition() == actualpos) {
                            deletee.setOnClickListener {
                                RemoveBlock().execute()
                            }
                        }
                    }
                }


            } else if (Integer.parseInt(contactList[0]["er"]!!) == 222) {
                val alertDialog = AlertDialog.Builder(this@settingsBlocking)
                alertDialog.setMessage(emptyfolder)
                alertDialog.show()
            } else {
                // Reached for 3, and for any code left after all retries.
                val dlgAlert = AlertDialog.Builder(this@settingsBlocking)
                dlgAlert.setIcon(R.drawable.connected)
                dlgAlert.setMessage(getString(R.string.internetpb))
                dlgAlert.setPositiveButton(ok) { dialog, which -> }
                dlgAlert.show()
            }
            showProgress(false)
        }
    }

    /**
     * Fetches one member's profile, using the values read from the tapped row's ilotr, username
     * and ph views as the last three arguments. Codes 0 and 100 stop retrying. Code 0 opens
     * Profile, 600 shows the internet message, and anything else, including 100, shows a generic
     * message. Every branch hides the progress bar.
     */
    private inner class openprofile : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {

        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        override fun doInBackground(vararg param: String): ArrayList<HashMap<String, String>>? {
            var contactList: ArrayList<HashMap<String, String>>? = null
            var i = 0

            synchronized(this) {
                while (i < userFunctions!!.aessayer) {
                    // Uses the userFunctions instance left by the last list or removal task.
                    contactList = userFunctions!!.getInfoProfile(getlangue, uid, iduser, param[0], param[1], param[2])
                    if (Integer.parseInt(contactList!![0]["er"]!!) == 0 || Integer.parseInt(contactList!![0]["er"]!!) == 100)
                        break
                    SystemClock.sleep(1000)
                    i++
                }
            }
            return contactList
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {
            // Every profile field is copied from the first row into the Profile extras, together
            // with the session ids.
            if (Integer.parseInt(contactList[0]["er"]!!) == 0) {
                val myIntent = Intent(applicationContext, Profile::class.java)
                myIntent.putExtra("getlangue", getlangue)
                myIntent.putExtra("username", username)
                myIntent.putExtra("iduser", iduser)
                myIntent.putExtra("uid", uid)
                myIntent.putExtra("ilotr", contactList[0]["ilotr"])
                myIntent.putExtra("ulotr", contactList[0]["ulotr"])
                myIntent.putExtra("photo", contactList[0]["photo"])
                myIntent.putExtra("job", contactList[0]["job"])
                myIntent.putExtra("lookingfor", contactList[0]["lookingfor"])
                myIntent.putExtra("actualrel", contactList[0]["actualrel"])
                myIntent.putExtra("annonce", contactList[0]["annonce"])
                myIntent.putExtra("annonce2", contactList[0]["annonce2"])
                myIntent.putExtra("registered", contactList[0]["registered"])
                myIntent.putExtra("yeux", contactList[0]["yeux"])
                myIntent.putExtra("cheuveux", contactList[0]["cheuveux"])
                myIntent.putExtra("physique", contactList[0]["physique"])
                myIntent.putExtra("demenage", contactList[0]["demenage"])
                myIntent.putExtra("fumeur", contactList[0]["fumeur"])
                myIntent.putExtra("aenfants", contactList[0]["aenfants"])
                myIntent.putExtra("veuenfants", contactList[0]["veuenfants"])
                myIntent.putExtra("religion", contactList[0]["religion"])
                myIntent.putExtra("country", contactList[0]["country"])
                myIntent.putExtra("age1", contactList[0]["age1"])
                myIntent.putExtra("rating", contactList[0]["rating"])
                myIntent.putExtra("lastseen", contactList[0]["lastseen"])
                myIntent.putExtra("indice", contactList[0]["indice"])
                myIntent.putExtra("indicet", contactList[0]["indicet"])
                myIntent.putExtra("astro", contactList[0]["astro"])
                startActivity(myIntent)
                progressBar1!!.visibility = View.INVISIBLE
            } else if (Integer.parseInt(contactList[0]["er"]!!) == 600) {
                val dlgAlert = AlertDialog.Builder(this@settingsBlocking)
                dlgAlert.setIcon(R.drawable.next)
                dlgAlert.setMessage(internetpb)
                dlgAlert.setPositiveButton(ok) { dialog, which -> }
                dlgAlert.show()
                progressBar1!!.visibility = View.INVISIBLE
            } else {
                val dlgAlert = AlertDialog.Builder(this@settingsBlocking)
                dlgAlert.setIcon(R.drawable.next)
                dlgAlert.setMessage("a problem occured, try again!")
                dlgAlert.setPositiveButton(ok) { dialog, which -> }
                dlgAlert.show()
                progressBar1!!.visibility = View.INVISIBLE
            }

        }
    }

    /**
     * Fetches the user's own profile. Only code 0 stops retrying early, so an error code reaches
     * onPostExecute only after all aessayer attempts. It then maps 100, 500 and 50 to specific
     * messages, and anything else to the internet message.
     */
    private inner class openmyprof : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {

        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        override fun doInBackground(vararg param: String): ArrayList<HashMap<String, String>>? {
            var contactList: ArrayList<HashMap<String, String>>? = null
            var i = 0

            synchronized(this) {
                while (i < userFunctions!!.aessayer) {
                    contactList = userFunctions!!.getInfoMyProfile(getlangue, uid, iduser)
                    if (Integer.parseInt(contactList!![0]["er"]!!) == 0)
                        break
                    SystemClock.sleep(1000)
                    i++
                }
            }
            return contactList
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {
            // The profile fields come from the first row; username, iduser, uid and getlangue come
            // from the companion fields.
            if (Integer.parseInt(contactList[0]["er"]!!) == 0) {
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
                val dlgAlert = AlertDialog.Builder(this@settingsBlocking)
                dlgAlert.setIcon(R.drawable.next)

                if (Integer.parseInt(contactList[0]["er"]!!) == 100) {
                    dlgAlert.setTitle("Error")
                    dlgAlert.setMessage(dataerror)
                } else if (Integer.parseInt(contactList[0]["er"]!!) == 500) {
                    dlgAlert.setMessage(exception)
                } else if (Integer.parseInt(contactList[0]["er"]!!) == 50) {
                    dlgAlert.setMessage(serverpb)
                } else
                    dlgAlert.setMessage(internetpb)

                dlgAlert.setPositiveButton(ok) { dialog, which -> }
                dlgAlert.setNegativeButton(cancel) { dialog, which -> }

                dlgAlert.create()
                dlgAlert.show()

                progressBar1!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Runs a search with uid, username, iduser and "1". Codes 0 and 100 stop retrying. On 0, the
     * whole result list is passed to Searchlist along with nbPage from the first row. Code 3 does
     * not stop the retries, so its empty-folder message appears only after all attempts.
     */
    private inner class opensearch : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {

        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        override fun doInBackground(vararg param: String): ArrayList<HashMap<String, String>>? {
            var contactList: ArrayList<HashMap<String, String>>? = null
            var i = 0
            synchronized(this) {
                while (i < userFunctions!!.aessayer) {
                    contactList = userFunctions!!.getInfoForSearch(getlangue, param[0], param[1], param[2], param[3])
                    if (Integer.parseInt(contactList!![0]["er"]!!) == 0 || Integer.parseInt(contactList!![0]["er"]!!) == 100)
                        break
                    SystemClock.sleep(1000)
                    i++
                }
            }
            return contactList
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {
            if (Integer.parseInt(contactList[0]["er"]!!) == 0) {
                val nbrPages = contactList[0]["nbPage"]
                val i = Intent(applicationContext, Searchlist::class.java)
                i.putExtra("filtered", "0")
                i.putExtra("username", username)
                i.putExtra("iduser", iduser)
                i.putExtra("uid", uid)
                i.putExtra("getlangue", getlangue)
                i.putExtra("nbPage", nbrPages)
                // ArrayList of HashMap is Serializable, so the whole result list travels as one
                // extra.
                i.putExtra("contactList", contactList)
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(i, 0)
                progressBar1!!.visibility = View.INVISIBLE


            } else {
                val dlgAlert = AlertDialog.Builder(this@settingsBlocking)
                dlgAlert.setIcon(R.drawable.next)

                if (Integer.parseInt(contactList[0]["er"]!!) == 100) {
                    dlgAlert.setMessage(dataerror)
                } else if (Integer.parseInt(contactList[0]["er"]!!) == 500) {
                    dlgAlert.setMessage(exception)
                } else if (Integer.parseInt(contactList[0]["er"]!!) == 50) {
                    dlgAlert.setMessage(serverpb)
                } else if (Integer.parseInt(contactList[0]["er"]!!) == 3) {
                    dlgAlert.setMessage(emptyfolder)
                } else
                    dlgAlert.setMessage(internetpb)

                dlgAlert.setPositiveButton(ok) { dialog, which -> }
                dlgAlert.show()
                progressBar1!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Fetches the inbox. Codes 0 and 3 stop retrying. On 0, Inboxlist gets the whole result list
     * and nbPage. Other codes pick a message by value, with the internet message as the fallback.
     */
    private inner class openinbox : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {

        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        override fun doInBackground(vararg param: String): ArrayList<HashMap<String, String>>? {
            var contactList: ArrayList<HashMap<String, String>>? = null
            var i = 0
            synchronized(this) {
                while (i < userFunctions!!.aessayer) {
                    contactList = userFunctions!!.GetInbox(param[0], param[1], param[2], param[3], getlangue)
                    if (Integer.parseInt(contactList!![0]["er"]!!) == 0 || Integer.parseInt(contactList!![0]["er"]!!) == 3)
                        break

                    SystemClock.sleep(1000)
                    i++
                }
            }
            return contactList
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {
            val er = Integer.parseInt(contactList[0]["er"]!!)
            if (er == 0) {

                val nbrPages = contactList[0]["nbPage"]

                val i = Intent(applicationContext, Inboxlist::class.java)

                // Sends "0" regardless of this activity's mIsPremium value.
                i.putExtra("mIsPremium", "0")
                i.putExtra("getlangue", getlangue)
                i.putExtra("username", username)
                i.putExtra("iduser", iduser)
                i.putExtra("uid", uid)
                i.putExtra("nbPage", nbrPages)
                i.putExtra("contactList", contactList)
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(i, 0)
                progressBar1!!.visibility = View.INVISIBLE

            } else {
                val dlgAlert = AlertDialog.Builder(this@settingsBlocking)
                dlgAlert.setIcon(R.drawable.next)
                when (er) {
                    100 -> {
                        dlgAlert.setTitle("Error")
                        dlgAlert.setMessage(dataerror)
                    }
                    500 -> dlgAlert.setMessage(exception)
                    50 -> dlgAlert.setMessage(serverpb)
                    3 -> dlgAlert.setMessage(emptyfolder)
                    else -> dlgAlert.setMessage(internetpb)
                }

                dlgAlert.setPositiveButton(ok) { dialog, which -> }
                dlgAlert.show()

                progressBar1!!.visibility = View.INVISIBLE
            }

        }
    }

    /**
     * Shared by all instances of this activity. onCreate overwrites the cached strings and session
     * ids each time an instance is created.
     */
    companion object {
        private var ok: String? = null
        private var cancel: String? = null
        private var serverpb: String? = null
        private var exception: String? = null
        private var internetpb: String? = null
        private var dataerror: String? = null
        private var emptyfolder: String? = null
        private var getlangue: String? = null
        private var iduser: String? = null
        private var uid: String? = null
        private var username: String? = null
        private var noti: String? = null
        /**
         * Public and zero-filled, one entry per adapter row. It is reallocated after each page
         * load and after each removal.
         */
        var opened: IntArray? = null
        /**
         * Position of the last tapped row. The click listeners write it, and RemoveBlock reads it
         * as an index into thearray.
         */
        var actualpos: Int = 0
    }
}
