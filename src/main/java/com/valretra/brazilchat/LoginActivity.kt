/*
 * Runs the login screen. It reads the one locally stored user from DatabaseHandler to pick the
 * interface language and the fingerprint mode. The user then signs in either with a typed name and
 * password (UserLoginTask) or through a biometric prompt (BeginBiometric, then FingerConnect).
 * Both tasks call UserFunctions.loginUser on a background thread with device details and the
 * current coordinates, turn the server's "er" value into an integer code, and act on it on the UI
 * thread by opening DashboardActivity or showing an error. Location comes from a GoogleApiClient
 * built in onCreate, connected in onStart and disconnected in onStop; fused updates land in
 * mCurrentLocation, but only startLocationUpdates copies them into mLatitude and mLongitude, which
 * the tasks and the register button send. GetPass handles the forgotten-password request and
 * reports through dialogs that share the single dialog field.
 */
package com.valretra.brazilchat

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.Location
import android.location.LocationManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

import java.security.KeyPair
import java.security.KeyStore
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.Signature
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import java.util.regex.Pattern

import library.DatabaseHandler
import library.UserFunctions

import org.json.JSONException

/**
 * A login screen that offers login via login and password.
 */
class LoginActivity : AppCompatActivity(), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * The login name and password inputs. attemptLogin reads both, and showProgress disables them
     * while a request runs.
     */
    private var mEmailView: EditText? = null
    private var mPasswordView: EditText? = null
    /**
     * The spinner inside mBoxprogress. showProgress and showLocationProgress fade it between alpha
     * 0 and 1 and set its visibility again when the fade ends.
     */
    private var mProgressView: View? = null
    private var mLoginFormView: View? = null
    /**
     * Replaced with a fresh UserFunctions at the start of every background task, so the instance
     * held here belongs to the task started last.
     */
    var userFunction: UserFunctions? = null
    /**
     * Holds user[0] from the stored row. An empty value hides the fingerprint switch and button
     * and keeps onResume from opening the prompt. FingerConnect sends this value as the login
     * name.
     */
    private var myusername: String? = ""
    var dbHandler: DatabaseHandler? = null
    /**
     * Row from dbHandler.userDetails. Only these indexes are read: 0 (name), 3 (language) and 5
     * (fingerprint flag). Both tasks reload it after a successful login.
     */
    private lateinit var user: Array<String>
    private var btnLinkToRegister: Button? = null
    private var LoginB: Button? = null
    private var passoublie: Button? = null
    /**
     * GPS-box button. It starts disabled, PoPGPS enables it, the location poll disables it again
     * when it gives up, and showProgress hides it while a request runs and shows it afterwards.
     */
    protected var actifbutton: Button? = null
    private var progresstext: TextView? = null
    /**
     * Box that holds the spinner and its message. It is hidden at start and stays hidden when GPS
     * is already on.
     */
    private var mBoxprogress: RelativeLayout? = null
    private var langbox: TableLayout? = null
    /**
     * Non-null while a password login is running. attemptLogin returns early in that case, and
     * onPostExecute and onCancelled clear it.
     */
    private var mAuthTask: UserLoginTask? = null

    /**
     * Error banner parts. onCreate hides them; showLoginError, showDisabled, showBlocked and
     * showNoInternet make them visible, and nothing in this class hides them again.
     */
    var errcont: LinearLayout? = null
    var errarr: LinearLayout? = null
    var loger: TextView? = null
    /**
     * Last result code from either login task. doInBackground writes it on the worker thread, and
     * onPostExecute reads it for codes 3, 100 and 300.
     */
    private var responseCode = 0
    /**
     * Fingerprint mode. 1 means enabled: the switch starts checked and onResume opens the prompt.
     * 2 means switched off, and 0 means never set. onCreate derives it from user[5];
     * BeginBiometric and FingerConnect set it to 1, and unchecking the switch sets it to 2.
     */
    var mSwicth = 0
    /**
     * Subtitle text for the biometric prompt, loaded in onCreate.
     */
    private var facedetection: String? = null
    private var connect: TextView? = null
    private var registerbutton: Button? = null

    /**
     * Entry animation of the overlay filter. FilterAnimationListener hides the overlay when it
     * ends.
     */
    var filteranim: Animation? = null

    var menu: Menu? = null
    /**
     * Builder and dialog shared by most alerts here. Those callers dismiss a dialog that is still
     * showing and store the new one. The forgotten-password dialog is shown straight from the
     * builder and is not stored.
     */
    var alertDialog: AlertDialog.Builder? = null
    var dialog: AlertDialog? = null

    /**
     * checkLocationRights resets this to 0. That method returns it, and passes it to its callback
     * when a location is already usable.
     */
    var resu = 0
    private var fingerswitch: Switch? = null

    /**
     * True for 500 ms after a first back press; a second press in that window sends the task to
     * the background.
     */
    private var doubleBackToExitPressedOnce = false

    /**
     * Set to 1 while the email or password field has focus, otherwise 0.
     */
    private var focused = 0

    /**
     * This field and the String fields below are filled from resources in onCreate after the
     * stored locale is applied, so they follow that language. Each one is null until then.
     */
    protected var onemoretime: String? = null

    /**
     * GetPass sends this value as the address to receive a new password, so it must be set before
     * that task runs.
     */
    var theemail: String? = null

    var youremail: String? = null

    var youremailhint: String? = null

    var update: String? = null

    var cancel: String? = null

    var done: String? = null

    var emptyusername: String? = null

    var emptypassword: String? = null

    var incorrectusers: String? = null

    var disableaccount: String? = null

    var blockedaccount: String? = null

    var nointernet: String? = null

    var connecting: String? = null
    var sendnewpass: String? = null
    var internetpb: String? = null
    var exception: String? = null
    var serverpb: String? = null
    var emailnotlinked: String? = null
    var emailincorrect: String? = null
    var dataerror: String? = null
    var emailnotsent: String? = null
    var ok: String? = null
    var pleasewait_title: String? = null
    var pleasewait_content: String? = null
    var emailreceived: String? = null
    var cannotinitalise: String? = null

    var cannotrecognize: String? = null

    var recognized: String? = null

    var olderversion: String? = null

    var nofinger: String? = null

    var devicenotsupport: String? = null

    var mustgpsactivate: String? = null

    var mustgpsactivateandclick: String? = null

    var scanfinger: String? = null

    var cannotgetgps: String? = null


    /**
     * Last result of checkSelfPermission for fine location. It is read again before each use,
     * because a permission request answers asynchronously.
     */
    var hasLocationPermission: Int = 0

    /**
     * The newest known location. It comes from getLastLocation, onLocationChanged or the saved
     * bundle. The null check on it decides whether login can go ahead.
     */
    protected var mCurrentLocation: Location? = null
    /**
     * Copied from mCurrentLocation only inside startLocationUpdates, and only when GPS is enabled.
     * Until then both values stay 0.0, and that is what gets sent.
     */
    protected var mLatitude = 0.0
    protected var mLongitude = 0.0

    /**
     * Set to true in onCreate and then possibly overwritten from the saved bundle. It must be
     * non-null before the click handlers, onResume or onSaveInstanceState unwrap it.
     */
    protected var mRequestingLocationUpdates: Boolean? = null

    /**
     * Formatted time of the last location read. It is kept in the saved-state bundle.
     */
    protected var mLastUpdateTime: String? = null

    var locationManager: LocationManager? = null

    /**
     * Built once in onCreate. onStart connects it, onStop and onDestroy disconnect it, and
     * onConnectionSuspended reconnects it.
     */
    protected var mGoogleApiClient: GoogleApiClient? = null

    /**
     * Built by createLocationRequest. It must exist before startLocationUpdates unwraps it.
     */
    protected var mLocationRequest: LocationRequest? = null

    /**
     * Language code from user[3], or R.string.mainlang when that is null. It sets the locale and
     * is passed to RegisterActivity, updateUser and logOut.
     */
    var getlangue: String? = null

    /**
     * True between onPause and onResume.
     */
    protected var mBackground: Boolean? = null

    /**
     * Premium flag passed on to DashboardActivity. It comes from the launching intent, otherwise
     * defaults to "1", and is overwritten by the server's "isgold" value after a successful login.
     */
    protected var mIsPremium = "0"
    var termine: String? = null
    var verifierboite: String? = null
    var emailpasbon: String? = null
    var cetemailpasbon: String? = null
    var mailvide: String? = null
    var nousnepouvonspas: String? = null
    var compteinvalide: String? = null
    var pasfound: String? = null
    private var mGoToSettingsBtn: Button? = null
    /**
     * Prompt, its settings and the main-thread executor for its callbacks. Each BeginBiometric
     * call creates all three anew.
     */
    private var biometricPrompt: BiometricPrompt? = null
    private var promptInfo: BiometricPrompt.PromptInfo? = null
    private var executor: Executor? = null

    /**
     * Order matters here. The stored language is applied before setContentView and before the
     * string fields are read, so the layout and the texts both follow it. The Google API client is
     * built before the GPS check, and the fingerprint switch is wired last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fingerprint mode worked out from user[5]. It is copied into mSwicth again after the rest
        // of the setup.
        var theval = 0

        try {
            val info = packageManager.getPackageInfo(
                "com.valretra.brazilchat",
                PackageManager.GET_SIGNATURES
            )
            for (signature in info.signatures) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
            }
        } catch (e: PackageManager.NameNotFoundException) {

        } catch (e: NoSuchAlgorithmException) {

        }

        // Reads the single stored user row. The indexes used below are 0, 3 and 5.
        dbHandler = DatabaseHandler(applicationContext)
        user = dbHandler!!.userDetails
        myusername = "" + user[0]
        val fingercheck = user[5]
        // Normalizes the stored flag. "1" gives mode 1; an empty or null value gives 0; anything
        // longer than one character is rewritten in the database as "2". For example, "true" has
        // length 4, so the mode becomes 2 and the row now holds "2".
        if (fingercheck == "1") {
            theval = 1
            mSwicth = 1
        } else {


            if (fingercheck != null && !fingercheck.isEmpty()) {

                if (fingercheck.length > 1) {
                    theval = 2
                    mSwicth = 2
                    dbHandler!!.updateFinger("2")
                } else {
                    // A single character other than "1" is parsed as the mode. For example, "0"
                    // gives 0 and "2" gives 2.
                    theval = Integer.parseInt(fingercheck!!)
                    mSwicth = theval

                }
            } else {
                theval = 0
                mSwicth = 0
            }

        }
        getlangue = user[3]
        if (getlangue == null) {
            getlangue = getString(R.string.mainlang)
        }
        // The current locale's text, such as "en_US", is compared with the stored code. Any
        // difference, even "en_US" against "en", replaces the configuration with a locale built
        // from the code alone.
        val currentLocale = resources.configuration.locale.toString()

        if (currentLocale != getlangue) {
            val locale: Locale
            locale = Locale(getlangue)
            Locale.setDefault(locale)
            val config = Configuration()
            config.locale = locale
            // updateConfiguration changes the resources that this activity inflates and reads
            // from. That is why it runs before setContentView.
            baseContext.resources.updateConfiguration(
                config,
                baseContext.resources.displayMetrics
            )

        }
        setContentView(R.layout.login)
        supportActionBar!!.hide()

        // Used to check whether the GPS provider is enabled. That check gates login, registration
        // and the GPS box.
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager


        hasLocationPermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        // Asks for fine and coarse location with request code 1 when fine location is not granted.
        // The answer comes later, so the check that follows still reports the state from before
        // the user replied.
        if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), 1
            )
        }
        hasLocationPermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)




        userFunction = UserFunctions()


        connect = findViewById<View>(R.id.connect) as TextView
        // registerbutton and btnLinkToRegister are looked up by the same id, so both hold one
        // Button. Only registerbutton gets a click listener.
        registerbutton = findViewById<View>(R.id.btnLinkToRegister) as Button
        // Set up the login form.
        mPasswordView = findViewById<View>(R.id.password) as EditText

        mEmailView = findViewById<View>(R.id.login) as EditText
        btnLinkToRegister = findViewById<View>(R.id.btnLinkToRegister) as Button
        passoublie = findViewById<View>(R.id.passoublie) as Button
        LoginB = findViewById<View>(R.id.email_sign_in_button) as Button
        errarr = findViewById<View>(R.id.errarr) as LinearLayout
        errcont = findViewById<View>(R.id.errcont) as LinearLayout
        // The error banner stays hidden until one of the show methods reveals it.
        errarr!!.visibility = View.GONE
        errcont!!.visibility = View.GONE
        loger = findViewById<View>(R.id.loger) as TextView

        // Arabic text is right-aligned in both inputs.
        if (getlangue == "ar") {
            mEmailView!!.gravity = Gravity.RIGHT
            mPasswordView!!.gravity = Gravity.RIGHT
        }


        facedetection = getString(R.string.facedetection)
        connect!!.setText(R.string.connect_title)
        onemoretime = getString(R.string.onemoretime)

        mEmailView!!.setHint(R.string.connect_username)
        mPasswordView!!.setHint(R.string.connect_password)

        LoginB!!.setText(R.string.connect_title)
        passoublie!!.setText(R.string.connect_forgotten)
        btnLinkToRegister!!.setText(R.string.connect_signupl)

        emptyusername = getString(R.string.empty_username)
        emptypassword = getString(R.string.empty_password)
        incorrectusers = getString(R.string.identifiers_incorrect)
        disableaccount = getString(R.string.disabled_account)
        blockedaccount = getString(R.string.blocked_account)
        nointernet = getString(R.string.nointernet)
        connecting = getString(R.string.connecting)
        youremail = getString(R.string.youremail)
        youremailhint = getString(R.string.youremailhint)
        update = getString(R.string.update)
        cancel = getString(R.string.cancel)
        done = getString(R.string.done)
        sendnewpass = getString(R.string.sendnewpass)
        internetpb = getString(R.string.internetpb)
        exception = getString(R.string.exception)
        serverpb = getString(R.string.serverpb)
        emailnotlinked = getString(R.string.emailnotlinked)
        emailincorrect = getString(R.string.emailincorrect)
        dataerror = getString(R.string.dataerror)
        emailnotsent = getString(R.string.emailnotsent)
        ok = getString(R.string.ok)
        pleasewait_title = getString(R.string.pleasewait_title)
        pleasewait_content = getString(R.string.pleasewait_content)
        emailreceived = getString(R.string.emailreceived)
        cannotinitalise = getString(R.string.cannotinitalise)
        cannotrecognize = getString(R.string.cannotrecognize)
        recognized = getString(R.string.recognized)
        olderversion = getString(R.string.olderversion)
        nofinger = getString(R.string.nofinger)
        devicenotsupport = getString(R.string.devicenotsupport)
        mustgpsactivate = getString(R.string.mustgpsactivate)
        mustgpsactivateandclick = getString(R.string.mustgpsactivateandclick)
        scanfinger = getString(R.string.scanfinger)
        cannotgetgps = getString(R.string.cannotgetgps)
        termine = getString(R.string.done)
        verifierboite = getString(R.string.verifierboite)
        emailpasbon = getString(R.string.emailpasbon)
        // Loaded from the same resource as emailincorrect. GetPass shows it for result code 4.
        cetemailpasbon = getString(R.string.emailincorrect)
        mailvide = getString(R.string.mailvide)
        nousnepouvonspas = getString(R.string.nousnepouvonspas)
        compteinvalide = getString(R.string.compteinvalide)
        pasfound = getString(R.string.pasfound)






        // Overlay that plays the filter animation and is hidden when it ends. Tapping it closes
        // the keyboard.
        val filterlay = findViewById<View>(R.id.filtre) as RelativeLayout

        filteranim = AnimationUtils.loadAnimation(applicationContext, R.anim.filter)
        filterlay.animation = filteranim

        filteranim!!.setAnimationListener(FilterAnimationListener())


        // Login needs a current location with the GPS provider enabled. Otherwise the handler
        // shows a permission or GPS notice instead of logging in.
        LoginB!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Registers for updates. When a location exists and GPS is on, it also copies the
                // coordinates into mLatitude and mLongitude before the check below.
                startLocationUpdates()
                when {
                    mCurrentLocation != null -> if (locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        attemptLogin()

                        return
                    }
                }
                // Reached when there is no usable location yet. With the client connected and
                // updates requested, the only visible step is a permission prompt if permission is
                // missing. With permission granted nothing appears, and a later tap succeeds once
                // onLocationChanged has stored a location.
                if (mGoogleApiClient!!.isConnected && mRequestingLocationUpdates!!) {
                    hasLocationPermission =
                        ContextCompat.checkSelfPermission(
                            this@LoginActivity,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
                        // Closes any tracked dialog so that the new one is the only one showing.
                        if (dialog != null && dialog!!.isShowing) {
                            dialog!!.dismiss()

                        }
                        alertDialog = AlertDialog.Builder(this@LoginActivity)
                        val alertdialog = alertDialog!!
                        alertdialog.setIcon(R.drawable.location)
                        alertdialog.setTitle("GPS Location")

                        alertdialog.setMessage(mustgpsactivate)

                        // Its ok button asks again for both location permissions with request code
                        // 1.
                        alertdialog.setNegativeButton(
                            "ok"
                        ) { dialog, which ->
                            ActivityCompat.requestPermissions(
                                this@LoginActivity,
                                arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                ), 1
                            )
                        }
                        dialog = alertdialog.create()
                        dialog!!.show()

                    }
                    hasLocationPermission =
                        ContextCompat.checkSelfPermission(
                            this@LoginActivity,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )

                    Log.e("gps", "connected")
                } else {
                    // Client not connected or updates not requested: this shows the GPS notice,
                    // and LoginButtonGpsOkListener handles its button.
                    if (dialog != null && dialog!!.isShowing) {
                        dialog!!.dismiss()

                    }
                    alertDialog = AlertDialog.Builder(this@LoginActivity)
                    val alertdialog = alertDialog!!
                    alertdialog.setIcon(R.drawable.location)
                    alertdialog.setTitle("GPS Location")

                    alertdialog.setMessage(mustgpsactivate)

                    alertdialog.setNegativeButton(
                        "ok",
                        LoginButtonGpsOkListener()
                    )

                    dialog = alertdialog.create()
                    dialog!!.show()

                }

            }
        })

        // Registration also needs the GPS provider enabled. Without it, only the GPS notice
        // appears.
        registerbutton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                if (!locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    if (dialog != null && dialog!!.isShowing) {
                        dialog!!.dismiss()

                    }
                    alertDialog = AlertDialog.Builder(this@LoginActivity)
                    val alertdialog = alertDialog!!
                    alertdialog.setIcon(R.drawable.location)
                    alertdialog.setTitle("GPS Location")

                    alertdialog.setMessage(mustgpsactivate)

                    alertdialog.setNegativeButton(
                        "ok",
                        RegisterGpsOkListener()
                    )

                    dialog = alertdialog.create()
                    dialog!!.show()
                } else {
                    val i = Intent(
                        applicationContext,
                        RegisterActivity::class.java
                    )

                    // Both puts use the same key, so the second one wins and the extra carries
                    // getlangue.
                    i.putExtra("getlangue", "1")
                    i.putExtra("getlangue", getlangue)
                    // Coordinates are sent as text. For example, they are "0.0" until
                    // startLocationUpdates has copied a location.
                    i.putExtra("latitude", "" + mLatitude)
                    i.putExtra("longitude", "" + mLongitude)
                    startActivity(i)


                }
            }
        })
        // Opens a dialog that asks for the account email; ResetEmailListener handles the OK
        // button.
        passoublie!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                hideSoftKeyboard(this@LoginActivity)


                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()

                }
                alertDialog = AlertDialog.Builder(this@LoginActivity)
                val alertdialog = alertDialog!!
                alertdialog.setTitle("Email Address")

                val input = EditText(this@LoginActivity)
                input.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                alertdialog.setView(input)

                // ResetEmailListener gets both the activity and the input view, so it can read the
                // typed address when OK is tapped.
                alertdialog.setPositiveButton("OK", ResetEmailListener(this@LoginActivity,input))

                alertdialog.setNegativeButton(
                    cancel, ResetCancelListener()
                )
                // This dialog is shown straight from the builder and not kept in dialog, so later
                // dismiss calls on dialog leave it open.
                alertdialog.show()


            }
        })



        // Progress Form
        mLoginFormView = findViewById(R.id.login_form)
        mProgressView = findViewById(R.id.login_progress)
        progresstext = findViewById(R.id.progresstext)
        mBoxprogress = findViewById(R.id.boxprogress)
        langbox = findViewById(R.id.langbox)

        // Stays disabled until PoPGPS enables it for the GPS retry.
        actifbutton = findViewById(R.id.actifbutton)
        actifbutton!!.isEnabled = false
        mBoxprogress!!.visibility = View.GONE



        filterlay.setOnClickListener {
            hideSoftKeyboard(this@LoginActivity)
        }


        // The second lambda parameter carries the IME action id despite its name. Pressing Enter
        // or the Done action starts a login, and returning false leaves the event unconsumed.
        mPasswordView!!.setOnEditorActionListener(TextView.OnEditorActionListener { _, keyCode, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || keyCode == EditorInfo.IME_ACTION_DONE) {
                attemptLogin()
            }
            false
        })

        // Keeps focused at 1 while either input has focus.
        mEmailView!!.onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    if (!hasFocus) {
                        focused = 0
                    } else {
                        focused = 1
                    }

                }
            }
        mPasswordView!!.onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    if (!hasFocus) {
                        if (focused == 1) {
                            focused = 0
                        }
                    } else {
                        focused = 1
                    }
                }
            }
        // Defaults are set before the bundle is read, so any saved values override them.
        mRequestingLocationUpdates = true
        mBackground = false
        mLastUpdateTime = ""

        updateValuesFromBundle(savedInstanceState)


        // Builds the client and its location request. Connecting happens in onStart.
        buildGoogleApiClient()


        // With the GPS provider off, PoPGPS shows the box and enables the retry button. Otherwise
        // the box stays hidden.
        if (!locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            PoPGPS()

        } else {
            actifbutton!!.isEnabled = false
            mBoxprogress!!.visibility = View.GONE
        }

        val received = intent
        if (received.hasExtra("username")) {
            val username = received.getStringExtra("username")
            val password = received.getStringExtra("password")
            // Prefills the form only when the intent carries both a non-empty username and a
            // non-empty password.
            if (username != null && username.isNotEmpty()) {
                if (password != null && password.isNotEmpty()) {
                    mEmailView!!.setText(username)
                    mPasswordView!!.setText(password)
                }
            }
        }

        // A missing extra defaults to "1". A present key whose value is null becomes the text
        // "null" through toString.
        if (received.hasExtra("mIsPremium")) {
            mIsPremium = received.getStringExtra("mIsPremium").toString()
        } else {
            mIsPremium = "1"
        }

        // Restores the mode worked out from user[5] before the switch reads it.
        mSwicth = theval

        fingerswitch = findViewById<View>(R.id.fingerswitch) as Switch

        if (fingerswitch != null) {
            // The switch is checked before its listener is attached, so restoring mode 1 does not
            // open a prompt here; onResume does that.
            if (mSwicth == 1) {

                fingerswitch!!.isChecked = true
            }
            fingerswitch!!.setOnCheckedChangeListener(object :
                CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(
                    buttonView: CompoundButton,
                    isChecked: Boolean
                ) {

                    // Turning the switch on stores "1" and opens the prompt only if the database
                    // update succeeds. Turning it off stores "2" and then sets mode 2.
                    if (isChecked) {
                        if (dbHandler!!.updateFinger("1")) {
                            BeginBiometric()
                        }
                    } else {
                        if (dbHandler!!.updateFinger("2")) {
                            mSwicth = 2
                        }
                    }
                }
            })
        }

        mGoToSettingsBtn = findViewById<View>(R.id.fingerprint) as Button

        // The fingerprint login is only offered when a user is stored locally.
        if (myusername.isNullOrEmpty()) {
            fingerswitch!!.visibility = View.GONE
            mGoToSettingsBtn!!.visibility = View.GONE
        }
    }

    /**
     * The clicked view's tag is the language code. After a successful store, the activity restarts
     * with its own intent, so onCreate applies the new locale.
     */
    fun UpdateLang(view: View) {
        val language = view.tag
        if (dbHandler!!.updateLanguage(language.toString())) {

            val intent = intent
            finish()

            startActivity(intent)
        }
    }

    /**
     * Shows the box with the message asking to turn on GPS and tap, and makes the retry button
     * usable.
     */
    protected fun PoPGPS() {
        actifbutton!!.visibility = View.VISIBLE

        progresstext!!.text = mustgpsactivateandclick
        mBoxprogress!!.visibility = View.VISIBLE
        mProgressView!!.visibility = View.GONE

        actifbutton!!.isEnabled = true

        actifbutton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The callback gets the poll's try count on the UI thread. When the poll gives up
                // it delivers 11, and any value above 9 shows the cannot-get-location dialog.
                checkLocationRights { t ->

                    if (t > 9) {
                        if (dialog != null && dialog!!.isShowing) {
                            dialog!!.dismiss()

                        }
                        alertDialog = AlertDialog.Builder(this@LoginActivity)
                        val alertdialog = alertDialog!!
                        alertdialog.setIcon(R.drawable.location)
                        alertdialog.setTitle("GPS Location")

                        alertdialog.setMessage(cannotgetgps)

                        alertdialog.setNegativeButton(
                            "OK", PopGpsOkListener()
                        )
                        dialog = alertdialog.create()
                        dialog!!.show()

                    } else {
                        // A location was found, so the box is hidden.
                        mBoxprogress!!.visibility = View.GONE
                    }
                }
            }
        })

    }

    // done gets the number of tries on the UI thread once the polling ends (more than 10: no location)
    protected fun checkLocationRights(done: (Int) -> Unit): Int {
        // Only resu is returned; the actual outcome reaches the caller through done.
        resu = 0

        // With the client connected and updates requested, this asks for permission up front when
        // fine location is missing.
        if (mGoogleApiClient!!.isConnected() && mRequestingLocationUpdates!!) {
            hasLocationPermission =
                ContextCompat.checkSelfPermission(
                    this@LoginActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this@LoginActivity,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ), 1
                )
            }
            hasLocationPermission =
                ContextCompat.checkSelfPermission(
                    this@LoginActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )

        }

        // Polls for a location every 400 ms and gives up after about ten tries.
        val thread = Thread(Runnable {
            // Counts the checks that fail to find a usable location. When there is never a
            // location, the loop reads the last location 10 times, sleeps about 4 s in total, and
            // gives up on the eleventh check with 11.
            var tries = 0
            try {
                while (true) {
                    when {
                        // Success needs both a stored location and the GPS provider enabled. done
                        // runs on the UI thread with the current count, for example 0 when the
                        // first check succeeds.
                        mCurrentLocation != null -> {
                            when {
                                locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER) -> {
                                    runOnUiThread { done(tries) }
                                    when {
                                        mCurrentLocation != null -> if (locationManager!!.isProviderEnabled(
                                                LocationManager.GPS_PROVIDER
                                            )
                                        ) {
                                            return@Runnable
                                        }
                                    }
                                    return@Runnable
                                }
                            }
                        }
                    }

                    tries++

                    if (tries > 10) {
                        // Hides the progress, disables the retry button and reports the count of
                        // 11 through done.
                        runOnUiThread {
                            showLocationProgress(false)
                            actifbutton!!.isEnabled = false
                            done(tries)
                        }
                        return@Runnable
                    } else {
                        // Asks again on every poll while fine location is denied. Each request is
                        // asynchronous, so the loop keeps running.
                        hasLocationPermission =
                            ContextCompat.checkSelfPermission(
                                applicationContext,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )
                        if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {

                            ActivityCompat.requestPermissions(
                                this@LoginActivity,
                                arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                ), 1
                            )
                        }
                        hasLocationPermission = ContextCompat.checkSelfPermission(
                            applicationContext,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )

                        // Pulls the provider's last known location each round, because
                        // onLocationChanged may not have fired yet.
                        mCurrentLocation =
                            LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient!!)
                        mLastUpdateTime = DateFormat.getTimeInstance().format(Date())
                        Thread.sleep(400)
                    }
                }
            } catch (e: Exception) {
                // Any exception ends the poll without calling done, for example a
                // SecurityException from getLastLocation when permission is missing.
                runOnUiThread { showLocationProgress(false) }
            }
        })

        // The poll starts only when there is no location or GPS is off. Otherwise done runs right
        // away on the calling thread with 0.
        if (mCurrentLocation == null) {
            showLocationProgress(true)
            thread.start()
        } else {
            if (!locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showLocationProgress(true)
                thread.start()
            } else {
                done(resu)
            }
        }
        // Reads the field as it is right after the thread starts. If a location is present, it
        // registers for updates and copies the coordinates.
        if (mCurrentLocation != null) {
            startLocationUpdates()
        }

        return resu
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        return super.onKeyDown(keyCode, event)
    }

    /**
     * The first press shows a hint. A second press within 500 ms moves the task to the background
     * instead of finishing the activity.
     */
    override fun onBackPressed() {

        if (doubleBackToExitPressedOnce) {
            moveTaskToBack(true)
            return
        }
        doubleBackToExitPressedOnce = true
        Toast.makeText(this, onemoretime, Toast.LENGTH_SHORT).show()

        // The Handler is created on the main thread, so the reset runs there after 500 ms.
        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 500)


    }

    /**
     * Validates the form and starts UserLoginTask. Only one task can run at a time.
     */
    private fun attemptLogin() {
        if (mAuthTask != null) {
            return
        }

        mEmailView!!.error = null
        mPasswordView!!.error = null

        val email = mEmailView!!.text.toString()
        val password = mPasswordView!!.text.toString()

        var cancel = false
        var focusView: View? = null

        // Only an empty password stops the login here. For example, "abc" passes.
        if (TextUtils.isEmpty(password) && !isPasswordValid(password)) {
            mPasswordView!!.error = emptypassword
            focusView = mPasswordView
            cancel = true
        }

        // The email check runs second, so when both fields are empty the email field gets the
        // focus.
        if (TextUtils.isEmpty(email)) {
            mEmailView!!.error = emptyusername
            focusView = mEmailView
            cancel = true
        } else if (email.length <= 0) {
            mEmailView!!.error = emailincorrect
            focusView = mEmailView
            cancel = true
        }

        if (cancel) {

            // At least one check above set focusView before cancel became true.
            focusView!!.requestFocus()
        } else {
            hideSoftKeyboard(this)
            showProgress(true)
            mAuthTask =
                UserLoginTask(
                    email,
                    password
                )
            // The task runs off the main thread. Its onPostExecute clears mAuthTask and hides the
            // progress.
            mAuthTask!!.execute(null as Void?)
        }
    }

    fun isEmailValid(email: String): Boolean {
        val expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$"
        val pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    private fun isPasswordValid(password: String): Boolean {
        // Requires at least five characters. For example, "abcde" is valid and "abcd" is not.
        return password.length > 4
    }

    /**
     * Shows or hides the box and spinner right away, then fades the spinner's alpha to 1 or 0. The
     * end listener sets both visibilities again.
     */
    private fun showLocationProgress(show: Boolean) {

        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)
        mBoxprogress!!.visibility = if (show) View.VISIBLE else View.GONE

        mProgressView!!.visibility = if (show) View.VISIBLE else View.GONE
        mProgressView!!.animate().setDuration(shortAnimTime.toLong()).alpha(
            (if (show) 1 else 0).toFloat()
        ).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mBoxprogress!!.visibility = if (show) View.VISIBLE else View.GONE
                mProgressView!!.visibility = if (show) View.VISIBLE else View.GONE
            }
        })

    }

    /**
     * Shows or hides the progress UI and disables the login form while it is shown.
     */
    private fun showProgress(show: Boolean) {

        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)

        mEmailView!!.isEnabled = !show
        mPasswordView!!.isEnabled = !show
        LoginB!!.isEnabled = !show

        // While a request runs, the GPS message and retry button are hidden. Hiding the progress
        // makes both visible again.
        progresstext!!.visibility = if (show) View.GONE else View.VISIBLE
        actifbutton!!.visibility = if (show) View.GONE else View.VISIBLE


        mBoxprogress!!.visibility = if (show) View.VISIBLE else View.GONE
        mProgressView!!.visibility = if (show) View.VISIBLE else View.GONE
        // Visibility is set at once and again when the fade ends, so a fade cut short still leaves
        // the final state correct.
        mProgressView!!.animate().setDuration(shortAnimTime.toLong()).alpha(
            (if (show) 1 else 0).toFloat()
        ).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mProgressView!!.visibility = if (show) View.VISIBLE else View.GONE
            }
        })


    }

    /**
     * Locks on the activity while the client and request are built.
     */
    @Synchronized
    protected fun buildGoogleApiClient() {
        // Auto-manage ties the client to this activity under client id 0. This activity receives
        // the connection callbacks and failures.
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .enableAutoManage(this, 0, this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()


        // The request is built here so that it exists before the first startLocationUpdates call.
        createLocationRequest()
    }

    protected fun createLocationRequest() {
        mLocationRequest = LocationRequest()

        // Updates every 20000 ms at high accuracy. The fastest interval is half of that, 10000 ms.
        mLocationRequest!!.interval = UPDATE_INTERVAL_IN_MILLISECONDS

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest!!.fastestInterval = FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS

        mLocationRequest!!
            .priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    /**
     * Registers this activity for fused updates and then, when a location exists and GPS is on,
     * copies its coordinates and unregisters. The coordinates are refreshed only when this method
     * runs.
     */
    protected fun startLocationUpdates() {
        try {
            // Without location permission the SecurityException is swallowed, and mLatitude and
            // mLongitude keep their previous values.
            LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient!!,
                mLocationRequest!!,
                this
            )
            when {
                mCurrentLocation != null -> if (locationManager!!.isProviderEnabled(
                        LocationManager.GPS_PROVIDER
                    )
                ) {
                    mLongitude = mCurrentLocation!!.longitude
                    mLatitude = mCurrentLocation!!.latitude
                    stopLocationUpdates()

                }
            }

        } catch (e: SecurityException) {

        }

    }

    /**
     * Unregisters this activity from fused updates; onPause and startLocationUpdates call it.
     */
    protected fun stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient!!, this)
    }


    /**
     * Password login. It returns 1 for success, 2 for an unreadable reply, 3 when the server
     * cannot be reached, and 100, 5 or 300 as the server sent them; any other code gives 0.
     */
    inner class UserLoginTask constructor(
        private val mEmail: String,
        private val mPassword: String
    ) :
        AsyncTask<Void, Void, Int>() {


        override fun doInBackground(vararg params: Void): Int? {

            userFunction = UserFunctions()

            // When the server is unreachable, the task skips the request and returns 3.
            if (userFunction!!.isreachible()) {
                val modelname = Build.MODEL
                val androidos = System.getProperty("os.version")
                val devicename = Build.DEVICE
                // The device id, OS version, model, app version name and code go with the
                // credentials and coordinates.
                val android_id =
                    Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
                var versionnamecode = ""
                try {
                    versionnamecode =
                        packageManager.getPackageInfo(packageName, 0).versionName
                } catch (e1: PackageManager.NameNotFoundException) {
                }

                var versionnumbercode = ""
                try {
                    versionnumbercode = "" + packageManager.getPackageInfo(
                        packageName,
                        0
                    ).versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                }
                val json = userFunction!!.loginUser(
                    versionnamecode,
                    versionnumbercode,
                    android_id,
                    androidos,
                    "YOUR_APP_KEY",
                    devicename,
                    modelname,
                    mEmail,
                    mPassword,
                    mLongitude.toString() + "",
                    mLatitude.toString() + ""
                )
                try {
                    // A missing "er" makes getString throw a JSONException, which gives code 2.
                    val errorres = json.getString("er")
                    if (errorres != null) {
                        val res = Integer.parseInt(errorres)
                        when {
                            res == 1 -> {
                                // On success, the previous session is logged out with the old
                                // stored language before the new user data is written.
                                val json_user = json.getJSONObject("user")
                                dbHandler = DatabaseHandler(applicationContext)

                                user = dbHandler!!.userDetails

                                userFunction!!.logoutUser(applicationContext, user[3])

                                // The login name and ids come from the reply's "user" object, and
                                // the current language is stored with them.
                                dbHandler!!.updateUser(
                                    getlangue, json_user.getString("username"),
                                    "email", json_user.getString("uid"),
                                    json_user.getString("iduser")
                                )
                                // Read on the worker thread and forwarded later in onPostExecute.
                                mIsPremium = json_user.getString("isgold")
                                responseCode = 1
                                return responseCode
                            }
                            // For example, "er":"300" gives 300, which onPostExecute shows as a
                            // disabled account.
                            res == 100 -> {
                                responseCode = 100
                                return responseCode
                            }
                            res == 5 -> {
                                responseCode = 5
                                return responseCode
                            }
                            res == 300 -> {
                                responseCode = 300
                                return responseCode
                            }
                            else -> {
                                // Unknown codes, such as the server sending "7", are treated as
                                // wrong credentials.
                                responseCode = 0
                                return responseCode
                            }
                        }
                    }
                } catch (nullPointer: NullPointerException) {
                    nullPointer.printStackTrace()
                    // A missing field or a null reply is reported as code 2, the same as a
                    // malformed reply.
                    responseCode = 2
                    return responseCode
                } catch (e: JSONException) {
                    e.printStackTrace()
                    responseCode = 2
                    return responseCode
                }

            } else {

                responseCode = 3
                return responseCode
            }


            return responseCode
        }

        /**
         * Runs on the UI thread after doInBackground. success and responseCode hold the same value
         * here.
         */
        override fun onPostExecute(success: Int) {
            // Cleared first so that a new attempt can start even while the error UI is shown.
            mAuthTask = null
            showProgress(false)
            if (success == 1) {

                val i1 = Intent(
                    applicationContext,
                    DashboardActivity::class.java
                )
                i1.putExtra("itemsel", "1")
                i1.putExtra("mIsPremium", mIsPremium)
                // The login screen finishes before the dashboard opens, so Back does not return
                // here.
                finish()
                startActivity(i1)
            } else if (success == 2) {

                showNoInternet()

            } else if (responseCode == 3) {

                showNotReach()

            } else if (responseCode == 100) {

                showBlocked()

            } else if (responseCode == 300) {

                showDisabled()

            } else {
                mPasswordView!!.requestFocus()
                showLoginError()
                // Unchecking a checked switch fires its listener, which stores "2". The next line
                // then overwrites that with "", so the final stored flag is empty.
                fingerswitch!!.isChecked = false
                dbHandler!!.updateFinger("")
                fingerswitch!!.visibility = View.GONE
                // Codes 0 and 5 end here. The stored user is logged out and the fingerprint switch
                // is hidden.
                dbHandler!!.logOut(getlangue)
            }


        }

        /**
         * Clears the guard so that the next login can start.
         */
        override fun onCancelled() {
            mAuthTask = null
            showProgress(false)
        }
    }

    /**
     * Shows the wrong-credentials text in the banner and a toast, then moves focus to the password
     * field.
     */
    fun showLoginError() {

        val context = applicationContext

        errcont!!.visibility = View.VISIBLE
        errarr!!.visibility = View.VISIBLE
        loger!!.text = incorrectusers
        Toast.makeText(context, incorrectusers, Toast.LENGTH_LONG).show()
        mPasswordView!!.requestFocus()
    }

    fun showDisabled() {

        val context = applicationContext

        errcont!!.visibility = View.VISIBLE
        errarr!!.visibility = View.VISIBLE
        loger!!.text = disableaccount
        Toast.makeText(context, disableaccount, Toast.LENGTH_LONG).show()
    }

    fun showBlocked() {

        val context = applicationContext

        errcont!!.visibility = View.VISIBLE
        errarr!!.visibility = View.VISIBLE
        loger!!.text = blockedaccount

        Toast.makeText(context, blockedaccount, Toast.LENGTH_LONG).show()
    }

    fun showNoInternet() {

        val context = applicationContext

        errcont!!.visibility = View.VISIBLE
        errarr!!.visibility = View.VISIBLE
        loger!!.text = nointernet

        Toast.makeText(context, nointernet, Toast.LENGTH_LONG).show()
    }

    /**
     * An unreachable server produces only a toast; the banner is left as it is.
     */
    fun showNotReach() {

        val context = applicationContext

        Toast.makeText(context, serverpb, Toast.LENGTH_LONG).show()
    }

    /**
     * Hides the overlay once its entry animation ends.
     */
    private inner class FilterAnimationListener : Animation.AnimationListener {

        override fun onAnimationEnd(animation: Animation) {
            val filterlay = findViewById<View>(R.id.filtre) as RelativeLayout
            filterlay.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {

        }

        override fun onAnimationStart(animation: Animation) {
        }
    }

    // Biometric prompt
    private fun canAuthenticateWithStrongBiometrics(): Boolean {
        // Returns true when weak biometrics or the device credential can be used.
        val biometricManager = BiometricManager.from(this)
        return biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_WEAK or
                    BiometricManager.Authenticators.DEVICE_CREDENTIAL
        ) == BiometricManager.BIOMETRIC_SUCCESS
    }


    @Throws(Exception::class)
    private fun getKeyPair(keyName: String): KeyPair? {
        // Loads the Android key store without a password and returns the stored pair for the
        // alias, or null when the alias is absent.
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        if (keyStore.containsAlias(keyName)) {
            val publicKey = keyStore.getCertificate(keyName).publicKey
            val privateKey = keyStore.getKey(keyName, null) as PrivateKey
            return KeyPair(publicKey, privateKey)
        }
        return null
    }

    @Throws(Exception::class)
    private fun initSignature(keyName: String): Signature? {
        val keyPair = getKeyPair(keyName)

        if (keyPair != null) {
            // Initialises an ECDSA signer with the stored private key, or returns null when
            // getKeyPair finds no pair.
            val signature = Signature.getInstance("SHA256withECDSA")
            signature.initSign(keyPair.private)
            return signature
        }
        return null
    }

    private fun BeginBiometric() {

        // On devices without a usable authenticator, only a toast appears and the mode is
        // unchanged.
        if (canAuthenticateWithStrongBiometrics()) {

            // Callbacks run on the main thread, so they can update the UI directly.
            executor = ContextCompat.getMainExecutor(this)

            biometricPrompt =
                BiometricPrompt(this,
                    executor!!, object : BiometricPrompt.AuthenticationCallback() {
                        // Also fires when the user taps the negative button or dismisses the
                        // prompt, and shows the error text in a toast.
                        override fun onAuthenticationError(
                            errorCode: Int,
                            errString: CharSequence
                        ) {
                            super.onAuthenticationError(errorCode, errString)
                            Toast.makeText(
                                applicationContext,
                                "$cannotinitalise: $errString",
                                Toast.LENGTH_SHORT
                            ).show()

                        }

                        override fun onAuthenticationSucceeded(
                            result: BiometricPrompt.AuthenticationResult
                        ) {
                            super.onAuthenticationSucceeded(result)
                            Toast.makeText(
                                applicationContext,
                                recognized, Toast.LENGTH_SHORT
                            )
                                .show()

                            // A successful scan logs in through FingerConnect using the stored
                            // name instead of the typed credentials.
                            FingerConnect().execute()

                        }

                        // A rejected scan only shows a toast, and the prompt stays open for
                        // another try.
                        override fun onAuthenticationFailed() {
                            super.onAuthenticationFailed()
                            Toast.makeText(
                                applicationContext, cannotrecognize,
                                Toast.LENGTH_SHORT
                            )
                                .show()

                        }
                    })

            promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(scanfinger!!)
                .setSubtitle(facedetection)
                .setNegativeButtonText("by password")
                .build()

            // Set before the prompt opens, so onResume treats fingerprint login as enabled.
            mSwicth = 1
            biometricPrompt!!.authenticate(promptInfo!!)
        } else {
            Toast.makeText(this, devicenotsupport, Toast.LENGTH_SHORT).show()

        }

    }

    /**
     * Biometric login. It follows the same steps and result codes as UserLoginTask, but it does
     * not use mAuthTask, so nothing blocks it from running alongside a password login.
     */
    private inner class FingerConnect : AsyncTask<String, Void, Int>() {


        override fun doInBackground(vararg param: String): Int? {

            userFunction = UserFunctions()
            if (userFunction!!.isreachible()) {
                val modelname = Build.MODEL
                val androidos = System.getProperty("os.version")
                val devicename = Build.DEVICE
                val android_id =
                    Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)

                val pinfo: PackageInfo
                var versionnamecode = ""
                try {
                    pinfo = packageManager.getPackageInfo(packageName, 0)
                    versionnamecode = pinfo.versionName
                } catch (e1: PackageManager.NameNotFoundException) {
                }

                var versionnumbercode = ""
                try {
                    versionnumbercode = "" + packageManager.getPackageInfo(
                        packageName,
                        0
                    ).versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                }
                // Sends the stored name, with a fixed literal in the password slot, instead of the
                // form contents.
                val json = userFunction!!.loginUser(
                    versionnamecode,
                    versionnumbercode,
                    android_id,
                    androidos,
                    "YOUR_APP_KEY",
                    devicename,
                    modelname,
                    myusername + "",
                    "**isn**",
                    mLongitude.toString() + "",
                    mLatitude.toString() + ""
                )

                try {
                    val errorres = json.getString("er")
                    if (errorres != null) {
                        val res = Integer.parseInt(errorres)
                        when {
                            res == 1 -> {
                                val json_user = json.getJSONObject("user")
                                dbHandler = DatabaseHandler(applicationContext)

                                user = dbHandler!!.userDetails

                                userFunction!!.logoutUser(applicationContext, user[3])

                                dbHandler!!.updateUser(
                                    getlangue, json_user.getString("username"),
                                    "email", json_user.getString("uid"),
                                    json_user.getString("iduser")
                                )
                                mIsPremium = json_user.getString("isgold")
                                responseCode = 1
                                return responseCode

                            }
                            res == 100 -> {
                                responseCode = 100
                                return responseCode

                            }
                            res == 5 -> {
                                responseCode = 5
                                return responseCode
                            }
                            res == 300 -> {
                                responseCode = 300
                                return responseCode

                            }
                            else -> {
                                responseCode = 0
                                return responseCode

                            }
                        }
                    }


                } catch (nullPointer: NullPointerException) {
                    nullPointer.printStackTrace()
                    responseCode = 2
                    return responseCode

                } catch (e: JSONException) {
                    e.printStackTrace()
                    responseCode = 2
                    return responseCode

                }


            } else {

                responseCode = 3
                return responseCode

            }


            return responseCode

        }

        /**
         * Shows the progress on the UI thread before the request starts.
         */
        override fun onPreExecute() {
            showProgress(true)
        }

        override fun onPostExecute(result: Int) {

            // Keeps mode 1 whatever the result. The failure branch below can still store an empty
            // flag.
            mSwicth = 1
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()

            }


            showProgress(false)
            if (result == 1) {
                // On success the flag "1" is stored again, so fingerprint login stays enabled.
                dbHandler!!.updateFinger("1")
                val i1 = Intent(
                    applicationContext,
                    DashboardActivity::class.java
                )
                i1.putExtra("itemsel", "1")
                i1.putExtra("mIsPremium", mIsPremium)
                finish()
                startActivity(i1)
            } else if (result == 2) {

                showNoInternet()

            } else if (responseCode == 3) {

                showNotReach()

            } else if (responseCode == 100) {

                showBlocked()

            } else if (responseCode == 300) {

                showDisabled()

            } else {
                mPasswordView!!.requestFocus()
                showLoginError()
                // As in UserLoginTask, unchecking a checked switch stores "2" through the
                // listener, and the next line replaces it with "".
                fingerswitch!!.isChecked = false
                dbHandler!!.updateFinger("")
                fingerswitch!!.visibility = View.GONE
                dbHandler!!.logOut(getlangue)

            }


        }


    }

    /**
     * Forgotten-password request for theemail. It returns 0 when the server accepts it, the
     * server's non-zero code otherwise, 8 for a missing or malformed reply, and 3 when the server
     * cannot be reached.
     */
    inner class GetPass : AsyncTask<Void, Void, Int>() {


        override fun doInBackground(vararg params: Void): Int? {

            userFunction = UserFunctions()
            val res: Int

            if (userFunction!!.isreachible()) {
                val json = userFunction!!.GetPass(
                    "YOUR_APP_KEY",
                    theemail
                )
                // Examples: "er":"0" gives 0, "er":"4" gives 4, and a reply without "er" throws
                // JSONException, which gives 8.
                res = try {
                    val errorres = json.getString("er")
                    if (errorres != null)
                        if (Integer.parseInt(errorres) != 0)
                            Integer.parseInt(errorres)
                        else
                            0
                    else
                        0
                } catch (nullPointer: NullPointerException) {
                    8
                } catch (e: JSONException) {
                    8
                }

            } else {

                // Code 3 has no dialog of its own and ends in showNoInternet.
                res = 3
            }


            return res
        }

        override fun onPreExecute() {
            showProgress(true)
        }

        /**
         * Each known code replaces any tracked dialog with its own notice. Then the progress is
         * hidden.
         */
        override fun onPostExecute(result: Int) {
            when (result) {
                // 0: the request was accepted, and the dialog asks the user to check their
                // mailbox.
                0 ->
                    {
                        if (dialog != null && dialog!!.isShowing) {
                            dialog!!.dismiss()

                        }
                        alertDialog = AlertDialog.Builder(this@LoginActivity)
                        val alertdialog = alertDialog!!

                        alertdialog.setTitle(termine)

                        alertdialog.setMessage(verifierboite)

                        alertdialog.setNegativeButton(
                            "ok",
                            VerifyBoxOkListener()
                        )
                        dialog = alertdialog.create()
                        dialog!!.show()


                    }
                // 8: the reply could not be read.
                8 ->
                    {
                        if (dialog != null && dialog!!.isShowing) {
                            dialog!!.dismiss()

                        }
                        alertDialog = AlertDialog.Builder(this@LoginActivity)
                        val alertdialog = alertDialog!!

                        alertdialog.setTitle(mailvide)

                        alertdialog.setMessage(nousnepouvonspas)

                        alertdialog.setNegativeButton(
                            "ok",
                            MailEmptyOkListener()
                        )
                        dialog = alertdialog.create()
                        dialog!!.show()

                    }
                // 4: the server rejected the address.
                4 -> {
                    if (dialog != null && dialog!!.isShowing) {
                        dialog!!.dismiss()

                    }
                    alertDialog = AlertDialog.Builder(this@LoginActivity)
                    val alertdialog = alertDialog!!

                    alertdialog.setTitle(emailpasbon)

                    alertdialog.setMessage(cetemailpasbon)

                    alertdialog.setNegativeButton(
                        "ok",
                        EmailInvalidOkListener()
                    )
                    dialog = alertdialog.create()
                    dialog!!.show()

                }
                // 5: no account was found for the address.
                5 -> {
                    if (dialog != null && dialog!!.isShowing) {
                        dialog!!.dismiss()

                    }
                    alertDialog = AlertDialog.Builder(this@LoginActivity)
                    val alertdialog = alertDialog!!

                    alertdialog.setTitle(compteinvalide)

                    alertdialog.setMessage(pasfound)

                    alertdialog.setNegativeButton(
                        "ok",
                        PassNotFoundOkListener()
                    )
                    dialog = alertdialog.create()
                    dialog!!.show()

                }
                else -> showNoInternet()
            }
            // Runs after every branch, including the else branch.
            showProgress(false)
        }

        override fun onCancelled() {

            showProgress(false)
        }


    }


    override fun onStart() {
        super.onStart()
        // Keeps the screen on while this activity is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The connection is asynchronous. onConnected then reads the last location and starts
        // updates.
        mGoogleApiClient!!.connect()
    }

    override fun onResume() {
        super.onResume()
        mBackground = false
        // Updates restart only when the client is already connected; otherwise onConnected starts
        // them.
        if (mGoogleApiClient!!.isConnected() && mRequestingLocationUpdates!!) {

            startLocationUpdates()
        }

        // In mode 1 with a stored user, the biometric prompt opens on every resume.
        if (mSwicth == 1) {
            if (!myusername.isNullOrEmpty()) {
                BeginBiometric()
            }

        }
    }

    /**
     * Stops updates while the activity is in the background. mBackground records that state.
     */
    override fun onPause() {
        super.onPause()
        mBackground = true
        if (mGoogleApiClient!!.isConnected()) {

            stopLocationUpdates()
        }
    }

    /**
     * Disconnects before the superclass stop call; onStart connects again.
     */
    override fun onStop() {

        mGoogleApiClient!!.disconnect()
        super.onStop()
    }

    /**
     * The client is disconnected again, after the superclass call.
     */
    override fun onDestroy() {
        super.onDestroy()
        mGoogleApiClient!!.disconnect()
    }

    /**
     * Seeds the location from the provider's last known value only when none is stored. Missing
     * permission leaves it null.
     */
    override fun onConnected(connectionHint: Bundle?) {
        if (mCurrentLocation == null) {
            try {
                mCurrentLocation =
                        LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient!!)
                mLastUpdateTime = DateFormat.getTimeInstance().format(Date())
            } catch (e: SecurityException) {

            }

        }
        // Registers for updates on every connection, including reconnects after a suspension.
        startLocationUpdates()
    }

    /**
     * Restores only the keys present in the bundle. A null bundle leaves the defaults set in
     * onCreate.
     */
    private fun updateValuesFromBundle(savedInstanceState: Bundle?) {
        when {
            savedInstanceState != null -> {
                // Restore mRequestingLocationUpdates from the Bundle.
                when {
                    savedInstanceState.keySet()
                        .contains(REQUESTING_LOCATION_UPDATES_KEY) -> mRequestingLocationUpdates = savedInstanceState.getBoolean(
                        REQUESTING_LOCATION_UPDATES_KEY)
                }

                // Restore mCurrentLocation from the Bundle.
                when {
                    savedInstanceState.keySet().contains(LOCATION_KEY) ->
                        mCurrentLocation =
                                savedInstanceState.getParcelable(LOCATION_KEY)
                }

                // Restore mLastUpdateTime from the Bundle.
                when {
                    savedInstanceState.keySet()
                        .contains(LAST_UPDATED_TIME_STRING_KEY) -> mLastUpdateTime = savedInstanceState.getString(
                        LAST_UPDATED_TIME_STRING_KEY)
                }
            }

        }
    }

    /**
     * Stores the new location and its time only; startLocationUpdates is what copies the
     * coordinates that get sent.
     */
    override fun onLocationChanged(location: Location) {
        mCurrentLocation = location
        mLastUpdateTime = DateFormat.getTimeInstance().format(Date())

    }

    /**
     * Reconnects right away after any suspension cause.
     */
    override fun onConnectionSuspended(cause: Int) {
        mGoogleApiClient!!.connect()
    }

    override fun onConnectionFailed(result: ConnectionResult) {

    }

    /**
     * Saves the three location values under the keys that updateValuesFromBundle reads.
     * mRequestingLocationUpdates must be non-null here.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putBoolean(
            REQUESTING_LOCATION_UPDATES_KEY,
            mRequestingLocationUpdates!!
        )
        savedInstanceState.putParcelable(LOCATION_KEY, mCurrentLocation)
        savedInstanceState.putString(LAST_UPDATED_TIME_STRING_KEY, mLastUpdateTime)
        super.onSaveInstanceState(savedInstanceState)
    }

    /**
     * Replaces any tracked dialog with the GPS notice. Its ok button has no listener, so tapping
     * it only closes the dialog.
     */
    fun showNoGPS() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()

        }
        alertDialog = AlertDialog.Builder(this@LoginActivity)
        val builder = alertDialog!!

        builder.setIcon(R.drawable.location)
        builder.setTitle("GPS Location")

        builder.setMessage(mustgpsactivate)
        builder.setNegativeButton("ok", null)
        dialog = builder.create()
        dialog!!.show()
    }

    companion object {
        /**
         * Preferred update interval of 20000 ms. The fastest interval is derived as 20000 / 2 =
         * 10000 ms.
         */
        val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 20000

        val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2

        // Keys for storing activity state in the Bundle.
        protected val REQUESTING_LOCATION_UPDATES_KEY = "requesting-location-updates-key"
        protected val LOCATION_KEY = "location-key"
        protected val LAST_UPDATED_TIME_STRING_KEY = "last-updated-time-string-key"

        fun hideSoftKeyboard(activity: Activity) {
            // Hides the keyboard only when a view has focus, using that view's window token.
            if (activity.currentFocus != null) {
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!
                        .windowToken, 0)
            }
        }
    }


}
