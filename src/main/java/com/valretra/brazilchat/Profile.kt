/*
 * Shows one user's profile: onCreate fills the views from Intent extras, sets the locale and
 * starts three background checks (friendship, like state, extra info) plus an ISNSocket. Each
 * button handler starts an AsyncTask whose doInBackground calls UserFunctions and whose
 * onPostExecute either opens another Activity with the results as extras or shows an AlertDialog
 * picked from a numeric result code. Companion fields written in onCreate, together with the
 * friends and ilike fields, carry state between the handlers and tasks. onCreate must run before
 * any handler or task, because the lateinit views and strings are only assigned there.
 */
package com.valretra.brazilchat

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.valretra.imageloader.core.DisplayImageOptions
import com.valretra.imageloader.core.ImageLoader
import com.valretra.imageloader.core.ImageLoaderConfiguration
import com.valretra.imageloader.core.display.RoundedBitmapDisplayer
import library.ISNSocket
import library.UserFunctions
import org.json.JSONException
import java.io.IOException
import java.net.URL
import java.util.Locale

class Profile : Activity() {
    /**
     * Set to 1 by GetAddtional in the background and read in its onPostExecute; 1 marks the
     * profile for the gold icon.
     */
    var isgold: Int = 0
    /**
     * Set to 1 by GetAddtional alongside isgold; when 1, onPostExecute paints the profile picture
     * background red.
     */
    var isfake: Int = 0

    lateinit var  ProfBackground: ImageView
    lateinit var imguser: ImageView
    lateinit var makefriends: ImageView
    lateinit var rate: ImageView
    lateinit var goldicon: ImageView

    lateinit var userFunctions: UserFunctions
    /**
     * Holds 0 or 1 from doilike or from makelike's result; makelike sends the opposite value to
     * the server to toggle it.
     */
    var ilike: Int = 0
    /**
     * Holds the last checkfriends result (0, 1 or 3), 8 or 9 after the invitation dialog's REJECT
     * or ACCEPT, and 0, 1 or 3 from addfriend's result; addfriend turns it into an action code and
     * openfriends picks its question from it.
     */
    var friends: Int = 0

    /**
     * Made visible in each task's onPreExecute and hidden again in its onPostExecute or dialog
     * button.
     */
    lateinit var progressBar1: ProgressBar
    /**
     * Overlay shown only while galleynow runs; its dialogs hide it again when OK is pressed.
     */
    lateinit var layoutload: RelativeLayout

    /**
     * These strings are loaded in onCreate after the locale switch, so dialogs built by the tasks
     * use the chosen language.
     */
    lateinit var yes: String
    lateinit var cancel: String
    lateinit var no: String
    lateinit var notwant: String
    lateinit var othererror: String
    lateinit var sentfriednreq: String
    lateinit var youwantadd: String
    lateinit var youwantremove: String
    lateinit var youwantcancel: String
    lateinit var pleasewaitc: String
    lateinit var serverpb: String
    lateinit var exception: String
    lateinit var internetpb: String
    lateinit var ok: String
    lateinit var dataerror: String
    lateinit var maxfriendsreached: String
    lateinit var emptyfolder: String

    /**
     * Base for profile photos: onCreate and TreatPic append ilotr and ".jpg" to it.
     */
    private val downloadUrl: String = "https://www.datingsite.example/users/profiles/"

    // Static companion for mutable static fields
    companion object {
        /**
         * Companion fields are static, so every Profile instance shares them; opening a second
         * Profile overwrites them, and tasks still running for the first one read the new values.
         */
        private var iduser: String? = null
        private var photo: String? = null
        private var rating: String? = null
        private var getlangue: String? = null
        /**
         * Holds the mIsPremium extra, or "1" when the Intent has none; passed on to the dashboard,
         * chat, search, inbox and own-profile screens.
         */
        private var mIsPremium: String? = null
        private var username: String? = null
        private var uid: String? = null
        private var ilotr: String? = null
        private var ulotr: String? = null

        // ImageLoader instance
        lateinit var imageLoader: ImageLoader
    }

    /**
     * Reads the extras, switches the locale if needed, inflates the layout, fills texts and icons,
     * loads the photo, then starts checkfriends, doilike, GetAddtional and the socket.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get intent data
        val data = intent
        // The Intent extras must include getlangue, lastseen, astro and indice, because they go
        // through !! and parseInt below; a missing or non-numeric value throws and the Activity
        // does not open.
        getlangue = data.getStringExtra("getlangue")
        username = data.getStringExtra("username")
        iduser = data.getStringExtra("iduser")
        uid = data.getStringExtra("uid")
        ilotr = data.getStringExtra("ilotr")
        ulotr = data.getStringExtra("ulotr")
        photo = data.getStringExtra("photo")

        // Keeps the caller's value when the extra is present, even if it is null; "1" is used only
        // when the key is absent.
        mIsPremium = if (data.hasExtra("mIsPremium")) {
            data.getStringExtra("mIsPremium")
        } else {
            "1"
        }

        val job = data.getStringExtra("job")
        val lookingfor = data.getStringExtra("lookingfor")
        val actualrel = data.getStringExtra("actualrel")
        val isonline = data.getStringExtra("lastseen")
        // Any value above 0 swaps the online icon for the offline one; 0 or below leaves the
        // layout's icon.
        val lastseen = Integer.parseInt(isonline!!)
        // Locale.toString gives forms such as "en_US", so a getlangue of "en" differs from it and
        // the update runs.
        val current = resources.configuration.locale.toString()

        // Done before setContentView and the getString calls so that the inflated layout and every
        // string come from the chosen language's resources.
        if (current != getlangue) {
            val locale = Locale(getlangue!!)
            Locale.setDefault(locale)
            val config = Configuration()
            config.locale = locale
            baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        }

        setContentView(R.layout.profile)

        // Initialize views
        val lookingfortt = findViewById<TextView>(R.id.lookingfor)
        val countrytt = findViewById<TextView>(R.id.country)
        val statustt = findViewById<TextView>(R.id.statuss)
        val jobtt = findViewById<TextView>(R.id.job)
        val religiontt = findViewById<TextView>(R.id.religion)
        val eyestt = findViewById<TextView>(R.id.eyes)
        val hairtt = findViewById<TextView>(R.id.hair)
        val phystt = findViewById<TextView>(R.id.physique)
        val dmtt = findViewById<TextView>(R.id.demenage)
        val fumtt = findViewById<TextView>(R.id.fumeur)
        val kidstt = findViewById<TextView>(R.id.aenfants)
        val welkidstt = findViewById<TextView>(R.id.veuenfants)
        val ann = findViewById<TextView>(R.id.annonce)
        val ann2 = findViewById<TextView>(R.id.annonce2)
        val reg = findViewById<TextView>(R.id.registered)
        val lookingfor_ = findViewById<TextView>(R.id.lookingforTitle)
        val livingin_ = findViewById<TextView>(R.id.livinginTitle)
        val subscribed_ = findViewById<TextView>(R.id.subscribed)
        val status_ = findViewById<TextView>(R.id.statusTitle)
        val job_ = findViewById<TextView>(R.id.jobTitle)
        val religion_ = findViewById<TextView>(R.id.religionTitle)
        val eyes_ = findViewById<TextView>(R.id.eyesTitle)
        val hair_ = findViewById<TextView>(R.id.hairTitle)
        val physique_ = findViewById<TextView>(R.id.physiqueTitle)
        val demenage_ = findViewById<TextView>(R.id.demenageTitle)
        val fumeur_ = findViewById<TextView>(R.id.fumeurTitle)
        val aenfants_ = findViewById<TextView>(R.id.aenfantsTitle)
        val veuenfants_ = findViewById<TextView>(R.id.veuenfantsTitle)
        val annonce_ = findViewById<TextView>(R.id.annonceTitle)
        val annonce2_ = findViewById<TextView>(R.id.annonceTitle2)

        // The field is declared as lateinit further down, after onCreate.
        internet = findViewById<ImageView>(R.id.internet)
        goldicon = findViewById<ImageView>(R.id.goldicon)
        // The gold icon stays hidden until GetAddtional reports a gold profile.
        goldicon.visibility = ImageView.GONE
        progressBar1 = findViewById<ProgressBar>(R.id.progressBar1)
        // Both loading indicators start invisible; the tasks started below show progressBar1 in
        // their onPreExecute.
        progressBar1.visibility = ProgressBar.INVISIBLE
        layoutload = findViewById<RelativeLayout>(R.id.layoutload)
        layoutload.visibility = RelativeLayout.INVISIBLE

        imguser = findViewById<ImageView>(R.id.imguser)
        ProfBackground = findViewById<ImageView>(R.id.ProfBackground)
        makefriends = findViewById<ImageView>(R.id.makefriends)
        rate = findViewById<ImageView>(R.id.rate)

        // The rotate buttons stay only when iduser is "1"; rotateleft and rotateright check the
        // same value again before doing anything.
        if (iduser != "1") {
            val left = findViewById<ImageButton>(R.id.rotateleft)
            val right = findViewById<ImageButton>(R.id.rotateright)
            left.visibility = ImageButton.GONE
            right.visibility = ImageButton.GONE
        }

        if (lastseen > 0) {
            findViewById<ImageView>(R.id.isonline).setImageResource(R.drawable.offline)
        }

        // Each message string is cached in a field because the task callbacks build their dialogs
        // from these fields.
        notwant = getString(R.string.notwant)
        othererror = getString(R.string.othererror)
        sentfriednreq = getString(R.string.sentfriednreq)
        youwantadd = getString(R.string.youwantadd)
        youwantremove = getString(R.string.youwantremove)
        youwantcancel = getString(R.string.youwantcancel)
        cancel = getString(R.string.cancel)
        yes = getString(R.string.yes)
        no = getString(R.string.no)
        pleasewaitc = getString(R.string.pleasewait_content)
        serverpb = getString(R.string.serverpb)
        exception = getString(R.string.exception)
        internetpb = getString(R.string.internetpb)
        ok = getString(R.string.ok)
        dataerror = getString(R.string.dataerror)
        maxfriendsreached = getString(R.string.maxfriendsreached)
        emptyfolder = getString(R.string.emptyfolder)

        lookingfor_.text = getString(R.string.lookingforTitle)
        livingin_.text = getString(R.string.livinginTitle)
        subscribed_.text = getString(R.string.subscribed)
        status_.text = getString(R.string.statusTitle)
        job_.text = getString(R.string.jobTitle)
        religion_.text = getString(R.string.religionTitle)
        eyes_.text = getString(R.string.eyesTitle)
        hair_.text = getString(R.string.hairTitle)
        physique_.text = getString(R.string.physiqueTitle)
        demenage_.text = getString(R.string.demenageTitle)
        fumeur_.text = getString(R.string.fumeurTitle)
        aenfants_.text = getString(R.string.aenfantsTitle)
        veuenfants_.text = getString(R.string.veuenfantsTitle)
        annonce_.text = getString(R.string.annonceTitle)
        annonce2_.text = getString(R.string.annonceTitle2)

        // This instance serves every task except GetAddtional, which replaces the field with a new
        // one while it runs in the background.
        userFunctions = UserFunctions()

        val annonce = data.getStringExtra("annonce")
        val annonce2 = data.getStringExtra("annonce2")
        val registered = data.getStringExtra("registered")
        val yeux = data.getStringExtra("yeux")
        val cheuveux = data.getStringExtra("cheuveux")
        val physique = data.getStringExtra("physique")
        val demenage = data.getStringExtra("demenage")
        val fumeur = data.getStringExtra("fumeur")
        val aenfants = data.getStringExtra("aenfants")
        val veuenfants = data.getStringExtra("veuenfants")
        val religion = data.getStringExtra("religion")
        val country = data.getStringExtra("country")
        val age = data.getStringExtra("age1")
        // Reads the same photo extra a second time; the value decides between a placeholder and a
        // download below and is passed on to chat and gallery.
        photo = data.getStringExtra("photo")
        rating = data.getStringExtra("rating")

        jobtt.text = job
        lookingfortt.text = lookingfor
        statustt.text = actualrel
        ann.text = annonce
        ann2.text = annonce2
        reg.text = registered
        eyestt.text = yeux
        hairtt.text = cheuveux
        phystt.text = physique
        dmtt.text = demenage
        fumtt.text = fumeur
        kidstt.text = aenfants
        welkidstt.text = veuenfants
        religiontt.text = religion
        religiontt.text = religion
        countrytt.text = country

        val locationt = findViewById<TextView>(R.id.locationt)
        val usernamet = findViewById<TextView>(R.id.usernamet)
        locationt.text = country
        // Title combines ulotr and age, e.g. ulotr "x" with age "29" gives "x, 29".
        usernamet.text = "$ulotr, $age"

        val astro = findViewById<ImageView>(R.id.astro)
        val indice = findViewById<ImageView>(R.id.indice)
        val indicet = findViewById<TextView>(R.id.indicet)
        val astro1 = data.getStringExtra("astro")
        val astro2 = Integer.parseInt(astro1!!)

        val indice1 = data.getStringExtra("indice")
        val indice2 = Integer.parseInt(indice1!!)

        val inditext = data.getStringExtra("indicet")
        // Shows the extra's text followed by "/1", e.g. "0.8" becomes "0.8/1".
        indicet.text = "$inditext/1"

        // Codes 1 to 5 pick drawables from full to empty; any other value makes the view
        // INVISIBLE, which keeps its space in the layout.
        when (indice2) {
            1 -> indice.setImageResource(R.drawable.indice_full)
            2 -> indice.setImageResource(R.drawable.indice_threquart)
            3 -> indice.setImageResource(R.drawable.indice_half)
            4 -> indice.setImageResource(R.drawable.indice_quarter)
            5 -> indice.setImageResource(R.drawable.indice_empty)
            else -> indice.visibility = ImageView.INVISIBLE
        }

        // Each code from 1 to 12 picks one sign drawable; any other value hides the icon but keeps
        // its space.
        when (astro2) {
            1 -> astro.setImageResource(R.drawable.astro_balance)
            2 -> astro.setImageResource(R.drawable.astro_belier)
            3 -> astro.setImageResource(R.drawable.astro_cancer)
            4 -> astro.setImageResource(R.drawable.astro_capricorne)
            5 -> astro.setImageResource(R.drawable.astro_gemeaux)
            6 -> astro.setImageResource(R.drawable.astro_lion)
            7 -> astro.setImageResource(R.drawable.astro_poissons)
            8 -> astro.setImageResource(R.drawable.astro_sagittaire)
            9 -> astro.setImageResource(R.drawable.astro_scorpion)
            10 -> astro.setImageResource(R.drawable.astro_taureau)
            11 -> astro.setImageResource(R.drawable.astro_verseau)
            12 -> astro.setImageResource(R.drawable.astro_vierge)
            else -> astro.visibility = ImageView.INVISIBLE
        }

        // Rounded corners of radius 220, 300 ms before loading starts, disk cache but no memory
        // cache, and RGB_565 pixels, which take two bytes each instead of four for ARGB_8888.
        val options = DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.loadingimage)
            .showImageForEmptyUri(R.drawable.ic_empty)
            .showImageOnFail(R.drawable.ic_error)
            .resetViewBeforeLoading(false)
            .delayBeforeLoading(300)
            .displayer(RoundedBitmapDisplayer(220))
            .cacheInMemory(false)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build()

        imageLoader = ImageLoader.getInstance()
        imageLoader.init(ImageLoaderConfiguration.createDefault(applicationContext))

        // Photo codes "2" and "3" use bundled placeholder drawables
        if ("2".equals(photo)) {
            imageLoader.displayImage("drawable://" + R.drawable.boyp, imguser, options)
        } else if ("3".equals(photo)) {
            imageLoader.displayImage("drawable://" + R.drawable.girlp, imguser, options)
        } else {
            // Any other photo value downloads downloadUrl + ilotr + ".jpg".
            imageLoader.displayImage("$downloadUrl$ilotr.jpg", imguser, options)
        }

        // With the default AsyncTask executor of current Android versions, these three run their
        // background work one after another on a single thread, in this order.
        checkfriends().execute()
        doilike().execute()
        GetAddtional().execute()

        // The socket is started with page "profil2" and the iduser and uid taken from the extras.
        val socket = ISNSocket()
        socket.page = "profil2"
        socket.start(applicationContext, iduser, uid)
    }

    lateinit var internet: ImageView

    /**
     * Sends rotation code "5"; rotateright sends "6". Both do nothing unless iduser is "1".
     */
    fun rotateleft(v: View) {
        if (iduser == "1") {
            TreatPic().execute("5")
        }
    }

    fun rotateright(v: View) {
        if (iduser == "1") {
            TreatPic().execute("6")
        }
    }

    /**
     * Opens NewPic for ilotr with a thumbnail from the profileswaiting folder, then closes this
     * screen, so Back does not return to it.
     */
    fun checkad(v: View) {
        if (iduser == "1") {
            val i = Intent(applicationContext, NewPic::class.java)
            i.putExtra("ilotr", ilotr)
            i.putExtra("thumb", "https://www.datingsite.example/users/profileswaiting/$ilotr.jpg")
            i.putExtra("ulotr", ulotr)
            startActivity(i)
            finish()
        }
    }

    /**
     * Asks the question that fits the current friends value: 3 asks to cancel, 1 to remove,
     * anything else (0, or 8 or 9 after the invitation dialog) to add. Yes runs addfriend, which
     * derives the server action from the same friends value.
     */
    fun openfriends(v: View) {
        val alertDialog2 = AlertDialog.Builder(this)
        alertDialog2.setIcon(R.drawable.location)
        alertDialog2.setTitle("Friends")

        if (friends == 3) {
            alertDialog2.setMessage(youwantcancel)
        } else if (friends == 1) {
            alertDialog2.setMessage(youwantremove)
        } else {
            alertDialog2.setMessage(youwantadd)
        }

        // Button labels here are literal English strings, unlike the other dialogs, which use the
        // resource strings loaded in onCreate.
        alertDialog2.setNegativeButton("Cancel") { dialog, which -> }
        alertDialog2.setPositiveButton("Yes") { dialog, which -> addfriend().execute() }
        alertDialog2.create()
        alertDialog2.show()
    }

    /**
     * makelike decides from ilike whether the request likes or unlikes.
     */
    fun openlike(v: View) {
        makelike().execute()
    }

    /**
     * openwrite reads ilotr, ulotr and photo from the companion fields rather than from these
     * arguments.
     */
    fun openit(v: View) {
        openwrite().execute(ilotr, ulotr, photo)
    }

    fun opengallery(v: View) {
        galleynow().execute()
    }

    /**
     * blocknow queries the block state and opens the Blocking screen with the result.
     */
    fun openblock(v: View) {
        blocknow().execute()
    }

    /**
     * The bar is shown here and hidden by openmyprof's onPostExecute on both the success and the
     * error path.
     */
    fun profileclicked(v: View) {
        progressBar1.visibility = ProgressBar.VISIBLE
        openmyprof().execute(iduser, username)
    }

    fun searchclicked(v: View) {
        progressBar1.visibility = ProgressBar.VISIBLE
        // The fourth argument "1" is passed unchanged to getInfoForSearch as its last parameter.
        opensearch().execute(uid, username, iduser, "1")
    }

    fun chatclicked(v: View) {
        progressBar1.visibility = ProgressBar.VISIBLE
        openchat()
    }

    fun inboxclicked(v: View) {
        progressBar1.visibility = ProgressBar.VISIBLE
        // Arguments go to GetInbox in this order, with getlangue appended by the task itself.
        openinbox().execute(uid, username, iduser, "1")
    }

    fun goback(v: View) {
        finish()
    }

    /**
     * Passes only mIsPremium to the dashboard, and this Activity stays on the back stack.
     */
    fun gohome(v: View) {
        val intent = Intent(applicationContext, DashboardActivity::class.java)
        intent.putExtra("mIsPremium", mIsPremium)
        startActivity(intent)
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an existing Chat in this task and finish the
     * activities above it, instead of stacking a new one.
     */
    fun openchat() {
        val chatIntent = Intent(applicationContext, Chat::class.java)
        chatIntent.putExtra("mIsPremium", mIsPremium)
        chatIntent.putExtra("getlangue", getlangue)
        chatIntent.putExtra("username", username)
        chatIntent.putExtra("iduser", iduser)
        chatIntent.putExtra("uid", uid)
        chatIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivityForResult(chatIntent, 0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    // AsyncTasks

    private inner class GetAddtional : AsyncTask<String, Void, Array<String>>() {
        override fun doInBackground(vararg params: String): Array<String> {
            // Default result: a code of "0" (no flags shown) and an empty background name, which
            // onPostExecute skips because it is 10 characters or fewer.
            val resu = arrayOf("0", "")
            isgold = 0
            isfake = 0
            userFunctions = UserFunctions()
            // toString on a null getlangue yields the text "null", so the call never receives a
            // null language.
            val json = userFunctions.additionalinfo(getlangue.toString(), ilotr, iduser, uid)

            try {
                // getString throws JSONException when "er" or "bg" is missing; the catch then
                // leaves resu as it was at that point. "er" must be numeric, since parseInt's
                // NumberFormatException is not caught.
                if (json.getString("er") != null) {
                    var er = json.getString("er")
                    resu[0] = er

                    // Codes 2, 3 and 4 set the flags and are rewritten to "1"; 1 stays "1"; every
                    // other code becomes "0".
                    if (Integer.parseInt(er) == 2) {
                        isgold = 1
                        resu[0] = "1"
                    } else if (Integer.parseInt(resu[0]) == 3) {
                        isfake = 1
                        resu[0] = "1"
                    } else if (Integer.parseInt(resu[0]) == 4) {
                        isgold = 1
                        isfake = 1
                        resu[0] = "1"
                    } else if (Integer.parseInt(resu[0]) != 1) {
                        resu[0] = "0"
                    }

                    resu[1] = json.getString("bg")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return resu
        }

        override fun onPreExecute() {}

        /**
         * Flags are applied only when the code is "1". The background is fetched only for a name
         * longer than 10 characters, e.g. "" is skipped.
         */
        override fun onPostExecute(rex: Array<String>) {
            if (Integer.parseInt(rex[0]) == 1) {
                if (isfake == 1) {
                    imguser.setBackgroundColor(Color.RED)
                }

                if (isgold == 1) {
                    goldicon.visibility = ImageView.VISIBLE
                }
            }

            if (rex[1].length > 10) {
                // The host comes from the inURL string resource, so the background host can differ
                // from downloadUrl.
                val url = "https://www." + getString(R.string.inURL) + "/users/backgrounds/profiles/" +
                        rex[1]
                DownloadImage().execute(url)
            }
        }
    }

    /**
     * Downloads one image and shows it as the profile background.
     */
    private inner class DownloadImage : AsyncTask<String, Void, Bitmap?>() {
        override fun onPreExecute() {}

        override fun doInBackground(vararg strings: String): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                // use closes the input stream after decoding; decodeStream returns null for data
                // it cannot decode.
                bitmap = URL(strings[0]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                // On an IOException the result stays null, and setImageBitmap(null) leaves the
                // background empty.
                println(e)
            }
            return bitmap
        }

        override fun onPostExecute(result: Bitmap?) {
            ProfBackground.setImageBitmap(result)
        }
    }

    /**
     * Asks the server for the friendship state between this user and ilotr and updates the
     * makefriends icon and the friends field.
     */
    private inner class checkfriends : AsyncTask<String, Void, Int>() {
        override fun doInBackground(vararg params: String): Int {
            return userFunctions.checkfriends(iduser, uid, ilotr)
        }

        override fun onPreExecute() {
            progressBar1.visibility = ProgressBar.VISIBLE
        }

        /**
         * Codes 0, 1 and 3 fall through to the icon update. Code 2 shows an invitation dialog and
         * returns without storing the code. Any other code shows an error dialog and leaves
         * friends unchanged.
         */
        override fun onPostExecute(result: Int) {
            if (result == 0 || result == 1) {
                // Success - continue
            } else if (result == 2) {
                val alertDialog = AlertDialog.Builder(this@Profile)
                alertDialog.setIcon(R.drawable.next)
                alertDialog.setTitle("Invitation")
                alertDialog.setMessage("$ulotr $sentfriednreq")

                // REJECT sets friends to 8 and ACCEPT sets it to 9; addfriend turns these into
                // action codes "3" and "2".
                alertDialog.setNegativeButton("REJECT") { dialog, which ->
                    friends = 8
                    addfriend().execute()
                }

                alertDialog.setPositiveButton("ACCEPT") { dialog, which ->
                    friends = 9
                    addfriend().execute()
                }

                alertDialog.show()
                // The bar is hidden while the dialog is still open, and a later addfriend run
                // shows it again.
                progressBar1.visibility = ProgressBar.INVISIBLE
                return
            } else if (result == 3) {
                // Pending request - continue
            } else {
                val alertDialog = AlertDialog.Builder(this@Profile)
                alertDialog.setIcon(R.drawable.next)

                // 500 shows serverpb and 600 shows exception, both under INTERNET; 800 shows
                // dataerror; any other code shows internetpb.
                when (result) {
                    500 -> {
                        alertDialog.setTitle("INTERNET")
                        alertDialog.setMessage(serverpb)
                    }
                    600 -> {
                        alertDialog.setTitle("INTERNET")
                        alertDialog.setMessage(exception)
                    }
                    800 -> {
                        alertDialog.setTitle("Error")
                        alertDialog.setMessage(dataerror)
                    }
                    else -> {
                        alertDialog.setTitle("INTERNET")
                        alertDialog.setMessage(internetpb)
                    }
                }

                alertDialog.setPositiveButton(ok) { dialog, which -> }
                alertDialog.show()
                progressBar1.visibility = ProgressBar.INVISIBLE
                return
            }

            // 0 and 1 pick the two follow icons; a pending 3 shows the waiting icon.
            when (result) {
                0 -> makefriends.setImageResource(R.drawable.followic)
                1 -> makefriends.setImageResource(R.drawable.followicy)
                2, 3 -> makefriends.setImageResource(R.drawable.waiting)
            }

            // Stored so that openfriends and addfriend act on the state last reported by the
            // server.
            friends = result
            progressBar1.visibility = ProgressBar.INVISIBLE
        }
    }

    /**
     * Toggles the like: sends "1" when ilike is 0 and "0" otherwise. Example: ilike 0 sends "1"; a
     * reply of 2 sets ilike to 1 and shows likeyes.
     */
    private inner class makelike : AsyncTask<String, Void, Int>() {
        override fun doInBackground(vararg params: String): Int {
            val re = if (ilike == 0) "1" else "0"
            return userFunctions.makelike(iduser, uid, ilotr, re)
        }

        override fun onPreExecute() {
            progressBar1.visibility = ProgressBar.VISIBLE
        }

        /**
         * Result 1 means the profile is now shown as not liked, 2 as liked; anything else shows a
         * dialog and leaves ilike unchanged.
         */
        override fun onPostExecute(rex: Int) {
            if (rex == 1) {
                ilike = 0
                rate.setImageResource(R.drawable.likeno)
            } else if (rex == 2) {
                ilike = 1
                rate.setImageResource(R.drawable.likeyes)
            } else {
                val alertDialog = AlertDialog.Builder(this@Profile)
                alertDialog.setIcon(R.drawable.next)

                // 444 shows notwant and 555 shows othererror; the other codes follow the same
                // mapping as checkfriends.
                when (rex) {
                    444 -> {
                        alertDialog.setTitle("Error")
                        alertDialog.setMessage(notwant)
                    }
                    555 -> {
                        alertDialog.setTitle("Error")
                        alertDialog.setMessage(othererror)
                    }
                    500 -> {
                        alertDialog.setTitle("INTERNET")
                        alertDialog.setMessage(serverpb)
                    }
                    600 -> {
                        alertDialog.setTitle("INTERNET")
                        alertDialog.setMessage(exception)
                    }
                    800 -> {
                        alertDialog.setTitle("Error")
                        alertDialog.setMessage(dataerror)
                    }
                    else -> {
                        alertDialog.setTitle("INTERNET")
                        alertDialog.setMessage(internetpb)
                    }
                }

                alertDialog.setPositiveButton(ok) { dialog, which -> }
                alertDialog.show()
            }

            progressBar1.visibility = ProgressBar.INVISIBLE
        }
    }

    /**
     * Reads the current like state once, when the screen opens, and stores it in ilike.
     */
    private inner class doilike : AsyncTask<String, Void, Int>() {
        override fun doInBackground(vararg params: String): Int {
            return userFunctions.doilike(iduser, uid, ilotr)
        }

        override fun onPreExecute() {
            progressBar1.visibility = ProgressBar.VISIBLE
        }

        override fun onPostExecute(result: Int) {
            // Only 0 and 1 are stored; any other value is treated as an error code, and ilike
            // keeps its previous value.
            if (result == 0 || result == 1) {
                if (result == 1) {
                    rate.setImageResource(R.drawable.likeyes)
                } else {
                    rate.setImageResource(R.drawable.likeno)
                }
                ilike = result
            } else {
                val alertDialog = AlertDialog.Builder(this@Profile)
                alertDialog.setIcon(R.drawable.next)

                when (result) {
                    500 -> {
                        alertDialog.setTitle("INTERNET")
                        alertDialog.setMessage(serverpb)
                    }
                    600 -> {
                        alertDialog.setTitle("INTERNET")
                        alertDialog.setMessage(exception)
                    }
                    800 -> {
                        alertDialog.setTitle("Error")
                        alertDialog.setMessage(dataerror)
                    }
                    else -> {
                        alertDialog.setTitle("INTERNET")
                        alertDialog.setMessage(internetpb)
                    }
                }

                alertDialog.setPositiveButton(ok) { dialog, which -> }
                alertDialog.show()
            }

            progressBar1.visibility = ProgressBar.INVISIBLE
        }
    }

    /**
     * Sends one friendship action derived from friends and then refreshes the state through
     * checkfriends.
     */
    private inner class addfriend : AsyncTask<String, Void, Int>() {
        override fun doInBackground(vararg params: String): Int {
            // Action code sent to the server depends on the current friendship state
            val action = when {
                friends == 2 || friends == 1 || friends == 3 -> "5"
                friends == 8 -> "3"
                friends == 9 -> "2"
                else -> "1"
            }
            return userFunctions.addfriend(iduser, uid, ilotr, action)
        }

        override fun onPreExecute() {
            progressBar1.visibility = ProgressBar.VISIBLE
        }

        /**
         * Results 0, 1 and 2 set friends to 0, 1 and 3, but the checkfriends started right after
         * overwrites it with the server's own answer.
         */
        override fun onPostExecute(result: Int) {
            when (result) {
                0 -> friends = 0
                1 -> friends = 1
                2 -> friends = 3
            }

            if (result == 0 || result == 1 || result == 2) {
                // Each successful action runs checkfriends, which also redraws the makefriends
                // icon.
                checkfriends().execute()
            } else {
                val alertDialog = AlertDialog.Builder(this@Profile)
                alertDialog.setIcon(R.drawable.next)

                // Besides the common codes, 555 shows othererror, 111 shows maxfriendsreached and
                // 444 shows notwant.
                when (result) {
                    555 -> {
                        alertDialog.setTitle("Error")
                        alertDialog.setMessage(othererror)
                    }
                    111 -> {
                        alertDialog.setTitle("Friends")
                        alertDialog.setMessage(maxfriendsreached)
                    }
                    500 -> {
                        alertDialog.setTitle("INTERNET")
                        alertDialog.setMessage(serverpb)
                    }
                    444 -> {
                        alertDialog.setTitle("Error")
                        alertDialog.setMessage(notwant)
                    }
                    600 -> {
                        alertDialog.setTitle("INTERNET")
                        alertDialog.setMessage(exception)
                    }
                    800 -> {
                        alertDialog.setTitle("Error")
                        alertDialog.setMessage(dataerror)
                    }
                    else -> {
                        alertDialog.setTitle("INTERNET")
                        alertDialog.setMessage(internetpb)
                    }
                }

                alertDialog.setPositiveButton(ok) { dialog, which -> }
                alertDialog.show()
            }

            progressBar1.visibility = ProgressBar.INVISIBLE
        }
    }

    /**
     * Asks the server to rotate ilotr's photo; the fourth argument is fixed at "2" and the fifth
     * is the code from rotateleft ("5") or rotateright ("6").
     */
    private inner class TreatPic : AsyncTask<String, Void, Int>() {
        override fun onPreExecute() {
            progressBar1.visibility = ProgressBar.VISIBLE
        }

        override fun doInBackground(vararg params: String): Int {
            return userFunctions.TreatPic(iduser, uid, ilotr, "2", params[0])
        }

        /**
         * Only 1 counts as success. The photo is reloaded with new options: radius 150 and memory
         * caching on.
         */
        override fun onPostExecute(rex: Int) {
            if (rex == 1) {
                val options = DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_stub)
                    .showImageForEmptyUri(R.drawable.ic_empty)
                    .showImageOnFail(R.drawable.ic_error)
                    .displayer(RoundedBitmapDisplayer(150))
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build()

                // The timestamp query makes each reload request a different URI from the plain one
                // used in onCreate, so a cache entry stored under the old URI does not match.
                val timeStamp = System.currentTimeMillis()
                imageLoader.displayImage("$downloadUrl$ilotr.jpg?t=$timeStamp", imguser, options)

                val alertDialog = AlertDialog.Builder(this@Profile)
                alertDialog.setIcon(R.drawable.next)
                alertDialog.setTitle("Success")
                alertDialog.setMessage("Rotation done")
                alertDialog.setPositiveButton(ok) { dialog, which -> }
                alertDialog.show()
            } else {
                val alertDialog = AlertDialog.Builder(this@Profile)
                alertDialog.setIcon(R.drawable.next)

                when (rex) {
                    500 -> {
                        alertDialog.setTitle("INTERNET")
                        alertDialog.setMessage(serverpb)
                    }
                    600 -> {
                        alertDialog.setTitle("INTERNET")
                        alertDialog.setMessage(exception)
                    }
                    800 -> {
                        alertDialog.setTitle("Error")
                        alertDialog.setMessage(dataerror)
                    }
                    else -> {
                        alertDialog.setTitle("INTERNET")
                        alertDialog.setMessage(internetpb)
                    }
                }

                alertDialog.setPositiveButton(ok) { dialog, which -> }
                alertDialog.show()
            }

            progressBar1.visibility = ProgressBar.INVISIBLE
        }
    }

    /**
     * Gets the block state between iduser and ilotr and opens Blocking with it.
     */
    private inner class blocknow : AsyncTask<String, Void, Int>() {
        override fun onPreExecute() {
            progressBar1.visibility = ProgressBar.VISIBLE
        }

        override fun doInBackground(vararg params: String): Int {
            return userFunctions.getblock(iduser, ilotr, uid)
        }

        /**
         * The result is passed on as the string extra "blocked" whatever its value; this callback
         * shows no dialog of its own.
         */
        override fun onPostExecute(resu: Int) {
            val i = Intent(applicationContext, Blocking::class.java)
            i.putExtra("ilotr", ilotr)
            i.putExtra("ulotr", ulotr)
            i.putExtra("username", username)
            i.putExtra("getlangue", getlangue)
            i.putExtra("iduser", iduser)
            i.putExtra("uid", uid)
            i.putExtra("blocked", resu.toString())
            i.putExtra("getlangue", getlangue)
            startActivity(i)
            progressBar1.visibility = ProgressBar.INVISIBLE
        }
    }

    /**
     * Loads ilotr's album, retrying up to userFunctions.aessayer times with one second between
     * attempts, and opens galleryp or shows a dialog.
     */
    private inner class galleynow : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun onPreExecute() {
            progressBar1.visibility = ProgressBar.VISIBLE
            layoutload.visibility = RelativeLayout.VISIBLE
        }

        override fun doInBackground(vararg strings: String): ArrayList<HashMap<String, String>> {
            // aessayer must be at least 1; with zero attempts contactList stays null and the !! on
            // return throws.
            var contactList: ArrayList<HashMap<String, String>>? = null

            synchronized(this) {
                for (i in 0..<userFunctions.aessayer) {
                    contactList = userFunctions.getAlbum(uid, iduser, ilotr)

                    // The first map's "er" ends the loop at 0 or 10; any other code sleeps one
                    // second and tries again. Example: 13 on every attempt returns the last 13
                    // list after aessayer tries.
                    if (Integer.parseInt(contactList!![0]["er"]!!) == 0 ||
                        Integer.parseInt(contactList!![0]["er"]!!) == 10) {
                        break
                    } else {
                        // SystemClock.sleep blocks this background thread, not the UI thread, and
                        // is not interrupted early.
                        SystemClock.sleep(1000)
                    }

                }
            }

            return contactList!!
        }

        /**
         * 10 shows emptyfolder, 50 serverpb, 500 or 13 exception, 100 dataerror, and 0 opens
         * galleryp; any other code shows internetpb. In the dialog cases the bar and overlay are
         * hidden only when OK is pressed.
         */
        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {
            val resu = Integer.parseInt(contactList[0]["er"]!!)

            when (resu) {
                10 -> {
                    val alertDialog = AlertDialog.Builder(this@Profile)
                    alertDialog.setIcon(R.drawable.next)
                    alertDialog.setTitle("Empty folder")
                    alertDialog.setMessage(emptyfolder)
                    alertDialog.setPositiveButton(ok) { dialog, which ->
                        progressBar1.visibility = ProgressBar.INVISIBLE
                        layoutload.visibility = RelativeLayout.INVISIBLE
                    }
                    alertDialog.show()
                }
                50 -> {
                    val alertDialog = AlertDialog.Builder(this@Profile)
                    alertDialog.setIcon(R.drawable.next)
                    alertDialog.setTitle("INTERNET")
                    alertDialog.setMessage(serverpb)
                    alertDialog.setPositiveButton(ok) { dialog, which ->
                        progressBar1.visibility = ProgressBar.INVISIBLE
                        layoutload.visibility = RelativeLayout.INVISIBLE
                    }
                    alertDialog.show()
                }
                500, 13 -> {
                    val alertDialog = AlertDialog.Builder(this@Profile)
                    alertDialog.setIcon(R.drawable.next)
                    alertDialog.setTitle("INTERNET")
                    alertDialog.setMessage(exception)
                    alertDialog.setPositiveButton(ok) { dialog, which ->
                        progressBar1.visibility = ProgressBar.INVISIBLE
                        layoutload.visibility = RelativeLayout.INVISIBLE
                    }
                    alertDialog.show()
                }
                100 -> {
                    val alertDialog = AlertDialog.Builder(this@Profile)
                    alertDialog.setIcon(R.drawable.next)
                    alertDialog.setTitle("Error")
                    alertDialog.setMessage(dataerror)
                    alertDialog.setPositiveButton(ok) { dialog, which ->
                        progressBar1.visibility = ProgressBar.INVISIBLE
                        layoutload.visibility = RelativeLayout.INVISIBLE
                    }
                    alertDialog.show()
                }
                0 -> {
                    val i = Intent(applicationContext, galleryp::class.java)
                    // The list goes into the extra as a Serializable, because ArrayList and
                    // HashMap both implement it.
                    i.putExtra("contactList", contactList)
                    i.putExtra("getlangue", getlangue)
                    i.putExtra("ilotr", ilotr)
                    i.putExtra("ulotr", ulotr)
                    i.putExtra("username", username)
                    i.putExtra("iduser", iduser)
                    i.putExtra("uid", uid)
                    i.putExtra("photo", photo)
                    i.putExtra("rating", rating)
                    // CLEAR_TOP reuses an existing galleryp in this task, finishing the activities
                    // above it.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivityForResult(i, 0)
                    progressBar1.visibility = ProgressBar.INVISIBLE
                    layoutload.visibility = RelativeLayout.INVISIBLE
                }
                else -> {
                    val alertDialog = AlertDialog.Builder(this@Profile)
                    alertDialog.setIcon(R.drawable.next)
                    alertDialog.setTitle("INTERNET")
                    alertDialog.setMessage(internetpb)
                    alertDialog.setPositiveButton(ok) { dialog, which ->
                        progressBar1.visibility = ProgressBar.INVISIBLE
                        layoutload.visibility = RelativeLayout.INVISIBLE
                    }
                    alertDialog.show()
                }
            }
        }
    }

    /**
     * Fetches the private chat with ilotr and opens ChatPrivateActivity; the arguments given to
     * execute are not read here.
     */
    private inner class openwrite : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun doInBackground(vararg strings: String): ArrayList<HashMap<String, String>> {
            // The last three arguments (0, 0, -1) are fixed for every call from this screen.
            return userFunctions.getChatPrivate3(getlangue, iduser, uid, photo, ulotr, ilotr,
                0, 0, -1)
        }

        override fun onPreExecute() {
            progressBar1.visibility = ProgressBar.VISIBLE
        }

        /**
         * Codes 0 and 3 open the chat; 100 shows dataerror, 500 exception and 50 serverpb, and any
         * other code shows internetpb.
         */
        override fun onPostExecute(mStrings: ArrayList<HashMap<String, String>>) {
            val mStringss = mStrings[0]
            val resu = Integer.parseInt(mStringss["er"]!!)

            if (resu != 0 && resu != 3) {
                val alertDialog = AlertDialog.Builder(this@Profile)
                alertDialog.setIcon(R.drawable.next)

                when (resu) {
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
                    else -> {
                        alertDialog.setTitle("INTERNET")
                        alertDialog.setMessage(internetpb)
                    }
                }

                alertDialog.setPositiveButton(ok) { dialog, which -> }
                alertDialog.show()
            } else {
                // Keep only the last 20 entries
                if (mStrings.size > 20) {
                    // Removes from the front so that the newest 20 remain, e.g. 27 entries lose
                    // the first 7.
                    for (i in 0..<(mStrings.size - 20)) {
                        mStrings.removeAt(0)
                    }
                }

                // mStringss was taken before trimming, so titre, idchat, photo and reponse come
                // from the original first map, even when that map was removed from the list.
                val titre = mStringss["titre"]
                val idchat = mStringss["idchat"]
                val thumb = mStringss["photo"]
                val reponse = mStringss["reponse"]

                val i = Intent(applicationContext, ChatPrivateActivity::class.java)
                i.putExtra("titre", titre)
                i.putExtra("photo", thumb)
                i.putExtra("idchat", idchat)
                i.putExtra("reponse", reponse)
                i.putExtra("username", username)
                i.putExtra("getlangue", getlangue)
                i.putExtra("iduser", iduser)
                i.putExtra("uid", uid)
                // The trimmed list, at most 20 maps, travels as a Serializable extra.
                i.putExtra("contactList", mStrings)
                startActivity(i)
            }

            progressBar1.visibility = ProgressBar.INVISIBLE
        }
    }

    /**
     * Runs the default search, retrying up to aessayer times one second apart; like galleynow it
     * needs aessayer of at least 1.
     */
    private inner class opensearch : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun doInBackground(vararg strings: String): ArrayList<HashMap<String, String>> {
            var contactList: ArrayList<HashMap<String, String>>? = null

            synchronized(this) {
                for (i in 0..<userFunctions.aessayer) {
                    contactList = userFunctions.getInfoForSearch(
                        getlangue,
                        strings[0],
                        strings[1],
                        strings[2],
                        strings[3]
                    )

                    // Stops on 0 or 100; other codes, including 3, are retried, and the last
                    // response is kept.
                    if (Integer.parseInt(contactList!![0]["er"]!!) == 0 ||
                        Integer.parseInt(contactList!![0]["er"]!!) == 100) {
                        break
                    } else {
                        SystemClock.sleep(1000)
                    }

                }
            }

            return contactList!!
        }

        override fun onPreExecute() {
            progressBar1.visibility = ProgressBar.VISIBLE
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {
            val resu = Integer.parseInt(contactList[0]["er"]!!)

            // Any non-zero code shows a dialog: 100 dataerror, 500 exception, 50 serverpb, 3
            // emptyfolder, anything else internetpb.
            if (resu != 0) {
                val alertDialog = AlertDialog.Builder(this@Profile)
                alertDialog.setIcon(R.drawable.next)

                when (resu) {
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

                alertDialog.setPositiveButton(ok) { dialog, which -> }
                alertDialog.show()
                progressBar1.visibility = ProgressBar.INVISIBLE
            } else {
                // Page count from the first map, passed on so Searchlist can page through results;
                // filtered "0" marks an unfiltered search.
                val nbPage = contactList[0]["nbPage"]

                val i = Intent(applicationContext, Searchlist::class.java)
                i.putExtra("filtered", "0")
                i.putExtra("username", username)
                i.putExtra("iduser", iduser)
                i.putExtra("uid", uid)
                i.putExtra("getlangue", getlangue)
                i.putExtra("mIsPremium", mIsPremium)
                i.putExtra("nbPage", nbPage)
                i.putExtra("contactList", contactList)
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(i, 0)
                progressBar1.visibility = ProgressBar.INVISIBLE
            }
        }
    }

    /**
     * Loads the signed-in user's own profile, retrying up to aessayer times until "er" is 0.
     */
    private inner class openmyprof : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun doInBackground(vararg strings: String): ArrayList<HashMap<String, String>> {
            var contactList: ArrayList<HashMap<String, String>>? = null

            synchronized(this) {
                for (i in 0..<userFunctions.aessayer) {
                    contactList = userFunctions.getInfoMyProfile(getlangue, uid, iduser)

                    // Only 0 ends the loop early, so an error such as 100 costs every attempt plus
                    // a one-second sleep after each.
                    if (Integer.parseInt(contactList!![0]["er"]!!) == 0) {
                        break
                    } else {
                        SystemClock.sleep(1000)
                    }

                }
            }

            return contactList!!
        }

        override fun onPreExecute() {
            progressBar1.visibility = ProgressBar.VISIBLE
        }

        /**
         * On 0 every profile field from the first map is copied into the MyProfile Intent. Other
         * codes show a dialog with OK and cancel buttons, and neither button does more than close
         * it.
         */
        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {
            val mStringss = contactList[0]
            val resu = mStringss["er"]

            if (Integer.parseInt(resu!!) == 0) {
                val i = Intent(applicationContext, MyProfile::class.java)
                i.putExtra("username", username)
                i.putExtra("iduser", iduser)
                i.putExtra("uid", uid)
                i.putExtra("mIsPremium", mIsPremium)
                i.putExtra("email", mStringss["email"])
                i.putExtra("photo", mStringss["photo"])
                i.putExtra("livingin", mStringss["livingin"])
                i.putExtra("livinginc", mStringss["livinginc"])
                i.putExtra("job", mStringss["job"])
                i.putExtra("lookingfor", mStringss["lookingfor"])
                i.putExtra("actualrel", mStringss["actualrel"])
                i.putExtra("annonce", mStringss["annonce"])
                i.putExtra("registered", mStringss["registered"])
                i.putExtra("yeux", mStringss["yeux"])
                i.putExtra("cheuveux", mStringss["cheuveux"])
                i.putExtra("physique", mStringss["physique"])
                i.putExtra("demenage", mStringss["demenage"])
                i.putExtra("fumeur", mStringss["fumeur"])
                i.putExtra("aenfants", mStringss["aenfants"])
                i.putExtra("veuenfants", mStringss["veuenfants"])
                i.putExtra("religion", mStringss["religion"])
                i.putExtra("country", mStringss["country"])
                i.putExtra("age1", mStringss["age1"])
                i.putExtra("rating", mStringss["rating"])
                i.putExtra("getlangue", getlangue)
                startActivity(i)

                progressBar1.visibility = ProgressBar.INVISIBLE
            } else {
                val alertDialog = AlertDialog.Builder(this@Profile)
                alertDialog.setIcon(R.drawable.next)

                if (Integer.parseInt(resu) == 100) {
                    alertDialog.setTitle("Error")
                    alertDialog.setMessage(dataerror)
                } else if (Integer.parseInt(resu) == 500) {
                    alertDialog.setTitle("INTERNET")
                    alertDialog.setMessage(exception)
                } else if (Integer.parseInt(resu) == 50) {
                    alertDialog.setTitle("INTERNET")
                    alertDialog.setMessage(serverpb)
                } else {
                    alertDialog.setTitle("INTERNET")
                    alertDialog.setMessage(internetpb)
                }

                alertDialog.setPositiveButton(ok) { dialog, which -> }
                alertDialog.setNegativeButton(cancel) { dialog, which -> }
                alertDialog.create()
                alertDialog.show()

                progressBar1.visibility = ProgressBar.INVISIBLE
            }
        }
    }

    /**
     * Loads the inbox, retrying up to aessayer times one second apart and returning early on 0 or
     * 3.
     */
    private inner class openinbox : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun doInBackground(vararg strings: String): ArrayList<HashMap<String, String>> {
            var contactList: ArrayList<HashMap<String, String>>? = null

            for (i in 0..<userFunctions.aessayer) {
                // The lock is taken on this task instance inside each loop pass, and the early
                // return leaves the loop and the synchronized block together.
                synchronized(this) {
                    contactList = userFunctions.GetInbox(
                        strings[0],
                        strings[1],
                        strings[2],
                        strings[3],
                        getlangue
                    )

                    if (Integer.parseInt(contactList!![0]["er"]!!) == 0 ||
                        Integer.parseInt(contactList!![0]["er"]!!) == 3) {
                        return contactList!!
                    } else {
                        SystemClock.sleep(1000)
                    }
                }
            }

            // Reached only when every attempt failed; it returns the last response, and zero
            // attempts would throw on the !!.
            return contactList!!
        }

        override fun onPreExecute() {
            progressBar1.visibility = ProgressBar.VISIBLE
        }

        /**
         * Code 3 ended the retries but still shows the emptyfolder dialog here, because only 0
         * opens Inboxlist.
         */
        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {
            val mStringss = contactList[0]
            val resu = Integer.parseInt(mStringss["er"]!!)

            if (resu != 0) {
                val alertDialog = AlertDialog.Builder(this@Profile)
                alertDialog.setIcon(R.drawable.next)

                when (resu) {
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

                alertDialog.setPositiveButton(ok) { dialog, which -> }
                alertDialog.show()
                progressBar1.visibility = ProgressBar.INVISIBLE
            } else {
                // Page count taken from the first map; Inboxlist receives it along with the whole
                // list.
                val nbPage = mStringss["nbPage"]

                val i = Intent(applicationContext, Inboxlist::class.java)
                i.putExtra("mIsPremium", mIsPremium)
                i.putExtra("getlangue", getlangue)
                i.putExtra("username", username)
                i.putExtra("iduser", iduser)
                i.putExtra("uid", uid)
                i.putExtra("nbPage", nbPage)
                i.putExtra("contactList", contactList)
                // CLEAR_TOP reuses an existing Inboxlist in this task instead of stacking another.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(i, 0)
                progressBar1.visibility = ProgressBar.INVISIBLE
            }
        }
    }
}
