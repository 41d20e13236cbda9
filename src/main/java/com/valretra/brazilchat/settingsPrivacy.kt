/*
 * Shows and edits the signed-in user's privacy criteria: six on/off switches, an age range, and a
 * list of countries shown as flags. onCreate reads the stored user row, applies its language,
 * builds the views and the range bar, and wires each switch to updateCriteria before GetInfo loads
 * the saved criteria from the server and fills the screen. Every change goes to the server as one
 * key/value pair through updateCriteria. selectedcountt, countryArray and pickerFlags share one
 * index space, so a choice in the country dialog and a flag code always refer to the same entry.
 * The remaining methods leave for other screens, passing notif, username, getlangue and mIsPremium
 * as extras, and the three list tasks retry their fetch before opening a result screen or showing
 * an error dialog.
 */
package com.valretra.brazilchat

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import java.util.Locale
import library.DatabaseHandler
import library.ISNSocket
import library.UserFunctions
import org.json.JSONException
import org.json.JSONObject

/**
 * Activity behind the privacy settings tab; the inner AsyncTasks run network calls off the main
 * thread and update this activity's fields and views from their onPostExecute.
 */
class settingsPrivacy : Activity() {
    /**
     * Created in onCreate and used only to read the stored user row.
     */
    var dbHandler: DatabaseHandler? = null
    /**
     * Taken from user[1]; sent with every criteria request and passed to the next screen.
     */
    var uid: String? = null
    /**
     * Taken from user[2]; sent alongside uid on each request.
     */
    var iduser: String? = null
    /**
     * Stored language code from user[3]; compared to the current locale in onCreate and passed on
     * to other screens.
     */
    var getlangue: String? = null
    var lang: String? = null
    protected var thetitle: TextView? = null
    /**
     * notif extra received in onCreate and handed back unchanged when leaving.
     */
    var noti: String? = null
    /**
     * Kept as a string, not a boolean, because it travels as an intent extra; onCreate replaces it
     * with the extra's value or with "1" when the extra is absent.
     */
    var mIsPremium: String = "0"
    var username: String? = null
    var ok: String? = null
    var cancel: String? = null
    var exception: String? = null
    var serverpb: String? = null
    var internetpb: String? = null
    var pleasewaitc: String? = null
    var emptyfolder: String? = null
    var dataerror: String? = null
    /**
     * Shown only while at least one country is selected; ResetCountries and GetInfo hide it when
     * the list is empty.
     */
    var resetcount: Button? = null
    var switchengaged: Switch? = null
    var switchmen: Switch? = null
    var switchwomen: Switch? = null
    var switchshort: Switch? = null
    var switchindex: Switch? = null
    var switchphoto: Switch? = null
    /**
     * Container for the flag row; its content is rebuilt from scratch each time the country
     * selection changes.
     */
    var countriescont: TableLayout? = null
    var engagedsettingsv: TextView? = null
    var mensettingsv: TextView? = null
    var womensettingsv: TextView? = null
    var shortsettingsv: TextView? = null
    var indexsettingsv: TextView? = null
    var photosettingsv: TextView? = null
    var agesettingsv: TextView? = null
    var countriesettingsv: TextView? = null
    var engagedsettingst: String? = null
    /**
     * The "...i" fields hold the integer criteria parsed by GetInfo; values above 0 switch the
     * matching control on, 0 leaves it as laid out.
     */
    var engagedsettingsi: Int? = null
    var mensettingst: String? = null
    var mensettingsi: Int? = null
    var womensettingst: String? = null
    var womensettingsi: Int? = null
    var shortsettingst: String? = null
    var shortsettingsi: Int? = null
    var indexsettingst: String? = null
    var indexsettingsi: Int? = null
    var photosettingst: String? = null
    var photosettingsi: Int? = null
    var agesettingst: String? = null
    /**
     * Saved age bounds from the server; 0 means no saved value, so the range bar keeps its
     * default.
     */
    var agesettingsmin: Int? = null
    var agesettingsmax: Int? = null
    var countriesettingst: String? = null
    /**
     * Row returned by DatabaseHandler.userDetails; onCreate reads positions 1 to 3 from it.
     */
    private var user: Array<String>? = null
    /**
     * Indexes into countryArray and pickerFlags of the selected countries; filled by GetInfo from
     * the saved list and by UpdateCountries from dialog choices, emptied by ResetCountries.
     */
    lateinit var selectedcountt: ArrayList<Int>
    /**
     * Saved country list from the server ("sc"), flag codes separated by "*"; set to "" before
     * parsing so an error response leaves no countries.
     */
    lateinit var selectedcounti: String
    /**
     * Dialog labels: index 0 is the mainCountry string, followed by countries_array in order.
     */
    lateinit var countryArray: ArrayList<String>
    /**
     * Drawable names parallel to countryArray: index 0 is the lowercased alpha string, followed by
     * flags_array, so pickerFlags[i] names the flag of countryArray[i].
     */
    lateinit var pickerFlags: ArrayList<String>
    var progressBar1: ProgressBar? = null
    /**
     * Range bar built in onCreate with bounds 18 and 85 and added into the age layout at runtime.
     */
    lateinit var seekbarView: RangeSeekBar<Int>
    var ageminc: TextView? = null
    var agemaxc: TextView? = null

    var disablemyaccountb: String? = null
    var disablemyaccount: String? = null
    var noterb1: String? = null
    var noterb2: String? = null
    var noterb3: String? = null
    var deactivateinfo: String? = null
    var noterinfo: String? = null
    var no: String? = null
    var yes: String? = null
    var notiftitle: String? = null
    var notertitle: String? = null
    var rateustitle: String? = null
    var rateus: String? = null
    var passwordinfo: String? = null
    var livingin: Button? = null
    var userFunctions: UserFunctions? = null
    /**
     * Current age range that SaveAges sends; onCreate sets 18 and 85, the touch listener and
     * GetInfo overwrite them.
     */
    var agemin: Int? = 0
    var agemax: Int? = 0

    /**
     * Back returns to the settings screen with the same extras and finishes this one; the "" +
     * value form passes a null field as the text "null".
     */
    override fun onBackPressed() {
        val open = Intent(applicationContext, settings::class.java)
        open.putExtra("notif", "" + noti)
        open.putExtra("username", "" + username)
        open.putExtra("getlangue", getlangue)
        open.putExtra("mIsPremium", "" + mIsPremium)
        startActivity(open)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored user row must be read first: uid, iduser and getlangue feed the locale
        // switch, the socket and every request.
        dbHandler = DatabaseHandler(applicationContext)
        user = dbHandler!!.userDetails
        uid = user!![1]
        iduser = user!![2]
        getlangue = user!![3]
        // Only when the current locale string differs from the stored code is the default locale
        // replaced and the resources updated; this runs before setContentView so the layout
        // inflates with strings in the stored language.
        val getlang = resources.configuration.locale.toString()
        if (getlang != getlangue) {
            val locale = Locale(getlangue)
            Locale.setDefault(locale)
            val config = Configuration()
            config.locale = locale
            baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        }

        // All findViewById calls below depend on this layout; the casts throw if an id is missing
        // from it.
        setContentView(R.layout.settings_privacy)
        progressBar1 = findViewById<View>(R.id.activityv) as ProgressBar
        // Hidden until one of the navigation tasks starts.
        progressBar1!!.visibility = View.INVISIBLE

        thetitle = findViewById<View>(R.id.thetitle) as TextView?
        resetcount = findViewById<View>(R.id.resetcount) as Button?
        thetitle!!.text = getString(R.string.privacysettings)
        switchengaged = findViewById<View>(R.id.switchengaged) as Switch?
        switchmen = findViewById<View>(R.id.switchmen) as Switch?
        switchwomen = findViewById<View>(R.id.switchwomen) as Switch?
        switchshort = findViewById<View>(R.id.switchshort) as Switch?
        switchindex = findViewById<View>(R.id.switchindex) as Switch?
        switchphoto = findViewById<View>(R.id.switchphoto) as Switch?
        countriescont = findViewById<View>(R.id.countriescont) as TableLayout?
        engagedsettingsv = findViewById<View>(R.id.engagedsettings) as TextView?
        mensettingsv = findViewById<View>(R.id.mensettings) as TextView?
        womensettingsv = findViewById<View>(R.id.womensettings) as TextView?
        shortsettingsv = findViewById<View>(R.id.shortsettings) as TextView?
        indexsettingsv = findViewById<View>(R.id.indexsettings) as TextView?
        photosettingsv = findViewById<View>(R.id.photosettings) as TextView?
        agesettingsv = findViewById<View>(R.id.agesettings) as TextView?
        countriesettingsv = findViewById<View>(R.id.countriesettings) as TextView?
        engagedsettingst = getString(R.string.engagedsettings)
        mensettingst = getString(R.string.mensettings)
        womensettingst = getString(R.string.womensettings)
        shortsettingst = getString(R.string.shortsettings)
        indexsettingst = getString(R.string.indexsettings)
        photosettingst = getString(R.string.photosettings)
        agesettingst = getString(R.string.agesettings)
        countriesettingst = getString(R.string.countriesettings)

        val intent = intent
        // Get intent data
        noti = intent.getStringExtra("notif")
        username = intent.getStringExtra("username")
        // A missing mIsPremium extra is treated as "1"; a present one is copied as text.
        if (intent.hasExtra("mIsPremium")) mIsPremium = intent.getStringExtra("mIsPremium").toString() else mIsPremium = "1"

        ok = getString(R.string.ok)
        dataerror = getString(R.string.dataerror)
        exception = getString(R.string.exception)
        serverpb = getString(R.string.serverpb)
        internetpb = getString(R.string.internetpb)
        cancel = getString(R.string.cancel)
        emptyfolder = getString(R.string.emptyfolder)
        ageminc = findViewById<View>(R.id.ageminc) as TextView?
        agemaxc = findViewById<View>(R.id.agemaxc) as TextView?
        agemin = 18
        agemax = 85
        ageminc!!.text = "18"
        agemaxc!!.text = "85"

        // The two arrays must list countries and flags in the same order for the shared indexes to
        // line up.
        val countryList = resources.getStringArray(R.array.countries_array)
        val flagsList = resources.getStringArray(R.array.flags_array)

        // One extra entry is placed at index 0 in both lists, so dialog position which maps
        // straight onto pickerFlags[which]; with which = 2, the label is countries_array[1] and
        // the flag is flags_array[1].
        countryArray = java.util.ArrayList()
        countryArray.add(0, getString(R.string.mainCountry))
        countryArray.addAll(countryList)

        pickerFlags = java.util.ArrayList()
        pickerFlags.add(0, getString(R.string.alpha).lowercase(Locale.getDefault()))
        pickerFlags.addAll(flagsList)

        // The listener copies the bar's selected minimum and maximum into both labels and into
        // agemin and agemax on each touch event; returning false leaves the event unconsumed so
        // the bar handles the drag itself.
        seekbarView = RangeSeekBar(18, 85, baseContext)
        seekbarView.setOnTouchListener { v, event ->
            ageminc!!.text = seekbarView.getSelectedMinValue().toString()
            agemaxc!!.text = seekbarView.getSelectedMaxValue().toString()
            agemin = seekbarView.getSelectedMinValue().toInt()
            agemax = seekbarView.getSelectedMaxValue().toInt()
            false
        }
        // The range bar has no entry in the layout file; it is placed inside the RelativeLayout
        // with id age.
        val relativeLayout = findViewById<View>(R.id.age) as RelativeLayout
        relativeLayout.addView(seekbarView)
        userFunctions = UserFunctions()
        // Starts empty; GetInfo and UpdateCountries add to it.
        selectedcountt = java.util.ArrayList()
        // Switch engaged set on/off.
        if (switchengaged != null) {
            switchengaged?.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) { // The toggle is enabled
                    updateCriteria().execute("marie", "1")
                } else { // The toggle is disabled
                    updateCriteria().execute("marie", "0")
                }
            }
        }
        if (switchmen != null) {
            switchmen?.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) { // The toggle is enabled
                    updateCriteria().execute("homme", "1")
                } else { // The toggle is disabled
                    updateCriteria().execute("homme", "0")
                }
            }
        }
        if (switchwomen != null) {
            switchwomen?.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) { // The toggle is enabled
                    updateCriteria().execute("femme", "1")
                } else { // The toggle is disabled
                    updateCriteria().execute("femme", "0")
                }
            }
        }
        if (switchshort != null) {
            switchshort?.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) { // The toggle is enabled
                    updateCriteria().execute("ephemere", "1")
                } else { // The toggle is disabled
                    updateCriteria().execute("ephemere", "0")
                }
            }
        }
        if (switchindex != null) {
            switchindex?.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) { // The toggle is enabled
                    updateCriteria().execute("indiceexig", "1")
                } else { // The toggle is disabled
                    updateCriteria().execute("indiceexig", "0")
                }
            }
        }

        if (switchphoto != null) {
            switchphoto?.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) { // The toggle is enabled
                    updateCriteria().execute("photo", "1")
                } else { // The toggle is disabled
                    updateCriteria().execute("photo", "0")
                }
            }
        }

        // Loads the saved criteria after the switch listeners are in place.
        GetInfo().execute()
        // FOR SOCKET
        val socket = ISNSocket()
        socket.page = "privacy"
        socket.start(applicationContext, iduser, uid)
    }

    /**
     * Clears the selected countries on screen and on the server: the index list is replaced, the
     * flag container gets one row holding the countriesnote text, the reset button is hidden, and
     * "pays" is sent with the value "*".
     */
    fun ResetCountries(v: View) {
        selectedcountt = java.util.ArrayList()
        countriescont!!.removeAllViews()
        val row = TableRow(this)
        countriescont!!.addView(row)
        row.setBackgroundColor(Color.GRAY)
        row.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.setBackgroundColor(Color.TRANSPARENT)
        val textview = TextView(this)
        row.addView(textview)
        textview.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        textview.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        textview.setPadding(10, 5, 5, 5)
        textview.text = getString(R.string.countriesnote)
        resetcount!!.visibility = View.GONE
        updateCriteria().execute("pays", "*")
    }

    /**
     * Counts the characters of haystack equal to needle; for "BR*PT*" and '*' the result is 2.
     */
    fun countOccurrences(haystack: String, needle: Char): Int {
        return haystack.filter { it == needle }
            .count()
    }

    /**
     * Sends both bounds under the "agemin" key as minimum, "*", maximum; with agemin 25 and agemax
     * 40 the value is "25*40".
     */
    fun SaveAges(v: View) {
        updateCriteria().execute("agemin", "" + agemin + "*" + agemax)
    }

    /**
     * Opens a single-choice list of countryArray with nothing preselected (-1); Cancel closes it
     * without changes.
     */
    fun UpdateCountries(v: View) {
        val items = countryArray.toTypedArray()
        AlertDialog.Builder(this)
            .setTitle("Country")
            .setNegativeButton(cancel) { dialog, which -> }
            .setSingleChoiceItems(items, -1) { dialog, which ->
                if (selectedcountt.size != 0) {
                    if (selectedcountt.contains(which)) {
                        dialog.dismiss()
                        return@setSingleChoiceItems
                    }
                }
                // A new choice makes the reset button visible and the flag row is rebuilt from the
                // full list, not appended to.
                resetcount!!.visibility = View.VISIBLE
                countriescont!!.removeAllViews()
                selectedcountt.add(which)
                var row = TableRow(this@settingsPrivacy)
                var flagA = ""
                // All flags go into the single TableRow created at i == 0; only positions 0 to 20
                // are drawn, so at most 21 flags are shown and sent.
                for (i in selectedcountt.indices) {
                    if (i == 0) {
                        row = TableRow(this@settingsPrivacy)
                        countriescont!!.addView(row)
                        row.setBackgroundColor(Color.GRAY)
                        row.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        row.setBackgroundColor(Color.TRANSPARENT)
                    }
                    if (i <= 20) {
                        val res = resources
                        // The flag drawable is looked up by name from pickerFlags; getIdentifier
                        // returns 0 when no drawable has that name.
                        val drawableId = res.getIdentifier(pickerFlags[selectedcountt[i]], "drawable", packageName)
                        if (drawableId != 0) {
                            val flagview = ImageView(this@settingsPrivacy)
                            row.addView(flagview)
                            flagview.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            flagview.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            flagview.setPadding(10, 5, 5, 5)
                            flagview.setImageResource(drawableId)
                            // flagA grows by the uppercased code plus "*", and an update is sent
                            // after each flag with the list so far; with codes "br" then "pt" the
                            // requests carry "BR*" and then "BR*PT*", so the last request holds
                            // the whole list.
                            flagA += "" + pickerFlags[selectedcountt[i]].uppercase(Locale.getDefault()) + "*"
                            updateCriteria().execute("pays", flagA.toString())
                        } else {
                            selectedcountt.removeAt(i)
                        }
                    }
                }

                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Switches to the account settings tab with the same extras and finishes this screen.
     */
    fun globalset(v: View) {
        val open = Intent(applicationContext, settingsAccount::class.java)
        open.putExtra("notif", "" + noti)
        open.putExtra("username", "" + username)
        open.putExtra("getlangue", getlangue)
        open.putExtra("mIsPremium", "" + mIsPremium)
        startActivity(open)
        finish()
    }

    /**
     * Restarts this screen with the same extras, which reloads the criteria through GetInfo.
     */
    fun privacyset(v: View) {
        val open = Intent(applicationContext, settingsPrivacy::class.java)
        open.putExtra("notif", "" + noti)
        open.putExtra("username", "" + username)
        open.putExtra("getlangue", getlangue)
        open.putExtra("mIsPremium", "" + mIsPremium)
        startActivity(open)
        finish()
    }

    /**
     * Switches to the blocking settings tab with the same extras and finishes this screen.
     */
    fun blockingset(v: View) {
        val open = Intent(applicationContext, settingsBlocking::class.java)
        open.putExtra("notif", "" + noti)
        open.putExtra("username", "" + username)
        open.putExtra("getlangue", getlangue)
        open.putExtra("mIsPremium", "" + mIsPremium)
        startActivity(open)
        finish()
    }

    /**
     * Shows the progress bar and fetches the user's own profile; openmyprof opens MyProfile or an
     * error dialog when the fetch ends.
     */
    fun profileclicked(v: View) {
        progressBar1!!.visibility = View.VISIBLE
        openmyprof().execute(iduser, username)
    }

    /**
     * Fetches the first page of search results; the trailing "1" is passed through to
     * getInfoForSearch as its last argument.
     */
    fun searchclicked(v: View) {
        progressBar1!!.visibility = View.VISIBLE
        opensearch().execute(uid, username, iduser, "1")
    }

    /**
     * Shows the progress bar and opens the chat screen directly, without a background fetch.
     */
    fun chatclicked(v: View) {
        progressBar1!!.visibility = View.VISIBLE
        openchat()
    }

    /**
     * Fetches the first page of the inbox; the trailing "1" is passed through to GetInbox.
     */
    fun inboxclicked(v: View) {
        progressBar1!!.visibility = View.VISIBLE
        openinbox().execute(uid, username, iduser, "1")
    }

    /**
     * Same target and extras as the back key.
     */
    fun goback(v: View) {
        val open = Intent(applicationContext, settings::class.java)
        open.putExtra("notif", "" + noti)
        open.putExtra("username", "" + username)
        open.putExtra("getlangue", getlangue)
        open.putExtra("mIsPremium", "" + mIsPremium)
        startActivity(open)
        finish()
    }

    /**
     * Opens the dashboard with itemsel "1" and the premium flag; this screen is finished before
     * the new one starts.
     */
    fun gohome(v: View) {
        val open = Intent(applicationContext, DashboardActivity::class.java)
        open.putExtra("itemsel", "1")
        open.putExtra("mIsPremium",mIsPremium)
        finish()
        startActivity(open)
    }

    /**
     * Starts Chat with the user's ids, language and premium flag; CLEAR_TOP brings back an
     * existing Chat instance in the task instead of stacking a new one, and this screen is not
     * finished.
     */
    fun openchat() {
        val open = Intent(applicationContext, Chat::class.java)
        open.putExtra("mIsPremium", "" + mIsPremium)
        open.putExtra("getlangue", getlangue)
        open.putExtra("username", username)
        open.putExtra("iduser", iduser)
        open.putExtra("uid", uid)
        open.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivityForResult(open, 0)
    }

    /**
     * Loads the saved criteria once and applies them to the switches, the range bar and the flag
     * row.
     */
    private inner class GetInfo : AsyncTask<String, Void, JSONObject>() {

        /**
         * Indeterminate dialog shown from onPreExecute until onPostExecute dismisses it.
         */
        private var progDailog: ProgressDialog? = null

        override fun onPreExecute() {
            progDailog = ProgressDialog
                .show(
                    this@settingsPrivacy, ""
                    , getString(R.string.pleasewait_content), true
                )
        }

        /**
         * Arguments are ignored; the request uses the uid and iduser fields.
         */
        override fun doInBackground(vararg modules: String): JSONObject? {
            return userFunctions!!.GetCriteria(
                uid, iduser
            )
        }

        /**
         * The progress dialog is dismissed first so it also closes on the error paths below.
         */
        override fun onPostExecute(json: JSONObject) {
            progDailog!!.dismiss()
            try {
                if (json.getString("er") != null) {

                    // Value of "er"; only 1 marks a successful response.
                    val res = json.getString("er")

                    // All values are reset to 0 first, so any "er" other than 1 leaves the screen
                    // at its defaults and sets no switch.
                    engagedsettingsi = 0
                    mensettingsi = 0
                    womensettingsi = 0
                    shortsettingsi = 0
                    indexsettingsi = 0
                    photosettingsi = 0
                    agesettingsmin = 0
                    agesettingsmax = 0

                    selectedcounti = ""

                    // On success each criterion is read from its short key; a missing key throws
                    // JSONException and ends in the error dialog below.
                    if (Integer.parseInt(res) == 1) {
                        engagedsettingsi = Integer.parseInt(json.getString("e"))
                        mensettingsi = Integer.parseInt(json.getString("m"))
                        womensettingsi = Integer.parseInt(json.getString("w"))
                        shortsettingsi = Integer.parseInt(json.getString("s"))
                        indexsettingsi = Integer.parseInt(json.getString("i"))
                        photosettingsi = Integer.parseInt(json.getString("p"))
                        agesettingsmin = Integer.parseInt(json.getString("amin"))
                        agesettingsmax = Integer.parseInt(json.getString("amax"))
                        selectedcounti = json.getString("sc").toString()
                    }
                    ///// DISPLAY INFO/////
                    if (engagedsettingsi!! > 0) {
                        switchengaged!!.isChecked = true
                    }
                    if (mensettingsi!! > 0) {
                        switchmen!!.isChecked = true
                    }
                    if (womensettingsi!! > 0) {
                        switchwomen!!.isChecked = true
                    }
                    if (shortsettingsi!! > 0) {
                        switchshort!!.isChecked = true
                    }
                    if (indexsettingsi!! > 0) {
                        switchindex!!.isChecked = true
                    }
                    if (photosettingsi!! > 0) {
                        switchphoto!!.isChecked = true
                    }
                    // An age of 0 is treated as unset; a positive value moves the bar's thumb, its
                    // label and the field SaveAges sends.
                    if (agesettingsmin!! > 0) {
                        seekbarView.setSelectedMinValue(agesettingsmin)
                        ageminc!!.text = agesettingsmin.toString()
                        agemin = agesettingsmin
                    }
                    if (agesettingsmax!! > 0) {
                        seekbarView.setSelectedMaxValue(agesettingsmax)
                        agemaxc!!.text = agesettingsmax.toString()
                        agemax = agesettingsmax
                    }
                    // The reset button stays hidden unless the saved list holds at least one "*".
                    resetcount!!.visibility = View.GONE
                    if (!selectedcounti.equals("")) {
                        if (selectedcounti.contains("*")) {
                            resetcount!!.visibility = View.VISIBLE
                            countriescont!!.removeAllViews()
                            // The lowercased list is split on "*", so "BR*PT*" gives "br", "pt"
                            // and a trailing empty name, which finds no drawable and is skipped.
                            val countryarray = selectedcounti.lowercase(Locale.getDefault()).split("*").toTypedArray()
                            var row = TableRow(applicationContext)
                            for (i in countryarray.indices) {
                                if (i == 0) {
                                    row = TableRow(applicationContext)
                                    countriescont!!.addView(row)
                                    row.setBackgroundColor(Color.GRAY)
                                    row.layoutParams = LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    row.setBackgroundColor(Color.TRANSPARENT)
                                }
                                val res = resources
                                // Codes without a matching drawable are left out of both the row
                                // and selectedcountt.
                                val drawableId = res.getIdentifier(countryarray[i], "drawable", packageName)
                                if (drawableId != 0) {
                                    val flagview = ImageView(applicationContext)
                                    row.addView(flagview)
                                    flagview.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                    flagview.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    flagview.setPadding(10, 5, 5, 5)
                                    flagview.setImageResource(drawableId)
                                    // Stores the code's position in pickerFlags so the country
                                    // dialog sees it as already chosen.
                                    selectedcountt.add(pickerFlags.indexOf(countryarray[i]))
                                }

                            }
                        }
                    }
                } else {
                    // Shown when the "er" test fails; uses the same title and message as the
                    // exception paths.
                    val builder = AlertDialog.Builder(this@settingsPrivacy)
                    builder.setIcon(R.drawable.helpassistance)
                    builder.setTitle("INTERNET")
                    builder.setMessage(exception)
                    builder.setPositiveButton(ok) { dialog, which -> }
                    builder.show()
                }
            } catch (e: NullPointerException) {
                // A null field met while applying the response ends here with the generic error
                // dialog.
                val builder = AlertDialog.Builder(this@settingsPrivacy)
                builder.setIcon(R.drawable.helpassistance)
                builder.setTitle("INTERNET")
                builder.setMessage(exception)
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.show()
            } catch (j: JSONException) {
                // A missing or non-string key in the response ends here with the same dialog.
                val builder = AlertDialog.Builder(this@settingsPrivacy)
                builder.setIcon(R.drawable.helpassistance)
                builder.setTitle("INTERNET")
                builder.setMessage(exception)
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.show()
            }

        }
    }

    /**
     * Sends one criterion to the server: the first argument is the key, the second the value.
     */
    private inner class updateCriteria : AsyncTask<String, Void, JSONObject>() {

        /**
         * Indeterminate dialog shown for the length of the request.
         */
        private var progDailog: ProgressDialog? = null

        override fun onPreExecute() {
            progDailog = ProgressDialog
                .show(
                    this@settingsPrivacy, ""
                    , getString(R.string.pleasewait_content), true
                )
        }

        override fun doInBackground(vararg modules: String): JSONObject? {
            // Sends uid and iduser with the key in modules[0] and the value in modules[1]; both
            // must be given.
            return userFunctions!!.updateCriteria(
                uid, iduser, modules[0], modules[1]
            )
        }

        /**
         * On success nothing on screen changes; only a failure is reported.
         */
        override fun onPostExecute(json: JSONObject) {
            progDailog!!.dismiss()
            try {
                if (json.getString("er") != null) {

                    val res = json.getString("er")

                    // Any "er" other than 1 shows the error dialog; the control keeps the state
                    // the user set.
                    if (Integer.parseInt(res) != 1) {
                        val builder = AlertDialog.Builder(this@settingsPrivacy)
                        builder.setIcon(R.drawable.helpassistance)
                        builder.setTitle("INTERNET")
                        builder.setMessage(exception)
                        builder.setPositiveButton(ok) { dialog, which -> }
                        builder.show()
                    }
                }
            } catch (e: NullPointerException) {
                // Same dialog when the response has a null field.
                val builder = AlertDialog.Builder(this@settingsPrivacy)
                builder.setIcon(R.drawable.helpassistance)
                builder.setTitle("INTERNET")
                builder.setMessage(exception)
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.show()
            } catch (j: JSONException) {
                // Same dialog when the response cannot be read as expected.
                val builder = AlertDialog.Builder(this@settingsPrivacy)
                builder.setIcon(R.drawable.helpassistance)
                builder.setTitle("INTERNET")
                builder.setMessage(exception)
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.show()
            }

        }
    }

    /**
     * Fetches the user's own profile with retries and opens MyProfile with its fields on success.
     */
    private inner class openmyprof : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        /**
         * Arguments are ignored; the request uses getlangue, uid and iduser.
         */
        override fun doInBackground(vararg params: String): ArrayList<HashMap<String, String>>? {
            synchronized(this) {
                var data: ArrayList<HashMap<String, String>>? = null
                // Tries up to userFunctions.aessayer times, returning as soon as "er" is 0 and
                // waiting one second between tries; after the last failed try the last response is
                // returned.
                for (cpt in 0 until userFunctions!!.aessayer) {
                    data = userFunctions!!.getInfoMyProfile(
                        getlangue, uid, iduser
                    )

                    // Only the first map in the result carries the status code and the profile
                    // fields.
                    val json = data[0]
                    var resp = json["er"]
                    val res = Integer.parseInt(resp!!)

                    when (res) {
                        0 -> return data
                        else -> {
                        }
                    }
                    SystemClock.sleep(1000)
                }
                return data
            }
        }

        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        /**
         * Runs on the main thread with the list from doInBackground; its first map decides between
         * opening the profile and showing an error.
         */
        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            val json = contactList!![0]
            val resp = json["er"]

            val res = Integer.parseInt(resp!!)

            if (res == 0) {

                // Each profile field is copied from the first map into an extra of the same name.
                val open = Intent(applicationContext, MyProfile::class.java)
                open.putExtra("username", username)
                open.putExtra("iduser", iduser)
                open.putExtra("uid", uid)
                open.putExtra("email", json["email"])
                open.putExtra("photo", json["photo"])
                open.putExtra("livingin", json["livingin"])
                open.putExtra("livinginc", json["livinginc"])
                open.putExtra("job", json["job"])
                open.putExtra("lookingfor", json["lookingfor"])
                open.putExtra("actualrel", json["actualrel"])
                open.putExtra("annonce", json["annonce"])
                open.putExtra("registered", json["registered"])
                open.putExtra("yeux", json["yeux"])
                open.putExtra("cheuveux", json["cheuveux"])
                open.putExtra("physique", json["physique"])
                open.putExtra("demenage", json["demenage"])
                open.putExtra("fumeur", json["fumeur"])
                open.putExtra("aenfants", json["aenfants"])
                open.putExtra("veuenfants", json["veuenfants"])
                open.putExtra("religion", json["religion"])
                open.putExtra("country", json["country"])
                open.putExtra("age1", json["age1"])
                open.putExtra("rating", json["rating"])
                open.putExtra("getlangue", getlangue)
                startActivity(open)

                // The progress bar is hidden after the profile screen starts; this screen stays
                // open.
                progressBar1!!.visibility = View.INVISIBLE
            } else {
                // Error codes map to messages: 100 to dataerror, 500 to exception, 50 to serverpb,
                // and any other to internetpb.
                val builder = AlertDialog.Builder(this@settingsPrivacy)
                builder.setIcon(R.drawable.next)
                if (Integer.parseInt(resp) == 100) {
                    builder.setTitle("Error")
                    builder.setMessage(dataerror)
                } else if (Integer.parseInt(resp) == 500) {
                    builder.setTitle("INTERNET")
                    builder.setMessage(exception)
                } else if (Integer.parseInt(resp) == 50) {
                    builder.setTitle("INTERNET")
                    builder.setMessage(serverpb)
                } else {
                    builder.setTitle("INTERNET")
                    builder.setMessage(internetpb)
                }

                builder.setPositiveButton(ok) { dialog, which -> }

                // Set the negative button
                builder.setNegativeButton(cancel) { dialog, which -> }

                // Finally, make the alert dialog using builder
                builder.create()

                builder.show()
                // Hidden on the error path too, so the bar never stays visible after a reply.
                progressBar1!!.visibility = View.INVISIBLE
            }

        }

    }

    /**
     * Fetches search results with retries and opens the result list on success.
     */
    private inner class opensearch : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        /**
         * params are uid, username, iduser and the page value, in the order searchclicked passes
         * them.
         */
        override fun doInBackground(vararg params: String): ArrayList<HashMap<String, String>>? {
            synchronized(this) {
                var data: ArrayList<HashMap<String, String>>? = null
                for (cpt in 0 until userFunctions!!.aessayer) {
                    data = userFunctions!!.getInfoForSearch(
                        getlangue, params[0],
                        params[1], params[2], params[3]
                    )

                    val json = data[0]
                    val resp = json["er"]
                    val res = Integer.parseInt(resp!!)

                    // Stops retrying on 0 (results) and 100 (final error); other codes are retried
                    // after a one-second wait.
                    when (res) {
                        0 -> return data
                        100 -> return data
                    }
                    SystemClock.sleep(1000)
                }
                return data
            }
        }

        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        /**
         * Runs on the main thread with the last response from doInBackground.
         */
        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {

            val erru = contactList!![0]
            val resperru = erru["er"]

            val resu = Integer.parseInt(resperru!!)
            if (resu == 0) {
                // Page count from the first map is passed along with the whole result list, which
                // goes into the intent as a serializable extra.
                val numpages = contactList[0]["nbPage"]
                val open = Intent(applicationContext, Searchlist::class.java)
                open.putExtra("filtered", "0")
                open.putExtra("username", username)
                open.putExtra("iduser", iduser)
                open.putExtra("uid", uid)
                open.putExtra("getlangue", getlangue)
                open.putExtra("nbPage", numpages)
                open.putExtra("contactList", contactList)
                open.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(open, 0)
                progressBar1!!.visibility = View.INVISIBLE
            } else {

                // Error codes map to messages: 100 dataerror, 500 exception, 50 serverpb, 3 the
                // empty folder text, any other internetpb.
                val builder = AlertDialog.Builder(this@settingsPrivacy)
                builder.setIcon(R.drawable.next)
                if (Integer.parseInt(resperru) == 100) {
                    builder.setTitle("Error")
                    builder.setMessage(dataerror)
                } else if (Integer.parseInt(resperru) == 500) {
                    builder.setTitle("INTERNET")
                    builder.setMessage(exception)
                } else if (Integer.parseInt(resperru) == 50) {
                    builder.setTitle("INTERNET")
                    builder.setMessage(serverpb)
                } else if (Integer.parseInt(resperru) == 3) {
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
     * Fetches the inbox with retries and opens the inbox list on success.
     */
    private inner class openinbox : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        /**
         * params are uid, username, iduser and the page value; getlangue is added as the last
         * argument.
         */
        override fun doInBackground(vararg params: String): ArrayList<HashMap<String, String>>? {
            synchronized(this) {
                var data: ArrayList<HashMap<String, String>>? = null
                for (cpt in 0 until userFunctions!!.aessayer) {
                    data = userFunctions!!.GetInbox(params[0], params[1], params[2], params[3], getlangue)

                    val json = data[0]
                    val resp = json["er"]
                    val res = Integer.parseInt(resp!!)

                    // Stops retrying on 0 (messages) and 3 (empty inbox); other codes are retried
                    // after a one-second wait.
                    when (res) {
                        0 -> return data
                        3 -> return data
                    }
                    SystemClock.sleep(1000)
                }
                return data
            }
        }

        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        /**
         * Runs on the main thread with the last response from doInBackground.
         */
        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {

            val erru = contactList!![0]
            val resperru = erru["er"]

            val resu = Integer.parseInt(resperru!!)
            if (resu == 0) {
                // Page count is read from the same first map that holds the status code.
                val numpages = erru["nbPage"]
                val open = Intent(applicationContext, Inboxlist::class.java)
                open.putExtra("mIsPremium", "0")
                open.putExtra("getlangue", getlangue)
                open.putExtra("username", username)
                open.putExtra("iduser", iduser)
                open.putExtra("uid", uid)
                open.putExtra("nbPage", numpages)
                open.putExtra("contactList", contactList)
                open.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(open, 0)
                progressBar1!!.visibility = View.INVISIBLE
            } else {

                // Error codes map to messages: 3 the empty folder text, 100 dataerror, 50
                // serverpb, 500 exception, any other internetpb.
                val builder = AlertDialog.Builder(this@settingsPrivacy)
                builder.setIcon(R.drawable.next)
                if (resu == 3) {
                    builder.setTitle("EMPTY FOLDER")
                    builder.setMessage(emptyfolder)
                } else if (resu == 100) {
                    builder.setTitle("Error")
                    builder.setMessage(dataerror)
                } else if (resu == 50) {
                    builder.setTitle("INTERNET")
                    builder.setMessage(serverpb)
                } else if (resu == 500) {
                    builder.setTitle("INTERNET")
                    builder.setMessage(exception)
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
}
