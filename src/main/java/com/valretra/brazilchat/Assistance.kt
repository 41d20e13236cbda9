/*
 * Shows a paged list of assistance entries fetched from the server and opens other screens from
 * it. onCreate takes the user's identity from the local database or from intent extras and applies
 * the stored language. It then starts listActivities for page 1 and registers this activity as the
 * scroll listener, so that MoreActivities can append later pages. The page counter, the shared
 * entry list thearray and the scroll markers preLast and firstVisiblePosition tie these tasks
 * together. Every AsyncTask here reads the "er" code of the first returned map: 0 leads on to the
 * next screen or list update, and other codes choose an alert message.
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
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import library.DatabaseHandler
import library.ISNSocket
import library.UserFunctions

class Assistance : ListActivity(), AbsListView.OnScrollListener {

    protected var thetitle: TextView? = null
    /**
     * lastItem value that last triggered a load in onScroll; a new page is requested only when the
     * bottom position differs from this.
     */
    private var preLast = 0
    var progressBar1: ProgressBar? = null
    /**
     * Scroll position captured just before a further page is requested; MoreActivities restores it
     * after rebuilding the adapter.
     */
    var firstVisiblePosition = 0
    /**
     * Premium flag passed to Chat by openchat; it stays 0 in this class.
     */
    var mIsPremium0 = 0
    /**
     * Server page number for listActivities; it starts at 1 and only MoreActivities increases it.
     */
    private var page = 1
    var ok: String? = null
    var dataerror: String? = null
    var exception: String? = null
    var serverpb: String? = null
    var internetpb: String? = null
    var cancel: String? = null
    var emptyfolder: String? = null
    var pleasewaitc: String? = null
    var getlangue: String? = null
    var username: String? = null
    var noti: String? = null
    var iduser: String? = null
    var uid: String? = null
    var userFunctions: UserFunctions? = null
    var list: ListView? = null
    var mAdapter: ActivAdapter? = null
    /**
     * Entries currently shown; listActivities sets it to the first page's list and MoreActivities
     * appends to that same list.
     */
    private var thearray: ArrayList<HashMap<String, String>>? = null
    var dbHandler: DatabaseHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent
        // The "app" extra decides where the identity comes from: the local user record, or the
        // username, iduser, uid and getlangue extras supplied by the caller.
        if (extras.hasExtra("app")) {
            extras.getStringExtra("website")
            extras.getStringExtra("app")
            dbHandler = DatabaseHandler(applicationContext)

            // Read the stored user details
            val user = dbHandler!!.getUserDetails()

            // The stored user details are read by position: 0 username, 1 uid, 2 iduser, 3
            // language code.
            username = user[0]
            uid = user[1]
            iduser = user[2]
            getlangue = user[3]
        } else {
            username = extras.getStringExtra("username")
            iduser = extras.getStringExtra("iduser")
            uid = extras.getStringExtra("uid")
            getlangue = extras.getStringExtra("getlangue")
        }

        ok = getString(R.string.ok)
        dataerror = getString(R.string.dataerror)
        exception = getString(R.string.exception)
        serverpb = getString(R.string.serverpb)
        internetpb = getString(R.string.internetpb)
        cancel = getString(R.string.cancel)
        emptyfolder = getString(R.string.emptyfolder)


        // Locale.toString gives forms such as "en_US", so a stored code such as "en" does not
        // match it and the configuration is still rewritten; it is skipped only on an exact match.
        val cl = resources.configuration.locale.toString()

        if (cl != getlangue) {
            val config = Configuration()
            val locale = Locale(getlangue)
            Locale.setDefault(locale)
            config.locale = locale
            baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        }
        // The layout is inflated after the configuration update, so the resources it loads resolve
        // against the chosen locale.
        setContentView(R.layout.activities)

        progressBar1 = findViewById(R.id.activityv) as ProgressBar
        progressBar1!!.visibility = View.INVISIBLE

        thetitle = findViewById(R.id.thetitle) as TextView
        thetitle!!.text = getString(R.string.assistancetitle)

        list = findViewById(android.R.id.list) as ListView
        userFunctions = UserFunctions()
        // The first page is requested before the scroll listener is attached; onScroll then only
        // has to deal with later pages.
        listActivities().execute()
        list!!.setOnScrollListener(this)
        // An ISNSocket is started with the page name "assistance" and the user's iduser and uid.
        val c = ISNSocket()
        c.page = "assistance"
        c.start(applicationContext, iduser, uid)
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    /**
     * Asks for the next page once the bottom of the list is visible. Example: with 20 rows,
     * firstVisibleItem 14 and 6 visible gives lastItem 20, which equals totalItemCount. If preLast
     * is still 0, it becomes 20 and MoreActivities runs. Later scroll events at the same bottom
     * are ignored until appended rows raise the total.
     */
    override fun onScroll(lw: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

        // Load more entries once the last item comes into view
        val lastItem = firstVisibleItem + visibleItemCount

        // An empty list has total 0 and lastItem 0, which equals the initial preLast, so no load
        // starts before data arrives.
        if (lastItem == totalItemCount) {
            if (preLast != lastItem) //to avoid multiple calls for last item
            {
                preLast = lastItem
                firstVisiblePosition = list!!.firstVisiblePosition
                // A list whose first row is still visible at the bottom fits on one screen, so no
                // further page is requested in that case.
                if (firstVisibleItem > 0) {
                    MoreActivities().execute()
                }
            }
        }
    }

    /**
     * Shows or hides the progress bar with a fade.
     */
    private fun showProgress(show: Boolean) {

        // Visibility is set at once so the bar can be seen while it fades in. It is set again in
        // onAnimationEnd, so the final state matches show even if an earlier fade was still
        // running.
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
     * Each click handler below shows the progress bar at once and starts the matching task or
     * screen; the View argument is not used.
     */
    fun profileclicked(v: View) {
        progressBar1!!.visibility = View.VISIBLE
        openmyprof().execute(iduser, username)
    }

    fun searchclicked(v: View) {
        progressBar1!!.visibility = View.VISIBLE
        // The arguments become uid, username, iduser and page "1" in opensearch's request.
        opensearch().execute(uid, username, iduser, "1")
    }

    fun chatclicked(v: View) {
        progressBar1!!.visibility = View.VISIBLE
        openchat()
    }

    fun inboxclicked(v: View) {
        progressBar1!!.visibility = View.VISIBLE
        openinbox().execute(uid, username, iduser, "1")
    }

    fun goback(v: View) {
        finish()
    }

    /**
     * Opens the dashboard and finishes this screen, so going back does not return here.
     */
    fun gohome(v: View) {

        val intent = Intent(applicationContext, DashboardActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Starts Chat with the user's identity and premium flag; FLAG_ACTIVITY_CLEAR_TOP brings an
     * existing Chat instance forward and clears the activities above it.
     */
    fun openchat() {
        val intent = Intent(applicationContext, Chat::class.java)
        intent.putExtra("mIsPremium", mIsPremium0)
        intent.putExtra("getlangue", getlangue)
        intent.putExtra("username", username)
        intent.putExtra("iduser", iduser)
        intent.putExtra("uid", uid)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        startActivityForResult(intent, 0)
    }

    /**
     * Loads one assistance conversation and opens AssistanceChat. The list item click handlers
     * pass params in the order ph text, username text, ilotr text. These go to getChatAssistance
     * with the fixed values 0, 0 and -1.
     */
    private inner class openprivate : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {

        override fun doInBackground(vararg params: String): ArrayList<HashMap<String, String>>? {
            return userFunctions!!.getChatAssistance(getlangue, iduser, uid, params[0], params[1], params[2], 0, 0, -1)
        }

        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        override fun onPostExecute(mStrings: ArrayList<HashMap<String, String>>?) {

            // The header values titre, idchat and photo are read from this first map before any
            // trimming, so they hold even if it is removed below.
            val `object` = mStrings!![0]
            val er = `object`["er"]!!

            val droid = Integer.parseInt(er)
            if (droid == 0) {

                // Keep only the last 20 entries
                if (mStrings.size > 20) {
                    // Removes size minus 20 entries from the front: for 25 entries l runs 0..4,
                    // five are dropped and the newest 20 remain for contactList.
                    for (l in 0..mStrings.size - 20 - 1) {
                        mStrings.removeAt(0)
                    }
                }

                val titre = `object`["titre"]
                val idchat = `object`["idchat"]
                val photo = `object`["photo"]

                val intent = Intent(applicationContext, AssistanceChat::class.java)
                intent.putExtra("titre", titre)
                intent.putExtra("photo", photo)
                intent.putExtra("idchat", idchat)
                intent.putExtra("username", username)
                intent.putExtra("getlangue", getlangue)
                intent.putExtra("iduser", iduser)
                intent.putExtra("uid", uid)
                intent.putExtra("contactList", mStrings)

                startActivity(intent)
            } else {

                // Error codes map to messages: 100 data error, 500 exception, 50 server problem, 3
                // a literal "Empty", anything else internet problem. The single button only
                // dismisses the dialog.
                val alertDiag = AlertDialog.Builder(this@Assistance)
                alertDiag.setIcon(R.drawable.next)

                if (Integer.parseInt(er) == 100) {
                    alertDiag.setTitle("Error")
                    alertDiag.setMessage(dataerror)
                } else if (Integer.parseInt(er) == 500) {
                    alertDiag.setTitle("INTERNET")
                    alertDiag.setMessage(exception)
                } else if (Integer.parseInt(er) == 50) {
                    alertDiag.setTitle("INTERNET")
                    alertDiag.setMessage(serverpb)
                } else if (Integer.parseInt(er) == 3) {
                    alertDiag.setTitle("EMPTY")
                    alertDiag.setMessage("Empty")
                } else {
                    alertDiag.setTitle("INTERNET")
                    alertDiag.setMessage(internetpb)
                }

                alertDiag.setNegativeButton(ok) { dialog, which -> }
                alertDiag.create()
                alertDiag.show()
            }

            // The bar is hidden on both the success and the error path.
            progressBar1!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Fetches the user's own profile and opens MyProfile. The execute arguments are ignored, and
     * the request uses the uid and iduser fields directly.
     */
    private inner class openmyprof : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {

        override fun doInBackground(vararg params: String): ArrayList<HashMap<String, String>>? {
            return userFunctions!!.getInfoMyProfile(getlangue, uid, iduser)
        }

        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {

            val `object` = contactList!![0]
            val er = `object`["er"]!!


            val droid = Integer.parseInt(er)
            if (droid == 0) {

                // Each profile field is copied from the first returned map under the same key; a
                // key missing from the map gives a null extra.
                val intent = Intent(applicationContext, MyProfile::class.java)
                intent.putExtra("username", username)
                intent.putExtra("iduser", iduser)
                intent.putExtra("uid", uid)
                intent.putExtra("email", `object`["email"])
                intent.putExtra("photo", `object`["photo"])
                intent.putExtra("livingin", `object`["livingin"])
                intent.putExtra("livinginc", `object`["livinginc"])
                intent.putExtra("job", `object`["job"])
                intent.putExtra("lookingfor", `object`["lookingfor"])
                intent.putExtra("actualrel", `object`["actualrel"])
                intent.putExtra("annonce", `object`["annonce"])
                intent.putExtra("registered", `object`["registered"])
                intent.putExtra("yeux", `object`["yeux"])
                intent.putExtra("cheuveux", `object`["cheuveux"])
                intent.putExtra("physique", `object`["physique"])
                intent.putExtra("demenage", `object`["demenage"])
                intent.putExtra("fumeur", `object`["fumeur"])
                intent.putExtra("aenfants", `object`["aenfants"])
                intent.putExtra("veuenfants", `object`["veuenfants"])
                intent.putExtra("religion", `object`["religion"])
                intent.putExtra("country", `object`["country"])
                intent.putExtra("age1", `object`["age1"])
                intent.putExtra("rating", `object`["rating"])
                intent.putExtra("getlangue", getlangue)

                startActivity(intent)
            } else {

                // Same code-to-message mapping as openprivate without the code 3 case. OK and
                // Cancel both just dismiss the dialog.
                val alertDiag = AlertDialog.Builder(this@Assistance)
                alertDiag.setIcon(R.drawable.next)


                if (Integer.parseInt(er) == 100) {
                    alertDiag.setTitle("Error")
                    alertDiag.setMessage(dataerror)
                } else if (Integer.parseInt(er) == 500) {
                    alertDiag.setTitle("INTERNET")
                    alertDiag.setMessage(exception)
                } else if (Integer.parseInt(er) == 50) {
                    alertDiag.setTitle("INTERNET")
                    alertDiag.setMessage(serverpb)
                } else {
                    alertDiag.setTitle("INTERNET")
                    alertDiag.setMessage(internetpb)
                }

                alertDiag.setPositiveButton(ok) { dialog, which -> }
                alertDiag.setNegativeButton(cancel) { dialog, which -> }
                alertDiag.create()
                alertDiag.show()
            }

            progressBar1!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Runs a search and opens Searchlist. params carry uid, username, iduser and page number in
     * that order, and the language goes first in the call.
     */
    private inner class opensearch : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {

        override fun doInBackground(vararg params: String): ArrayList<HashMap<String, String>>? {
            return userFunctions!!.getInfoForSearch(getlangue, params[0], params[1], params[2], params[3])
        }

        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {

            val `object` = contactList!![0]
            val er = `object`["er"]!!


            val droid = Integer.parseInt(er)
            if (droid == 0) {

                // nbPage from the first map and the whole result list go to Searchlist, with
                // "filtered" set to "0".
                val nbPage = `object`["nbPage"]
                val intent = Intent(applicationContext, Searchlist::class.java)
                intent.putExtra("filtered", "0")

                intent.putExtra("username", username)
                intent.putExtra("iduser", iduser)
                intent.putExtra("uid", uid)
                intent.putExtra("getlangue", getlangue)
                intent.putExtra("nbPage", nbPage)
                intent.putExtra("contactList", contactList)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(intent, 0)
            } else {
                val alertDiag = AlertDialog.Builder(this@Assistance)
                alertDiag.setIcon(R.drawable.next)

                if (Integer.parseInt(er) == 100) {
                    alertDiag.setTitle("Error")
                    alertDiag.setMessage(dataerror)
                } else if (Integer.parseInt(er) == 500) {
                    alertDiag.setTitle("INTERNET")
                    alertDiag.setMessage(exception)
                } else if (Integer.parseInt(er) == 50) {
                    alertDiag.setTitle("INTERNET")
                    alertDiag.setMessage(serverpb)
                } else if (Integer.parseInt(er) == 3) {
                    alertDiag.setTitle("EMPTY FOLDER")
                    alertDiag.setMessage(emptyfolder)
                } else {
                    alertDiag.setTitle("INTERNET")
                    alertDiag.setMessage(internetpb)
                }

                alertDiag.setPositiveButton(ok) { dialog, which -> }
                alertDiag.show()
            }

            progressBar1!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Loads the inbox and opens Inboxlist. params are uid, username, iduser and page, passed in
     * that order, with the language last.
     */
    private inner class openinbox : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {

        override fun doInBackground(vararg params: String): ArrayList<HashMap<String, String>>? {
            return userFunctions!!.GetInbox(params[0], params[1], params[2], params[3], getlangue)
        }

        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {

            val `object` = contactList!![0]
            val er = `object`["er"]!!


            val droid = Integer.parseInt(er)
            if (droid == 0) {

                val nbPage = `object`["nbPage"]
                val intent = Intent(applicationContext, Inboxlist::class.java)
                intent.putExtra("mIsPremium", "0")
                intent.putExtra("getlangue", getlangue)
                intent.putExtra("username", username)
                intent.putExtra("iduser", iduser)
                intent.putExtra("uid", uid)
                intent.putExtra("nbPage", nbPage)
                intent.putExtra("contactList", contactList)

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(intent, 0)

                // This task hides the bar inside each branch, not after the if/else as the other
                // tasks do.
                progressBar1!!.visibility = android.view.View.INVISIBLE

            } else {

                val alertDiag = AlertDialog.Builder(this@Assistance)
                alertDiag.setIcon(R.drawable.next)

                if (Integer.parseInt(er) == 100) {
                    alertDiag.setTitle("Error")
                    alertDiag.setMessage(dataerror)
                } else if (Integer.parseInt(er) == 500) {
                    alertDiag.setTitle("INTERNET")
                    alertDiag.setMessage(exception)
                } else if (Integer.parseInt(er) == 50) {
                    alertDiag.setTitle("INTERNET")
                    alertDiag.setMessage(serverpb)
                } else if (Integer.parseInt(er) == 3) {
                    alertDiag.setTitle("EMPTY FOLDER")
                    alertDiag.setMessage(emptyfolder)
                } else {
                    alertDiag.setTitle("INTERNET")
                    alertDiag.setMessage(internetpb)
                }

                alertDiag.setPositiveButton(ok) { dialog, which -> }
                alertDiag.show()

                progressBar1!!.visibility = android.view.View.INVISIBLE
            }
        }
    }

    /**
     * Loads the first page of entries and binds the list. A fresh UserFunctions is created on the
     * background thread and replaces the one made in onCreate. The language code is sent with the
     * prefix "a*".
     */
    private inner class listActivities : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun doInBackground(vararg params: String): ArrayList<HashMap<String, String>>? {
            userFunctions = UserFunctions()

            return userFunctions!!.listActivities("a*" + getlangue, uid, iduser, page)
        }

        override fun onPreExecute() {
            showProgress(true)
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            showProgress(false)

            val `object` = contactList!![0]
            val er = `object`["er"]!!
            val droid = Integer.parseInt(er)
            if (droid == 0) {

                // thearray holds this exact list object, which is why MoreActivities can later
                // append to it.
                thearray = contactList
                val `object` = contactList[0]
                val er = `object`["er"]!!


                val droid = Integer.parseInt(er)
                if (droid == 600) {

                    val alertDiag = AlertDialog.Builder(this@Assistance)
                    alertDiag.setIcon(R.drawable.connected)
                    alertDiag.setTitle("INTERNET")

                    alertDiag.setMessage(internetpb)
                    alertDiag.setPositiveButton("ok") { dialog, which -> }
                    alertDiag.show()
                } else {

                    // The adapter is built over thearray, so later appends reach the same data.
                    mAdapter = ActivAdapter(this@Assistance, thearray!!)

                    list!!.adapter = mAdapter
                    // Row taps read the text of the ilotr, username and ph TextViews in the tapped
                    // row. They pass it to openprivate as ph, username, ilotr, which relies on the
                    // adapter having filled those views.
                    list!!.onItemClickListener = AdapterView.OnItemClickListener { parent, v, position, id ->

                        // Open the chat for the tapped entry
                        val ilotr = v.findViewById(R.id.ilotr) as TextView
                        val key = ilotr.text.toString()
                        val tviewpseudo = v.findViewById(R.id.username) as TextView
                        val pseudo = tviewpseudo.text.toString()
                        val ph = v.findViewById(R.id.ph) as TextView
                        val phcont = ph.text.toString()

                        openprivate().execute(phcont, pseudo, key)
                    }
                }
            } else if (droid != 222) {

                val alertDiag = AlertDialog.Builder(this@Assistance)
                alertDiag.setIcon(R.drawable.connected)
                alertDiag.setTitle("INTERNET")
                alertDiag.setMessage(internetpb)
                alertDiag.setPositiveButton("ok") { dialog, which -> }
                alertDiag.show()
            }
            // The bar is hidden a second time after the branches; the call at the start of
            // onPostExecute already did this.
            showProgress(false)
        }
    }

    /**
     * Fetches the next page and appends it to the shown list. onScroll triggers it, and it shares
     * page, thearray and firstVisiblePosition with the rest of the activity.
     */
    private inner class MoreActivities : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {

        override fun doInBackground(vararg params: String): ArrayList<HashMap<String, String>>? {
            // The counter advances on the background thread before the request, so the first call
            // asks for page 2. It stays advanced whatever the result.
            page += 1
            return userFunctions!!.listActivities("a*" + getlangue, uid, iduser, page)
        }

        override fun onPreExecute() {
            showProgress(true)
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            showProgress(false)

            // A null or empty result changes nothing apart from hiding the progress bar.
            if (contactList != null) {
                if (contactList.size > 0) {
                    val `object` = contactList[0]
                    val er = `object`["er"]!!
                    val droid1 = Integer.parseInt(er)

                    if (droid1 == 0) {
                        val `object` = contactList[0]
                        val er = `object`["er"]!!

                        val droid = Integer.parseInt(er)
                        if (droid == 600) {

                            val alertDiag = AlertDialog.Builder(this@Assistance)
                            alertDiag.setIcon(R.drawable.connected)
                            alertDiag.setTitle("INTERNET")

                            alertDiag.setMessage(internetpb)
                            alertDiag.setNegativeButton("ok") { dialog, which -> }
                            alertDiag.show()

                        } else {

                            val `object` = contactList[0]
                            // "lo" in the first map must be above 0 for anything to be appended.
                            // If it is 0, the total count stays the same, preLast still matches,
                            // and scrolling to the same bottom starts no new load.
                            val lo = `object`["lo"]!!
                            if (Integer.parseInt(lo) > 0) {
                                // Every map of the page, including index 0 with its "er" and "lo"
                                // keys, is appended to thearray.
                                for (l in 0..contactList.size - 1) {
                                    thearray!!.add(contactList[l])
                                }

                                // A new adapter is set over the grown list, which would reset the
                                // scroll position. setSelection then returns to the row captured
                                // in onScroll.
                                mAdapter = ActivAdapter(this@Assistance, thearray!!)

                                list!!.adapter = mAdapter
                                mAdapter!!.notifyDataSetChanged()
                                list!!.setSelection(firstVisiblePosition)
                                // The click listener is installed again with the same field
                                // reading as in listActivities, so taps keep opening openprivate
                                // after the adapter is replaced.
                                list!!.onItemClickListener = AdapterView.OnItemClickListener { parent, v, position, id ->

                                    // Open the chat for the tapped entry
                                    val ilotr = v.findViewById(R.id.ilotr) as TextView
                                    val key = ilotr.text.toString()
                                    val tviewpseudo = v.findViewById(R.id.username) as TextView
                                    val pseudo = tviewpseudo.text.toString()
                                    val ph = v.findViewById(R.id.ph) as TextView
                                    val phcont = ph.text.toString()

                                    openprivate().execute(phcont, pseudo, key)
                                }
                            }
                        }
                    } else {

                        // A non-zero "er" on a further page always shows the internet-problem
                        // dialog, including code 222, which listActivities leaves silent.
                        val alertDiag = AlertDialog.Builder(this@Assistance)
                        alertDiag.setIcon(R.drawable.connected)
                        alertDiag.setTitle("INTERNET")
                        alertDiag.setMessage(internetpb)
                        alertDiag.setPositiveButton("ok") { dialog, which -> }
                        alertDiag.show()

                    }
                }
            }
            // As in listActivities, the bar is hidden again after all branches.
            showProgress(false)
        }

    }
}
