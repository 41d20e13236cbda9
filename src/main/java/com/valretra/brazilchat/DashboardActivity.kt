/*
 * Runs the main signed-in screen. It reads the stored user record and applies that user's
 * language, then builds a navigation drawer and tiles that open the app's other screens, and keeps
 * the unread, online, notification and assistance counters current. Counters come from loadnumber,
 * an AsyncTask started with the push token in onCreate and again with "1" on every onResume; its
 * result also drives the status notification, launcher badges, the marquee WebView and forced
 * logout. Screens that need server data first (search, seen, friends, profile, notification
 * settings) go through AsyncTasks that retry a UserFunctions call up to aessayer times, one second
 * apart, then either open the next activity or show an error dialog chosen from the "er" code.
 * onCreate also starts the Play in-app update check, the consent flow and, for non-premium users,
 * the banner ad, while user identity lives in companion fields shared by all instances.
 */
package com.valretra.brazilchat

import android.Manifest
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import library.DatabaseHandler
import library.ISNSocket
import library.UserFunctions

class DashboardActivity : AppCompatActivity() {
    /**
     * The localized strings below are filled from resources in onCreate before any dialog, toast
     * or snackbar uses them; until then they are null.
     */
    var restart: String? = null
    var updatetitle: String? = null
    var updatetext: String? = null
    var updatefail: String? = null
    var updatesuccess: String? = null
    var termsaccepted = false
    var agree: String? = null
    var cancel: String? = null
    var readterms: String? = null
    var terms: String? = null
    var yes: String? = null
    var no: String? = null
    var reloadbutton: ImageView? = null
    var logotitle: ImageView? = null
    var toptitle: TextView? = null
    var pleasewaitt: TextView? = null
    var inboxt: TextView? = null
    var chatt: TextView? = null
    var notift: TextView? = null
    var visitorst: TextView? = null
    var friendst: TextView? = null
    var activitiest: TextView? = null
    var plusdinfo: String? = null
    var pleasewaitc: String? = null
    var exception: String? = null
    var serverpb: String? = null
    var internetpb: String? = null
    var ok: String? = null
    var dataerror: String? = null
    var emptyfolder: String? = null
    var closeapp: String? = null
    var onemoretime: String? = null
    /**
     * Badge TextViews on the dashboard tiles; loadnumber writes each count into them as a plain
     * number after every successful poll.
     */
    var notif: TextView? = null
    var inbox: TextView? = null
    var online: TextView? = null
    var newpics: TextView? = null
    /**
     * Source of the stored user record read in onCreate and of the terms flag written when the
     * user agrees in acceptterms.
     */
    var dbHandler: DatabaseHandler? = null
    var layoutload: RelativeLayout? = null
    /**
     * onlinecount and howonline both receive howmanyonline after each successful poll, so they
     * always hold the same value.
     */
    var onlinecount = 0
    var howonline = 0
    /**
     * howmsgs holds the unread count last shown, so loadnumber can tell whether howmsgsnow has
     * changed; while it is 0 every successful poll refreshes the message badge and notification.
     */
    var howmsgs = 0
    var howmsgsnow: Int = 0 //contain current messages
    /**
     * Assistance count from menu[5] of the last successful poll; a value of 0 or less hides the
     * assistance badge.
     */
    var assis = 0
    /**
     * Built on first use by checkForAppUpdate; onResume reuses the same instance to detect a
     * downloaded or interrupted update.
     */
    internal val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }
    /**
     * Set the first time initializeMobileAdsSdk runs, so the SDK is initialised once per activity
     * instance even though both the consent callback and the stored-consent check in onCreate may
     * call it.
     */
    private var isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * Container around the banner; it is hidden for premium users, when ads cannot be requested,
     * when the ad fails to load and when an opened ad is closed.
     */
    var adsrel: RelativeLayout? = null

    lateinit var drawerlayout: DrawerLayout
    /**
     * Stored user record: index 0 is the user name, 1 uid, 2 iduser, 3 the language code and 6 the
     * terms flag.
     */
    private lateinit var user: Array<String>
    /**
     * Builder from the most recent addNotification call; it is rebuilt on every call.
     */
    private var mNotificationBuilder: NotificationCompat.Builder? = null
    private var mRegistrationBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Guards LocalBroadcastManager registration: onCreate and onResume both call registerReceiver
     * and only onPause clears the flag, so the receiver is never registered twice in a row.
     */
    private var isReceiverRegistered: Boolean = false
    /**
     * Premium flag as the string "0" or "1". It is taken from the intent, then from isGold in
     * onCreate, then from menu[7] of each successful poll; only "0" leads to consent handling and
     * ads.
     */
    var mIsPremium: String = "0"
    private lateinit var consentInformation: ConsentInformation
    /**
     * Text from menu[8] of the last successful poll; when not empty it is shown as a scrolling
     * banner in mWebView.
     */
    var admint: String = ""

    /**
     * Created lazily and registered only just before a flexible update flow starts.
     */
    private val appUpdatedListener: InstallStateUpdatedListener by lazy {
        DashboardInstallStateListener(this)
    }

    var userFunctions: UserFunctions? = null

    /**
     * True for 500 ms after a first back press; a second press inside that window sends the task
     * to the background.
     */
    private var doubleBackToExitPressedOnce: Boolean = false

    var getlangue: String? = null

    private var mWebView: WebView? = null
    private var mAdView: AdView? = null
    /**
     * Whether the last counted poll succeeded; it lets loadnumber reload the normal page only on
     * the change from offline (or from start) to online.
     */
    private var isconn: Boolean = false

    /**
     * Declared as a field because Activity Result launchers must be registered before the activity
     * reaches STARTED; the grant result is not acted on.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
    }

    /**
     * Only the update flow's request code is handled here: any result other than RESULT_OK, such
     * as the user cancelling, shows the updatefail toast. Screens started with request code 0
     * return here without any action.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == APP_UPDATE_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(this, updatefail, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Asks Play Core for update info and, when an update is available, starts the flow in the
     * first allowed mode, flexible before immediate; if neither mode is allowed nothing happens.
     * The outcome comes back in onActivityResult under APP_UPDATE_REQUEST_CODE.
     */
    private fun checkForAppUpdate() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                try {
                    val appUpdateType = when {
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> AppUpdateType.FLEXIBLE
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> AppUpdateType.IMMEDIATE
                        else -> null
                    }
                    // The install listener matters only for a flexible update, which downloads in
                    // the background while the app stays usable and must be completed later from
                    // the snackbar.
                    if (appUpdateType != null && appUpdateType == AppUpdateType.FLEXIBLE) {
                        // Before starting an update, register a listener for updates.
                        appUpdateManager.registerListener(appUpdatedListener)
                    }
                    appUpdateType?.let {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            it,
                            this@DashboardActivity,
                            APP_UPDATE_REQUEST_CODE
                        )
                    }
                } catch (exception: IntentSender.SendIntentException) {
                    // The flow could not be launched; the exception is only printed and the
                    // dashboard carries on.
                    exception.printStackTrace()
                }
            }
        }
    }

    /**
     * Shows a Snackbar offering to restart the app once the update has been downloaded.
     */
    internal fun popupSnackbarForCompleteUpdate() {
        // LENGTH_INDEFINITE keeps the message on screen until the user acts or swipes it away; the
        // action calls completeUpdate, which installs the downloaded update and restarts the app.
        val snackbar =
            Snackbar.make(findViewById(R.id.drawer_layout), updatesuccess.toString(), Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(restart,
            View.OnClickListener { view: View? -> appUpdateManager.completeUpdate() })
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.lightgray))
        snackbar.show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Closes the drawer first, then applies the double-press rule: the first press shows
     * onemoretime and arms the flag, and a second press within 500 ms moves the task to the
     * background rather than finishing the activity.
     */
    override fun onBackPressed() {

        closedrawer(null)
        if (doubleBackToExitPressedOnce) {
            moveTaskToBack(true)
            return
        }

        doubleBackToExitPressedOnce = true
        Toast.makeText(this, onemoretime, Toast.LENGTH_SHORT).show()
        // This Handler is bound to the main thread's looper and clears the flag after 500 ms, so
        // presses further apart than that each count as a first press.
        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 500)
    }

    /**
     * Finishes this activity and opens the home screen in a new task, so the user lands on the
     * launcher rather than on any activity beneath this one.
     */
    fun closeapp() {
        finish()
        val startMain = Intent(Intent.ACTION_MAIN)
        startMain.addCategory(Intent.CATEGORY_HOME)
        startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(startMain)
    }

    /**
     * The order of setup matters. The user record must be loaded and the locale applied before
     * setContentView, so that inflated views and getString calls use the stored language. Views
     * must be found before the string fields fill them, and mIsPremium is refreshed from isGold
     * before the consent and ad decision reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dbHandler = DatabaseHandler(applicationContext)
        user = dbHandler!!.userDetails
        // Identity goes into companion fields, so every DashboardActivity instance and its inner
        // tasks read the same values.
        username = user[0]
        uid = user[1]
        iduser = user[2]
        getlangue = user[3]
        // Example: a stored language of "fr" on a device whose locale string is "en_US" does not
        // match, so Locale("fr") becomes the default and the base resources are reconfigured. When
        // the strings already match, nothing is changed.
        if (resources.configuration.locale.toString() != getlangue) {
            val configuration = Configuration()
            val locale = Locale(getlangue!!)
            Locale.setDefault(locale)
            configuration.locale = locale
            baseContext.resources.updateConfiguration(
                configuration,
                baseContext.resources.displayMetrics
            )
        }
        // The companion counters outlive the activity, so they are reset here before the first
        // poll fills them again.
        finished = false
        howmsgsnow = 0
        howmanyonline = 0
        notifnb = 0
        nivo = 0
        assis = 0
        newpicst = 0
        userFunctions = UserFunctions()
        setContentView(R.layout.dashboard_drwer)

        drawerlayout = findViewById(R.id.drawer_layout)

        val appExtras = intent
        // A missing extra counts as premium ("1"). Before isGold replaces it further down, this
        // value is used only to colour the drawer header name.
        mIsPremium = if (appExtras.hasExtra("mIsPremium")) {
            appExtras.getStringExtra("mIsPremium").toString()
        } else {
            "1"
        }

        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        navigationView.inflateMenu(R.menu.menu)

        val mTitle = findViewById<TextView>(R.id.titlehome)
        mTitle.text = getString(R.string.logotitle)

        val headerView = navigationView.getHeaderView(0)
        val navUsername = headerView.findViewById<TextView>(R.id.navusername)
        navUsername.text = username
        // The gold-like colour marks a premium user's name in the drawer header.
        if (mIsPremium == "1") {
            navUsername.setTextColor(Color.parseColor("#959a10"))
        }
        val navWebsite = headerView.findViewById<TextView>(R.id.navwebsite)
        navWebsite.text = getString(R.string.inURL)

        // Every branch closes the drawer. Except for sign-out, close-app and notification
        // settings, each branch also shows the layoutload overlay. Screens started directly
        // (inbox, about) hide the overlay again at once. Chat and assistance leave it visible
        // until onResume hides it, and the AsyncTask branches leave it to their onPostExecute.
        navigationView.setNavigationItemSelectedListener(
            NavigationView.OnNavigationItemSelectedListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.action_chat -> {
                        closedrawer(null)
                        layoutload!!.visibility = View.VISIBLE
                        openchat()
                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.action_search -> {
                        closedrawer(null)
                        layoutload!!.visibility = View.VISIBLE
                        // The fourth argument "1" is passed unchanged to getInfoForSearch as
                        // args[3].
                        opensearch().execute(uid, username, iduser, "1")
                        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
                            drawerlayout.closeDrawer(GravityCompat.START)
                        }
                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.action_inbox -> {
                        closedrawer(null)
                        layoutload!!.visibility = View.VISIBLE
                        val intentInbox = Intent(applicationContext, Inboxlist::class.java)
                        intentInbox.putExtra("mIsPremium", mIsPremium)
                        intentInbox.putExtra("getlangue", getlangue)
                        intentInbox.putExtra("username", username)
                        intentInbox.putExtra("iduser", iduser)
                        intentInbox.putExtra("uid", uid)
                        intentInbox.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        // Request code 0 is not matched in onActivityResult, so nothing happens
                        // when this screen returns except the onResume refresh.
                        startActivityForResult(intentInbox, 0)
                        layoutload!!.visibility = View.INVISIBLE
                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.action_seen -> {
                        closedrawer(null)
                        layoutload!!.visibility = View.VISIBLE
                        openseen().execute(uid, username, iduser, "1")
                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.action_assis -> {
                        closedrawer(null)
                        layoutload!!.visibility = View.VISIBLE
                        OpenAssistance(null)
                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.action_about -> {
                        closedrawer(null)
                        layoutload!!.visibility = View.VISIBLE
                        val intentAbout = Intent(applicationContext, about::class.java)
                        intentAbout.putExtra("iduser", iduser)
                        intentAbout.putExtra("uid", uid)
                        intentAbout.putExtra("getlangue", getlangue)
                        startActivity(intentAbout)
                        layoutload!!.visibility = View.INVISIBLE
                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.action_profile -> {
                        closedrawer(null)
                        layoutload!!.visibility = View.VISIBLE
                        openmyprof().execute(iduser, username)
                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.action_signout -> {
                        closedrawer(null)
                        // Sign-out clears the stored login through UserFunctions. It then opens
                        // LoginActivity with CLEAR_TOP and finishes this activity, so that back
                        // does not return to the dashboard.
                        userFunctions!!.logoutUser(applicationContext, getlangue)
                        val intentLogin = Intent(applicationContext, LoginActivity::class.java)
                        intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intentLogin.putExtra("mIsPremium", "" + mIsPremium)
                        startActivity(intentLogin)
                        finish()
                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.action_closeapp -> {
                        closedrawer(null)
                        // Unlike sign-out, this keeps the activity alive and only moves the task
                        // to the background.
                        moveTaskToBack(true)
                        return@OnNavigationItemSelectedListener true
                    }
                    R.id.action_websearch -> {
                        closedrawer(null)
                        // getNotif shows its own progress dialog, so the layoutload overlay is not
                        // shown for this item.
                        getNotif().execute()
                        return@OnNavigationItemSelectedListener true
                    }
                    else -> return@OnNavigationItemSelectedListener false
                }
            })

        val toolbar = findViewById<Toolbar>(R.id.activity_main_toolbar)
        toolbar.title = ""
        toolbar.setNavigationIcon(R.drawable.menuicon)
        setSupportActionBar(toolbar)
        // The toggle links the toolbar's navigation button to the drawer and is added as a drawer
        // listener so its state follows the drawer. The custom menu icon is applied again after
        // syncState, which can install the toggle's own indicator on the toolbar.
        val toggle: ActionBarDrawerToggle = DashboardDrawerToggle(
            this,
            toolbar,
            drawerlayout
        )
        drawerlayout.addDrawerListener(toggle)
        toggle.syncState()
        toolbar.setNavigationIcon(R.drawable.menuicon)
        layoutload = findViewById<View>(R.id.layoutload) as RelativeLayout
        pleasewaitt = findViewById<View>(R.id.pleasewaitt) as TextView
        inboxt = findViewById<View>(R.id.inboxt) as TextView
        notift = findViewById<View>(R.id.notift) as TextView
        visitorst = findViewById<View>(R.id.visitorst) as TextView
        friendst = findViewById<View>(R.id.friendst) as TextView
        activitiest = findViewById<View>(R.id.activitiest) as TextView
        chatt = findViewById<View>(R.id.chatt) as TextView
        online = findViewById<View>(R.id.online) as TextView
        newpics = findViewById<View>(R.id.newpics) as TextView
        notif = findViewById<View>(R.id.notif) as TextView
        inbox = findViewById<View>(R.id.inbox) as TextView
        // The overlay covers the screen while the labels are being filled and is hidden again once
        // they are set.
        layoutload!!.visibility = View.VISIBLE
        var version = "Unknown"
        try {
            // versionName is shown in the footer; if the package lookup fails, the text stays
            // "Unknown".
            val pinfo = packageManager.getPackageInfo(packageName, 0   )
            version = pinfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }

        val appversion = findViewById<TextView>(R.id.appversion)
        appversion.text = "version $version"

        // The new-pictures badge is meant only for the account whose iduser is "1"; loadnumber
        // applies the same rule on each poll.
        if (iduser != "1") {
            newpics!!.visibility = View.GONE
        }
        restart = getString(R.string.restart)
        updatetitle = getString(R.string.update)
        updatetext = getString(R.string.updatetext)
        updatesuccess = getString(R.string.updatesuccess)
        updatefail = getString(R.string.updatefail)
        readterms = getString(R.string.readterms)
        terms = getString(R.string.terms)
        agree = getString(R.string.agree)
        pleasewaitt!!.text = getString(R.string.pleasewait_content)
        chatt!!.text = getString(R.string.action_chat)
        inboxt!!.text = getString(R.string.action_inbox)
        visitorst!!.text = getString(R.string.action_seen)
        cancel = getString(R.string.cancel)
        yes = getString(R.string.yes)
        no = getString(R.string.no)
        pleasewaitc = getString(R.string.pleasewait_content)
        serverpb = getString(R.string.serverpb)
        exception = getString(R.string.exception)
        internetpb = getString(R.string.internetpb)
        ok = getString(R.string.ok)
        dataerror = getString(R.string.dataerror)
        emptyfolder = getString(R.string.emptyfolder)
        plusdinfo = getString(R.string.plusdinfo)
        notift!!.text = getString(R.string.notifications)
        friendst!!.text = getString(R.string.amis)
        activitiest!!.text = getString(R.string.activites)
        closeapp = getString(R.string.closeapp)
        onemoretime = getString(R.string.onemoretime)
        layoutload!!.visibility = View.INVISIBLE

        // local html code
        mWebView = findViewById<View>(R.id.webmarquee) as WebView
        reloadbutton = findViewById<View>(R.id.reloadbutton) as ImageView
        // Loads the bundled page for the stored language, for example internet_fr.html for "fr".
        // loadnumber later swaps it for the no-connection page or the admint marquee.
        mWebView!!.loadUrl("file:///android_asset/www/internet_$getlangue.html")

        // When a REGISTRATION_COMPLETE local broadcast arrives, this receiver only hides the
        // loading overlay. It is added in registerReceiver and removed in onPause.
        mRegistrationBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                layoutload!!.visibility = View.INVISIBLE
                val sharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(context)
                val sentToken =
                    sharedPreferences.getBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false)
            }
        }
        // Firebase is initialised here, before the instance-token lookup below uses it.
        FirebaseApp.initializeApp(applicationContext)
        registerReceiver()
        // Without usable Play services no token is requested and no startup poll is started from
        // here; onResume still polls with "1".
        if (checkPlayServices()) {
            FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener {
                try {
                    val registrationId = it.token
                    // The first poll sends the push token as the third argument of jsonnow, where
                    // onResume later sends "1".
                    loadnumber().execute(registrationId)
                } catch (e: Exception) {
                }
            }
        }
        // user[6] is the stored terms flag. A value of "0" shows the terms dialog on every start
        // until the user agrees.
        if (user[6] == "0") {
            termsaccepted = false
            acceptterms()
        } else {
            termsaccepted = true
        }

        checkForAppUpdate()

        // ADMOB INIT
        userFunctions = UserFunctions()
        // mIsPremium is replaced by the isGold result as a string. This value decides whether
        // consent is requested and whether ads are shown.
        mIsPremium = userFunctions!!.isGold(uid, iduser).toString()

        // Starts an ISNSocket for this user with its page set to "home".
        val socket = ISNSocket()
        socket.page = "home"
        socket.start(applicationContext, iduser, uid)

        // The consent request does not tag the user as under the age of consent.
        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        adsrel = findViewById<View>(R.id.adsrel) as RelativeLayout
        // Only non-premium users go through consent and ads; for premium users the ad container is
        // simply hidden.
        if (mIsPremium == "0") {
            consentInformation = UserMessagingPlatform.getConsentInformation(this)
            // requestConsentInfoUpdate runs asynchronously. Its success callback may show the
            // consent form and then initialise ads. Meanwhile, the check after this call reads
            // consent already stored from an earlier session, so ads can start at once. The
            // AtomicBoolean in initializeMobileAdsSdk keeps the two paths from initialising twice.
            consentInformation.requestConsentInfoUpdate(
                this,
                params,
                {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(this@DashboardActivity) { formError ->
                        // Consent has been gathered.
                        if (consentInformation.canRequestAds()) {
                            initializeMobileAdsSdk()
                        }
                        // When the privacy options entry point is required, the stored TCF purpose
                        // string is read to judge how ads can be served.
                        if (consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                            val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            // AdConsent Purposes
                            val getPurposes: String? = preferences.getString("IABTCF_PurposeConsents", "0000000000")
                            // extract the values of each purpose
                            var myPurposes: String = getPurposes ?: "0000000000"
                            var purpose = "PERSONALIZED"
                            // Characters 0, 2 and 3 of IABTCF_PurposeConsents stand for TCF
                            // purposes 1, 3 and 4. Example: "1011000000" gives PERSONALIZED,
                            // "1000000000" gives NONPERSONALIZED and "0111000000" gives LIMITED.
                            purpose = if (myPurposes.get(0) == '1' && myPurposes.get(2) == '1' && myPurposes.get(3) == '1') {
                                "PERSONALIZED" // Ads with Personalized ads.
                            } else if (myPurposes.get(0) == '1') {
                                "NONPERSONALIZED" // Ads with Non-Personalized ads.
                            } else {
                                "LIMITED" // Limited ads.
                            }
                            // Only the LIMITED case shows a dialog. One button reopens the privacy
                            // options form so consent can be changed; the other opens the in-app
                            // purchase intro for a gold account.
                            if (purpose == "LIMITED") {
                                val builder = AlertDialog.Builder(this@DashboardActivity)
                                builder.setTitle(getString(R.string.adsconstitle))
                                builder.setMessage(getString(R.string.adsconscontent))

                                builder
                                    .setPositiveButton(getString(R.string.managebutton), DialogInterface.OnClickListener { dialog, id ->
                                            UserMessagingPlatform.showPrivacyOptionsForm(this@DashboardActivity
                                            ) { formError ->
                                                if (formError != null) {
                                                    // If the privacy options form cannot be shown, its
                                                    // error message is displayed in a dialog whose
                                                    // cancel button only closes it.
                                                    val builder2 = AlertDialog.Builder(this@DashboardActivity)
                                                    builder2.setMessage(formError.message)
                                                    builder2.setNegativeButton(cancel) { dialogwaitpb, id2 ->
                                                    }
                                                    builder2.create()
                                                    builder2.show()
                                                }
                                            }
                                        })

                                builder.setNegativeButton(getString(R.string.goldaccount),
                                    DialogInterface.OnClickListener { dialog, id ->
                                            val intentIntro = Intent(
                                                applicationContext,
                                                InApp_intro::class.java
                                            )
                                            intentIntro.putExtra("getlangue", getlangue)
                                            intentIntro.putExtra("username", username)
                                            intentIntro.putExtra("uid", uid)
                                            intentIntro.putExtra("iduser", iduser)
                                            startActivity(intentIntro)

                                        })

                                val dialog = builder.create()
                                builder.show()
                            }

                        }
                    }
                },
                {
                    // Handle the error.
                })

        // Reads consent that may already be stored. When ads cannot be requested, the ad container
        // is hidden.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk()
        } else {
            adsrel!!.visibility = View.GONE
        }
        }
        else {
            adsrel!!.visibility = View.GONE
        }

        // checking if the permission
        askNotificationPermission()
    }

    /**
     * Initialises the Mobile Ads SDK at most once per activity instance, then loads a banner for
     * non-premium users. For premium users the container is hidden instead.
     */
    private fun initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this@DashboardActivity)
        if (mIsPremium == "0") {
            val adView = AdView(this@DashboardActivity)
            adView.setAdSize(AdSize.BANNER)
            adView.setAdUnitId(getString(R.string.adsBannerId))
            // The ad request is loaded into the AdView declared in the layout, which sits inside
            // adsrel.
            mAdView = findViewById<View>(R.id.adView) as AdView?
            val adRequest = AdRequest.Builder().build()
            mAdView?.loadAd(adRequest)
            // The listener is attached right after loadAd. A failed load or a closed overlay hides
            // the whole ad container, and the other callbacks do nothing.
            mAdView?.adListener = object : AdListener() {
                override fun onAdLoaded() { }
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adsrel!!.visibility = View.GONE
                }

                // Code to be executed when an ad opens an overlay that covers the screen.
                override fun onAdOpened() {}

                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                override fun onAdClosed() {
                    adsrel!!.visibility = View.GONE
                }

                // Code to be executed when the user has left the app.
                override fun onAdClicked() {}
            }
        } else {
            adsrel!!.visibility = View.GONE
        }
    }

    /**
     * Acts only on API 33 and later, where POST_NOTIFICATIONS is a runtime permission. It asks
     * when the permission is missing and the system does not advise showing a rationale; otherwise
     * it does nothing.
     */
    private fun askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if ((ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED)
                && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
            ) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Shows a terms dialog that cannot be dismissed with back or outside taps, though any button
     * still closes it. "Read terms" opens the terms page in a browser without recording
     * acceptance, so the dialog returns on the next onCreate. "Agree" sets termsaccepted and
     * stores acceptance through dbHandler.SetTerms.
     */
    fun acceptterms() {
        val builder = AlertDialog.Builder(this)
        builder.setIcon(R.drawable.block)
        builder.setTitle(getString(R.string.readterms))
        builder.setMessage(terms)
        builder.setCancelable(false)
        builder.setNeutralButton(
            readterms
        ) { dialogInterface, id ->
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www." + getString(R.string.inURL) + "/" + getlangue + "/termsofuse")
            )
            startActivity(browserIntent)
        }
        builder.setPositiveButton(agree) { dialogInterface, id ->
            termsaccepted = true
            dbHandler!!.SetTerms()
        }
        builder.create()
        builder.show()
    }

    /**
     * Closes the drawer only if it is open. The View parameter matches the layout onClick
     * signature; calls from code pass null.
     */
    fun closedrawer(view: View?) {
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * The tile handlers below take a View so the layout can bind them through onClick. Each one
     * shows layoutload before starting its screen or task.
     */
    fun profileclicked(v: View?) {
        layoutload!!.visibility = View.VISIBLE
        openmyprof().execute(iduser, username)
    }

    /**
     * Same as the drawer's about item: the overlay is hidden right after startActivity, since no
     * server call is waited on.
     */
    fun aboutapp(v: View?) {
        layoutload!!.visibility = View.VISIBLE
        val intentAbout = Intent(applicationContext, about::class.java)
        intentAbout.putExtra("iduser", iduser)
        intentAbout.putExtra("uid", uid)
        intentAbout.putExtra("getlangue", getlangue)
        startActivity(intentAbout)
        layoutload!!.visibility = View.INVISIBLE
    }

    fun searchclicked(v: View?) {
        layoutload!!.visibility = View.VISIBLE
        opensearch().execute(uid, username, iduser, "1")
    }

    fun chatclicked(v: View?) {
        layoutload!!.visibility = View.VISIBLE
        openchat()
    }

    /**
     * Same intent as the drawer's inbox item, with the premium flag, language and identity as
     * extras.
     */
    fun inboxclicked(v: View?) {
        layoutload!!.visibility = View.VISIBLE
        val intentInbox = Intent(applicationContext, Inboxlist::class.java)
        intentInbox.putExtra("mIsPremium", mIsPremium)
        intentInbox.putExtra("getlangue", getlangue)
        intentInbox.putExtra("username", username)
        intentInbox.putExtra("iduser", iduser)
        intentInbox.putExtra("uid", uid)
        intentInbox.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivityForResult(intentInbox, 0)
        layoutload!!.visibility = View.INVISIBLE
    }

    fun friendsclicked(v: View?) {
        layoutload!!.visibility = View.VISIBLE
        openfriends().execute(uid, username, iduser, "1")
    }

    fun visitorsclicked(v: View?) {
        layoutload!!.visibility = View.VISIBLE
        openseen().execute(uid, username, iduser, "1")
    }

    /**
     * Unlike inbox, the overlay stays visible here; onResume hides it when the user comes back.
     */
    fun activitiesclicked(v: View?) {
        layoutload!!.visibility = View.VISIBLE
        val intentActivities = Intent(applicationContext, Activities::class.java)
        intentActivities.putExtra("username", username)
        intentActivities.putExtra("getlangue", getlangue)
        intentActivities.putExtra("iduser", iduser)
        intentActivities.putExtra("uid", uid)
        intentActivities.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivityForResult(intentActivities, 0)
    }

    fun notifclicked(v: View?) {
        layoutload!!.visibility = View.VISIBLE
        val intentNotifications = Intent(applicationContext, Notifications::class.java)
        intentNotifications.putExtra("username", username)
        intentNotifications.putExtra("getlangue", getlangue)
        intentNotifications.putExtra("iduser", iduser)
        intentNotifications.putExtra("uid", uid)
        intentNotifications.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivityForResult(intentNotifications, 0)
    }

    /**
     * Starts the chat screen with the user's identity, language and premium flag. Callers show the
     * overlay first, and onResume hides it on return.
     */
    fun openchat() {
        val intentChat = Intent(applicationContext, Chat::class.java)
        intentChat.putExtra("mIsPremium", mIsPremium)
        intentChat.putExtra("getlangue", getlangue)
        intentChat.putExtra("username", username)
        intentChat.putExtra("iduser", iduser)
        intentChat.putExtra("uid", uid)
        intentChat.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivityForResult(intentChat, 0)
    }

    /**
     * Only user "1" can open the pictures view. It reuses openfriends with "pics" as the fourth
     * argument, so a successful reply opens Friendslist.
     */
    fun OpenProfilePics(view: View?) {
        if (iduser == "1") {
            openfriends().execute(uid, username, iduser, "pics")
        }
    }

    /**
     * Opens the assistance screen; the overlay stays visible until onResume hides it on return.
     */
    fun OpenAssistance(v: View?) {
        layoutload!!.visibility = View.VISIBLE
        val intentAssistance = Intent(applicationContext, Assistance::class.java)
        intentAssistance.putExtra("username", username)
        intentAssistance.putExtra("getlangue", getlangue)
        intentAssistance.putExtra("iduser", iduser)
        intentAssistance.putExtra("uid", uid)
        intentAssistance.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivityForResult(intentAssistance, 0)
    }

    /**
     * Fetches search results off the main thread, making up to aessayer attempts one second apart.
     * Codes 0 and 100 end the retries early; any other code is retried and the last result is
     * kept.
     */
    private inner class opensearch : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun onPreExecute() {
            layoutload!!.visibility = View.VISIBLE
        }

        override fun doInBackground(vararg args: String): ArrayList<HashMap<String, String>>? {
            var menu: ArrayList<HashMap<String, String>>? = null
            // The one-second sleeps block only this task's background thread, not the UI.
            synchronized(this) {
                for (i in 0 until userFunctions!!.aessayer) {
                    menu = userFunctions!!.getInfoForSearch(
                        getlangue,
                        args[0],
                        args[1],
                        args[2],
                        args[3]
                    )
                    if (Integer.parseInt(menu!![0]["er"]!!) == 0) {
                        break
                    } else if (Integer.parseInt(menu!![0]["er"]!!) == 100) {
                        break
                    } else {
                        SystemClock.sleep(1000L)
                    }
                }
            }
            return menu
        }

        /**
         * Code 0 opens Searchlist with filtered "0", the first map's nbPage and the whole result
         * list as contactList. Other codes map to messages: 100 dataerror, 500 exception, 50
         * serverpb, 3 emptyfolder, and anything else internetpb. Every path hides the overlay.
         */
        override fun onPostExecute(menu: ArrayList<HashMap<String, String>>) {
            val resultatwho = (menu[0])["er"]
            if (Integer.parseInt(resultatwho!!) == 0) {
                val nbPageStr = menu[0]["nbPage"]
                val intentSearch = Intent(applicationContext, Searchlist::class.java)
                intentSearch.putExtra("filtered", "0")
                intentSearch.putExtra("mIsPremium", mIsPremium)
                intentSearch.putExtra("username", username)
                intentSearch.putExtra("iduser", iduser)
                intentSearch.putExtra("uid", uid)
                intentSearch.putExtra("getlangue", getlangue)
                intentSearch.putExtra("nbPage", nbPageStr)
                intentSearch.putExtra("contactList", menu)
                intentSearch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(intentSearch, 0)
                layoutload!!.visibility = View.INVISIBLE
            } else {
                val builder = AlertDialog.Builder(this@DashboardActivity)
                if (Integer.parseInt(resultatwho) == 100) {
                    builder.setMessage(dataerror)
                } else if (Integer.parseInt(resultatwho) == 500) {
                    builder.setMessage(exception)
                } else if (Integer.parseInt(resultatwho) == 50) {
                    builder.setMessage(serverpb)
                } else if (Integer.parseInt(resultatwho) == 3) {
                    builder.setMessage(emptyfolder)
                } else {
                    builder.setMessage(internetpb)
                }
                builder.setPositiveButton(ok) { dialogwaitpb, id -> }
                builder.show()
                layoutload!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Fetches the visitors list the same way as opensearch, except that codes 0 and 3 end the
     * retries.
     */
    private inner class openseen : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun onPreExecute() {
            layoutload!!.visibility = View.VISIBLE
        }

        override fun doInBackground(vararg args: String): ArrayList<HashMap<String, String>>? {
            var menu: ArrayList<HashMap<String, String>>? = null
            synchronized(this) {
                for (i in 0 until userFunctions!!.aessayer) {
                    menu = userFunctions!!.getInfoForSeen(getlangue, args[0], args[1], args[2], args[3])
                    if (Integer.parseInt(menu!![0]["er"]!!) == 0) {
                        break
                    } else if (Integer.parseInt(menu!![0]["er"]!!) == 3) {
                        break
                    } else {
                        SystemClock.sleep(1000L)
                    }
                }
            }
            return menu
        }

        /**
         * On 0, the first map's "l" entry goes to Seenlist as the "longue" extra, together with
         * contactList. The error mapping matches opensearch, so a final 3 shows emptyfolder.
         */
        override fun onPostExecute(menu: ArrayList<HashMap<String, String>>) {
            val resultatwho = (menu[0])["er"]
            if (Integer.parseInt(resultatwho!!) == 0) {
                val idliststr = menu[0]["l"]
                val intentSeen = Intent(applicationContext, Seenlist::class.java)
                intentSeen.putExtra("username", username)
                intentSeen.putExtra("iduser", iduser)
                intentSeen.putExtra("uid", uid)
                intentSeen.putExtra("longue", idliststr)
                intentSeen.putExtra("getlangue", getlangue)
                intentSeen.putExtra("mIsPremium", mIsPremium)
                intentSeen.putExtra("contactList", menu)
                intentSeen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(intentSeen, 0)
                layoutload!!.visibility = View.INVISIBLE
            } else {
                val builder = AlertDialog.Builder(this@DashboardActivity)
                if (Integer.parseInt(resultatwho) == 100) {
                    builder.setMessage(dataerror)
                } else if (Integer.parseInt(resultatwho) == 500) {
                    builder.setMessage(exception)
                } else if (Integer.parseInt(resultatwho) == 50) {
                    builder.setMessage(serverpb)
                } else if (Integer.parseInt(resultatwho) == 3) {
                    builder.setMessage(emptyfolder)
                } else {
                    builder.setMessage(internetpb)
                }
                builder.setPositiveButton(ok) { dialogwaitpb, id -> }
                builder.show()
                layoutload!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Posts or replaces the single status notification with id 123 on channel "123". Repeated
     * calls update it in place because the id stays the same, and cancelNotification(…, 123)
     * removes it.
     */
    private fun addNotification(line1: String, nb: Int) {
        var pendingIntent: PendingIntent? = null
        // channelName is line1, so each call passes the latest message text as the channel's name
        // as well as the notification title.
        val channelID = "123"
        val channelName: CharSequence = line1
        val intentNew =
            Intent(this, DashboardActivity::class.java)
        intentNew.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Android 12 and later require an explicit mutability flag, so FLAG_MUTABLE is used there.
        // Older versions use FLAG_ONE_SHOT, which lets the intent be sent only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intentNew,
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            pendingIntent =
                PendingIntent.getActivity(this, 0, intentNew, PendingIntent.FLAG_ONE_SHOT)
        }

        mNotificationBuilder =
            NotificationCompat.Builder(this, channelID).setSmallIcon(R.drawable.ic_home)
                .setContentTitle(channelName).setOnlyAlertOnce(true).setContentIntent(pendingIntent)
        // The count is skipped for negative values; loadnumber calls this only with a positive
        // count.
        if (nb >= 0 && mNotificationBuilder != null) {
            mNotificationBuilder!!.setNumber(nb)
        }
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist from API 26. Creating a channel with an existing id does not make a
        // second one, and IMPORTANCE_LOW posts without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_LOW
            val notificationChannel = NotificationChannel(channelID, channelName, importance)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        notificationManager.notify(123, mNotificationBuilder?.build())
    }

    /**
     * Loads the friends list, or the pictures view when args[3] is "pics". Success here is code 1,
     * not 0. Codes 1, 2 and 4 end the retries, and every other code is retried.
     */
    inner class openfriends : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun onPreExecute() {
            layoutload!!.visibility = View.VISIBLE
        }

        override fun doInBackground(vararg args: String): ArrayList<HashMap<String, String>>? {
            var menu: ArrayList<HashMap<String, String>>? = null
            synchronized(this) {
                for (i in 0 until userFunctions!!.aessayer) {
                    menu = userFunctions!!.getFriends(getlangue, args[0], args[1], args[2], args[3])
                    if (Integer.parseInt(menu!![0]["er"]!!) == 1) {
                        break
                    }
                    if (Integer.parseInt(menu!![0]["er"]!!) == 2) {
                        break
                    }
                    if (Integer.parseInt(menu!![0]["er"]!!) == 4) {
                        break
                    }
                    SystemClock.sleep(1000L)
                }
            }
            return menu
        }

        /**
         * Code 1 opens Friendslist with the "l" entry and contactList, and code 4 shows
         * emptyfolder. A final 2 has no case of its own and shows internetpb, like any other
         * unmapped code.
         */
        override fun onPostExecute(menu: ArrayList<HashMap<String, String>>) {
            val resultatwho = (menu[0])["er"]
            if (Integer.parseInt(resultatwho!!) == 1) {
                val idliststr = menu[0]["l"]
                val intentFriends = Intent(applicationContext, Friendslist::class.java)
                intentFriends.putExtra("username", username)
                intentFriends.putExtra("iduser", iduser)
                intentFriends.putExtra("uid", uid)
                intentFriends.putExtra("longue", idliststr)
                intentFriends.putExtra("getlangue", getlangue)
                intentFriends.putExtra("mIsPremium", mIsPremium)
                intentFriends.putExtra("contactList", menu)
                intentFriends.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(intentFriends, 0)
                layoutload!!.visibility = View.INVISIBLE
            } else if (Integer.parseInt(resultatwho) == 4) {
                val builderinfo2 = AlertDialog.Builder(this@DashboardActivity)
                builderinfo2.setMessage(emptyfolder)
                builderinfo2.setPositiveButton(ok) { dialogwaitpb, id -> }
                builderinfo2.show()
                layoutload!!.visibility = View.INVISIBLE
            } else {
                val builder = AlertDialog.Builder(this@DashboardActivity)
                if (Integer.parseInt(resultatwho) == 100) {
                    builder.setMessage(dataerror)
                } else if (Integer.parseInt(resultatwho) == 500) {
                    builder.setMessage(exception)
                } else if (Integer.parseInt(resultatwho) == 50) {
                    builder.setMessage(serverpb)
                } else if (Integer.parseInt(resultatwho) == 3) {
                    builder.setMessage(emptyfolder)
                } else {
                    builder.setMessage(internetpb)
                }
                builder.setPositiveButton(ok) { dialogwaitpb, id -> }
                builder.show()
                layoutload!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Wraps the message with an "Error: " prefix and shows it through alert.
     */
    fun complain(message: String) {

        alert("Error: $message")
    }

    /**
     * Plain message dialog with a neutral button labelled ok that only closes it.
     */
    fun alert(message: String?) {
        val b = AlertDialog.Builder(this)
        b.setMessage(message)
        b.setNeutralButton(ok, null)
        b.create().show()
    }

    /**
     * Registers the receiver for REGISTRATION_COMPLETE unless the flag says it is already
     * registered.
     */
    private fun registerReceiver() {

        if (!isReceiverRegistered) {
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(
                    mRegistrationBroadcastReceiver!!, IntentFilter(
                        QuickstartPreferences.REGISTRATION_COMPLETE
                    )
                )
            isReceiverRegistered = true
        }
    }

    /**
     * Returns true only when Play services report SUCCESS. A resolvable problem shows the system
     * error dialog under PLAY_SERVICES_RESOLUTION_REQUEST, while an unresolvable one finishes the
     * activity; both failures return false.
     */
    private fun checkPlayServices(): Boolean {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = apiAvailability.isGooglePlayServicesAvailable(this)
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                val dialog = apiAvailability.getErrorDialog(
                    this,
                    resultCode, PLAY_SERVICES_RESOLUTION_REQUEST
                )
                dialog!!.show()
            } else {
                finish()
            }
            return false
        }
        return true
    }

    /**
     * The receiver is removed on every pause and the flag is cleared so onResume registers it
     * again. finished records the paused state in the shared companion state.
     */
    override fun onPause() {
        finished = true
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(mRegistrationBroadcastReceiver!!)
        isReceiverRegistered = false
        super.onPause()
        closedrawer(null)
    }

    /**
     * Each return to the screen hides any overlay left by launch actions, registers the receiver
     * again and polls the counters with "1".
     */
    override fun onResume() {
        super.onResume()
        closedrawer(null)

        finished = false
        layoutload!!.visibility = View.INVISIBLE
        registerReceiver()
        loadnumber().execute("1")
        // A flexible update that finished downloading brings the restart snackbar back. An
        // immediate update that was interrupted is resumed with the same request code.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate()
            }
            try {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {

                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                         APP_UPDATE_REQUEST_CODE
                    )
                }
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Loads the notification setting behind a modal progress dialog, then opens the settings
     * screen or shows an error.
     */
    private inner class getNotif : AsyncTask<String, Void, Int>() {
        /**
         * Created when the task is constructed, which happens on the main thread with the activity
         * as context.
         */
        private val dialog = ProgressDialog(this@DashboardActivity)
        override fun onPreExecute() {
            dialog.setMessage(pleasewaitc)
            dialog.setCancelable(false)
            dialog.show()
        }

        /**
         * If aessayer is zero the loop never runs and 900 is returned, which onPostExecute treats
         * as an error and answers with internetpb.
         */
        override fun doInBackground(vararg args: String): Int? {
            var newinfo: Int = 0
            userFunctions = UserFunctions()
            synchronized(this) {
                run {
                    newinfo = 900
                    var i = 0
                    // Retry while the server answers 900, 1000 or 600
                    while (i < userFunctions!!.aessayer) {
                        newinfo = userFunctions!!.getNotif(uid, iduser)
                        if (newinfo != 1000 && newinfo != 900 && newinfo != 600) {
                            break
                        }
                        SystemClock.sleep(1000L)
                        i++
                    }
                }
            }
            return newinfo
        }

        /**
         * Acts only if the progress dialog is still showing. Results 0 and 1 open the settings
         * screen with the value as the "notif" extra and finish this activity; 50 shows serverpb,
         * 500 exception and any other value internetpb. Example: a final 600 after all retries
         * shows internetpb.
         */
        override fun onPostExecute(args: Int) {
            if (dialog.isShowing) {
                dialog.dismiss()
                if (args != 0 && args != 1) {
                    val builder = AlertDialog.Builder(this@DashboardActivity)
                    var message = internetpb
                    when (args) {
                        50 -> message = serverpb
                        500 -> message = exception
                        else -> {
                        }
                    }
                    builder.setMessage(message)
                    builder.setNegativeButton(
                        ok
                    ) { dialogwaitpb, id -> }
                    builder.create()
                    builder.show()
                } else {
                    val intent = Intent(applicationContext, settings::class.java)
                    intent.putExtra("notif", "" + args)
                    intent.putExtra("username", "" + username)
                    intent.putExtra("getlangue", getlangue)
                    intent.putExtra("mIsPremium", "" + mIsPremium)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    /**
     * Loads the user's own profile. Every non-zero code is retried until a 0 arrives or aessayer
     * attempts are used up.
     */
    private inner class openmyprof : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun onPreExecute() {
            layoutload!!.visibility = View.VISIBLE
        }

        override fun doInBackground(vararg args: String): ArrayList<HashMap<String, String>>? {
            var menu: ArrayList<HashMap<String, String>>? = null
            synchronized(this) {
                for (i in 0 until userFunctions!!.aessayer) {
                    menu = userFunctions!!.getInfoMyProfile(getlangue, uid, iduser)
                    if (Integer.parseInt(menu!![0]["er"]!!) == 0) {
                        break
                    }
                    SystemClock.sleep(1000L)
                }
            }
            return menu
        }

        /**
         * On 0, the first map's profile fields are copied one by one into MyProfile extras, and a
         * missing key becomes a null extra. Errors map 100, 500 and 50 as elsewhere and everything
         * else, 3 included, to internetpb; the ok and cancel buttons both only close the dialog.
         */
        override fun onPostExecute(menu: ArrayList<HashMap<String, String>>) {
            val resultatwho = (menu[0])["er"]
            if (Integer.parseInt(resultatwho!!) == 0) {
                val intentMyProfile = Intent(applicationContext, MyProfile::class.java)
                intentMyProfile.putExtra("username", username)
                intentMyProfile.putExtra("iduser", iduser)
                intentMyProfile.putExtra("uid", uid)
                intentMyProfile.putExtra("mIsPremium", mIsPremium)
                intentMyProfile.putExtra("email", (menu[0])["email"])
                intentMyProfile.putExtra("photo", (menu[0])["photo"])
                intentMyProfile.putExtra("livingin", (menu[0])["livingin"])
                intentMyProfile.putExtra("livinginc", (menu[0])["livinginc"])
                intentMyProfile.putExtra("job", (menu[0])["job"])
                intentMyProfile.putExtra("lookingfor", (menu[0])["lookingfor"])
                intentMyProfile.putExtra("actualrel", (menu[0])["actualrel"])
                intentMyProfile.putExtra("annonce", (menu[0])["annonce"])
                intentMyProfile.putExtra("registered", (menu[0])["registered"])
                intentMyProfile.putExtra("yeux", (menu[0])["yeux"])
                intentMyProfile.putExtra("cheuveux", (menu[0])["cheuveux"])
                intentMyProfile.putExtra("physique", (menu[0])["physique"])
                intentMyProfile.putExtra("demenage", (menu[0])["demenage"])
                intentMyProfile.putExtra("fumeur", (menu[0])["fumeur"])
                intentMyProfile.putExtra("aenfants", (menu[0])["aenfants"])
                intentMyProfile.putExtra("veuenfants", (menu[0])["veuenfants"])
                intentMyProfile.putExtra("religion", (menu[0])["religion"])
                intentMyProfile.putExtra("country", (menu[0])["country"])
                intentMyProfile.putExtra("age1", (menu[0])["age1"])
                intentMyProfile.putExtra("rating", (menu[0])["rating"])
                intentMyProfile.putExtra("getlangue", getlangue)
                startActivity(intentMyProfile)
                layoutload!!.visibility = View.INVISIBLE
            } else {
                val builder = AlertDialog.Builder(this@DashboardActivity)
                if (Integer.parseInt(resultatwho) == 100) {
                    builder.setMessage(dataerror)
                } else if (Integer.parseInt(resultatwho) == 500) {
                    builder.setMessage(exception)
                } else if (Integer.parseInt(resultatwho) == 50) {
                    builder.setMessage(serverpb)
                } else {
                    builder.setMessage(internetpb)
                }
                builder.setPositiveButton(
                    ok
                ) { dialogwaitpb, id -> }
                builder.setNegativeButton(
                    cancel
                ) { dialogwaitpb, id -> }
                builder.create()
                builder.show()
                layoutload!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Polls jsonnow for the counters. The task returns 0 when menu[0] is "0" and the fields were
     * parsed, 4 when menu[0] is "4", and 1 for any other reply.
     */
    private inner class loadnumber : AsyncTask<String, Void, Int>() {
        override fun onPreExecute() {}
        override fun doInBackground(vararg args: String): Int? {
            var newinfo: Int = 1
            synchronized(this) {
                val menu: Array<String> =
                    userFunctions!!.jsonnow(uid, iduser, args[0])
                if (menu[0] == "0") {
                    // Index mapping: 1 howmanyonline, 2 howmsgsnow, 3 notifnb, 4 nivo, 5 assis, 6
                    // newpicst, 7 mIsPremium, 8 admint. These fields are written on the background
                    // thread and read in onPostExecute on the main thread.
                    howmsgsnow = Integer.parseInt(menu[2])
                    howmanyonline = Integer.parseInt(menu[1])
                    notifnb = Integer.parseInt(menu[3])
                    nivo = Integer.parseInt(menu[4])
                    assis = Integer.parseInt(menu[5])
                    newpicst = Integer.parseInt(menu[6])
                    mIsPremium = menu[7].toString()
                    admint = menu[8]
                    newinfo = 0
                }
                if (menu[0] == "4") {
                    newinfo = 4
                }
            }
            return newinfo
        }

        /**
         * Runs on the main thread with the code from doInBackground. A 0 updates the UI from the
         * parsed fields, a 4 changes only the overlay, and any other code switches mWebView to the
         * no-connection page.
         */
        override fun onPostExecute(args: Int) {

            // admint keeps its value from the latest successful poll, so the banner still shows
            // after later polls fail.
            if (admint != "") {
                val summary =
                    "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"></head><BODY style=\"background-color:rgb(218, 43, 34);color:rgb(255, 255, 255)\"><marquee SCROLLAMOUNT=\"3\">" + admint + "</marquee></html>"
                mWebView!!.loadData(summary, "text/html; charset=utf-8", "utf-8")
            }
            if (args == 0) {
                // A nivo of 400 logs out at once. A nivo of 100 shows blocked_account as a toast
                // and in a dialog whose Ok button logs out. Other values leave the session alone.
                if (nivo == 400) {
                    userFunctions!!.logoutUser(applicationContext, getlangue)
                    val intentLogin = Intent(applicationContext, LoginActivity::class.java)
                    intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intentLogin.putExtra("mIsPremium", "" + mIsPremium)
                    startActivity(intentLogin)
                    finish()
                } else if (nivo == 100) {
                    var message = getString(R.string.blocked_account)
                    if (getlangue == "fr") {
                        message = getString(R.string.blocked_account)
                    } else if (getlangue == "ar") {
                        message = getString(R.string.blocked_account)
                    } else if (getlangue == "de") {
                        message = getString(R.string.blocked_account)
                    } else if (getlangue == "es") {
                        message = getString(R.string.blocked_account)
                    } else if (getlangue == "it") {
                        message = getString(R.string.blocked_account)
                    }
                    val builderBlock = AlertDialog.Builder(this@DashboardActivity)
                    Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
                    builderBlock.setTitle("Account")
                    builderBlock.setMessage(message)
                    builderBlock.setPositiveButton("Ok") { dialogwaitpb, id ->
                        userFunctions!!.logoutUser(applicationContext, getlangue)
                        val intentLogin = Intent(applicationContext, LoginActivity::class.java)
                        intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intentLogin.putExtra("mIsPremium", "" + mIsPremium)
                        startActivity(intentLogin)
                        finish()
                    }
                    builderBlock.show()
                }
                // The assistance badge shows the count when it is positive and is hidden
                // otherwise; it is not made visible again on a later positive count.
                val assistancenot = findViewById<TextView>(R.id.assistancenot)
                if (assis > 0) {
                    assistancenot.text = "" + assis
                } else {
                    assistancenot.visibility = View.GONE
                }
                // Same rule as in onCreate: only user "1" sees the new-pictures count.
                if (iduser == "1") {
                    newpics!!.text = "" + newpicst
                } else {
                    newpics!!.visibility = View.GONE
                }

                // The message badge, notification and launcher badges refresh only when the unread
                // count changed or howmsgs is 0. Example: howmsgs 3 with a new count of 3 skips
                // this block. A new count of 5 sets howmsgs to 5, shows "5" and posts "5 new
                // messages" with number 5, and a count of 0 cancels notification 123.
                if ((howmsgsnow > howmsgs) || (howmsgsnow < howmsgs) || howmsgs == 0) {
                    howmsgs = howmsgsnow
                    val info = howmsgsnow.toString() + " " + ("new messages")
                    if (howmsgsnow > 0) {
                        inbox!!.text = "" + howmsgsnow
                        addNotification(info, howmsgsnow)
                    } else {
                        cancelNotification(applicationContext, 123)
                        inbox!!.text = "" + howmsgsnow
                    }

                    // Launcher badges are pushed through manufacturer-specific broadcasts or a
                    // provider, chosen by substrings of Build.MANUFACTURER lower-cased with
                    // Locale.US. Each attempt catches its own exceptions, so an unsupported
                    // launcher does not stop the rest of the update.
                    val intent = Intent(
                        applicationContext,
                        SplashScreen::class.java
                    )
                    val manufacturer = Build.MANUFACTURER
                    if (manufacturer != null) {
                        val htc = manufacturer.lowercase(Locale.US).contains("htc")
                        val sonyerricson = manufacturer.lowercase(Locale.US).contains("sony")
                        val samsung = manufacturer.lowercase(Locale.US).contains("samsung")
                        if (sonyerricson) {
                            try {
                                intent.action = "com.sonyericsson.home.action.UPDATE_BADGE"
                                intent.putExtra(
                                    "com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME",
                                    "com.valretra.brazilchat.SplashScreen"
                                )
                                intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", true)
                                intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", howmsgsnow)
                                intent.putExtra(
                                    "com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME",
                                    "com.valretra.brazilchat"
                                )
                                sendBroadcast(intent)
                            } catch (e: Exception) {
                            }
                        }
                        if (htc) {
                            try {
                                val intent3 = Intent("com.htc.launcher.action.UPDATE_SHORTCUT")
                                intent3.putExtra("packagename", "com.valretra.brazilchat")
                                intent3.putExtra("count", howmsgsnow)
                                sendBroadcast(intent3)
                                val intent2 = Intent("com.htc.launcher.action.SET_NOTIFICATION")
                                val comp = ComponentName(
                                    applicationContext,
                                    "com.valretra.brazilchat.SplashScreen"
                                )
                                intent2.putExtra("com.htc.launcher.extra.COMPONENT", comp.flattenToShortString())
                                intent2.putExtra("com.htc.launcher.extra.COUNT", 10)
                                sendBroadcast(intent2)
                            } catch (e: Exception) {
                            }
                        }
                        if (samsung) {
                            try {
                                // The badge provider row is updated first; a new row is inserted
                                // only when no row matched this package and class.
                                val uri = Uri.parse("content://com.sec.badge/apps")
                                val resolver: ContentResolver = applicationContext.contentResolver
                                val contentValues =
                                    ContentValues()
                                contentValues.put("package", "com.valretra.brazilchat")
                                contentValues.put("class", "com.valretra.brazilchat.SplashScreen")
                                contentValues.put("badgecount", howmsgsnow)
                                val rowsUpdated = resolver.update(
                                    uri,
                                    contentValues,
                                    "package=? AND class=?",
                                    arrayOf("com.valretra.brazilchat", "com.valretra.brazilchat.SplashScreen")
                                )
                                if (rowsUpdated == 0) {
                                    resolver.insert(uri, contentValues)
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                if (notifnb > 0) {
                    notif!!.text = "" + notifnb
                } else {
                    notif!!.text = "" + notifnb
                }
                // The online count is copied to howonline and onlinecount and shown as a number, 0
                // included; notifnb above is shown the same way.
                howonline = howmanyonline
                onlinecount = howmanyonline
                if (howonline > 0) {
                    online!!.text = "" + howonline
                } else {
                    online!!.text = "" + howonline
                }
                // The normal page is reloaded only on the switch to online, so a run of successful
                // polls does not reload the WebView each time.
                if (!isconn) {
                    isconn = true
                    reloadbutton!!.visibility = View.GONE
                    mWebView!!.loadUrl("file:///android_asset/www/internet_$getlangue.html")
                }
            } else if (args != 4) {
                isconn = false
                reloadbutton!!.visibility = View.VISIBLE
                mWebView!!.loadUrl("file:///android_asset/www/noconnection_$getlangue.html")
            }

            layoutload!!.visibility = View.INVISIBLE
        }
    }

    /**
     * These fields are static: every DashboardActivity instance and its inner tasks share them,
     * and onCreate resets the counters.
     */
    companion object {
        private var newpicst: Int = 0
        private var notifnb: Int = 0
        private var nivo: Int = 0
        private var username: String? = null
        private var uid: String? = null
        private var iduser: String? = null
        /**
         * Request code passed to the Play services error dialog in checkPlayServices.
         */
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000
        private var finished: Boolean = false
        private var howmanyonline: Int = 0 //count shown as online
        /**
         * Request code for both update flows; onActivityResult matches on it.
         */
        private const val APP_UPDATE_REQUEST_CODE = 1991

        /**
         * Cancels a notification by id from any context; loadnumber passes 123, the id under which
         * addNotification posts.
         */
        fun cancelNotification(ctx: Context, notifyId: Int) {
            val  nMgr =
                ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nMgr.cancel(notifyId)
        }

    }

}
