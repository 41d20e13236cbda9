/*
 * Builds the search-filter screen of the chat app: the user picks gender, an age range, a photo
 * option and a location, then runs a filtered search and opens the results list. Location works as
 * a cascade: picking a country loads its provinces, a province loads its departments, and a
 * department loads its cities. Each level runs in its own AsyncTask that clears the lower levels
 * before filling its own choice list. The selections live in companion-object fields that the
 * dialogs, the tasks and the final search request all read and write. Other tasks fetch data for
 * the profile, search and inbox screens before opening them.
 */
package com.valretra.brazilchat

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import java.util.Locale

import library.ISNSocket
import library.UserFunctions

/**
 * Activity holding the filter form; user identity and the location choices are kept in the
 * companion object, and the rest of its state is in the instance fields below.
 */
class Filtering : Activity() {
    /**
     * Localized texts read once in onCreate and reused by the dialogs and the AsyncTask result
     * handlers, so none of them is read before onCreate has run.
     */
    var internetpb: String? = null
    var serverpb: String? = null
    var cancel: String? = null
    var yes: String? = null
    var no: String? = null
    var exception: String? = null
    var pleasewait: String? = null
    var pleasewaitc: String? = null
    var dataerror: String? = null
    var ok: String? = null
    var emptyfolder: String? = null
    var lastpage: String? = null
    var firstpage: String? = null
    var nodep: String? = null
    var departmentTitle: String? = null
    var provinceTitle: String? = null
    var noprov: String? = null
    var nocity: String? = null
    var continuenopro: String? = null
    var continuenodep: String? = null
    var continuenocity: String? = null
    /**
     * View references looked up in onCreate; the !! dereferences elsewhere depend on the layout
     * containing every one of these ids.
     */
    var thetitle: TextView? = null
    var progressBar1: ProgressBar? = null
    var peuimporte: RadioButton? = null
    var avecphotot: TextView? = null
    var sexe: TextView? = null
    var margeage: TextView? = null
    var avecphoto: RadioButton? = null
    var radio1: RadioButton? = null
    var radio0: RadioButton? = null
    var agemaxc: TextView? = null
    var ageminc: TextView? = null
    var livingint: Button? = null
    var livinginct: Button? = null
    var departement: Button? = null
    var radioGroup1: RadioGroup? = null
    var radioGroup2: RadioGroup? = null
    var filternow: Button? = null
    var cityress: TextView? = null
    var provinceres: TextView? = null
    var departres: TextView? = null
    var countryres: TextView? = null

    var userFunction: UserFunctions? = null
    var province: Button? = null

    /**
     * Current choice lists for the city, department and province dialogs; the AsyncTasks replace
     * them with server data or with empty arrays, so a dialog always shows the most recently
     * loaded level.
     */
    lateinit var itemsCity: Array<CharSequence>
    lateinit var itemsDep: Array<CharSequence>
    lateinit var itemsPro: Array<CharSequence>
    /**
     * Set to true when a lookup answers with status 1 and no names; the dialogs then store null
     * for that level instead of the tapped item.
     */
    var withoutcity: Boolean = false
    var withoutpro: Boolean = false
    var withoutdep: Boolean = false
    /**
     * Shared by every location task and by openfilter; each task stores its dialog here in
     * onPreExecute and cancels it in onPostExecute.
     */
    private var simpleWaitDialog: ProgressDialog? = null

    /**
     * Single-entry placeholder lists built in onCreate; itemsCitya is copied back into itemsCity
     * once a fresh department list arrives.
     */
    var itemsCitya: Array<CharSequence>? = null
    var itemsProa: Array<CharSequence>? = null
    var itemsDepa: Array<CharSequence>? = null

    /**
     * Filter values captured when the filter button is pressed and read by openfilter, both for
     * the request and for the extras sent to the results screen.
     */
    private var ageminf: String? = null
    private var agemf: String? = null
    private var sexf: String? = null
    private var photof: String? = null

    /**
     * Parallel lists: index i of countryArray is the name shown and index i of pickerFlags is the
     * code sent to the server, so one index (countryid) selects both.
     */
    lateinit var pickerFlags: ArrayList<String>
    lateinit var countryArray: ArrayList<String>
    var adsrel: RelativeLayout? = null
    private var mAdView: AdView? = null
    /**
     * Index of the chosen country in countryArray and pickerFlags; it stays 0 until a country is
     * picked, which selects the first entry of each list.
     */
    var countryid: Int = 0
    /**
     * Becomes true after the first country pick; until then the province, department and city
     * dialogs close without storing anything.
     */
    var setcountry: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The companion fields are shared by every instance, so each launch overwrites them with
        // the identity passed in the intent.
        username = intent.getStringExtra("username")
        iduser = intent.getStringExtra("iduser")
        uid = intent.getStringExtra("uid")
        getlangue = intent.getStringExtra("getlangue")
        // When the stored language differs from the current locale string, the default locale and
        // the resources configuration are switched before setContentView, so the layout and every
        // getString call below use that language.
        val currentLanguage = resources.configuration.locale.toString()
        if (currentLanguage != getlangue) {
            val myLocale = Locale(getlangue)
            Locale.setDefault(myLocale)
            val config = Configuration()
            config.locale = myLocale
            baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        }

        // The layout must be set here because every findViewById call below depends on it.
        setContentView(R.layout.filtering)

        thetitle = findViewById<View>(R.id.thetitle) as TextView?
        thetitle!!.text = getString(R.string.filtertitle)

        progressBar1 = findViewById<View>(R.id.activityv) as ProgressBar?
        progressBar1!!.visibility = View.INVISIBLE

        // The location choices live in the companion object and would otherwise carry over from a
        // previous visit, so they are cleared on each creation.
        cityres = null
        prores = null
        livinginres = null
        depres = null

        livingint = findViewById<View>(R.id.livingin) as Button?
        livinginct = findViewById<View>(R.id.livinginc) as Button?
        province = findViewById<View>(R.id.province) as Button?
        departement = findViewById<View>(R.id.department) as Button?
        radioGroup1 = findViewById<View>(R.id.radioGroup1) as RadioGroup?
        radioGroup2 = findViewById<View>(R.id.radioGroup2) as RadioGroup?
        radio0 = findViewById<View>(R.id.radio0) as RadioButton?
        radio1 = findViewById<View>(R.id.radio1) as RadioButton?
        avecphoto = findViewById<View>(R.id.avecphoto) as RadioButton?
        peuimporte = findViewById<View>(R.id.peuimporte) as RadioButton?
        userFunction = UserFunctions()
        ageminc = findViewById<View>(R.id.ageminc) as TextView
        agemaxc = findViewById<View>(R.id.agemaxc) as TextView
        sexe = findViewById<View>(R.id.sexe) as TextView?
        avecphotot = findViewById<View>(R.id.avecphotot) as TextView?
        margeage = findViewById<View>(R.id.margeage) as TextView?
        cityress = findViewById<View>(R.id.cityres) as TextView?
        provinceres = findViewById<View>(R.id.provres) as TextView?
        departres = findViewById<View>(R.id.depres) as TextView?
        countryres = findViewById<View>(R.id.countryres) as TextView?
        ageminc!!.text = "18"
        agemaxc!!.text = "85"

        // fill data arrays
        val tmpData = resources.getStringArray(R.array.countries_array)
        val tmpFlags = resources.getStringArray(R.array.flags_array)
        // Index 0 of countryArray is the main-country string and index 0 of pickerFlags is the
        // lower-cased alpha string; the resource arrays follow from index 1, so both lists keep
        // the same order.
        countryArray = ArrayList()
        countryArray.add(0, getString(R.string.mainCountry))
        countryArray.addAll(tmpData)
        pickerFlags = ArrayList()
        pickerFlags.add(0, getString(R.string.alpha).toLowerCase())
        pickerFlags.addAll(tmpFlags)

        // Range bar with bounds 18 and 85, matching the initial text of the two age labels set
        // above.
        val bar = RangeSeekBar(18, 85, baseContext)
        // Every touch copies the selected minimum and maximum into the labels; returning false
        // leaves the touch unconsumed.
        bar.setOnTouchListener { _, _ ->
            ageminc!!.text = bar.selectedMinValue.toString()
            agemaxc!!.text = bar.selectedMaxValue.toString()
            false
        }

        // The range bar is built in code and added to the age container from the layout.
        val layout = findViewById<View>(R.id.age) as RelativeLayout
        layout.addView(bar)

        filternow = findViewById<View>(R.id.filternow) as Button?
        radio0!!.text = getString(R.string.woman)
        radio1!!.text = getString(R.string.man)
        avecphoto!!.text = getString(R.string.yes)
        cityress!!.text = getString(R.string.livingincTitle)
        departres!!.text = getString(R.string.livingindTitle)
        provinceres!!.text = getString(R.string.livinginpTitle)
        continuenopro = getString(R.string.continuenoprov)
        continuenodep = getString(R.string.continuenodep)
        continuenocity = getString(R.string.nodep)
        nodep = getString(R.string.nodep)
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
        emptyfolder = getString(R.string.emptyfolder)
        lastpage = getString(R.string.lastpage)
        firstpage = getString(R.string.firstpage)
        provinceTitle = getString(R.string.livinginpTitle)
        departmentTitle = getString(R.string.livingindTitle)
        // Each placeholder list holds one prompt; the city list prompts for the department, the
        // province list for the country, and the department list for the province.
        val choicetitle0 = getString(R.string.choosedepfir)
        itemsCitya = arrayOf(choicetitle0)
        itemsCity = itemsCitya!!
        val choicetitle1 = getString(R.string.choosecountrfir)
        itemsProa = arrayOf(choicetitle1)
        itemsPro = itemsProa!!
        val choicetitle2 = getString(R.string.chooseprofir)
        itemsDepa = arrayOf(choicetitle2)
        itemsDep = itemsDepa!!
        peuimporte!!.text = getString(R.string.peuimporte)
        sexe!!.text = getString(R.string.sexe)
        avecphotot!!.text = getString(R.string.avecphotot)
        margeage!!.text = getString(R.string.margeage)
        countryres!!.text = getString(R.string.countryres)
        livingint!!.text = getString(R.string.livingint)
        livinginct!!.text = getString(R.string.livinginct)
        departement!!.text = getString(R.string.allofthem)
        province!!.text = getString(R.string.allofthem)
        allplaces = getString(R.string.allplaces)
        filternow!!.text = getString(R.string.filternow)
        // The filter button reads the radio groups and age labels into the filter fields, fills in
        // defaults for country and city, then starts openfilter.
        filternow!!.setOnClickListener {
            val selectedId1 = radioGroup1!!.checkedRadioButtonId
            val selectedId2 = radioGroup2!!.checkedRadioButtonId
            val radioButton1 = radioGroup1!!.findViewById<View>(selectedId1)
            val radioButton2 = radioGroup2!!.findViewById<View>(selectedId2)
            // get the index
            val idx1 = radioGroup1!!.indexOfChild(radioButton1) + 1
            // The gender code is the checked child's position plus one and the photo code is the
            // position itself; for example, the second child checked in radioGroup1 and the first
            // in radioGroup2 gives sexf "2" and photof "0".
            val idx2 = radioGroup2!!.indexOfChild(radioButton2)
            sexf = "" + idx1
            photof = "" + idx2
            // The labels are read back as the age bounds, so the request uses whatever the range
            // bar last wrote, or "18" and "85" if it was never touched.
            ageminf = ageminc!!.text as String
            agemf = agemaxc!!.text as String
            // "*" is stored when no country or city has been chosen; these two values are passed
            // to execute, but openfilter builds its request from the fields directly.
            if (livinginres == null) {
                livinginres = "*"
            }
            if (cityres == null) {
                cityres = "*"
            }

            openfilter().execute(uid, username, iduser, "1", sexf, ageminf, agemf, livinginres, cityres, photof)
        }

        adsrel = findViewById<View>(R.id.adsrel) as RelativeLayout
        val adView = AdView(this)
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = getString(R.string.adsBannerId)
        // Only the AdView found in the layout loads an ad; its container adsrel is hidden when the
        // ad fails to load or is closed.
        mAdView = findViewById<View>(R.id.adView) as AdView?
        val adRequest = AdRequest.Builder().build()
        mAdView!!.loadAd(adRequest)

        mAdView!!.adListener = object : AdListener() {
            override fun onAdLoaded() {}
            override fun onAdFailedToLoad(adError: LoadAdError) {
                adsrel!!.visibility = View.GONE
            }

            override fun onAdOpened() {}
            override fun onAdClosed() {
                adsrel!!.visibility = View.GONE
            }
        }

        // The socket is given the page name "filter" before it is started with the user id and
        // uid.
        val isnPlusSocket = ISNSocket()
        isnPlusSocket.page = "filter"
        isnPlusSocket.start(applicationContext, iduser, uid)
    }

    /**
     * Shows the country list; a pick stores the 1-based number in livinginres and the 0-based
     * index in countryid, then loads the provinces for that country code.
     */
    fun UpdateLivingin(v: View?) {
        val flgs = countryArray.toTypedArray()
        AlertDialog.Builder(this@Filtering)
            .setTitle(getString(R.string.countryres))
            .setNegativeButton(cancel) { _, _ -> }
            .setSingleChoiceItems(flgs, -1) { dialog, item ->
                livinginres = "" + (item + 1)
                // For example, tapping the third entry (item 2) stores livinginres "3" and
                // countryid 2, and chargePro is sent pickerFlags[2].
                countryid = item
                setcountry = true
                livingint!!.setTextColor(Color.WHITE)
                livingint!!.text = countryArray[item]
                // chargePro clears the province, department and city choices before it fills the
                // new province list.
                chargePro().execute(pickerFlags[item])
                dialog.dismiss()
            }.create().show()
    }

    /**
     * Shows the current province list; when the dialog closes after a pick with a non-empty
     * province, the departments for that country and province are loaded.
     */
    fun UpdatePro(v: View?) {
        // Records whether an item was tapped, so closing with Cancel does not start a department
        // lookup.
        var picked = false
        val proArray: Dialog = AlertDialog.Builder(this@Filtering)
            .setTitle(provinceTitle)
            .setNegativeButton(cancel) { _, _ -> }
            .setSingleChoiceItems(itemsPro, -1) { dialog, item ->
                picked = true
                // Before any country pick the tap is ignored, and when the province lookup
                // returned none the province is cleared and shown as "-".
                if (setcountry) {
                    if (withoutpro) {
                        prores = null
                        province!!.text = "-"
                    } else {
                        prores = itemsPro[item].toString()
                        province!!.setTextColor(Color.WHITE)
                        province!!.text = "" + prores
                    }
                }
                dialog.dismiss()
            }.create()
        proArray.show()
        // The listener runs on every dismiss, including the one made by the item handler, so the
        // department load starts only after the dialog has closed.
        proArray.setOnDismissListener {
            if (picked && prores != null && prores != "") {
                chargeDep().execute(pickerFlags[countryid], prores)
            }
        }
    }

    /**
     * Same pattern as UpdatePro one level down: a department pick, once the dialog closes, loads
     * the cities for the country, province and department.
     */
    fun UpdateDep(v: View?) {
        var picked = false
        val depArray: Dialog = AlertDialog.Builder(this@Filtering)
            .setTitle(departmentTitle)
            .setNegativeButton(cancel) { _, _ -> }
            .setSingleChoiceItems(itemsDep, -1) { dialog, item ->
                picked = true
                if (setcountry) {
                    if (withoutdep) {
                        depres = null
                        departement!!.text = nodep
                    } else {
                        depres = itemsDep[item].toString()
                        departement!!.setTextColor(Color.WHITE)
                        departement!!.text = depres
                    }
                }
                dialog.dismiss()
            }.create()
        depArray.show()
        // chargecities receives the text form of depres, which is non-null and non-empty because
        // of the check here.
        depArray.setOnDismissListener {
            if (picked && depres != null && depres != "") {
                chargecities().execute(pickerFlags[countryid], prores, "" + depres)
            }
        }
    }

    /**
     * Shows the current city list and stores the tapped city, or stores null when the last city
     * lookup returned none.
     */
    fun UpdateCity(v: View?) {
        AlertDialog.Builder(this@Filtering)
            .setTitle(getString(R.string.livingincTitle))
            .setNegativeButton(cancel) { _, _ -> }
            .setSingleChoiceItems(itemsCity, -1) { dialog, item ->
                if (setcountry) {
                    // When the country has no provinces, each pick also starts a city lookup by
                    // country number alone, and that lookup replaces itemsCity when it finishes.
                    if (withoutpro) {
                        chargecitiesnop().execute(livinginres)
                    }
                    // withoutcity comes from the last city lookup; a null city later becomes "*"
                    // when the filter button is pressed.
                    if (withoutcity) {
                        cityres = null
                        livinginct!!.text = allplaces
                    } else {
                        cityres = itemsCity[item].toString()
                        livinginct!!.setTextColor(Color.WHITE)
                        livinginct!!.text = itemsCity[item].toString()
                    }
                }
                dialog.dismiss()
            }.create().show()
    }

    /**
     * Loads the provinces for one country code (params[0]) and resets the province, department and
     * city choices before filling the province list.
     */
    private inner class chargePro : AsyncTask<String?, Void?, ArrayList<String>?>() {
        /**
         * Runs off the main thread; it retries up to userFunction.aessayer times, one second
         * apart, and returns the last response received.
         */
        override fun doInBackground(vararg params: String?): ArrayList<String>? {
            synchronized(this) {
                var contentslist: ArrayList<String>? = null
                var a = 0
                while (a < userFunction!!.aessayer) {
                    contentslist = userFunction!!.getProvince(params[0])
                    // The first element of the response is a numeric status that is parsed as Int;
                    // a non-numeric first element makes toInt throw.
                    val status = contentslist!![0].toInt()
                    // Statuses 2, 500, 600 and 1 end the retries at once; any other status waits
                    // one second and asks again.
                    if (status == 2 || status == 500 || status == 600 || status == 1) {
                        break
                    }
                    SystemClock.sleep(1000)
                    a++
                }
                return contentslist
            }
        }

        /**
         * The wait dialog is shown on the main thread before doInBackground starts, and
         * onPostExecute cancels it on both the success and error paths.
         */
        override fun onPreExecute() {
            simpleWaitDialog = ProgressDialog.show(
                this@Filtering, pleasewait,
                pleasewaitc
            )
        }

        /**
         * The resets happen before the status is checked, so even a failed lookup leaves the
         * department and city lists empty and the lower choices cleared.
         */
        override fun onPostExecute(contactList: ArrayList<String>?) {
            prores = null
            province!!.text = choosehere
            departement!!.text = choosehere
            livinginct!!.text = choosehere
            itemsCity = arrayOf()
            itemsDep = arrayOf()
            depres = null
            cityres = null
            val status = contactList!![0].toInt()
            // A response longer than one element is treated as a status followed by names; for
            // example ["2","North","South"] becomes the choices ["North","South"], whatever the
            // status.
            if (contactList.size > 1) {
                contactList.removeAt(0)
                withoutpro = false
                itemsPro = contactList.toTypedArray<CharSequence>()
                simpleWaitDialog!!.cancel()
            } else {
                // show alert
                val proError = AlertDialog.Builder(this@Filtering)
                proError.setIcon(R.drawable.next)
                // A status-only response shows an alert; only status 1 switches to the no-province
                // mode, while 100, 500 and the rest only change the message.
                when (status) {
                    1 -> {
                        withoutpro = true
                        prores = null
                        province!!.text = noprov
                        itemsPro = arrayOf()
                        proError.setTitle(noprov)
                        proError.setMessage(continuenopro)
                    }

                    100 -> {
                        withoutpro = false
                        proError.setTitle("Error")
                        proError.setMessage(serverpb)
                    }

                    500 -> {
                        withoutpro = false
                        proError.setTitle("INTERNET")
                        proError.setMessage(exception)
                    }

                    else -> {
                        withoutpro = false
                        proError.setTitle("INTERNET")
                        proError.setMessage(internetpb)
                    }
                }
                // Both buttons only close the alert; the user can then repeat the pick to retry.
                proError.setPositiveButton(ok) { _, _ -> }
                proError.setNegativeButton(cancel) { _, _ -> }
                proError.create()
                proError.show()
                simpleWaitDialog!!.cancel()
            }
        }
    }

    /**
     * Loads the cities for country code, province and department (params[0..2]) with the same
     * retry rule as chargePro.
     */
    private inner class chargecities : AsyncTask<String?, Void?, ArrayList<String>?>() {
        override fun doInBackground(vararg params: String?): ArrayList<String>? {
            synchronized(this) {
                var contentslist: ArrayList<String>? = null
                var a = 0
                while (a < userFunction!!.aessayer) {
                    // chargeDep passes an empty department here when the province has no
                    // departments, so the lookup can run by province alone.
                    contentslist = userFunction!!.getCities(params[0], params[1], params[2])
                    val status = contentslist!![0].toInt()
                    if (status == 2 || status == 500 || status == 600 || status == 1) {
                        break
                    }
                    SystemClock.sleep(1000)
                    a++
                }
                return contentslist
            }
        }

        override fun onPreExecute() {
            simpleWaitDialog = ProgressDialog.show(
                this@Filtering, pleasewait,
                pleasewaitc
            )
        }

        /**
         * Unlike chargePro, nothing is reset before the status check; the city choice is cleared
         * only on success or in the status 1 case.
         */
        override fun onPostExecute(contactList: ArrayList<String>?) {
            val status = contactList!![0].toInt()
            // On success the status element is removed and the remaining names become the city
            // list, with the city label back to the prompt.
            if (contactList.size > 1) {
                contactList.removeAt(0)
                withoutcity = false
                cityres = null
                livinginct!!.text = choosehere
                itemsCity = contactList.toTypedArray<CharSequence>()
                simpleWaitDialog!!.cancel()
            } else {
                // show alert
                val proError = AlertDialog.Builder(this@Filtering)
                proError.setIcon(R.drawable.next)
                // Status 1 switches to the no-city mode with an empty list and the nocity label;
                // other statuses leave the current city list unchanged and only show a message.
                when (status) {
                    1 -> {
                        withoutcity = true
                        cityres = null
                        livinginct!!.text = nocity
                        itemsCity = arrayOf()
                        proError.setTitle(nocity)
                        proError.setMessage(continuenocity)
                    }

                    100 -> {
                        withoutcity = false
                        proError.setTitle("Error")
                        proError.setMessage(serverpb)
                    }

                    500 -> {
                        withoutcity = false
                        proError.setTitle("INTERNET")
                        proError.setMessage(exception)
                    }

                    else -> {
                        withoutcity = false
                        proError.setTitle("INTERNET")
                        proError.setMessage(internetpb)
                    }
                }
                proError.setPositiveButton(ok) { _, _ -> }
                proError.setNegativeButton(cancel) { _, _ -> }
                proError.create()
                proError.show()
                simpleWaitDialog!!.cancel()
            }
        }
    }

    /**
     * Loads cities by country number only, with empty province and department, for countries whose
     * province lookup returned none; it is started from UpdateCity.
     */
    private inner class chargecitiesnop : AsyncTask<String?, Void?, ArrayList<String>?>() {
        override fun doInBackground(vararg params: String?): ArrayList<String>? {
            synchronized(this) {
                var contentslist: ArrayList<String>? = null
                var a = 0
                while (a < userFunction!!.aessayer) {
                    // params[0] is livinginres, the 1-based country number, not the code from
                    // pickerFlags that the other lookups send.
                    contentslist = userFunction!!.getCities(params[0], "", "")
                    val status = contentslist!![0].toInt()
                    if (status == 2 || status == 500 || status == 600 || status == 1) {
                        break
                    }
                    SystemClock.sleep(1000)
                    a++
                }
                return contentslist
            }
        }

        override fun onPreExecute() {
            simpleWaitDialog = ProgressDialog.show(
                this@Filtering, "search progress",
                pleasewaitc
            )
        }

        /**
         * On success the list replaces itemsCity but leaves cityres and the label alone, because
         * UpdateCity sets them right after starting this task.
         */
        override fun onPostExecute(contactList: ArrayList<String>?) {
            val status = contactList!![0].toInt()
            if (contactList.size > 1) {
                contactList.removeAt(0)
                withoutcity = false
                itemsCity = contactList.toTypedArray<CharSequence>()
                simpleWaitDialog!!.cancel()
            } else {
                // show alert
                val proError = AlertDialog.Builder(this@Filtering)
                proError.setIcon(R.drawable.next)
                // As in chargecities, only status 1 clears the city state; here the message is set
                // without a title and the label returns to the prompt.
                when (status) {
                    1 -> {
                        withoutcity = true
                        cityres = null
                        itemsCity = arrayOf()
                        livinginct!!.text = choosehere
                        proError.setMessage(nocity)
                    }

                    100 -> {
                        withoutcity = false
                        proError.setTitle("Error")
                        proError.setMessage(dataerror)
                    }

                    500 -> {
                        withoutcity = false
                        proError.setTitle("INTERNET")
                        proError.setMessage(exception)
                    }

                    else -> {
                        withoutcity = false
                        proError.setTitle("INTERNET")
                        proError.setMessage(internetpb)
                    }
                }
                proError.setPositiveButton(ok) { _, _ -> }
                proError.setNegativeButton(cancel) { _, _ -> }
                proError.create()
                proError.show()
                simpleWaitDialog!!.cancel()
            }
        }
    }

    /**
     * Loads the departments for a country code and province (params[0], params[1]) with the same
     * retry rule, then resets the department and city choices.
     */
    private inner class chargeDep : AsyncTask<String?, Void?, ArrayList<String>?>() {
        override fun doInBackground(vararg params: String?): ArrayList<String>? {
            synchronized(this) {
                var contentslist: ArrayList<String>? = null
                var a = 0
                while (a < userFunction!!.aessayer) {
                    // Started only from UpdatePro's dismiss listener, which has already checked
                    // that the province is non-null and non-empty.
                    contentslist = userFunction!!.getDepartments(params[0], params[1])
                    val status = contentslist!![0].toInt()
                    if (status == 2 || status == 500 || status == 600 || status == 1) {
                        break
                    }
                    SystemClock.sleep(1000)
                    a++
                }
                return contentslist
            }
        }

        override fun onPreExecute() {
            simpleWaitDialog = ProgressDialog.show(
                this@Filtering, pleasewait,
                pleasewaitc
            )
        }

        /**
         * The button is re-enabled and the department and city choices are cleared before the
         * result is read, so a stale department is never sent with the new province.
         */
        override fun onPostExecute(contactList: ArrayList<String>?) {
            departement!!.isEnabled = true
            departement!!.text = choosehere
            livinginct!!.text = choosehere
            itemsCity = arrayOf()
            depres = null
            cityres = null
            val status = contactList!![0].toInt()
            // A list of names replaces itemsDep, and the city list goes back to its single prompt
            // until a department is chosen.
            if (contactList.size > 1) {
                contactList.removeAt(0)
                withoutdep = false
                depres = null
                departement!!.text = choosehere
                itemsDep = contactList.toTypedArray<CharSequence>()
                // itemsCitya is the prompt list built in onCreate and is never changed, so it can
                // be reused here.
                itemsCity = itemsCitya!!
                simpleWaitDialog!!.cancel()
            } else {
                // With no department list, the province name is shown on the department button,
                // and for status 1 the cities are loaded for the province with an empty
                // department.
                departement!!.setTextColor(Color.WHITE)
                departement!!.text = "" + prores
                simpleWaitDialog!!.cancel()
                if (status == 1) {
                    chargecities().execute(pickerFlags[countryid], prores, "")
                }
            }
        }
    }

    /**
     * The navigation handlers below show the progress bar and start a task; the View argument is
     * not read by any of them.
     */
    fun profileclicked(v: View?) {
        progressBar1!!.visibility = View.VISIBLE
        openmyprof().execute(iduser, username)
    }

    fun searchclicked(v: View?) {
        progressBar1!!.visibility = View.VISIBLE
        opensearch().execute(uid, username, iduser, "1")
    }

    fun chatclicked(v: View?) {
        progressBar1!!.visibility = View.VISIBLE
        openchat()
    }

    fun inboxclicked(v: View?) {
        progressBar1!!.visibility = View.VISIBLE
        openinbox().execute(uid, username, iduser, "1")
    }

    /**
     * Closes this screen and returns to the one that opened it.
     */
    fun goback(v: View?) {
        finish()
    }

    /**
     * Opens the dashboard and finishes this activity, so it is not left on the back stack.
     */
    fun gohome(v: View?) {
        val homeIntent = Intent(applicationContext, DashboardActivity::class.java)
        startActivity(homeIntent)
        finish()
    }

    /**
     * Fetches the first page of the unfiltered search (params: uid, username, iduser, page) and
     * opens the results list on success.
     */
    private inner class opensearch : AsyncTask<String?, Void?, ArrayList<HashMap<String, String>>?>() {
        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        /**
         * Statuses 0 and 100 end the retries; any other status retries up to aessayer times, one
         * second apart.
         */
        override fun doInBackground(vararg params: String?): ArrayList<HashMap<String, String>>? {
            synchronized(this) {
                var contentslist: ArrayList<HashMap<String, String>>? = null
                var a = 0
                while (a < userFunction!!.aessayer) {
                    // The status is read from the "er" key of the first map, which must be present
                    // and numeric.
                    contentslist = userFunction!!.getInfoForSearch(getlangue, params[0], params[1], params[2], params[3])
                    val status = contentslist!![0]["er"]!!
                    if (status.toInt() == 0 || status.toInt() == 100) {
                        break
                    }
                    SystemClock.sleep(1000)
                    a++
                }
                return contentslist
            }
        }

        /**
         * Status 0 opens Searchlist; every other status keeps this screen and shows an alert
         * chosen by the status value.
         */
        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            val status = contactList!![0]["er"]!!
            if (status.toInt() == 0) {
                val nbPage = contactList[0]["nbPage"]
                // start the new activity
                val searchList = Intent(applicationContext, Searchlist::class.java)
                // filtered "0" marks an unfiltered search, as opposed to the "1" sent by
                // openfilter; the full response, status map included, is passed as contactList.
                searchList.putExtra("filtered", "0")

                // pass on username and iduser etc.
                searchList.putExtra("username", username)
                searchList.putExtra("iduser", iduser)
                searchList.putExtra("uid", uid)
                searchList.putExtra("getlangue", getlangue)
                searchList.putExtra("nbPage", nbPage)
                searchList.putExtra("contactList", contactList)
                // The progress bar is hidden after the results screen is started and also after
                // the alert on the error path.
                searchList.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(searchList, 0)
                progressBar1!!.visibility = View.INVISIBLE
            } else {
                val rateAlert = AlertDialog.Builder(this@Filtering)
                rateAlert.setIcon(R.drawable.next)
                when {
                    status.toInt() == 100 -> {
                        rateAlert.setTitle("Error")
                        rateAlert.setMessage(dataerror)
                    }

                    status.toInt() == 500 -> {
                        rateAlert.setTitle("INTERNET")
                        rateAlert.setMessage(exception)
                    }

                    status.toInt() == 50 -> {
                        rateAlert.setTitle("INTERNET")
                        rateAlert.setMessage(serverpb)
                    }

                    status.toInt() == 3 -> {
                        rateAlert.setTitle("EMPTY FOLDER")
                        rateAlert.setMessage(emptyfolder)
                    }

                    else -> {
                        rateAlert.setTitle("INTERNET")
                        rateAlert.setMessage(internetpb)
                    }
                }
                rateAlert.setPositiveButton(ok) { _, _ -> }
                rateAlert.show()
                progressBar1!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Opens the chat screen directly with the user identity and a premium flag of "0"; unlike the
     * other targets it needs no fetch first.
     */
    fun openchat() {
        val chat = Intent(applicationContext, Chat::class.java)
        chat.putExtra("mIsPremium", "0")
        chat.putExtra("getlangue", getlangue)
        chat.putExtra("username", username)
        chat.putExtra("iduser", iduser)
        chat.putExtra("uid", uid)
        chat.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivityForResult(chat, 0)
    }

    /**
     * Fetches the first inbox page (params: uid, username, iduser, page) and opens the inbox list
     * when the status is 0.
     */
    private inner class openinbox : AsyncTask<String?, Void?, ArrayList<HashMap<String, String>>?>() {
        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        override fun doInBackground(vararg params: String?): ArrayList<HashMap<String, String>>? {
            synchronized(this) {
                var contentslist: ArrayList<HashMap<String, String>>? = null
                var a = 0
                while (a < userFunction!!.aessayer) {
                    contentslist = userFunction!!.GetInbox(params[0], params[1], params[2], params[3], getlangue)
                    val status = contentslist!![0]["er"]!!
                    // Here statuses 0 and 3 end the retries; status 3 then takes the empty-folder
                    // branch in onPostExecute.
                    if (status.toInt() == 0 || status.toInt() == 3) {
                        break
                    }
                    SystemClock.sleep(1000)
                    a++
                }
                return contentslist
            }
        }

        /**
         * Same result handling as opensearch: status 0 opens the list and other statuses map to
         * the alert messages below.
         */
        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            val status = contactList!![0]["er"]!!
            if (status.toInt() == 0) {
                val nbPage = contactList[0]["nbPage"]
                // start the new activity
                val ilist = Intent(applicationContext, Inboxlist::class.java)
                ilist.putExtra("mIsPremium", "0")

                // pass on username and iduser etc.
                ilist.putExtra("getlangue", getlangue)
                ilist.putExtra("username", username)
                ilist.putExtra("iduser", iduser)
                ilist.putExtra("uid", uid)
                ilist.putExtra("nbPage", nbPage)
                ilist.putExtra("contactList", contactList)
                ilist.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(ilist, 0)
                progressBar1!!.visibility = View.INVISIBLE
            } else {
                val rateAlert = AlertDialog.Builder(this@Filtering)
                rateAlert.setIcon(R.drawable.next)
                when (status.toInt()) {
                    100 -> {
                        rateAlert.setTitle("Error")
                        rateAlert.setMessage(dataerror)
                    }

                    500 -> {
                        rateAlert.setTitle("INTERNET")
                        rateAlert.setMessage(exception)
                    }

                    50 -> {
                        rateAlert.setTitle("INTERNET")
                        rateAlert.setMessage(serverpb)
                    }

                    3 -> {
                        rateAlert.setTitle("EMPTY FOLDER")
                        rateAlert.setMessage(emptyfolder)
                    }

                    else -> {
                        rateAlert.setTitle("INTERNET")
                        rateAlert.setMessage(internetpb)
                    }
                }
                rateAlert.setPositiveButton(ok) { _, _ -> }
                rateAlert.show()
                progressBar1!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Runs the filtered search from the values stored by the filter button; the arguments given to
     * execute are not read.
     */
    private inner class openfilter : AsyncTask<String?, Void?, ArrayList<HashMap<String, String>>?>() {
        override fun doInBackground(vararg params: String?): ArrayList<HashMap<String, String>>? {
            synchronized(this) {
                var contentslist: ArrayList<HashMap<String, String>>? = null
                var a = 0
                while (a < userFunction!!.aessayer) {
                    // The request uses the country code from pickerFlags[countryid], the page "1"
                    // and the current prores and cityres fields, so a change to these fields
                    // before the task runs changes the request.
                    contentslist = userFunction!!.GetFilter(getlangue, uid, username, iduser, "1", sexf, ageminf, agemf, pickerFlags[countryid], cityres, photof, prores)
                    val status = contentslist!![0]["er"]!!
                    // Statuses 0 and 100 stop the retries, so a data error is not asked again.
                    if (status.toInt() == 0 || status.toInt() == 100) {
                        break
                    }
                    SystemClock.sleep(1000)
                    a++
                }
                return contentslist
            }
        }

        /**
         * The wait dialog is cancelled first thing in onPostExecute, before either branch runs.
         */
        override fun onPreExecute() {
            simpleWaitDialog = ProgressDialog.show(
                this@Filtering, "search progress",
                pleasewaitc
            )
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            val status = contactList!![0]["er"]
            // Cancelling before branching means the dialog is gone on both the success path and
            // the alert path.
            simpleWaitDialog!!.cancel()
            if (status!!.toInt() == 0) {
                val nbPage = contactList[0]["nbPage"]
                // start the new activity
                val searchList = Intent(applicationContext, Searchlist::class.java)
                // filtered "1" together with the filter extras below hands the results screen the
                // same criteria that produced the first page.
                searchList.putExtra("filtered", "1")

                // pass on username and iduser etc.
                searchList.putExtra("username", username)
                searchList.putExtra("iduser", iduser)
                searchList.putExtra("uid", uid)
                searchList.putExtra("getlangue", getlangue)

                searchList.putExtra("sexf", sexf)
                searchList.putExtra("ageminf", ageminf)
                searchList.putExtra("agemf", agemf)
                // The country is sent as its code, not the 1-based number held in livinginres.
                searchList.putExtra("livinginres", pickerFlags[countryid])
                // String concatenation turns a null province, city or photo value into the text
                // "null" in these extras.
                searchList.putExtra("prores", "" + prores)
                searchList.putExtra("cityres", "" + cityres)
                searchList.putExtra("photof", "" + photof)
                searchList.putExtra("nbPage", nbPage)
                searchList.putExtra("contactList", contactList)
                searchList.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(searchList, 0)
            } else {
                val rateAlert = AlertDialog.Builder(this@Filtering)
                rateAlert.setIcon(R.drawable.next)
                when {
                    status.toInt() == 100 -> {
                        rateAlert.setTitle("Error")
                        rateAlert.setMessage(dataerror)
                    }

                    status.toInt() == 500 -> {
                        rateAlert.setTitle("INTERNET")
                        rateAlert.setMessage(exception)
                    }

                    status.toInt() == 50 -> {
                        rateAlert.setTitle("INTERNET")
                        rateAlert.setMessage(serverpb)
                    }

                    status.toInt() == 3 -> {
                        rateAlert.setTitle("No results")
                        rateAlert.setMessage(emptyfolder)
                    }

                    else -> {
                        rateAlert.setTitle("INTERNET")
                        rateAlert.setMessage(internetpb)
                    }
                }
                rateAlert.setPositiveButton(ok) { _, _ -> }
                rateAlert.show()
            }
        }
    }

    /**
     * Loads the user's own profile by language, uid and iduser, then opens MyProfile with each
     * field of the first map as an extra.
     */
    private inner class openmyprof : AsyncTask<String?, Void?, ArrayList<HashMap<String, String>>?>() {
        override fun doInBackground(vararg params: String?): ArrayList<HashMap<String, String>>? {
            synchronized(this) {
                var contentslist: ArrayList<HashMap<String, String>>? = null
                var a = 0
                while (a < userFunction!!.aessayer) {
                    contentslist = userFunction!!.getInfoMyProfile(getlangue, uid, iduser)
                    val status = contentslist!![0]["er"]
                    // Only status 0 ends the retries; every other status is asked again until
                    // aessayer attempts have been made.
                    if (status!!.toInt() == 0) {
                        break
                    }
                    SystemClock.sleep(1000)
                    a++
                }
                return contentslist
            }
        }

        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        /**
         * On status 0 the profile screen is opened with startActivity, not startActivityForResult,
         * and the progress bar is hidden afterwards.
         */
        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            val status = contactList!![0]["er"]
            if (status!!.toInt() == 0) {

                // start the new activity
                val myprofile = Intent(applicationContext, MyProfile::class.java)

                // pass on username and iduser etc.
                myprofile.putExtra("username", username)
                myprofile.putExtra("iduser", iduser)
                myprofile.putExtra("uid", uid)

                // Each extra copies one key of the first map under the same name; a key missing
                // from the map becomes a null extra.
                myprofile.putExtra("email", contactList[0]["email"])
                myprofile.putExtra("photo", contactList[0]["photo"])
                myprofile.putExtra("livingin", contactList[0]["livingin"])
                myprofile.putExtra("livinginc", contactList[0]["livinginc"])
                myprofile.putExtra("job", contactList[0]["job"])
                myprofile.putExtra("lookingfor", contactList[0]["lookingfor"])
                myprofile.putExtra("actualrel", contactList[0]["actualrel"])
                myprofile.putExtra("annonce", contactList[0]["annonce"])
                myprofile.putExtra("registered", contactList[0]["registered"])
                myprofile.putExtra("yeux", contactList[0]["yeux"])
                myprofile.putExtra("cheuveux", contactList[0]["cheuveux"])
                myprofile.putExtra("physique", contactList[0]["physique"])
                myprofile.putExtra("demenage", contactList[0]["demenage"])
                myprofile.putExtra("fumeur", contactList[0]["fumeur"])
                myprofile.putExtra("aenfants", contactList[0]["aenfants"])
                myprofile.putExtra("veuenfants", contactList[0]["veuenfants"])
                myprofile.putExtra("religion", contactList[0]["religion"])
                myprofile.putExtra("country", contactList[0]["country"])
                myprofile.putExtra("age1", contactList[0]["age1"])
                myprofile.putExtra("rating", contactList[0]["rating"])

                myprofile.putExtra("getlangue", getlangue)
                startActivity(myprofile)
                progressBar1!!.visibility = View.INVISIBLE
            } else {
                val rateAlert = AlertDialog.Builder(this@Filtering)
                rateAlert.setIcon(R.drawable.next)
                // Status 100, 500 and 50 each get their own message, and every other non-zero
                // status gets the internet message.
                when {
                    status.toInt() == 100 -> {
                        rateAlert.setTitle("Error")
                        rateAlert.setMessage(dataerror)
                    }

                    status.toInt() == 500 -> {
                        rateAlert.setTitle("INTERNET")
                        rateAlert.setMessage(exception)
                    }

                    status.toInt() == 50 -> {
                        rateAlert.setTitle("INTERNET")
                        rateAlert.setMessage(serverpb)
                    }

                    else -> {
                        rateAlert.setTitle("INTERNET")
                        rateAlert.setMessage(internetpb)
                    }
                }
                rateAlert.setPositiveButton(ok) { _, _ -> }
                rateAlert.setNegativeButton(
                    cancel
                ) { _, _ -> }
                rateAlert.create()
                rateAlert.show()
                progressBar1!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Companion fields are shared by every Filtering instance for the life of the process;
     * onCreate refreshes the identity fields and clears the location choices.
     */
    companion object {
        private var allplaces: String? = null
        private var choosehere: String? = null
        /**
         * Chosen city, province, 1-based country number and department; each is null until chosen,
         * and the filter button turns a null country or city into "*".
         */
        private var cityres: String? = null
        private var prores: String? = null
        private var livinginres: String? = null
        private var depres: String? = null
        /**
         * Language code and user identity from the launching intent, forwarded to every screen
         * opened from here.
         */
        private var getlangue: String? = null
        private var username: String? = null
        private var iduser: String? = null
        private var uid: String? = null
    }
}
