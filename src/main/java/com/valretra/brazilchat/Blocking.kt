/*
 * Screen for blocking or unblocking one other member and for reporting that member. onCreate
 * copies the intent extras into companion-object fields, switches the locale when it differs from
 * the requested language, caches localized strings, and sets the label and button from the blocked
 * code. blockclick and reportm each start an inner AsyncTask that calls UserFunctions off the main
 * thread, then maps the returned integer code to a result dialog on the UI thread. Because the ids
 * and strings live in the companion object, every instance of this activity shares them, and they
 * keep their last values after it closes.
 */
package com.valretra.brazilchat

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.res.Configuration
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import java.util.Locale
import library.ISNSocket
import library.UserFunctions

class Blocking : Activity() {
    /**
     * State code from the "blocked" extra: 11 means already blocked (the button offers deblock)
     * and 12 means not blocked (the button offers block). blocker switches it between the two on
     * success. Any other value leaves the layout's own texts and makes blockclick start no
     * request.
     */
    private var blocked = 0
    var username: String? = null

    private lateinit var lblRateMe: TextView
    private lateinit var btnSubmit: Button
    private lateinit var reportt: TextView
    private lateinit var reportb: Button
    private lateinit var usernblo: TextView
    private lateinit var reportugc: TextView
    lateinit var userFunctions: UserFunctions
    lateinit var progressBar1: ProgressBar


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val i = intent

        // Getting attached intent data
        username = i.getStringExtra("username")
        iduser = i.getStringExtra("iduser")
        uid = i.getStringExtra("uid")
        ilotr = i.getStringExtra("ilotr")
        ulotr = i.getStringExtra("ulotr")
        getlangue = i.getStringExtra("getlangue")
        // The !! throws if the extra is absent, and toInt throws NumberFormatException on
        // non-numeric text, so the extra must be a number string such as "11".
        blocked = i.getStringExtra("blocked")!!.toInt()

        // Language configuration
        val currLang = resources.configuration.locale.toString()
        // Locale.toString gives forms such as "en_US", so a getlangue of "en" still differs and
        // forces the switch. The default locale and the base resources are updated before
        // setContentView, so the layout and every getString below resolve in that language.
        if (currLang != getlangue) {
            val conf2 = Configuration()
            val locale = Locale(getlangue) // Required locale
            Locale.setDefault(locale)
            conf2.locale = locale
            baseContext.resources.updateConfiguration(conf2, baseContext.resources.displayMetrics)
        }

        // Activity view
        setContentView(R.layout.blocking)
        this.title = "Stop messages"
        lblRateMe = findViewById<View>(R.id.lblRateMe) as TextView
        reportt = findViewById<View>(R.id.reportt) as TextView
        usernblo = findViewById<View>(R.id.usernblo) as TextView
        btnSubmit = findViewById<View>(R.id.btnSubmit) as Button
        reportb = findViewById<View>(R.id.reportb) as Button
        reportugc = findViewById<View>(R.id.reportugc) as TextView
        usernblo.text = ulotr

        // Texts construction
        cancel = getString(R.string.cancel)
        yes = getString(R.string.yes)
        pleasewaitc = getString(R.string.pleasewait_content)
        exception = getString(R.string.exception)
        internetpb = getString(R.string.internetpb)
        ok = getString(R.string.ok)
        dataerror = getString(R.string.dataerror)
        btnSubmit.text = getString(R.string.submit)
        // The reportb string is a format template that receives ulotr; alreadyblocked and
        // notblocked below are formatted the same way.
        reportb.text = getString(R.string.reportb, ulotr)
        reportt.text = getString(R.string.reportt)
        ratinginfo = getString(R.string.ratinginfo)

        // Block/Deblock dialogs
        reaultat = getString(R.string.reaultat)
        alreadyblocked = getString(R.string.alreadyblocked, ulotr)
        notblocked = getString(R.string.notblocked, ulotr)
        membernbl = getString(R.string.membernbl)
        membernbll = getString(R.string.membernbll)
        block = getString(R.string.block)
        deblock = getString(R.string.deblock)

        // Report dialogs
        reported = getString(R.string.reported)
        alreadyrep = getString(R.string.alreadyrep)

        // Report UGC main text
        reportugc.text = getString(R.string.reportugc);


        // Set properties when already blocked or not
        if (blocked == 11) {
            lblRateMe.text = alreadyblocked
            btnSubmit.text = deblock
        }
        if (blocked == 12) {
            lblRateMe.text = notblocked
            btnSubmit.text = block
        }

        // Set Progressbar
        progressBar1 = findViewById<View>(R.id.progressBar1) as ProgressBar
        // Hidden until a request starts; blockclick and reportprof show it, and each task hides it
        // again in onPostExecute.
        progressBar1!!.setVisibility(View.INVISIBLE)

        // ISNSocket registration
        val hello = ISNSocket()
        hello.page = "blocking"
        hello.start(applicationContext, iduser, uid)
    }

    /**
     * Takes a View so it fits the click-handler signature; it only delegates to onBackPressed.
     */
    fun goback(v: View?) {
        onBackPressed()
    }

    /**
     * Asks for confirmation with the ratinginfo text. Only the Yes button starts reportprof;
     * Cancel just closes the dialog.
     */
    fun reportm(v: View?) {
        val builder =
            AlertDialog.Builder(this@Blocking)
        builder.setIcon(R.drawable.next)
        builder.setTitle("Report")
        builder.setMessage(ratinginfo)
        builder.setPositiveButton(yes) { di, i ->
            di.cancel()
            reportprof().execute()
        }
        builder.setNegativeButton(cancel)
        { dialog, which -> }
        builder.show()
    }

    /**
     * Sends the opposite of the current state as blocknow's action code: "2" when blocked is 11
     * and "1" when it is 12. The progress bar is shown first even when neither value matches.
     */
    fun blockclick(v: View?) {
        progressBar1!!.setVisibility(View.VISIBLE)
        if (blocked == 11) {
            blocker().execute("2")
        }
        if (blocked == 12) {
            blocker().execute("1")
        }
    }

    /**
     * Runs one block or unblock request. onPreExecute shows a non-cancellable progress dialog,
     * doInBackground calls blocknow off the main thread with the action code in params[0], and
     * onPostExecute turns the returned integer into a dialog and updates the state.
     */
    internal inner class blocker : AsyncTask<String?, Void?, Int>() {
        private val dialog = ProgressDialog(this@Blocking)
        override fun doInBackground(vararg params: String?): Int {
            // userFunctions is an activity field that blocker and reportprof both reassign on each
            // run.
            userFunctions = UserFunctions()
            return userFunctions.blocknow(uid, iduser, ilotr, params[0])
        }

        override fun onPostExecute(result: Int) {
            // Result dialogs appear only while the progress dialog is still up; the progress bar
            // is hidden at the end either way.
            if (dialog.isShowing) {
                dialog.dismiss()
                // Code 0 shows the generic reaultat message and leaves blocked and the texts
                // unchanged.
                if (result == 0) {
                    val builder =
                        AlertDialog.Builder(this@Blocking)
                    builder.setIcon(R.drawable.next)
                    builder.setTitle("Result")
                    builder.setMessage(reaultat)
                    builder.setPositiveButton(ok) { dialog, which -> }
                    builder.show()
                } else {
                    val builder =
                        AlertDialog.Builder(this@Blocking)
                    builder.setIcon(R.drawable.next)
                    // Looks the views up again by the same ids used in onCreate before changing
                    // their text.
                    lblRateMe = findViewById<View>(R.id.lblRateMe) as TextView
                    btnSubmit = findViewById<View>(R.id.btnSubmit) as Button
                    // Code 1 means the member is now blocked, so blocked becomes 11 and the next
                    // click sends "2". Code 2 means unblocked, so blocked becomes 12 and the next
                    // click sends "1". Codes 3 and 4 show dataerror, 500 shows the exception text,
                    // and 600 or any other code shows internetpb. None of these error codes change
                    // blocked.
                    when (result) {
                        1 -> {
                            builder.setTitle("Blocking")
                            builder.setMessage(membernbll)
                            blocked = 11
                            lblRateMe.text = alreadyblocked
                            btnSubmit.text = deblock
                        }
                        2 -> {
                            builder.setTitle("Blocking")
                            builder.setMessage(membernbl)
                            blocked = 12
                            lblRateMe.text = notblocked
                            btnSubmit.text = block
                        }
                        3, 4 -> {
                            builder.setTitle("Error")
                            builder.setMessage(dataerror)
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
                    builder.setPositiveButton(ok) { dialog, which -> }
                    builder.show()
                }
            }
            progressBar1!!.setVisibility(View.INVISIBLE)
        }

        override fun onPreExecute() {
            dialog.setMessage(pleasewaitc)
            dialog.setCancelable(false)
            dialog.show()
        }

    }

    /**
     * Same flow as blocker, but it calls reportnow with no action code. Here 1 is success, 666
     * means already reported, and 3, 4 or 13 are data errors.
     */
    internal inner class reportprof : AsyncTask<String?, Void?, Int>() {
        private val dialog = ProgressDialog(this@Blocking)
        override fun doInBackground(vararg params: String?): Int {
            userFunctions = UserFunctions()
            return userFunctions.reportnow(uid, iduser, ilotr)
        }

        override fun onPostExecute(result: Int) {
            if (dialog.isShowing) {
                dialog.dismiss()
                if (result == 1) {
                    val builder =
                        AlertDialog.Builder(this@Blocking)
                    builder.setIcon(R.drawable.next)
                    builder.setTitle("Result")
                    builder.setMessage(reported)
                    builder.setPositiveButton(ok) { dialog, which -> }
                    builder.show()
                } else {
                    val builder =
                        AlertDialog.Builder(this@Blocking)
                    builder.setIcon(R.drawable.next)
                    lblRateMe = findViewById<View>(R.id.lblRateMe) as TextView
                    btnSubmit = findViewById<View>(R.id.btnSubmit) as Button
                    when (result) {
                        3, 4, 13 -> {
                            builder.setTitle("Error")
                            builder.setMessage(dataerror)
                        }
                        500 -> {
                            builder.setTitle("INTERNET")
                            builder.setMessage(exception)
                        }
                        600 -> {
                            builder.setTitle("Error")
                            builder.setMessage(internetpb)
                        }
                        666 -> {
                            builder.setTitle("Information")
                            builder.setMessage(alreadyrep)
                        }
                        else -> {
                            builder.setTitle("INTERNET")
                            builder.setMessage(internetpb)
                        }
                    }
                    builder.setPositiveButton(ok) { dialog, which -> }
                    builder.show()
                }
            }
            progressBar1!!.setVisibility(View.INVISIBLE)
        }

        override fun onPreExecute() {
            // reportm does not show the bar, so this task shows it itself before the dialog.
            progressBar1!!.setVisibility(View.VISIBLE)
            dialog.setMessage(pleasewaitc)
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    /**
     * Static storage: each new Blocking onCreate overwrites these ids and strings, and the inner
     * tasks read them.
     */
    companion object {
        // Uid, iduser
        private var uid: String? = null
        private var iduser: String? = null
        private var ilotr: String? = null
        private var ulotr: String? = null

        private var reaultat: String? = null
        private var ok: String? = null
        private var internetpb: String? = null
        private var dataerror: String? = null
        private var exception: String? = null
        private var pleasewaitc: String? = null
        private var yes: String? = null
        private var membernbll: String? = null
        private var membernbl: String? = null
        private var ratinginfo: String? = null
        private var deblock: String? = null
        private var alreadyblocked: String? = null
        private var notblocked: String? = null
        private var block: String? = null
        private var cancel: String? = null
        private var reported: String? = null
        private var alreadyrep: String? = null
        private var getlangue: String? = null
    }
}
