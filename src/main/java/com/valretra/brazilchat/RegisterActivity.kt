/*
 * Drives a sign-up screen. The user fills in text fields, then picks a country of residence,
 * province, city, country of origin, status, relationship goal and birthday through dialogs, and
 * the screen sends it all to the server through UserFunctions. Picking a residence country starts
 * chargePro, which loads that country's provinces. When the country has no provinces, chargePro
 * goes on to chargecitiesnop, which loads cities for the whole country; otherwise choosing a
 * province starts chargecities. The choices are kept in activity fields, such as prores, cityres,
 * withoutpro and withoutcity, which these tasks and the pickers read and reset, and
 * attemptRegister checks them in a fixed order before Registeraccount posts them.
 */
package com.valretra.brazilchat

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import library.UserFunctions
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps every user choice in a mutable field so that the dialog callbacks, the background tasks
 * and attemptRegister all read and write the same state on the main thread.
 */
class RegisterActivity : AppCompatActivity() {

    /**
     * Entries offered by UpdateCity; it holds a single prompt item until chargecities or
     * chargecitiesnop fills it with server names, and it is emptied when the country has no
     * cities.
     */
    lateinit var itemsCity: Array<CharSequence>
    /**
     * Entries offered by UpdatePro; it holds a single prompt item until chargePro replaces it with
     * the province names returned for the chosen country.
     */
    lateinit var itemsPro: Array<CharSequence>
    private var simpleWaitDialog: ProgressDialog? = null
    /**
     * The chosen province name, or null while none is chosen or the country has none;
     * attemptRegister refuses to send while it is null unless withoutpro is set.
     */
    var prores: String? = null
    /**
     * The chosen city name, or null; reset every time the country or province changes so that a
     * stale city never goes with a new province.
     */
    var cityres: String? = null
    var userFunction: UserFunctions? = null
    var nocity: String? = null
    var noprov: String? = null
    private lateinit var calendar: Calendar
    var birthdayb: Button? = null
    var lookingb: Button? = null
    var statusb: Button? = null
    /**
     * Index of the chosen status as text, for example "2" for the third entry in UpdateStatus, not
     * the label shown on the button.
     */
    var statusres: String? = null
    /**
     * Index of the chosen relationship entry as text, for example "1" for the second entry in
     * UpdateRel.
     */
    var relationres: String? = null
    /**
     * Birthday in yyyy-MM-dd form for the server, independent of how birthdayb displays it.
     */
    var thebirthday: String? = null
    var pleasewait: String? = null
    var pleasewaitc: String? = null
    var serverpb: String? = null
    var exception: String? = null
    var internetpb: String? = null
    var ok: String? = null
    var switchterms: Switch? = null
    var getlangue: String? = null
    var cancel: String? = null
    var yes: String? = null
    var no: String? = null
    var radioGroup1: RadioGroup? = null
    /**
     * Country names shown in both country pickers, with the main country placed first; each
     * position must line up with the same position in pickerFlags.
     */
    lateinit var countryArray: ArrayList<String>
    /**
     * Zero-based index of the residence country in countryArray and pickerFlags; the province and
     * city lookups and the sent residence code are all taken from pickerFlags at this index.
     */
    var countryid: Int = 0
    /**
     * Zero-based index of the origin country, used only to pick the origin code from pickerFlags
     * when registering.
     */
    var countryidorigin: Int = 0
    var choosehere: String? = null
    var setcountryo: Boolean = false
    /**
     * Set to true in onCreate and by each residence pick; UpdatePro and UpdateCity store a
     * selection only while it is true.
     */
    var setcountry: Boolean = false
    /**
     * True once the server answered that the residence has no cities; it lets attemptRegister skip
     * the city check and makes UpdateCity store no city.
     */
    var withoutcity: Boolean = false
    /**
     * True once the server answered that the country has no provinces; it skips the province check
     * and makes chargePro load cities for the whole country.
     */
    var withoutpro: Boolean = false
    var continuenocity: String? = null
    var continuenodep: String? = null
    var continuenopro: String? = null
    /**
     * One-based position of the origin country in countryArray as text, set by UpdateOrigin; only
     * checked for null by attemptRegister.
     */
    var originres: String? = null
    var mLatitude: String? = null
    var mLongitude: String? = null
    var livinginb: ImageButton? = null
    var originb: ImageButton? = null
    var dataerror: String? = null
    /**
     * Per-country codes: each one names the flag drawable and is the key sent to the province and
     * city lookups and to sendregister.
     */
    lateinit var pickerFlags: ArrayList<String>
    /**
     * One-based position of the residence country as text; index 0 in countryArray gives "1".
     */
    var livinginres: String? = null
    var mUsername: EditText? = null
    var mEmailView: EditText? = null
    var provinceb: Button? = null
    var cityb: Button? = null
    var mPasswordView: EditText? = null
    var mybiot: EditText? = null
    var hisbiot: EditText? = null
    var progressBar1: ProgressBar? = null
    lateinit var textView: TextView

    /**
     * Back leaves the sign-up through GoLogin, which reopens LoginActivity and finishes this
     * screen instead of just popping it.
     */
    override fun onBackPressed() {
        GoLogin(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        getlangue = intent.getStringExtra("getlangue")
        mLatitude = intent.getStringExtra("latitude")
        mLongitude = intent.getStringExtra("longitude")
        // When the language passed in the intent differs from the current resource locale, the
        // default locale and resource configuration are switched before the layout is inflated, so
        // every getString call below already returns text in that language.
        val curLang = resources.configuration.locale.toString()
        if (curLang != getlangue) {
            val locale = Locale(this.getlangue)
            Locale.setDefault(locale)
            val config = Configuration()
            config.locale = locale
            baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        }
        // Inflated only after the locale switch above; reading views before this call would return
        // null from findViewById.
        setContentView(R.layout.register)

        supportActionBar!!.hide()
        progressBar1 = findViewById<View>(R.id.activityv) as ProgressBar
        progressBar1!!.visibility = View.INVISIBLE
        birthdayb = findViewById<View>(R.id.birthdayb) as Button
        provinceb = findViewById<View>(R.id.provinceb) as Button
        cityb = findViewById<View>(R.id.cityb) as Button
        livinginb = findViewById<View>(R.id.livinginb) as ImageButton
        originb = findViewById<View>(R.id.originb) as ImageButton
        mPasswordView = findViewById<View>(R.id.TextPassword) as EditText
        mEmailView = findViewById<View>(R.id.EmailAddress) as EditText
        mybiot = findViewById<View>(R.id.mybiotext) as EditText
        hisbiot = findViewById<View>(R.id.hisbiotext) as EditText
        mUsername = findViewById<View>(R.id.TextUsername) as EditText
        radioGroup1 = findViewById<View>(R.id.radioGroup1) as RadioGroup?
        if (getlangue == "ar") {
            // Arabic text is right-aligned in the email and password fields.
            mEmailView!!.gravity = Gravity.RIGHT
            mPasswordView!!.gravity = Gravity.RIGHT
        }
        lookingb = findViewById<View>(R.id.lookingb) as Button?
        statusb = findViewById<View>(R.id.statusb) as Button?
        userFunction = UserFunctions()
        // All four location results start unset; livinginres and originres are set again just
        // below to match the preselected first country.
        cityres = null
        prores = null
        livinginres = null
        originres = null
        continuenopro = getString(R.string.continuenoprov)
        continuenodep = getString(R.string.continuenodep)
        continuenocity = getString(R.string.nodep)
        choosehere = getString(R.string.choosehere)
        nocity = getString(R.string.nocity)
        noprov = getString(R.string.noprov)
        cancel = getString(R.string.cancel)
        yes = getString(R.string.yes)
        no = getString(R.string.no)
        pleasewait = getString(R.string.pleasewait_title)
        pleasewaitc = getString(R.string.pleasewait_content)
        serverpb = getString(R.string.serverpb)
        exception = getString(R.string.exception)
        internetpb = getString(R.string.internetpb)
        ok = getString(R.string.ok)
        dataerror = getString(R.string.dataerror)

        // countryArray and pickerFlags are each built by prepending one entry to a resource array,
        // so the two resource arrays must keep the same length and order for a country name to
        // match its flag and code.
        val getcountries = resources.getStringArray(R.array.countries_array)
        val getflags = resources.getStringArray(R.array.flags_array)
        countryArray = ArrayList()
        countryArray.add(0, getString(R.string.mainCountry))
        countryArray.addAll(getcountries)
        pickerFlags = ArrayList()
        // The first code comes from a string resource lowercased in the default locale, so it can
        // be used as a drawable name like the entries of flags_array.
        pickerFlags.add(0, getString(R.string.alpha).lowercase(Locale.getDefault()))
        pickerFlags.addAll(getflags)
        // Both picker lists start with one prompt entry; until a task replaces them, choosing that
        // entry in UpdatePro would store the prompt text itself as the province.
        itemsCity = arrayOf<CharSequence>(getString(R.string.chooseprofir))
        itemsPro = arrayOf<CharSequence>(getString(R.string.choosecountrfir))
        calendar = Calendar.getInstance()
        switchterms = findViewById<View>(R.id.switchterms) as Switch?
        setcountry = true
        countryid = 0
        livinginres = "1"
        originres = "1"
        // The drawable is looked up by the code as a resource name at runtime; getIdentifier
        // returns 0 when no drawable of that name exists.
        livinginb!!.setImageResource(resources.getIdentifier(pickerFlags[countryid], "drawable", packageName))
        setcountryo = true
        countryidorigin = 0
        originb!!.setImageResource(resources.getIdentifier(pickerFlags[countryid], "drawable", packageName))
        // Loads the provinces for the preselected country right away, so the province picker has
        // data before the user opens it.
        chargePro().execute(pickerFlags[countryid])
    }

    fun TermsClick(v: View) {
        // Opens the terms-of-use page in a browser; the address is built from the inURL string
        // resource and the language code of this session.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www." + getString(R.string.inURL) + "/" + getlangue + "/termsofuse")))
    }

    /**
     * Residence picker: choosing a country updates the flag, starts a new province load and clears
     * any province and city chosen for the previous country.
     */
    fun UpdateLivingin(v: View) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.countryres))
        builder.setNegativeButton(cancel) { dialog, which -> }
        // Picking position 2 gives livinginres "3" and countryid 2; the task started below uses
        // pickerFlags[2] for the lookup.
        builder.setSingleChoiceItems(countryArray.toTypedArray(), -1) { dialog, item ->
            livinginres = "" + (item + 1)
            countryid = item
            setcountry = true
            livinginb!!.setImageResource(
                resources.getIdentifier(
                    pickerFlags[item],
                    "drawable",
                    packageName
                )
            )
            // The task is started before prores, cityres and the item lists are reset below; its
            // onPostExecute runs later on the main thread, so it still overwrites these resets
            // with the loaded provinces.
            chargePro().execute(this.pickerFlags[item])
            dialog.dismiss()
            cityres = null
            prores = null
            itemsCity = arrayOf<CharSequence>(getString(R.string.chooseprofir))
            itemsPro = arrayOf<CharSequence>(getString(R.string.choosecountrfir))
        }
        builder.create().show()
    }

    /**
     * Origin picker: updates only the origin fields and flag; unlike UpdateLivingin it starts no
     * lookup and leaves province and city untouched.
     */
    fun UpdateOrigin(v: View) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.countryTitle))
        builder.setNegativeButton(cancel) { dialog, which -> }
        // Picking position 0 gives originres "1" and countryidorigin 0.
        builder.setSingleChoiceItems(countryArray.toTypedArray(), -1) { dialog, item ->
            originres = "" + (item + 1)
            countryidorigin = item
            setcountryo = true
            originb!!.setImageResource(R.drawable.connected)
            originb!!.setImageResource(
                resources.getIdentifier(
                    pickerFlags[item],
                    "drawable",
                    packageName
                )
            )
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * Province picker: a chosen province invalidates the city, and a dismiss listener starts the
     * city load once the dialog closes.
     */
    fun UpdatePro(v: View) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.livinginpTitle))
        builder.setNegativeButton(cancel) { dialog, which -> }
        builder.setSingleChoiceItems(itemsPro, -1) { dialog, item ->
            if (setcountry) {
                // When the country has no provinces the province is stored as null and the button
                // shows a dash.
                if (withoutpro) {
                    prores = null
                    provinceb!!.text = "-"
                } else {
                    prores = itemsPro[item].toString()
                    provinceb!!.text = "" + prores
                }
                // Any province pick, even the same one again, clears the city so that the dismiss
                // listener below reloads the cities.
                cityres = null
                itemsCity = arrayOf<CharSequence>(getString(R.string.chooseprofir))
            }
            dialog.dismiss()
        }
        val alert = builder.create()
        alert.show()
        // The listener is attached after show(), but it still fires on every later dismissal,
        // whether by selection or by Cancel.
        alert.setOnDismissListener {
            // Cities are loaded only when a province is chosen and no city is set; a Cancel after
            // a pick that has not loaded cities yet, with cityres still null, starts the load
            // again.
            if (prores != null && prores != "" && cityres == null) {
                chargecities().execute(pickerFlags[countryid], prores)
            }
        }
    }

    /**
     * City picker over itemsCity; a choice is stored only while setcountry is true.
     */
    fun UpdateCity(v: View) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.livingincTitle))
        builder.setNegativeButton(cancel) { dialog, which -> }
        builder.setSingleChoiceItems(itemsCity, -1) { dialog, item ->
            if (setcountry) {
                // With no cities for the residence the result stays null and the button shows the
                // "all places" text.
                if (withoutcity) {
                    cityres = null
                    cityb!!.text = getString(R.string.allplaces)
                } else {
                    cityres = itemsCity[item].toString()
                    cityb!!.text = itemsCity[item].toString()
                }
            }
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * Status picker; the button shows the label while statusres keeps the index.
     */
    fun UpdateStatus(v: View) {
        val items = arrayOf<String?>(
            getString(R.string.single),
            getString(R.string.engaged),
            getString(R.string.divorced),
            getString(R.string.complicated)
        )
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.actualstatus))
        // Choosing "engaged", the second entry, stores statusres "1" and shows its label on
        // statusb.
        builder.setSingleChoiceItems(items, -1) { dialog, item ->
            statusres = item.toString()
            statusb!!.text = items[item].toString()
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * Relationship picker with two parallel arrays: items holds the dialog labels and itemss the
     * shorter labels for the button, so both must keep the same order and length.
     */
    fun UpdateRel(v: View) {
        val items = arrayOf<String?>(
            getString(R.string.seriousrel),
            getString(R.string.friendship),
            getString(R.string.hotrel)
        )
        val itemss = arrayOf<String?>(
            getString(R.string.seroussh),
            getString(R.string.friendsh),
            getString(R.string.ephemesh)
        )
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.lookingfor))
        // Choosing the third entry stores relationres "2" and shows itemss[2] on lookingb.
        builder.setSingleChoiceItems(items, -1) { dialog, item ->
            relationres = item.toString()
            lookingb!!.text = itemss[item].toString()
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * Birthday picker: the chosen date is written into the shared calendar field, so reopening the
     * picker starts at the last chosen date.
     */
    fun UpdateBirth(v: View) {
        // The picker month is zero-based like Calendar.MONTH, so it is stored unchanged.
        val date = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, monthOfYear)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            var myFormat = "yyyy-MM-dd"
            // French display shows day first: 5 March 2000 shows as 05-03-2000 on the button but
            // is stored as 2000-03-05.
            if (getlangue == "fr") myFormat = "dd-MM-yyyy"
            var sdf = SimpleDateFormat(myFormat, Locale.getDefault())
            birthdayb!!.text = sdf.format(calendar.time)
            // The stored birthday always uses yyyy-MM-dd, whatever the display language
            myFormat = "yyyy-MM-dd"
            sdf = SimpleDateFormat(myFormat, Locale.getDefault())
            thebirthday = sdf.format(calendar.time)
        }
        val dpDialog = DatePickerDialog(
            this, date,
            calendar[Calendar.YEAR], calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        // The latest selectable date is today moved back 18 years, so a user must be at least 18
        // by the chosen date; the picker also opens at today, later than that limit.
        val cale = Calendar.getInstance()
        cale.add(Calendar.YEAR, -18)
        dpDialog.datePicker.maxDate = cale.timeInMillis
        dpDialog.show()
    }

    fun Register(v: View) {
        attemptRegister()
    }

    /**
     * Validates the form in a fixed order and shows only the first error it finds; only when every
     * check passes does it hide the keyboard and start Registeraccount.
     */
    fun attemptRegister() {
        // All values are read from the views on the main thread here; Registeraccount reads the
        // views again when it sends them.
        val email = mEmailView!!.text.toString()
        val password = mPasswordView!!.text.toString()
        val nameuser = mUsername!!.text.toString()
        val ownbio = mybiot!!.text.toString()
        val pbio = hisbiot!!.text.toString()
        // 0: send the registration, 1: focus the field in error, 2: only show the message
        var cancel: Int
        var focusView: View?
        if (!TextUtils.isEmpty(email) && email.isNotEmpty() && isEmailValid(email)) {
            // Email is checked first, then the username, then the password. The username needs
            // more than 5 characters, all ASCII letters or digits: "joao12" passes, while "joao_1"
            // and "joão12" fail.
            if (nameuser.length > 5 && !isNameValid(nameuser)) {
                // With the length > 5 test here and the > 4 test inside isPasswordValid, a
                // password needs at least 6 characters; "abcde" fails with the message and focus
                // on the password field.
                if (!TextUtils.isEmpty(password) && password.length > 5 && isPasswordValid(password)) {
                    cancel = 2
                    focusView = null
                    // The choice checks below only show a message and leave cancel at 2, so no
                    // field gets focus; they run in the order the form asks for them.
                    val selectedId = radioGroup1!!.checkedRadioButtonId
                    // -1 means no radio button in the group is checked.
                    if (selectedId == -1) {
                        val builder = AlertDialog.Builder(this)
                        builder.setMessage(getString(R.string.selectyour) + " [" + getString(R.string.sexTitle) + "]")
                        builder.create().show()
                    } else if (statusres == null || TextUtils.isEmpty(statusres)) {
                        val builder = AlertDialog.Builder(this)
                        builder.setMessage(getString(R.string.selectyour) + " [" + getString(R.string.actualstatus) + "]")
                        builder.create().show()
                    } else if (relationres == null) {
                        val builder = AlertDialog.Builder(this)
                        builder.setMessage(getString(R.string.selectyour) + " [" + getString(R.string.lookingfor) + "]")
                        builder.create().show()
                    } else if (livinginres == null) {
                        val builder = AlertDialog.Builder(this)
                        builder.setMessage(getString(R.string.selectyour) + " [" + getString(R.string.countryres) + "]")
                        builder.create().show()
                    } else if (prores == null && !withoutpro) {
                        val builder = AlertDialog.Builder(this)
                        builder.setMessage(getString(R.string.selectyour) + " [" + getString(R.string.livinginpTitle) + "]")
                        builder.create().show()
                    } else if (cityres == null && !withoutcity) {
                        val builder = AlertDialog.Builder(this)
                        builder.setMessage(getString(R.string.selectyour) + " [" + getString(R.string.livingincTitle) + "]")
                        builder.create().show()
                    } else if (originres == null) {
                        val builder = AlertDialog.Builder(this)
                        builder.setMessage(getString(R.string.selectyour) + " [" + getString(R.string.countryTitle) + "]")
                        builder.create().show()
                    } else if (thebirthday == null) {
                        val builder = AlertDialog.Builder(this)
                        builder.setMessage(getString(R.string.selectyour) + " [" + getString(R.string.birthTitle) + "]")
                        builder.create().show()
                    } else if (ownbio.length <= 20) {
                        focusView = mybiot
                        val builder = AlertDialog.Builder(this)
                        builder.setMessage(getString(R.string.descerror))
                        builder.create().show()
                        cancel = 1
                    } else if (pbio.length <= 20) {
                        focusView = hisbiot
                        val builder = AlertDialog.Builder(this)
                        builder.setMessage(getString(R.string.partnererror))
                        builder.create().show()
                        cancel = 1
                    } else if (!switchterms!!.isChecked) {
                        val builder = AlertDialog.Builder(this)
                        builder.setMessage(getString(R.string.terms))
                        builder.create().show()
                    } else {
                        // Reached only when every earlier check has passed.
                        cancel = 0
                    }
                } else {
                    focusView = mPasswordView
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(getString(R.string.identifiers_incorrect) + " " + getString(R.string.min5))
                    builder.create().show()
                    cancel = 1
                }
            } else {
                focusView = mUsername
                val builder = AlertDialog.Builder(this)
                builder.setMessage(getString(R.string.identifiers_incorrect) + " " + getString(R.string.min5) + " " + getString(R.string.prohibitchars))
                builder.create().show()
                cancel = 1
            }
        } else {
            focusView = mEmailView
            val builder = AlertDialog.Builder(this)
            builder.setMessage(getString(R.string.emailpasbon))
            builder.create().show()
            cancel = 1
        }
        // focusView is non-null exactly when cancel is 1, since every branch that sets cancel to 1
        // also assigns a view.
        if (cancel > 0) {
            if (cancel == 1) {
                focusView!!.requestFocus()
            }
        } else {
            // The keyboard is hidden first so it does not cover the progress dialog and the result
            // dialog.
            hideSoftKeyboard(this)
            Registeraccount().execute()
        }
    }

    /**
     * Sends the registration off the main thread, with a blocking progress dialog while the
     * request runs, and turns the server's "er" code into a dialog.
     */
    private inner class Registeraccount : AsyncTask<String?, Void?, JSONObject>() {
        private var progDailog: ProgressDialog? = null
        /**
         * ANDROID_ID identifies the device in the request; all other values come from activity
         * fields and from the views at the moment the task runs.
         */
        protected override fun doInBackground(vararg param: String?): JSONObject? {
            val android_id = Settings.Secure.getString(
                applicationContext.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            val si = radioGroup1!!.checkedRadioButtonId
            // The sex value is the one-based position of the checked button inside radioGroup1:
            // the first button gives "1", the second "2".
            val sexo = radioGroup1!!.indexOfChild(radioGroup1!!.findViewById(si)) + 1
            // Residence and origin are sent as pickerFlags codes, not as the one-based livinginres
            // and originres strings.
            return userFunction!!.sendregister(
                android_id,
                thebirthday,
                prores,
                cityres,
                relationres,
                mEmailView!!.text.toString(),
                mybiot!!.text.toString(),
                hisbiot!!.text.toString(),
                pickerFlags[countryidorigin],
                pickerFlags[countryid],
                statusres,
                mUsername!!.text.toString(),
                sexo.toString(),
                mPasswordView!!.text.toString()
            )
        }

        /**
         * Indeterminate progress dialog with an empty title; onPostExecute dismisses it before
         * showing any result.
         */
        override fun onPreExecute() {
            progDailog = ProgressDialog.show(
                this@RegisterActivity, "", getString(R.string.pleasewait_content),
                true
            )
        }

        /**
         * The result is keyed on the integer in "er": 1 means success, a fixed set of codes maps
         * to specific messages, and any other value falls back to the generic exception message.
         */
        override fun onPostExecute(json: JSONObject) {
            progDailog!!.dismiss()
            try {
                // getString throws JSONException when "er" is missing, so that case ends in the
                // catch block below rather than in the else branch.
                if (json.getString("er") != null) {
                    val res = json.getString("er")
                    // On code 1 the success dialog waits for OK before going to LoginActivity.
                    if (Integer.parseInt(res) == 1) {
                        val builder = AlertDialog.Builder(this@RegisterActivity)
                        builder.setIcon(R.drawable.helpassistance)
                        builder.setTitle(getString(R.string.done))
                        builder.setMessage(getString(R.string.accountsuccess))
                        builder.setPositiveButton(ok) { dialog, which ->
                            val i = Intent(applicationContext, LoginActivity::class.java)
                            // LoginActivity receives the fixed "itemsel" and "mIsPremium" values
                            // and the credentials just typed.
                            i.putExtra("itemsel", "100")
                            i.putExtra("mIsPremium", "0")
                            i.putExtra("username", mUsername!!.text.toString())
                            i.putExtra("password", mPasswordView!!.text.toString())
                            startActivity(i)
                        }
                        builder.show()
                    } else if (Integer.parseInt(res) == 8 || Integer.parseInt(res) == 9 || Integer.parseInt(
                            res
                        ) == 77 || Integer.parseInt(res) == 5 || Integer.parseInt(res) == 18 || Integer.parseInt(
                            res
                        ) == 12
                    ) {
                        // Codes 12 and 18 both show the description error, 5 the server message, 8
                        // and 9 the username and email "already exists" texts, and 77 the
                        // identifier message.
                        val builder = AlertDialog.Builder(this@RegisterActivity)
                        builder.setIcon(R.drawable.helpassistance)
                        if (Integer.parseInt(res) == 12) {
                            builder.setMessage(getString(R.string.descerror))
                        } else if (Integer.parseInt(res) == 18) {
                            builder.setMessage(getString(R.string.descerror))
                        } else if (Integer.parseInt(res) == 5) {
                            builder.setMessage(getString(R.string.serverpb))
                        } else if (Integer.parseInt(res) == 8) {
                            builder.setMessage(getString(R.string.usernameexists))
                        } else if (Integer.parseInt(res) == 9) {
                            builder.setMessage(getString(R.string.emailexists))
                        } else if (Integer.parseInt(res) == 77) {
                            builder.setMessage(getString(R.string.identifiers_incorrect) + " " + getString(R.string.min5))
                        }
                        builder.setPositiveButton(ok) { dialog, which -> }
                        builder.show()
                    } else {
                        val builder = AlertDialog.Builder(this@RegisterActivity)
                        builder.setIcon(R.drawable.helpassistance)
                        builder.setTitle("INTERNET")
                        builder.setMessage(exception)
                        builder.setPositiveButton(ok) { dialog, which -> }
                        builder.show()
                    }
                }
            } catch (er: NullPointerException) {
                val builder = AlertDialog.Builder(this@RegisterActivity)
                builder.setIcon(R.drawable.helpassistance)
                builder.setMessage(exception)
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.show()
            } catch (er: JSONException) {
                val builder = AlertDialog.Builder(this@RegisterActivity)
                builder.setIcon(R.drawable.helpassistance)
                builder.setMessage(exception)
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.show()
            }
        }
    }

    /**
     * Loads the provinces for one country code, given as param[0]; the result list holds a status
     * code at index 0 followed by the province names.
     */
    private inner class chargePro : AsyncTask<String?, Void, ArrayList<String>?>() {
        override fun doInBackground(vararg param: String?): ArrayList<String>? {
            var provinces: ArrayList<String>? = null
            synchronized(this) {
                // Retries up to userFunction.aessayer times; codes 2, 500, 600 and 1 stop the
                // loop, any other code waits one second and asks again, so the last answer is
                // returned even when no attempt succeeds.
                for (i in 0 until userFunction!!.aessayer) {
                    provinces = userFunction!!.getProvince(param[0])
                    // Integer.parseInt throws on a non-numeric first entry, so getProvince must
                    // always put a number at index 0.
                    val res = provinces!![0]
                    if (Integer.parseInt(res) == 2 || Integer.parseInt(res) == 500 || Integer.parseInt(
                            res
                        ) == 600 || Integer.parseInt(
                            res
                        ) == 1
                    ) {
                        break
                    } else {
                        SystemClock.sleep(1000)
                    }
                }
            }
            // Returns null only when aessayer is zero or less and the loop never runs.
            return provinces
        }

        override fun onPreExecute() {
            simpleWaitDialog = ProgressDialog.show(
                this@RegisterActivity,
                pleasewait, pleasewaitc
            )
        }

        /**
         * Any answer first resets the province and city state and both buttons, so nothing chosen
         * for the previous country survives.
         */
        override fun onPostExecute(provinces: ArrayList<String>?) {
            prores = null
            provinceb!!.text = choosehere
            cityb!!.text = choosehere
            itemsCity = arrayOf<CharSequence>(getString(R.string.chooseprofir))
            cityres = null
            val res = provinces!![0]
            val responsei: Int = Integer.parseInt(res)
            // A list of more than one entry is treated as data whatever its code: [code, "A", "B"]
            // becomes itemsPro ["A", "B"].
            if (provinces.size > 1) {
                provinces.removeAt(0)
                withoutpro = false
                itemsPro = provinces.toTypedArray<CharSequence>()
                simpleWaitDialog!!.cancel()
            } else {
                val builder = AlertDialog.Builder(this@RegisterActivity)
                builder.setIcon(R.drawable.next)
                // With no names, the code selects the message: 1 means the country has no
                // provinces, 100 a server problem, 500 the exception text, anything else the
                // connection text.
                when (responsei) {
                    // Code 1 also marks the country as having no provinces, which clears the
                    // province requirement in attemptRegister and starts the country-wide city
                    // load below.
                    1 -> {
                        withoutpro = true
                        prores = null
                        provinceb!!.text = noprov
                        itemsPro = arrayOf()
                        builder.setTitle(noprov)
                        builder.setMessage(continuenopro)
                    }
                    100 -> {
                        withoutpro = false
                        builder.setTitle("Error")
                        builder.setMessage(serverpb)
                    }
                    500 -> {
                        withoutpro = false
                        builder.setTitle("INTERNET")
                        builder.setMessage(exception)
                    }
                    else -> {
                        withoutpro = false
                        builder.setTitle("INTERNET")
                        builder.setMessage(internetpb)
                    }
                }
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.setNegativeButton(cancel) { dialog, which -> }
                builder.create()
                builder.show()
                simpleWaitDialog!!.cancel()
                // with no provinces, the cities are listed for the whole country
                if (withoutpro) {
                    chargecitiesnop().execute(pickerFlags[countryid])
                }
            }
        }
    }

    /**
     * Loads the cities of one province: param[0] is the country code, param[1] the province name,
     * and the third lookup argument is empty.
     */
    private inner class chargecities : AsyncTask<String?, Void, ArrayList<String>?>() {
        override fun doInBackground(vararg param: String?): ArrayList<String>? {
            var cities: ArrayList<String>? = null
            synchronized(this) {
                for (i in 0 until userFunction!!.aessayer) {
                    // Same retry rule as chargePro: stop on codes 2, 500, 600 or 1, otherwise wait
                    // one second and retry up to aessayer times.
                    cities = userFunction!!.getCities(param[0], param[1], "")
                    val res = cities!![0]
                    if (Integer.parseInt(res) == 2 || Integer.parseInt(res) == 500 || Integer.parseInt(
                            res
                        ) == 600 || Integer.parseInt(
                            res
                        ) == 1
                    ) {
                        break
                    } else {
                        SystemClock.sleep(1000)
                    }
                }
            }
            return cities
        }

        override fun onPreExecute() {
            simpleWaitDialog = ProgressDialog.show(
                this@RegisterActivity,
                pleasewait, pleasewaitc
            )
        }

        /**
         * Any list of more than one entry replaces itemsCity and clears the old city; a lone code
         * shows a message chosen as in chargePro, with code 1 marking the province as having no
         * cities.
         */
        override fun onPostExecute(cities: ArrayList<String>?) {
            val res = cities!![0]
            val responsei: Int = Integer.parseInt(res)
            if (cities.size > 1) {
                cities.removeAt(0)
                withoutcity = false
                cityres = null
                cityb!!.text = choosehere
                itemsCity = cities.toTypedArray<CharSequence>()
                simpleWaitDialog!!.cancel()
            } else {
                val builder = AlertDialog.Builder(this@RegisterActivity)
                builder.setIcon(R.drawable.next)
                when (responsei) {
                    // After code 1, UpdateCity stores a null city and attemptRegister no longer
                    // asks for one.
                    1 -> {
                        withoutcity = true
                        cityres = null
                        cityb!!.text = nocity
                        itemsCity = arrayOf()
                        builder.setTitle(nocity)
                        builder.setMessage(continuenocity)
                    }
                    100 -> {
                        withoutcity = false
                        builder.setTitle("Error")
                        builder.setMessage(serverpb)
                    }
                    500 -> {
                        withoutcity = false
                        builder.setTitle("INTERNET")
                        builder.setMessage(exception)
                    }
                    else -> {
                        withoutcity = false
                        builder.setTitle("INTERNET")
                        builder.setMessage(internetpb)
                    }
                }
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.setNegativeButton(cancel) { dialog, which -> }
                builder.create()
                builder.show()
                simpleWaitDialog!!.cancel()
            }
        }
    }

    /**
     * Loads cities for a whole country that has no provinces, passing an empty province to
     * getCities; started only from chargePro after code 1.
     */
    private inner class chargecitiesnop : AsyncTask<String?, Void, ArrayList<String>?>() {
        override fun doInBackground(vararg param: String?): ArrayList<String>? {
            var cities: ArrayList<String>? = null
            synchronized(this) {
                for (i in 0 until userFunction!!.aessayer) {
                    // Same retry rule as the other lookups, keyed only on the country code.
                    cities = userFunction!!.getCities(param[0], "", "")
                    val res = cities!![0]
                    if (Integer.parseInt(res) == 2 || Integer.parseInt(res) == 500 || Integer.parseInt(
                            res
                        ) == 600 || Integer.parseInt(
                            res
                        ) == 1
                    ) {
                        break
                    } else {
                        SystemClock.sleep(1000)
                    }
                }
            }
            return cities
        }

        override fun onPreExecute() {
            simpleWaitDialog = ProgressDialog.show(
                this@RegisterActivity,
                "search progress", pleasewaitc
            )
        }

        /**
         * Unlike chargecities, a loaded list here does not reset cityres or the city button text,
         * and a code-100 answer shows dataerror instead of serverpb.
         */
        override fun onPostExecute(cities: ArrayList<String>?) {
            val res = cities!![0]
            val responsei: Int = Integer.parseInt(res)
            if (cities.size > 1) {
                cities.removeAt(0)
                withoutcity = false
                itemsCity = cities.toTypedArray<CharSequence>()
                simpleWaitDialog!!.cancel()
            } else {
                val builder = AlertDialog.Builder(this@RegisterActivity)
                builder.setIcon(R.drawable.next)
                when (responsei) {
                    // Code 1 means the country has neither provinces nor cities, so both
                    // requirements are lifted and the button goes back to the prompt text.
                    1 -> {
                        withoutcity = true
                        cityres = null
                        itemsCity = arrayOf()
                        cityb!!.text = choosehere
                        builder.setMessage(nocity)
                    }
                    100 -> {
                        withoutcity = false
                        builder.setTitle("Error")
                        builder.setMessage(dataerror)
                    }
                    500 -> {
                        withoutcity = false
                        builder.setTitle("INTERNET")
                        builder.setMessage(exception)
                    }
                    else -> {
                        withoutcity = false
                        builder.setTitle("INTERNET")
                        builder.setMessage(internetpb)
                    }
                }
                builder.setPositiveButton(ok) { dialog, which -> }
                builder.setNegativeButton(cancel) { dialog, which -> }
                builder.create()
                builder.show()
                simpleWaitDialog!!.cancel()
            }
        }
    }

    /**
     * Returns true when the name contains anything other than ASCII letters and digits, which is
     * why attemptRegister calls it negated: "abc123" gives false, "abc 123" gives true.
     */
    private fun isNameValid(nameuser: String): Boolean {
        return !nameuser.matches("^[a-zA-Z0-9]*$".toRegex())
    }

    private fun isEmailValid(email: String): Boolean {
        val expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$"
        val pattern: Pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     * Does nothing when no view has focus, since a window token is needed to hide the keyboard.
     */
    fun hideSoftKeyboard(activity: Activity) {
        if (activity.currentFocus != null) {
            val inputMethodManager = activity
                .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                activity.currentFocus!!.windowToken, 0
            )
        }
    }

    /**
     * Only the length is tested; attemptRegister's own length > 5 test is stricter, so this check
     * never changes the result there.
     */
    private fun isPasswordValid(password: String): Boolean {
        return password.length > 4
    }

    /**
     * Shared by the back key and a layout click handler, which is why the view may be null.
     */
    fun GoLogin(v: View?) {
        val i = Intent(applicationContext, LoginActivity::class.java)
        // CLEAR_TOP reuses a LoginActivity already in the task and removes the screens above it,
        // and finish() removes this screen as well.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(i)
        finish()
    }
}
