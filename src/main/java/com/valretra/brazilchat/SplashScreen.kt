/*
 * Shows an animated logo while a background task loads the stored user record, applies the stored
 * or default language to the app's resources, and decides which screen comes next. doInBackground
 * fills the shared fields dbHandler, user and isgold, and onPostExecute reads isgold only after
 * that. A result of 0 opens LoginActivity. A result of 1 means a status check ran, and
 * DashboardActivity is opened with that status. The splash activity finishes itself in both cases.
 */
package com.valretra.brazilchat

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.AsyncTask
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import java.util.Locale
import library.DatabaseHandler
import library.UserFunctions

class SplashScreen : Activity() {

    var dbHandler: DatabaseHandler? = null
    /**
     * Filled by doInBackground: index 1 and 2 go to isGold, index 3 holds a locale string, index 4
     * gates the status check; reading it before the task runs throws.
     */
    lateinit var user: Array<String?>

    var imgLogo: ImageView? = null
    var bigLogo: Animation? = null

    var userFunction: UserFunctions? = null
    /**
     * Status from the last isGold call; stays 0 when no check ran, and is written on the
     * background thread before onPostExecute reads it.
     */
    var isgold: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splashsreen)

        imgLogo = findViewById<View>(R.id.imgLogo) as ImageView
        bigLogo = AnimationUtils.loadAnimation(applicationContext, R.anim.biglogo)
        imgLogo!!.animation = bigLogo

        // Each creation of the activity starts a new task instance.
        openpage().execute()
    }

    internal inner class openpage : AsyncTask<Void, Void, Int>() {

        override fun onPreExecute() {

        }

        override fun doInBackground(vararg arg0: Void): Int? {

            dbHandler = DatabaseHandler(applicationContext)
            user = dbHandler!!.getUserDetails()

            val thegetlangue = getResources().getConfiguration().locale.toString()

            // With no stored language, a new row is recorded with mainlang, and the resources
            // switch to it only if the current locale differs.
            if (user[3] == null) {
                dbHandler!!.addUserBegin(getString(R.string.mainlang))
                if (thegetlangue != getString(R.string.mainlang)) {
                    val locale = Locale(getString(R.string.mainlang))
                    Locale.setDefault(locale)
                    val config = Configuration()
                    config.locale = locale
                    // Locale.setDefault changes the process default, and updateConfiguration makes
                    // strings looked up through the base context come from that locale.
                    baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
                }
            } else {
                // The full locale string is compared, so "en_US" against a stored "en" counts as
                // different and triggers the update.
                if (thegetlangue != user[3]) {
                    val locale = Locale(user[3]!!)
                    Locale.setDefault(locale)
                    val config = Configuration()
                    config.locale = locale
                    baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
                }
            }

            var val_one = 0

            synchronized(this) {


                // A null or empty user[4] skips the check and returns 0, which leads to
                // LoginActivity.
                if (user[4] != null && !user[4]!!.isEmpty()) {
                    userFunction = UserFunctions()
                    var i = 0
                    // retry up to aessayer times, one second apart, while the status is 900, 1000 or 600
                    while (i < userFunction!!.aessayer) {
                        // Example: with aessayer = 3 and every call returning 900, there are three
                        // calls and three one-second sleeps, and isgold ends as 900.
                        isgold = userFunction!!.isGold(user[1], user[2])
                        if (isgold == 900 || isgold == 1000 || isgold == 600) {
                            SystemClock.sleep(1000)
                        } else {
                            break
                        }
                        i++
                    }
                    // 1 is returned whatever status the loop ended with.
                    val_one = 1
                } else {
                    val_one = 0
                }


            } //sychro


            return val_one

        }

        override fun onPostExecute(result: Int) {

            imgLogo!!.clearAnimation()

            if (result == 0) {
                val i = Intent(applicationContext, LoginActivity::class.java)
                startActivity(i)

            } else {
                // The dashboard is started from a separate thread; any exception there opens
                // LoginActivity instead, with itemsel "100".
                val background = object : Thread() {

                    override fun run() {
                        try {


                            val Io = Intent(applicationContext, DashboardActivity::class.java)

                            Io.putExtra("mIsPremium", "" + isgold)
                            startActivity(Io)

                        } catch (e: Exception) {
                            val Io = Intent(applicationContext, LoginActivity::class.java)
                            Io.putExtra("itemsel", "100")
                            Io.putExtra("mIsPremium", "" + isgold)
                            startActivity(Io)
                        }

                    }
                }
                background.start()


            }
            // Runs right after the thread starts, without waiting for it.
            finish()


        }
    }



}
