/*
 * Runs a one-to-one chat screen: it shows the conversation in a list, sends text, photos, videos
 * and voice recordings, and shows pictures full screen with pinch zoom. The first page of messages
 * arrives in the "contactList" extra and is shown through PrivateAdapter. An OkHttp web socket
 * carries typing markers ("*it*" and "*st*") and new-message signals, and each signal starts
 * reloadprivate, which fetches newer rows through UserFunctions.getChatPrivate3 and rebuilds the
 * adapter. Text goes out through sendmessage (the server call first, then a socket frame), and
 * files go through SendMedia and uploadFile, followed by a "*gp*" frame. The ids, language,
 * finalid, sommelu and activityStopped live in the companion object, so listeners and AsyncTasks
 * read the same values, and activityStopped tells late background results to do nothing.
 */
package com.valretra.brazilchat

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ListActivity
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.location.LocationListener
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.SystemClock
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.AdapterView.OnItemLongClickListener
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.valretra.imageloader.core.DisplayImageOptions
import com.valretra.imageloader.core.ImageLoader
import com.valretra.imageloader.core.ImageLoaderConfiguration
import com.valretra.imageloader.core.display.RoundedBitmapDisplayer
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import kotlin.math.min
import library.DatabaseHandler
import library.UserFunctions
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONException
import org.json.JSONObject

// Private chat screen: the message list and the background task that reloads the conversation
// and refreshes the views.
class ChatPrivateActivity : ListActivity() {
    // Variables zum Abspielen der Audiodatei
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Created only when ReadVideo first needs it and reused after that, so onBackPressed, onPause
     * and onDestroy must allow for null before the first video has played.
     */
    private var mediaController: MediaController? = null
    /**
     * Row of the local user record from DatabaseHandler.userDetails; onCreate reads index 6, and
     * the value "0" opens the terms dialog before anything can be sent.
     */
    lateinit var user: Array<String>
    var userFunction: UserFunctions? = null
    var lv: ListView? = null
    private lateinit var messageInput: EditText
    var more: ImageButton? = null
    private lateinit var recordb: Button
    var trashbutton: ImageButton? = null
    var copybutton: ImageButton? = null
    private lateinit var timertext: TextView
    var imgchat: ImageView? = null
    var flag: ImageView? = null
    var internet: ImageView? = null
    /**
     * Becomes true only when the socket delivers a "connectionId" message, and false again on
     * closing, closed or failure; typing markers and the socket copy of a sent message are only
     * sent while it is true.
     */
    var isConnected = false

    /**
     * Set again each time check opens a picture; the first touch on the enlarged picture switches
     * it to matrix scaling and fits it to the screen, and later touches only pan and zoom.
     */
    var firsttouch = true
    /**
     * Makes sure the "*it*" typing marker goes out once per typing burst instead of on every
     * keystroke; it is cleared when the field becomes blank and "*st*" has been sent.
     */
    var typingsent = false
    var dbHandler: DatabaseHandler? = null
    var termsaccepted = false
    /**
     * Status passed to every close call on the socket; 1000 is the normal-closure code of the
     * WebSocket protocol.
     */
    var closeStatus = 1000
    var connectionId: String = ""
    /**
     * Read from R.string.websitesocket in onCreate; it names the room in the socket URL, and
     * websitesocket + hisid forms the connectionId that outgoing frames carry and incoming frames
     * are matched against.
     */
    var websitesocket: String = ""
    var animblink: Animation? = null
    /**
     * Written by createImageFile before the camera starts and by the gallery branch of
     * onActivityResult; the CAPTURE_IMAGE result uploads from this path because the camera returns
     * no path of its own.
     */
    var imagePath: String = ""
    var serverResponseCode = 0
    var ResponseUpload: String = ""
    private val upLoadServerUri = "https://www.app.example/uploads/upload_media.php"
    /**
     * The other user's avatar is loaded from this prefix + hisid + ".jpg" when photo is neither
     * "2" nor "3".
     */
    private val downloadUrl = "https://www.chat-host.example/users/thumbs/"
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult;
     * PICK_IMAGE is the gallery, CAPTURE_IMAGE the camera still and CAPTURE_VIDEO the video
     * recorder.
     */
    private val PICK_IMAGE = 1
    private val CAPTURE_IMAGE = 2
    private val CAPTURE_VIDEO = 3
    // the gallery's permission: READ_MEDIA_IMAGES exists from Android 13 on
    private val galleryPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    /**
     * A new client and socket are built on each start(); every close call and every send goes
     * through mWebSocket, so it must be set before the first typing event or send.
     */
    private var mClient: OkHttpClient? = null
    private var mWebSocket: WebSocket? = null
    private var bitmap: Bitmap? = null
    /**
     * Screen metrics filled in check; BitmapResizer, minZoom and center all measure against
     * widthPixels and heightPixels.
     */
    private var dm: DisplayMetrics? = null

    private var lis: LocationListener? = null

    private lateinit var refreshtimer: Timer
    private lateinit var refreshtimer2: Timer

    private var connec_status = false

    private val GETTimeURL = "http://app.example/time.php"


    // Termsandconditions
    var readterms: String? = null
    var agree: String? = null
    var terms: String? = null
    var hintsend: String? = null
    private lateinit var cancel: String
    var yes: String? = null
    var no: String? = null
    var pleasewaitc: String? = null
    var deletethismess: String? = null
    var copymessage: String? = null
    var pleasewaitt: String? = null
    var serverpb: String? = null
    var exception: String? = null
    var internetpb: String? = null
    private lateinit var choosepicture: String
    private lateinit var fromcam: String
    private lateinit var fromgal: String
    var imagenotauthorized: String? = null
    var dontwant: String? = null
    var notsentt: String? = null
    /**
     * Rebuilt, not updated, whenever the list data changes: onCreate, refreshupdate and
     * reloadprivate each make a new PrivateAdapter and set it on lv.
     */
    var adapter: PrivateAdapter? = null
    /**
     * True while the full-size picture overlay (layoutload) is visible; check does nothing while
     * it is set, and the first back press only hides the overlay and clears it.
     */
    var isshown = false
    var isshownv = false
    // Audio playback
    var isPlaying = false
    var isPlayingv = false
    /**
     * Row view whose play button last started audio; ReadAudio compares the newly tapped row with
     * it to choose between pausing and switching tracks, and onBackPressed puts its icon back to
     * play.
     */
    var ClickedIcon: View? = null
    private lateinit var audiobox: RelativeLayout
    var boxui: RelativeLayout? = null
    var layoutload: RelativeLayout? = null
    /**
     * Cache path of the latest voice recording, set in startRecording and uploaded by the send
     * button of the audio box.
     */
    private var currentRecordPath: String? = null
    private var audioRecorder: MediaRecorder? = null
    private lateinit var sendrecord: ImageButton
    private lateinit var cancelrecord: ImageButton
    var limitedmessage: String? = null
    var limits: String? = null
    private var timerseconds = 0
    var audiofile: File? = null
    var iswriting: TextView? = null
    /**
     * True from a successful recorder start until stopRecording; back, cancel, send, onPause and
     * onDestroy all check it so that no recording is left running.
     */
    var isrecording = false
    var boxvideo: RelativeLayout? = null
    var videoView: VideoView? = null
    var imgbig: ImageView? = null
    var imageerror: String? = null
    var dataerror: String? = null
    var emptyfolder: String? = null
    private lateinit var addimage: Button
    var report: Button? = null
    private lateinit var sendb: Button
    //Actions Buttons
    var actions = false
    var menuItems: ArrayList<HashMap<String, String>>? = null
    var moremsgTitle: String? = null
    var moremsgContent: String? = null
    var profilepic: String? = null
    var isoutside = false
    var ok: String? = null
    var isKeyboardShowing: Boolean = false
    /**
     * Position of the row last clicked or long-pressed; its highlight is cleared on the next long
     * press, and DelMessage edits that row after a successful delete.
     */
    var actualpos: Int = 0
    var relnotsent: RelativeLayout? = null
    var notsent: TextView? = null
    var progressBar1: ProgressBar? = null
    // Zoom
    var matrix: Matrix? = null
    // Remember some things for zooming
    var start: PointF = PointF()
    /**
     * Midpoint of the two fingers when a pinch begins; every zoom step of that pinch scales around
     * this point.
     */
    var mid: PointF = PointF()
    // Current touch mode: NONE, DRAG or ZOOM
    var mode: Int = 0
    /**
     * Finger spacing when the second finger touched down; the zoom factor is newDist / oldDist, so
     * fingers 200 px apart that spread to 300 px scale the snapshot by 1.5.
     */
    private var oldDist = 1f
    /**
     * Copy of matrix taken at each down event and pinch start; drag and zoom steps are applied to
     * this copy, so MOVE events do not build on one another.
     */
    var savedMatrix: Matrix? = null

    /**
     * Fit-to-screen scale found by minZoom; CheckView does not let a pinch go below it.
     */
    private var minScaleR: Float = 0.0f


    // Blinks the record button every second and stops the recording after ten seconds
    private val TimerRun = object : CountDownTimer(50000, 1000) {

        // Runs about once a second (1000 ms ticks over a 50000 ms span); the label shows the count
        // before it is increased, and the even or odd count switches the button between its two
        // icons to make it blink.
        override fun onTick(millisUntilFinished: Long) {
            timertext!!.setText(timerseconds.toString() + " recording..")
            timerseconds++
            if (timerseconds % 2 == 0) {
                recordb!!.setBackgroundResource(R.drawable.record_icon)
            } else {
                recordb!!.setBackgroundResource(R.drawable.record_icon_stop)
            }

            // startRecording sets timerseconds to 0, so the eleventh tick brings it to 11, which
            // is above 10, and ends the recording; stopRecording also cancels this timer, so
            // onFinish only runs if the recording was never stopped.
            if (timerseconds > 10) {
                stopRecording()
            }
        }

        override fun onFinish() {
            timertext!!.text = "Record Finish"
        }

    }

    /**
     * Ensures start() opens one socket at a time: onCreate and onResume only connect while it is
     * false, and the listener clears it on close or failure so that the next onResume reconnects.
     */
    var firstStart = false

    var desactiv: String? = null
    var hedesactiv: String? = null


    var deleteothers: String? = null
    /**
     * Last pinch factor (newDist / oldDist) that was applied to the matrix.
     */
    var savedscale: Float = 0.toFloat()


    /**
     * Order matters here: the extras and the locale are set before setContentView so the layout
     * inflates in the chosen language, the views are looked up before any listener uses them, and
     * the socket opens only after the list and terms state are ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val intent = intent
        // The extras go into companion-object fields, so every inner AsyncTask and listener reads
        // the same user, chat partner and language.
        username = intent.getStringExtra("username")
        iduser = intent.getStringExtra("iduser")
        uid = intent.getStringExtra("uid")
        hisid = intent.getStringExtra("idchat")
        photo = intent.getStringExtra("photo")
        ulotr = intent.getStringExtra("titre")
        getlangue = intent.getStringExtra("getlangue")

        val title = intent.getStringExtra("titre")

        menuItems = ArrayList()
        // Required extra: onCreate reads "er", "age", "li", "sl" and "finalid" from its first
        // entry with !!, so an empty or missing list stops the screen with an exception.
        menuItems = intent.getSerializableExtra("contactList") as ArrayList<HashMap<String, String>>?

        // définir la langue choisie
        val lang = resources.configuration.locale.toString()
        // The configuration is changed only when the device locale text differs from getlangue;
        // Locale.setDefault also changes the default that later lowercase(Locale.getDefault())
        // calls use.
        if (lang != getlangue) {
            val conf = Locale(getlangue)
            Locale.setDefault(conf)
            val config = Configuration()
            config.locale = conf
            baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        }


        setContentView(R.layout.chating_list)


        websitesocket = getString(R.string.websitesocket);


        // These companion fields are static and outlive earlier instances of this screen, so they
        // are reset here before the list header sets finalid and sommelu again.
        activityStopped = false
        finalid = 0
        limit = 0
        sommelu = 0


        lv = findViewById(android.R.id.list)
        layoutload = findViewById(R.id.layoutload)
        boxvideo = findViewById(R.id.boxvideo)
        layoutload!!.visibility = View.GONE
        boxvideo!!.visibility = View.GONE

        boxui = findViewById(R.id.boxui)
        imgbig = findViewById(R.id.imgbig)
        internet = findViewById(R.id.internet)
        progressBar1 = findViewById(R.id.progressBar1)
        progressBar1!!.visibility = View.INVISIBLE
        notsent = findViewById(R.id.notsent)
        iswriting = findViewById(R.id.iswriting)
        relnotsent = findViewById(R.id.relnotsent)
        relnotsent!!.visibility = View.GONE
        imgchat = findViewById(R.id.imgchat)
        more = findViewById(R.id.more)
        report = findViewById(R.id.report)
        sendb = findViewById(R.id.sendb)


        copybutton = findViewById(R.id.copybutton)
        trashbutton = findViewById(R.id.trashbutton)
        copybutton!!.visibility = View.GONE
        trashbutton!!.visibility = View.GONE
        report!!.visibility = View.VISIBLE
        sendb!!.visibility = View.GONE


        setTitle(title)

        imageLoader = ImageLoader.getInstance()
        imageLoader!!.init(ImageLoaderConfiguration.createDefault(applicationContext))


        addimage = findViewById(R.id.addimage)

        recordb = findViewById(R.id.recordb)
        sendrecord = findViewById(R.id.sendrecord)
        cancelrecord = findViewById(R.id.cancelrecord)
        audiobox = findViewById(R.id.audiobox)
        timertext = findViewById(R.id.timertext)
        audiobox!!.visibility = View.GONE

        cancelrecord!!.visibility = View.GONE
        sendrecord!!.visibility = View.GONE
        videoView = findViewById(R.id.videoView)


        // Photo values "2" and "3" are mapped to 1 and 2 for DisplayImage2; any other value loads
        // the remote avatar, with rounded corners of radius 220, cached on disk but not in memory.
        if ("2" == photo || "3" == photo) {
            val dig: String = if ("2" == photo) "1" else "2"
            imageLoader!!.DisplayImage2(dig.toInt(), this, imgchat)
        } else {
            val displayImageOptions: DisplayImageOptions = DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loadingimage)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(false)
                .delayBeforeLoading(300).displayer(RoundedBitmapDisplayer(220))
                .cacheInMemory(false)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build()

            imageLoader!!.displayImage(
                downloadUrl + hisid + ".jpg", imgchat, displayImageOptions
            )
        }
        report!!.text = getString(R.string.report)


        // languages
        readterms = getString(R.string.readterms)
        agree = getString(R.string.agree)
        terms = getString(R.string.terms)
        deleteothers = getString(R.string.deleteothers)
        copymessage = getString(R.string.copytext)
        deletethismess = getString(R.string.deletethismess)
        hintsend = getString(R.string.typemess)
        cancel = getString(R.string.cancel)
        yes = getString(R.string.yes)
        no = getString(R.string.no)
        pleasewaitc = getString(R.string.pleasewait_content)
        pleasewaitt = getString(R.string.pleasewait_title)
        serverpb = getString(R.string.serverpb)
        exception = getString(R.string.exception)
        internetpb = getString(R.string.internetpb)
        ok = getString(R.string.ok)
        dataerror = getString(R.string.dataerror)
        emptyfolder = getString(R.string.emptyfolder)
        moremsgTitle = getString(R.string.moremsgTitle)
        moremsgContent = getString(R.string.moremsgContent)
        choosepicture = getString(R.string.choosepicture)
        fromcam = getString(R.string.fromcam)
        fromgal = getString(R.string.fromgal)
        imageerror = getString(R.string.imageerror)
        imagenotauthorized = getString(R.string.imagenotauthorized)
        limits = getString(R.string.limits)
        profilepic = getString(R.string.profilepic)
        dontwant = getString(R.string.dontwant)
        desactiv = getString(R.string.desactiv)
        hedesactiv = getString(R.string.hedesactiv)
        notsentt = getString(R.string.notsentt)

        messageInput = findViewById(R.id.sendchat)
        messageInput!!.hint = hintsend


        // Sends on the Enter key or the Done action. The text is trimmed of every character up to
        // ' ' (spaces and control characters), and each branch returns false so the keyboard still
        // runs its default action.
        messageInput!!.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->


            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                //get value from messageInput editText
                val str = messageInput!!.text.toString()
                //check if the edittext is not empty
                val trimmedStr = str.trim { it <= ' ' }



                if (trimmedStr.isNotEmpty() && !"\n".equals(trimmedStr)) {
                    //send message
                    sendmessage().execute(trimmedStr)

                    return@setOnEditorActionListener false
                } else {
                    messageInput!!.setText(null)
                    return@setOnEditorActionListener false
                }
            }else{
                messageInput!!.setText(null)
                false
            }

        }



        // Sends the typing markers over the socket: the first non-empty text sends "*it*", and any
        // change that leaves the field blank sends "*st*". For example, typing "hi" sends one
        // "*it*", and deleting both letters sends "*st*" and brings the record button back.
        messageInput!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // While the socket is not connected no marker is sent and the send and record
                // buttons stay as they are, so sendmsg's empty branch is then what swaps them
                // back.
                if (isConnected) {
                    val sendJson = JSONObject()
                    val data = JSONObject()
                    try {
                        //get value from messageInput editText
                        val str = messageInput!!.text.toString()
                        //check if the edittext is not empty
                        val trimmedStr = str.trim { it <= ' ' }
                        if (!typingsent && trimmedStr.isNotEmpty()) {
                            sendJson.put("type", "chat_message")
                            data.put("connectionId", websitesocket + hisid)
                            data.put("OtherUserId", hisid)
                            data.put("message", "*it*")
                            sendJson.put("data", data)
                            mWebSocket!!.send(sendJson.toString())
                            typingsent = true
                            if (!isKeyboardShowing) {
                                // Send button shown
                                sendb!!.isEnabled = true
                                sendb!!.visibility = View.VISIBLE
                                // Record disabled
                                recordb!!.isEnabled = false
                                recordb!!.visibility = View.GONE
                            }
                        } else if (trimmedStr.isEmpty()) {
                            sendJson.put("type", "chat_message")
                            data.put("connectionId", websitesocket + hisid)
                            data.put("OtherUserId", hisid)
                            data.put("message", "*st*")
                            sendJson.put("data", data)
                            mWebSocket!!.send(sendJson.toString())
                            typingsent = false
                            isKeyboardShowing = false
                            // Send button hidden
                            sendb!!.isEnabled = false
                            sendb!!.visibility = View.GONE
                            // Record enabled
                            recordb!!.isEnabled = true
                            recordb!!.visibility = View.VISIBLE
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        mWebSocket!!.close(closeStatus, "Socket Closed !!")
                    }
                }
            }
        })


        internet!!.setImageResource(R.drawable.connected)

        // Only a list whose first entry has er "0" carries a usable finalid; otherwise finalid
        // stays 0, and the first reload then asks for messages from the start.
        if (0 == menuItems!![0]["er"]!!.toInt()) {
            finalid = menuItems!![0]["finalid"]!!.toInt()
        }

        // In the first entry, "li" names the flag drawable and is shown with "age" as "li - age".
        val age = menuItems!![0]["age"]
        var li = menuItems!![0]["li"]
        val usernamean = findViewById<TextView>(R.id.usernamem)
        val agecountry = findViewById<TextView>(R.id.agecountry)
        usernamean.text = ulotr
        agecountry.text = "$li - $age"


        flag = findViewById(R.id.flag)
        li = li!!.lowercase(Locale.getDefault())
        // A drawable resource cannot be named "do" because resource names must be valid Java
        // identifiers, so that code is mapped to "flag_do"; every other code is used as the
        // drawable name as it stands.
        val image = if ("do" == li) {
            "flag_do"
        } else {
            li.lowercase(Locale.getDefault())
        }
        flag!!.setImageResource(
            resources.getIdentifier(
                image, "drawable", this.packageName
            )
        )


        // The first entry's "er" also decides whether the list is filled: for er 3 no adapter or
        // row listeners are installed here.
        val ajout = menuItems!![0]["er"]


        // Tapping the avatar closes the socket when it is connected, then opens the profile in the
        // finally block, so the profile opens even if close throws.
        imgchat!!.setOnClickListener {
            try {
                if (isConnected) {
                    mWebSocket!!.close(closeStatus, "Socket Closed !!")
                }
            } finally {
                openprofile().execute(hisid, ulotr, photo)
            }
        }
        more!!.setOnClickListener {
            onBackPressed()
        }


        if (3 != ajout!!.toInt()) {

            val size = 20

            // Vérifier si la taille est supérieure à 20
            // Check if the size is greater than 20
            if (menuItems!!.size > size) {
                // Calcul du nombre d'éléments à supprimer
                val elementsToRemove = menuItems!!.size - size

                // Supprimer les éléments des positions 0 à elementsToRemove - 1
                // Remove elements from positions 0 to elementsToRemove - 1
                for (i in 0 until elementsToRemove) {
                    menuItems!!.removeAt(0)
                }
            }



            // sommelu starts from the first entry's "sl", and reloadprivate compares later "sl"
            // values with it to notice read-state changes.
            sommelu = menuItems!![0]["sl"]!!.toInt()
            adapter = PrivateAdapter(this, menuItems, iduser, getlangue, 0)
            lv!!.adapter = adapter
            lv!!.isLongClickable = true
            lv!!.isClickable = true

            lv!!.onItemLongClickListener =
                OnItemLongClickListener { adapterView, view, position, id ->

// Obtention des indices des éléments visibles
// Get the indices of visible items
                    val firstVisibleItemIndex = lv!!.firstVisiblePosition
                    // Visible rows are firstVisiblePosition to firstVisiblePosition + childCount -
                    // 1; with the first at 10 and 6 children, positions 10 to 15 are on screen,
                    // and position 12 is child index 2.
                    val lastVisibleItemIndex = firstVisibleItemIndex + lv!!.childCount - 1

                    val activeBackgroundPosition = actualpos
                    if (activeBackgroundPosition in firstVisibleItemIndex..lastVisibleItemIndex) {
                        val activeBackgroundItemView = lv!!.getChildAt(
                            activeBackgroundPosition - firstVisibleItemIndex
                        )
                        val activeBiggbox =
                            activeBackgroundItemView.findViewById<RelativeLayout>(R.id.bigbox)
                        activeBiggbox.setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        // For a row that is off screen, the adapter builds a view for it
                        // (convertView null) and the highlight is cleared on that view.
                        val activeBackgroundView = lv!!.adapter.getView(
                            actualpos, null, lv!!
                        )
                        val activeBiggbox =
                            activeBackgroundView.findViewById<RelativeLayout>(R.id.bigbox)
                        activeBiggbox.setBackgroundColor(Color.TRANSPARENT)
                    }

// Changement de l'arrière-plan pour l'élément sélectionné
// Change background for the selected item
                    val biggbox = view.findViewById<RelativeLayout>(R.id.bigbox)
                    actualpos = position
                    // A long press toggles selection mode as a whole: when a row is already
                    // selected, a long press on any row clears the mode and leaves no row
                    // highlighted.
                    if (actions) {
                        copybutton!!.visibility = View.GONE
                        trashbutton!!.visibility = View.GONE
                        report!!.visibility = View.VISIBLE
                        biggbox.setBackgroundColor(Color.TRANSPARENT)
                        actions = false
                    } else {
                        actions = true
                        biggbox?.setBackgroundColor(Color.parseColor("#25050505"))
                        val messageid = (view.findViewById<View>(R.id.msgid) as TextView).text
                            .toString()
                        val message = (view.findViewById<View>(R.id.messagec) as TextView).text
                            .toString()
                        copybutton!!.visibility = View.VISIBLE
                        trashbutton!!.visibility = View.VISIBLE
                        report!!.visibility = View.GONE
                        // The copy and trash listeners capture this row's text and message id when
                        // it is selected, so each new selection replaces them with the new row's
                        // values.
                        copybutton!!.setOnClickListener {
                            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("text", message)
                            clipboard.setPrimaryClip(clip)
                            Toast.makeText(
                                this@ChatPrivateActivity, copymessage, Toast.LENGTH_LONG
                            ).show()
                        }
                        trashbutton!!.setOnClickListener { DelMessage().execute(messageid) }
                    }


                    true
                }
            // A short tap goes to check, which opens the row full screen only when its message
            // carries the image marker.
            lv!!.onItemClickListener =
                OnItemClickListener { adapterView, view, position, id ->
                    actualpos = position
                    check(actualpos)
                }
        }


        dbHandler = DatabaseHandler(applicationContext)
        user = dbHandler!!.userDetails

        // Index 6 of the user record equal to "0" means the terms were never accepted: the dialog
        // opens now, and sendmessage and ShowUpload refuse to run until it is accepted.
        if (user[6] == "0") {
            termsaccepted = false
            acceptterms()
        } else {
            termsaccepted = true
        }
        // onResume runs right after onCreate and checks firstStart too, so setting it here keeps
        // the socket from being opened twice on launch.
        if (!firstStart) {
            firstStart = true
            start()
        }


        animblink = AnimationUtils.loadAnimation(applicationContext, R.anim.blink)
        // The record button toggles: it starts a recording, or stops the one that is running so it
        // can be sent or cancelled.
        recordb!!.setOnClickListener {
            if (isrecording) {
                stopRecording()
            } else {
                startRecording()
            }
        }
        // Cancel stops any running recording and restores the text input; the file stays in the
        // cache directory and nothing is uploaded.
        cancelrecord!!.setOnClickListener {
            if (isrecording) {
                stopRecording()
            }
            audiobox!!.visibility = View.GONE
            messageInput!!.visibility = View.VISIBLE
            addimage!!.visibility = View.VISIBLE
            if (isrecording) {
                stopRecording()
            }
        }
        // Send stops any running recording, restores the input and uploads currentRecordPath as
        // "audio", which uploadFile names with an .mp3 extension.
        sendrecord!!.setOnClickListener {
            if (isrecording) {
                stopRecording()
            }
            audiobox!!.visibility = View.GONE
            messageInput!!.visibility = View.VISIBLE
            addimage!!.visibility = View.VISIBLE
            if (isrecording) {
                stopRecording()
            }
            SendMedia().execute(currentRecordPath, "audio")
        }

    }

    /**
     * The back key goes to onBackPressed, so open overlays, playback or a selection close one at a
     * time before the screen itself does.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Each back press undoes only the first state that matches, in this order: picture overlay,
     * recording, video, audio, row selection; the activity finishes only when none of them
     * applies.
     */
    override fun onBackPressed() {
        if (isshown) {
            isshown = false
            layoutload!!.visibility = View.GONE
        } else if (isrecording) {
            stopRecording()
        } else if (isPlayingv || videoView!!.isPlaying) {
            videoView!!.stopPlayback()
            mediaController!!.hide()
            isPlayingv = false

            boxvideo!!.visibility = View.GONE
        } else if (isPlaying || mediaPlayer != null) {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
            isPlaying = false
            (ClickedIcon!!.findViewById<View>(R.id.playaudio) as ImageButton).setImageResource(R.drawable.playicon)
        } else if (actions) {
            val lvFirstPosition = lv!!.firstVisiblePosition
            val lvChildPosition = actualpos - lvFirstPosition

            // Em cache
            if (actualpos >= lvFirstPosition && actualpos <= lvFirstPosition + lv!!.childCount - 1)
                (lv!!.getChildAt(lvChildPosition).findViewById<View>(R.id.bigbox) as RelativeLayout).setBackgroundColor(Color.TRANSPARENT)
            // Fora do cache
            else
                (lv!!.adapter.getView(actualpos, null, lv).findViewById<View>(R.id.bigbox) as RelativeLayout).setBackgroundColor(Color.TRANSPARENT)

            copybutton!!.visibility = View.GONE
            report!!.visibility = View.VISIBLE
            trashbutton!!.visibility = View.GONE
            actions = false
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Plays or pauses the audio of a row. While audio plays, a tap on the same row stops it
     * (newclick stays false); a tap on another row stops the old track and starts the new one;
     * with nothing playing it always starts.
     */
    fun ReadAudio(audioUrl: String, convertView: View) {
        var newclick = false
        if (isPlaying) {
            mediaPlayer!!.pause()
            mediaPlayer = MediaPlayer()
            val ib: ImageButton
            if (ClickedIcon != null) {
                ib = ClickedIcon!!.findViewById<View>(R.id.playaudio) as ImageButton
                if (ClickedIcon!! != convertView) {
                    newclick = true
                }
            } else {
                ib = convertView.findViewById<View>(R.id.playaudio) as ImageButton
                newclick = true
            }
            ib.setImageResource(R.drawable.playicon)
            isPlaying = false
            mediaPlayer = null
        } else {
            newclick = true
        }

        // prepare() runs synchronously on the calling thread; if it fails, the player is released
        // and set to null and the method returns with isPlaying still false and the icon
        // unchanged.
        if (newclick) {
            val ib = convertView.findViewById<View>(R.id.playaudio) as ImageButton
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }
            try {
                mediaPlayer!!.setDataSource(audioUrl)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            try {
                mediaPlayer!!.prepare()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                mediaPlayer!!.release()
                mediaPlayer = null
                return
            } catch (e: IOException) {
                e.printStackTrace()
                mediaPlayer!!.release()
                mediaPlayer = null
                return
            }

            isPlaying = true
            ib.setImageResource(R.drawable.pauseicon)
            mediaPlayer!!.start()
        }
        // Set in every case, even after a pause, so the next tap is compared with the row tapped
        // last.
        ClickedIcon = convertView
    }

    /**
     * Shows the video box, stops any video that is playing, and streams videoUrl into the shared
     * VideoView with one MediaController that is reused; onBackPressed stops it and hides the box.
     */
    fun ReadVideo(videoUrl: String, convertView: View) {
        boxvideo!!.visibility = View.VISIBLE
        if (isPlayingv) {
            videoView!!.stopPlayback()
            isPlayingv = false
        }

        if (mediaController == null) {
            mediaController = MediaController(this@ChatPrivateActivity)
        }

        mediaController!!.setAnchorView(videoView)

        val uri = Uri.parse(videoUrl)
        videoView!!.setMediaController(mediaController)
        videoView!!.setVideoURI(uri)
        videoView!!.requestFocus()
        videoView!!.start()
        isshownv = true
        isPlayingv = true
    }

    // Opens the web socket of the chat room
    private fun start() {
        // The socket URL puts the room, website, user id and uid in the query, so the server knows
        // who joined; onOpen then sends the login frame.
        val server = getString(R.string.socket_url)
        val url = "wss://$server/wss/?room=isn_$websitesocket&website=$websitesocket&userid=$iduser&uid=$uid&w=1&a=0&ios=0"

        mClient = OkHttpClient()
        val request = Request.Builder().url(url).build()
        val listener = EchoWebSocketListener()
        mWebSocket = mClient!!.newWebSocket(request, listener)
        // The socket call is queued before the dispatcher's executor shuts down, and each later
        // start() makes a new client, so this client is never asked for another call.
        mClient!!.dispatcher.executorService.shutdown()
        mClient!!.connectionPool.evictAll()
    }

    /**
     * The dialog has three exits: read opens the terms page in a browser and leaves the dialog
     * closed, cancel goes to DashboardActivity with itemsel "100" and finishes this screen, and
     * agree saves acceptance through SetTerms and unlocks sending.
     */
    fun acceptterms() {
        val dialog = AlertDialog.Builder(this)
        dialog.setIcon(R.drawable.block)
        dialog.setTitle("Terms & Conditions")
        dialog.setMessage(terms)
        dialog.setNeutralButton(
                readterms
        ) { dialog, which ->
            // Open the terms of use in the browser
            startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www." + getString(R.string.inURL) + "/" + getlangue + "/termsofuse")
                    )
            )
        }
        dialog.setNegativeButton(
                cancel
        ) { dialog, which ->
            val intent = Intent(
                    applicationContext,
                    DashboardActivity::class.java
            )
            intent.putExtra(
                    "itemsel",
                    "100"
            )
            startActivity(
                    intent
            )
            finish()
        }
        dialog.setPositiveButton(
                agree
        ) { dialog, which ->
            termsaccepted = true
            dbHandler!!.SetTerms()
        }
        dialog.create()
        dialog.show()
    }

    /**
     * Runs blocknow, which blocks the chat partner using iduser, hisid and uid and then opens the
     * Blocking screen.
     */
    fun openblock(v: View) {
        blocknow().execute()
    }

    /**
     * Only messages that contain the "*|*image*|*" marker (checked in lowercase) open; the rest of
     * the original text, without the marker and with its case kept, is added to the profile-image
     * base address. The picture then fills the overlay and waits for touch gestures.
     */
    fun check(position: Int) {
        if (!isshown) {
            val message = menuItems!![position]["message"]
            val msgout = message!!.toLowerCase()
            if (msgout.contains("*|*image*|*")) {
                layoutload!!.visibility = View.VISIBLE
                isshown = true
                val uri = "https://www.chat-site.example/users/emails/profiles/" + message!!.replace("*|*image*|*", "")

                val options = DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.loading) // resource or drawable
                        .showImageForEmptyUri(R.drawable.ic_empty) // resource or drawable
                        .showImageOnFail(R.drawable.ic_error) // resource or drawable
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build()

                imageLoader = ImageLoader.getInstance()
                imageLoader!!.init(ImageLoaderConfiguration.createDefault(applicationContext))
                imageLoader!!.displayImage(uri, imgbig, options)

                firsttouch = true

                dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)

                firsttouch = true

                // Takes the bitmap imgbig is showing right after displayImage and fits it to the
                // screen with BitmapResizer, keeping its aspect ratio.
                val drawableBitmap = (imgbig!!.drawable as BitmapDrawable).bitmap
                bitmap = BitmapResizer(drawableBitmap!!, dm!!.widthPixels, dm!!.heightPixels)

                imgbig!!.setImageBitmap(bitmap)

                matrix = Matrix()
                savedMatrix = Matrix()

                imgbig!!.scaleType = ImageView.ScaleType.FIT_CENTER

                imgbig!!.setOnTouchListener { v, event ->
                    v as ImageView

                    // On the first touch the view switches to matrix scaling and the bitmap is
                    // fitted again, because the loader may have replaced the first picture with
                    // the downloaded one by then; minZoom and center then set the starting matrix.
                    if (firsttouch) {

                        v.scaleType = ImageView.ScaleType.MATRIX
                        val touchedBitmap = (v.drawable as BitmapDrawable).bitmap
                        bitmap = BitmapResizer(touchedBitmap!!, dm!!.widthPixels, dm!!.heightPixels)

                        v.setImageBitmap(bitmap)
                        val r = RectF(0f, 0f, dm!!.widthPixels.toFloat(), dm!!.heightPixels.toFloat())

                        matrix!!.mapRect(r)

                        minZoom()
                        center()

                        firsttouch = false
                    }

                    // Dump touch event to log
                    dumpEvent(event)


                    // Handle touch events here...

                    when (event.action and MotionEvent.ACTION_MASK) {
                        // Every gesture starts by copying the current matrix and the touch point;
                        // the drags that follow are measured from these.
                        MotionEvent.ACTION_DOWN -> {
                            savedMatrix!!.set(matrix)
                            start.set(event.x, event.y)
                            isoutside = false
                            mode = DRAG
                        }
                        MotionEvent.ACTION_UP -> mode = NONE
                        MotionEvent.ACTION_POINTER_UP ->
                            // Finger went up, but there
                            // is still one finger touching
                            // the screen.
                            mode = NONE
                        // Zoom starts only when the two fingers are more than 5 px apart, so a
                        // ratio against a near-zero distance cannot blow up the scale.
                        MotionEvent.ACTION_POINTER_DOWN -> {
                            oldDist = spacing(event)
                            if (oldDist > 5f) {
                                savedMatrix!!.set(matrix)
                                midPoint(mid, event)
                                mode = ZOOM
                            }
                        }
                        // A drag moves the snapshot by the finger's total offset: down at
                        // (100,200) and now at (130,180) gives a translate of (30,-20) from the
                        // state at the down event.
                        MotionEvent.ACTION_MOVE ->
                            if (mode == DRAG) {
                                // Swipe gesture that resets the
                                // matrix to the state at the last
                                // down event. Swiping could happen
                                // at any zoom level (including level 1)

                                matrix!!.set(savedMatrix)
                                matrix!!.postTranslate(event.x - start.x, event.y - start.y)
                            } else if (!isoutside && mode == ZOOM) {
                                // Resets everything to when the
                                // last pinch finished, then uses
                                // the current pinch distance to
                                // calculate the additional scale
                                // for the matrix
                                val newDist = spacing(event)
                                // Pinch distances of 10 px or less are ignored; otherwise the
                                // snapshot is scaled by newDist / oldDist around mid.
                                if (newDist > 10f) {
                                    matrix!!.set(savedMatrix)
                                    savedscale = newDist / oldDist
                                    matrix!!.postScale(savedscale, savedscale, mid.x, mid.y)
                                }
                            }

                        MotionEvent.ACTION_OUTSIDE -> {
                            mode = NONE
                            isoutside = true
                        }
                    }

                    // The new matrix is applied first, and CheckView then limits the zoom and
                    // recenters the picture, so each event ends inside the limits.
                    v.imageMatrix = matrix

                    CheckView()

                    return@setOnTouchListener true

                }
            }
        }
    }

    /**
     * Fits the bitmap to the screen: for a 2160x1920 bitmap on a 1080x1920 screen, scaleX is 0.5
     * and scaleY 1.0, so 0.5 is applied. When both factors are 1 or more nothing changes, but
     * minScaleR still holds the value.
     */
    private fun minZoom() {
        val scaleX = dm!!.widthPixels.toFloat() / bitmap!!.width
        val scaleY = dm!!.heightPixels.toFloat() / bitmap!!.height
        minScaleR = Math.min(scaleX, scaleY)

        if (minScaleR < 1.0) {
            matrix!!.postScale(minScaleR, minScaleR)
        }
    }

    /**
     * During a pinch, a scale below minScaleR resets the matrix to that plain scale and drops any
     * translation, and a scale above MAX_SCALE (4) goes back to the snapshot; center() then runs
     * in every mode.
     */
    private fun CheckView() {
        val m = FloatArray(9)

        matrix!!.getValues(m)

        if (mode == ZOOM) {
            if (m[Matrix.MSCALE_X] < minScaleR) {
                matrix!!.setScale(minScaleR, minScaleR)
            }
            if (m[Matrix.MSCALE_X] > MAX_SCALE) {
                matrix!!.set(savedMatrix)
            }
        }

        center()
    }

    private fun center() {
        center(true, true)
    }

    /**
     * Maps the bitmap bounds through the matrix. An image smaller than the screen is centered; a
     * larger one is moved to close any gap at an edge. Width 800 on a 1080 screen with left 50
     * gives deltaX = (1080-800)/2 - 50 = 90; width 2000 with left 20 gives deltaX = -20.
     */
    protected fun center(horizontal: Boolean, vertical: Boolean) {

        val m = Matrix()
        m.set(matrix)
        val rect = RectF(0f, 0f, bitmap!!.width.toFloat(), bitmap!!.height.toFloat())
        m.mapRect(rect)

        val height = rect.height()
        val width = rect.width()

        var deltaX = 0f
        var deltaY = 0f

        if (vertical) {
            val screenHeight = dm!!.heightPixels.toFloat()

            if (height < screenHeight) {
                deltaY = (screenHeight - height) / 2 - rect.top
            } else if (rect.top > 0) {

                deltaY = -rect.top
            } else if (rect.bottom < screenHeight) {
                deltaY = imgbig!!.height - rect.bottom
            }
        }

        if (horizontal) {
            val screenWidth = dm!!.widthPixels.toFloat()
            if (width < screenWidth) {
                deltaX = (screenWidth - width) / 2 - rect.left
            } else if (rect.left > 0) {
                deltaX = -rect.left
            } else if (rect.right < screenWidth) {
                deltaX = screenWidth - rect.right
            }
        }

        matrix!!.postTranslate(deltaX, deltaY)
    }

    /**
     * Stretches the bitmap to exactly newWidth x newHeight with separate factors (400x200 to
     * 200x200 uses 0.5 and 1.0), then recycles bm, so callers must not use the input again.
     */
    fun getResizedBitmap(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val width = bm.width
        val height = bm.height
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        // CREATE A MATRIX FOR THE MANIPULATION
        val matrix = Matrix()
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight)

        // "RECREATE" THE NEW BITMAP
        val resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false)
        bm.recycle()
        return resizedBitmap
    }

    /**
     * Straight-line distance between the first two pointers; (0,0) and (30,40) give 50.
     */
    private fun spacing(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return Math.sqrt((x * x + y * y).toDouble()).toFloat()
    }

    /**
     * Puts the average of the first two pointer positions into point; (0,0) and (30,40) give
     * (15,20).
     */
    private fun midPoint(point: PointF, event: MotionEvent) {
        val x = event.getX(0) + event.getX(1)
        val y = event.getY(0) + event.getY(1)
        point.set(x / 2, y / 2)
    }

    /**
     * Cancelled results do nothing. A gallery pick is uploaded only if the gallery permission is
     * held, a camera still uploads from the imagePath saved before launch, and a video is uploaded
     * after URIPath turns its uri into a file path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_CANCELED) {
            if (resultCode == RESULT_OK && requestCode == PICK_IMAGE) {
                if (data != null) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            galleryPermission
                        )
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        checkAndRequestPermissions()
                    } else {
                        val uri = data.data
                        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                        val contentResolver = contentResolver
                        // Reads the first row's file-path column for the picked uri, because
                        // uploadFile opens the file by path and not through the content resolver.
                        val cursor = contentResolver.query(uri!!, filePathColumn, null, null, null)
                        cursor!!.moveToFirst()
                        imagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]))
                        cursor.close()

                        SendMedia().execute(imagePath, "image")
                    }
                }
            } else if (requestCode == CAPTURE_IMAGE) {
                // This branch runs for any result that is not a cancel, and it uses imagePath as
                // createImageFile left it.
                SendMedia().execute(imagePath, "image")
            } else if (requestCode == CAPTURE_VIDEO) {
                if (data != null && data.data != null) {
                    val dataInUri = data.data
                    val filepath = URIPath().getPath(this, dataInUri!!)
                    if (filepath != null) SendMedia().execute(filepath, "video")
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * The low byte of the action (ACTION_MASK) indexes the names table, so codes 0 to 6 read DOWN
     * to POINTER_UP; for pointer events the shifted action gives the index of the pointer
     * involved, and each pointer is listed as #i(pid id)=x,y.
     */
    private fun dumpEvent(event: MotionEvent) {
        val names = arrayOf(
            "DOWN",
            "UP",
            "MOVE",
            "CANCEL",
            "OUTSIDE",
            "POINTER_DOWN",
            "POINTER_UP",
            "7?",
            "8?",
            "9?"
        )
        val sb = StringBuilder()
        val action = event.action
        val actionCode = action and MotionEvent.ACTION_MASK
        sb.append("event ACTION_").append(names[actionCode])
        if (actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP) {
            sb.append("(pid ").append(action shr MotionEvent.ACTION_POINTER_INDEX_SHIFT)
            sb.append(")")
        }
        sb.append("[")
        for (i in 0 until event.pointerCount) {
            sb.append("#").append(i)
            sb.append("(pid ").append(event.getPointerId(i))
            sb.append(")=").append(event.getX(i).toInt())
            sb.append(",").append(event.getY(i).toInt())
            if (i + 1 < event.pointerCount) sb.append(";")
        }
        sb.append("]")
    }

    /**
     * Click handler for the send button: trimmed text goes to sendmessage; blank input is cleared
     * and the send button gives way to the record button again.
     */
    fun sendmsg(v: View?) {
        // strip leading and trailing whitespace and control characters
        val tosend = messageInput.text.toString().trim { it <= ' ' }
        if (tosend.isNotEmpty()) sendmessage().execute(tosend) else {
            messageInput.setText(null)
            sendb.isEnabled = false
            sendb.visibility = View.GONE
            recordb.isEnabled = true
            recordb.visibility = View.VISIBLE
        }
    }


    /**
     * Asks for the terms first, then requests any missing permissions and locks the orientation so
     * that rotating cannot recreate the screen during picking or upload; SendMedia.onPostExecute
     * sets the sensor orientation again. The choices 0, 1 and 2 are gallery, camera still and
     * video.
     */
    fun ShowUpload(view: View?) {
        if (!termsaccepted) acceptterms() else {
            checkAndRequestPermissions()
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR)
            val t = this

            val menuitems = arrayOf<CharSequence>(fromgal, fromcam, getString(R.string.videofile))
            val builder = AlertDialog.Builder(this@ChatPrivateActivity).setTitle("Options")
                .setNegativeButton(cancel, { dialog, which -> })
                .setSingleChoiceItems(menuitems, -1, DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        0 -> {
                            if (ContextCompat.checkSelfPermission(
                                    t,
                                    galleryPermission
                                )
                                != PackageManager.PERMISSION_GRANTED
                            ) checkAndRequestPermissions() else {
                                // The dialog is closed before the other activity starts, so it is
                                // not still shown when the result comes back.
                                dialog.dismiss()
                                // Create intent to Open Image applications like Gallery, Google Photos
                                startActivityForResult(
                                    Intent.createChooser(
                                        Intent(
                                            Intent.ACTION_PICK,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                        ), choosepicture
                                    ), PICK_IMAGE
                                )
                            }
                        }

                        1 -> {
                            if (ContextCompat.checkSelfPermission(t, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED
                            ) checkAndRequestPermissions() else {
                                dialog.dismiss()

                                dispatchTakePictureIntent()
                            }
                        }

                        2 -> if (ContextCompat.checkSelfPermission(
                                t,
                                Manifest.permission.CAMERA
                            )
                            != PackageManager.PERMISSION_GRANTED
                        ) checkAndRequestPermissions() else {
                            dialog.dismiss()

                            dispatchTakeVideoIntent()
                        }

                        3 -> if (ContextCompat.checkSelfPermission(t, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED
                        ) checkAndRequestPermissions() else {
                            dialog.dismiss()
                            dispatchTakePictureIntent()
                        }

                    }
                }).create()

            builder.show()
        }
    }

    /**
     * Replaces the text input with the audio box, keeping send and cancel hidden until
     * stopRecording. The recorder records the microphone into a 3GPP container with AMR-NB audio
     * at the file from getRecordPath.
     */
    fun startRecording() {
        messageInput.visibility = View.GONE
        addimage.visibility = View.GONE
        audiobox.visibility = View.VISIBLE
        cancelrecord.visibility = View.GONE
        sendrecord.visibility = View.GONE
        checkAndRequestPermissions()
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR)
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) checkAndRequestPermissions()
        else {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) checkAndRequestPermissions()
            else {
                isrecording = true
                sendb.isEnabled = false
                sendb.visibility = View.GONE
                recordb.isEnabled = true
                recordb.visibility = View.VISIBLE
                recordb.setBackgroundResource(R.drawable.record_icon_stop)
                // Any recorder left from an earlier attempt is released before a new one takes the
                // microphone.
                if (audioRecorder != null) audioRecorder!!.release()
                currentRecordPath = getRecordPath(applicationContext)
                audioRecorder = MediaRecorder()
                audioRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
                audioRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
                audioRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                audioRecorder!!.setOutputFile(currentRecordPath)
                try {
                    audioRecorder!!.prepare()
                    audioRecorder!!.start()
                } catch (e: Exception) {
                    // the microphone could not be taken: nothing records, the input comes back
                    audioRecorder!!.release()
                    audioRecorder = null
                    isrecording = false
                    recordb.setBackgroundResource(R.drawable.record_icon)
                    audiobox.visibility = View.GONE
                    messageInput.visibility = View.VISIBLE
                    addimage.visibility = View.VISIBLE
                    return
                }
                // The counter is set to 0 before the timer starts, so the automatic stop in
                // TimerRun counts from this recording.
                timerseconds = 0
                TimerRun.start()
            }
        }
    }

    /**
     * The name uses whole seconds: 1700000000123 ms gives "record1700000000.AAC" in the cache
     * directory, so two recordings started in the same second share one path.
     */
    fun getRecordPath(context: Context): String {
        val time = System.currentTimeMillis() / 1000
        return context.cacheDir.absolutePath + "/record" + time + ".AAC"
    }

    /**
     * Does nothing when no recorder is active, so the repeated calls in the cancel and send
     * handlers are harmless. Otherwise it shows send and cancel, stops and releases the recorder,
     * and cancels the blink timer.
     */
    fun stopRecording() {
        if (audioRecorder != null) {
            cancelrecord.visibility = View.VISIBLE
            sendrecord.visibility = View.VISIBLE
            isrecording = false
            sendb.isEnabled = false
            sendb.visibility = View.GONE
            recordb.isEnabled = true
            recordb.visibility = View.VISIBLE
            recordb.setBackgroundResource(R.drawable.record_icon)
            audioRecorder!!.stop()
            audioRecorder!!.release()
            audioRecorder = null
            TimerRun.cancel()
            timertext.text = "Record Finish"
        }
    }

    fun getTimerRun(): CountDownTimer {
        return TimerRun
    }

    /**
     * Adds the current recording to the shared audio store with its path in the DATA column, a
     * title, the date in seconds and the audio/3gpp MIME type.
     */
    protected fun sendAudioFile() {
        val values = ContentValues(4)
        val current = System.currentTimeMillis()
        values.put(MediaStore.Audio.Media.TITLE, "audiobach")
        values.put(MediaStore.Audio.Media.DATE_ADDED, (current / 1000).toInt())
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/3gpp")
        values.put(MediaStore.Audio.Media.DATA, currentRecordPath)
        contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)

    }


    /**
     * Starts the camera only when some app handles the capture intent and the target file was
     * created; the photo is written through the FileProvider uri, whose authority must match the
     * app's provider declaration.
     */
    private fun dispatchTakePictureIntent() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
            }
            if (photoFile != null) {
                val photoURI = FileProvider.getUriForFile(
                    this, "com.valretra.brazilchat.fileprovider", photoFile
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(intent, CAPTURE_IMAGE)
            }
        }
    }

    /**
     * The recorder is limited to 10 seconds, quality 0 (low) and a size limit given in bytes; only
     * the video uri returned in the result is uploaded.
     */
    private fun dispatchTakeVideoIntent() {
        val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        if (takeVideoIntent.resolveActivity(packageManager) != null) {
            try {
                takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10)
                takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0) // low quality
                takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 21966080L)
                startActivityForResult(takeVideoIntent, CAPTURE_VIDEO)
            } catch (ex: IOException) {
            }
        }
    }

    /**
     * createTempFile adds random digits to the timestamp prefix, so names do not collide; storing
     * absolutePath in imagePath is how the CAPTURE_IMAGE result finds the file.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        )

        // Save a file: path for use with ACTION_VIEW intents
        imagePath = image.absolutePath
        return image
    }


    /********** File Path in ICS  */
    private fun getPath(context: Context, uri: Uri): String? {
        // DocumentProvider
        if (Build.VERSION.SDK_INT >= 11) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                // A document id such as "primary:DCIM/a.jpg" splits into ["primary", "DCIM/a.jpg"]
                // and becomes the external storage root + "/DCIM/a.jpg"; volumes that are not
                // primary fall through to null.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if (isDownloadsDocument(uri)) {
                // A downloads document id is parsed as a number and appended to the public
                // downloads uri, then looked up through getDataColumn.
                val id = DocumentsContract.getDocumentId(uri)
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(id)
                )
                return getDataColumn(context, contentUri, null, null)
            } else if (isMediaDocument(uri)) {
                // A media id such as "image:42" picks the images table and queries _ID = 42; a
                // type other than image, video or audio leaves contentUri null.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                var contentUri: Uri? = null
                if ("image" == split[0]) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == split[0]) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == split[0]) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                val selection = MediaStore.Images.Media._ID + "=?"
                val selectionArgs = arrayOf(split[1])
                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else {
            // MediaStore (and general)
            if ("content".equals(uri.scheme!!, ignoreCase = true)) {

                // Return the remote address
                return if (isGooglePhotosUri(uri)) uri.lastPathSegment else getDataColumn(
                    context,
                    uri,
                    null,
                    null
                )
            } else if ("file".equals(uri.scheme!!, ignoreCase = true)) {
                return uri.path
            }

        }
        return null
    }

    /**
     * @param uri         The Uri to query.
     * @param selection   (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    private fun getDataColumn(
        context: Context,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {

        // Returns the "_data" value of the first matching row, or null when the cursor is null or
        // empty; the finally block closes the cursor even on the early return.
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)

        try {
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val column_index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(column_index)
            }
        } finally {
            if (cursor != null) cursor.close()
        }
        return null
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    private fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }


    /**
     * Collects every permission not yet granted and asks for all of them in a single request; it
     * returns false when it had to ask, so callers check again themselves before they use the
     * camera, microphone or gallery.
     */
    private fun checkAndRequestPermissions(): Boolean {
        val camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val recordaudio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        val gallery = ContextCompat.checkSelfPermission(this, galleryPermission)
        val location = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationfine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val listPermissionsNeeded: MutableList<String> = ArrayList()
        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA)
        }
        if (recordaudio != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO)
        }
        if (gallery != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(galleryPermission)
        }
        if (recordaudio != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO)
        }

        if (locationfine != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (location != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        if (listPermissionsNeeded.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toTypedArray(), REQUEST_ID_MULTIPLE_PERMISSIONS)
            return false
        }
        return true
    }


    /**
     * Uploads a file as one multipart POST part named "imageFile". The server file name is
     * iduser_hisid_getlangue_millis plus .mp3, .mp4 or .jpg by type. The result is the first line
     * of the response body, otherwise the HTTP status code as text, or "0" when the path is not a
     * file.
     */
    fun uploadFile(sourceFileUri: String, filetype: String): String {
        var sourceFileUri = sourceFileUri
        var ResponseString = "0"
        val fileName = sourceFileUri
        val conn: HttpURLConnection?
        val dos: DataOutputStream?
        val lineEnd = "\r\n"
        val twoHyphens = "--"
        val boundary = "*****"
        var bytesRead: Int
        var bytesAvailable: Int
        var bufferSize: Int
        val buffer: ByteArray
        val maxBufferSize = 1024 * 1024
        val sourceFile = File(sourceFileUri)
        if (!sourceFile.isFile) {
            runOnUiThread(Runnable {
            })
        } else {
            try {
                // open the file and a URL connection to the upload script
                val fileInputStream = FileInputStream(sourceFile)
                val url = URL(upLoadServerUri)
                // Open a HTTP  connection to  the URL
                conn = url.openConnection() as HttpURLConnection
                conn.setDoInput(true) // Allow Inputs
                conn.setDoOutput(true) // Allow Outputs
                conn.setUseCaches(false) // Don't use a Cached Copy
                conn.setRequestMethod("POST")
                conn.setRequestProperty("Connection", "Keep-Alive")
                conn.setRequestProperty("ENCTYPE", "multipart/form-data")
                conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=$boundary")
                conn.setRequestProperty("imageFile", fileName)
                dos = DataOutputStream(conn.outputStream)
                dos.writeBytes(twoHyphens + boundary + lineEnd)
                val current = System.currentTimeMillis()
                // The extension depends only on filetype: "audio" gets .mp3, "video" gets .mp4,
                // and anything else is named .jpg.
                if (filetype == "audio") dos.writeBytes(
                    "Content-Disposition: form-data; name=\"imageFile\";filename=\"" + iduser + "_" + hisid + "_" + getlangue + "_" + current + ".mp3" + "\"" + lineEnd
                ) else if (filetype == "video") dos.writeBytes(
                    "Content-Disposition: form-data; name=\"imageFile\";filename=\"" + iduser + "_" + hisid + "_" + getlangue + "_" + current + ".mp4" + "\"" + lineEnd
                ) else dos.writeBytes(
                    "Content-Disposition: form-data; name=\"imageFile\";filename=\"" + iduser + "_" + hisid + "_" + getlangue + "_" + current + ".jpg" + "\"" + lineEnd
                )
                dos.writeBytes(lineEnd)
                // create a buffer of  maximum size
                bytesAvailable = fileInputStream.available()
                bufferSize = min(bytesAvailable, maxBufferSize)
                buffer = ByteArray(bufferSize)
                // read file and write it into form...
                bytesRead = fileInputStream.read(buffer, 0, bufferSize)
                while (bytesRead > 0) {
                    dos.write(buffer, 0, bufferSize)
                    bytesAvailable = fileInputStream.available()
                    bufferSize = min(bytesAvailable, maxBufferSize)
                    bytesRead = fileInputStream.read(buffer, 0, bufferSize)
                }
                // send multipart form data necesssary after file data...
                dos.writeBytes(lineEnd)
                dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd)

                // Response
                val serverResponseMessage = conn.responseMessage
                // The status code is kept as text so that it becomes the result when no response
                // body line can be read, for example "500".
                serverResponseCode = conn.responseCode
                ResponseUpload = "" + conn.responseCode
                // close the streams //
                fileInputStream.close()
                dos.flush()
                dos.close()
                // The first line of the body is returned as it is; SendMedia treats "1" as success
                // and shows any other text in a dialog.
                try {
                    val rd = BufferedReader(InputStreamReader(conn.inputStream))
                    val line: String = rd.readLine()
                    if (line != null) {
                        ResponseString = line
                        return ResponseString
                    }
                    rd.close()
                } catch (ex: IOException) {
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(
                        this@ChatPrivateActivity,
                        "MalformedURLException",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(
                        this@ChatPrivateActivity,
                        "Got Exception : see logcat ",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Reached after an exception or when the body could not be read: the result becomes
            // the last status code text, which is empty when no response arrived.
            ResponseString = ResponseUpload
        }
        return ResponseString
    }

	/**
	 * Clears activityStopped so that background results show again, and reconnects when the socket
	 * listener has reset firstStart.
	 */
	override fun onResume() {
		super.onResume()
		activityStopped = false

		if (!firstStart) {
			firstStart = true
			start()
		}

	}

	/**
	 * Closes the socket and releases the recorder, audio player and video controller, so none of
	 * them outlives the screen.
	 */
	override fun onDestroy() {
		super.onDestroy()
		mWebSocket!!.close(closeStatus, "Socket Closed !!")
		if (isrecording) {
			stopRecording()
		}
		if (mediaPlayer != null) {
			mediaPlayer!!.reset()
			mediaPlayer!!.release()
			mediaPlayer = null
		}
		isPlaying = false
		if (mediaController != null)
			mediaController!!.hide()
		isPlayingv = false
	}

	/**
	 * Sets activityStopped first, so pending reloadprivate results are dropped and openprofile
	 * stops retrying; the socket is then closed, and its close or failure callbacks clear
	 * firstStart so that onResume can reconnect.
	 */
	override fun onPause() {
		super.onPause()
		activityStopped = true
		mWebSocket!!.close(closeStatus, "Socket Closed !!")
		if (isrecording) {
			stopRecording()
		}
		if (mediaPlayer != null) {
			mediaPlayer!!.reset()
			mediaPlayer!!.release()
			mediaPlayer = null
		}
		isPlaying = false
		if (mediaController != null)
			mediaController!!.hide()
		isPlayingv = false
	}

	private inner class DelMessage : AsyncTask<String, Void, Int>() {
		private var progDailog: ProgressDialog? = null
		/**
		 * The server call gets uid, iduser and the message id; the Int it returns picks what
		 * onPostExecute shows.
		 */
		protected override fun doInBackground(vararg ulotrr: String): Int? {
			userFunction = UserFunctions()
			return userFunction!!.DelMessage(uid, iduser, ulotrr[0])
		}

		override fun onPreExecute() {
			progDailog = ProgressDialog.show(this@ChatPrivateActivity, pleasewaitt, pleasewaitc, true)
		}

		override fun onPostExecute(truc: Int?) {
			progDailog!!.dismiss()
			// A result of 1 replaces the selected row's text with deletethismess and hides its
			// sent image; 600, 0, and 2/3/500 each show their own message, and any other code
			// shows serverpb.
			if (truc!! == 1) {
				val i1 = actualpos
				if (i1 >= lv!!.firstVisiblePosition && i1 <= lv!!.firstVisiblePosition + lv!!.childCount - 1) {
					val view1 = lv!!.getChildAt(i1 - lv!!.firstVisiblePosition)
					val dalltv = view1.findViewById<View>(R.id.messagec) as TextView
					val dallis = view1.findViewById<View>(R.id.sentimg) as ImageView
					dalltv.text = deletethismess
					dallis.visibility = View.GONE
				} else {
					// it's off screen
					val view1 = lv!!.adapter.getView(i1, null, lv)
					val dalltv = view1.findViewById<View>(R.id.messagec) as TextView
					val dallis = view1.findViewById<View>(R.id.sentimg) as ImageView
					dalltv.text = deletethismess
					dallis.visibility = View.GONE
				}
			} else {
				// Else display error message
				val Dup = AlertDialog.Builder(this@ChatPrivateActivity)
				Dup.setIcon(R.drawable.helpassistance)
				if (truc == 600) {
					Dup.setMessage(internetpb)

				} else if (truc == 0) {

					Dup.setMessage(deleteothers)

				} else if (truc == 2 || truc == 3 || truc == 500) {

					Dup.setMessage(exception)

				} else
					Dup.setMessage(serverpb)
				Dup.setPositiveButton(ok) { _, _ -> }
				Dup.show()
			}
		}
	}

	/**
	 * Blocks the chat partner on the server, then always opens Blocking with the result as a
	 * string, for example 1 becomes "1" and a null result "null".
	 */
	private inner class blocknow : AsyncTask<String, Void, Int>() {
		override fun onPreExecute() {
			progressBar1!!.visibility = View.VISIBLE
		}

		override fun doInBackground(vararg ulotrr: String): Int? {
			userFunction = UserFunctions()
			return userFunction!!.getblock(iduser, hisid, uid)
		}

		override fun onPostExecute(resu: Int?) {

			val i = Intent(applicationContext, Blocking::class.java)
			i.putExtra("ilotr", hisid)
			i.putExtra("ulotr", ulotr)
			i.putExtra("username", username)
			i.putExtra("getlangue", getlangue)

			// Get User Data
			i.putExtra("iduser", iduser)
			i.putExtra("uid", uid)
			i.putExtra("blocked", "" + resu)
			i.putExtra("getlangue", getlangue)

			startActivity(i)
			progressBar1!!.visibility = View.INVISIBLE
		}
	}


	/**
	 * Its callbacks run on OkHttp's background threads, so every view change inside them goes
	 * through runOnUiThread.
	 */
	private inner class EchoWebSocketListener : WebSocketListener() {


		/**
		 * On connect the app sends a "login" frame saying it has audio and video devices, with a =
		 * 1.
		 */
		override fun onOpen(webSocket: WebSocket, response: Response) {
			val json = JSONObject()
			val dataJson = JSONObject()
			try {
				json.put("type", "login")
				dataJson.put("hasAudioDevice", true)
				dataJson.put("hasVideoDevice", true)
				dataJson.put("a", 1)

				json.put("data", dataJson)
				mWebSocket!!.send(json.toString())
			} catch (e: JSONException) {
				e.printStackTrace()
				mWebSocket!!.close(closeStatus, "Socket Closed !!")
			}


		}

		/**
		 * Frames are JSON objects with a type and an optional data object; data given as "[]" is
		 * skipped. A "connectionId" frame marks the socket as connected, and "chat_message" frames
		 * are acted on only when their connectionId equals websitesocket + hisid.
		 */
		override fun onMessage(webSocket: WebSocket, text: String) {

			try {
				val json = JSONObject(text)
				val type = json.getString("type")
				var dataJson = JSONObject()
				if (json.has("data") && json.getString("data") != "[]") {
					dataJson = json.getJSONObject("data")
					if (type == "connectionId") {
						connectionId = dataJson.getString("connectionId")
						isConnected = true

					} else if (type == "chat_message") {
						val message = dataJson.getString("message")
						// "*it*" shows the blinking typing label, "*st*" hides it, and any other
						// message text from this chat starts reloadprivate to fetch the new rows.
						if (message == "*it*" && dataJson.getString("connectionId") == websitesocket + hisid) {
							runOnUiThread {

								iswriting!!.visibility = View.VISIBLE
								iswriting!!.startAnimation(animblink)
							}

						} else if (message == "*st*" && dataJson.getString("connectionId") == websitesocket + hisid) {
							runOnUiThread {
								iswriting!!.visibility = View.GONE
								iswriting!!.clearAnimation()
							}

						} else if (dataJson.getString("connectionId") == websitesocket + hisid) {

							reloadprivate().execute()
						}

					}
				}
			} catch (e: JSONException) {
				e.printStackTrace()
				// A frame that does not parse closes the socket, and onClosed or onFailure then
				// clear isConnected and firstStart.
				webSocket.close(closeStatus, "Socket Closed !!")
			}


		}

		/**
		 * Each end of the connection resets the same two flags, so typing markers stop and the
		 * next onResume or send reconnects.
		 */
		override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
			isConnected = false
			firstStart = false
		}

		override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
			isConnected = false
			firstStart = false
		}

		override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
			isConnected = false
			firstStart = false
		}
	}


	/**
	 * Takes a path and a type ("image", "video" or "audio") and uploads them with a blocking
	 * dialog. The result holds the server reply at index 0 and the type at index 1.
	 */
	inner class SendMedia : AsyncTask<String, Void, ArrayList<String>>() {
		private val dialog = ProgressDialog(this@ChatPrivateActivity)
		override fun onPreExecute() {
			dialog.setMessage(pleasewaitc)
			dialog.setCancelable(false)
			dialog.show()
		}

		override fun doInBackground(vararg params: String): ArrayList<String> {
			val people = ArrayList<String>()
			people.add(0, uploadFile(params[0], params[1]))
			people.add(1, params[1])
			return people
		}

		override fun onPostExecute(result: ArrayList<String>) {
			if (dialog.isShowing) {
				dialog.dismiss()
			}
			// "1" tells the partner through a "*gp*" frame and reloads the list; "3", "2" and "4"
			// show imageerror, imagenotauthorized and exception; any other reply, such as a status
			// code, is shown as it stands.
			if (result[0] == "1") {

				try {
					val json = JSONObject()
					val dataJson = JSONObject()
					json.put("type", "chat_message")
					dataJson.put("connectionId", websitesocket + hisid)
					dataJson.put("OtherUserId", hisid)
					dataJson.put("message", "*gp*")
					json.put("data", dataJson)
					mWebSocket!!.send(json.toString())
				} catch (e: JSONException) {
					e.printStackTrace()
					mWebSocket!!.close(closeStatus, "Socket Closed !!")
				}

				reloadprivate().execute()
			} else if (result[0] == "3") {
				val Dup = AlertDialog.Builder(this@ChatPrivateActivity)
				Dup.setMessage(imageerror)
				Dup.setNegativeButton(ok) { _, _ -> }
				Dup.create()
				Dup.show()

			} else if (result[0] == "2") {
				val Dup = AlertDialog.Builder(this@ChatPrivateActivity)
				Dup.setMessage(imagenotauthorized)
				Dup.setNegativeButton(ok) { _, _ -> }
				Dup.create()
				Dup.show()

			} else if (result[0] == "4") {

				val Dup = AlertDialog.Builder(this@ChatPrivateActivity)
				Dup.setMessage(exception)
				Dup.setNegativeButton(ok) { _, _ -> }
				Dup.create()
				Dup.show()

			} else {
				val Dup = AlertDialog.Builder(this@ChatPrivateActivity)
				Dup.setMessage(result[0])
				Dup.setNegativeButton(ok) { _, _ -> }
				Dup.create()
				Dup.show()
			}
			// Sets the sensor orientation again in every outcome, undoing the lock set by
			// ShowUpload.
			this@ChatPrivateActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
		}


	}

    private inner class openmyprof : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        /**
         * Uses the existing userFunction and asks up to aessayer times, sleeping one second after
         * each non-zero "er"; with aessayer 3 that is at most three calls and about three seconds
         * of sleep.
         */
        override fun doInBackground(vararg param: String): ArrayList<HashMap<String, String>>? {
            var contactList: ArrayList<HashMap<String, String>>? = null
            synchronized(this) {
                // Retry until the server answers without error
                for (i in 0..<userFunction!!.aessayer) {
                    contactList = userFunction!!.getInfoMyProfile(getlangue, uid, iduser)
                    val er = contactList!![0]["er"]
                    if (Integer.parseInt(er!!) != 0) {
                        SystemClock.sleep((1 * 1000).toLong())
                    } else {
                        break
                    }
                }
            }
            return contactList
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            val results = contactList!![0]
            val er = results["er"]
            // er 0 opens MyProfile with the profile fields; 100, 500 and 50 pick dataerror,
            // exception and serverpb, and any other code shows internetpb.
            if (Integer.parseInt(er!!) == 0) {
                val intent = Intent(applicationContext, MyProfile::class.java)
                intent.putExtra("username", username)
                intent.putExtra("iduser", iduser)
                intent.putExtra("uid", uid)
                intent.putExtra("email", results["email"])
                intent.putExtra("photo", results["photo"])
                intent.putExtra("livingin", results["livingin"])
                intent.putExtra("livinginc", results["livinginc"])
                intent.putExtra("job", results["job"])
                intent.putExtra("lookingfor", results["lookingfor"])
                intent.putExtra("actualrel", results["actualrel"])
                intent.putExtra("annonce", results["annonce"])
                intent.putExtra("registered", results["registered"])
                intent.putExtra("yeux", results["yeux"])
                intent.putExtra("cheuveux", results["cheuveux"])
                intent.putExtra("physique", results["physique"])
                intent.putExtra("demenage", results["demenage"])
                intent.putExtra("fumeur", results["fumeur"])
                intent.putExtra("aenfants", results["aenfants"])
                intent.putExtra("veuenfants", results["veuenfants"])
                intent.putExtra("religion", results["religion"])
                intent.putExtra("country", results["country"])
                intent.putExtra("age1", results["age1"])
                intent.putExtra("rating", results["rating"])
                intent.putExtra("getlangue", getlangue)
                startActivity(intent)
                progressBar1!!.visibility = View.INVISIBLE
            } else {
                val builder = AlertDialog.Builder(this@ChatPrivateActivity)
                if (Integer.parseInt(er) == 100) {
                    builder.setMessage(dataerror)
                } else if (Integer.parseInt(er) == 500) {
                    builder.setMessage(exception)
                } else if (Integer.parseInt(er) == 50) {
                    builder.setMessage(serverpb)
                } else {
                    builder.setMessage(internetpb)
                }
                builder.setPositiveButton(ok) { _, _ -> }
                builder.setNegativeButton(cancel) { _, _ -> }
                builder.create()
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            }
        }
    }

    private inner class openprofile : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        /**
         * Up to three attempts with a one-second pause after each failure; the loop also ends when
         * activityStopped is set, and the list stays null if that happens before the first
         * attempt.
         */
        override fun doInBackground(vararg param: String): ArrayList<HashMap<String, String>>? {
            userFunction = UserFunctions()
            var contactList: ArrayList<HashMap<String, String>>? = null
            synchronized(this) {
                // Up to three attempts, stopped early when the activity is no longer running
                var i = 0
                while (i < 3 && !activityStopped) {
                    contactList = userFunction!!.getInfoProfile(
                        getlangue, uid, iduser, param[0], param[1], param[2]
                    )
                    val er = contactList!![0]["er"]
                    if (Integer.parseInt(er!!) != 0) {
                        SystemClock.sleep((1 * 1000).toLong())
                        i++
                        continue
                    } else {
                        break
                    }
                }
            }
            return contactList
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            if (contactList == null) { // the screen stopped before any attempt
                progressBar1!!.visibility = View.INVISIBLE
                return
            }
            val results = contactList[0]
            val er = results["er"]
            // er 0 opens Profile with the returned fields; 600 shows the network message; any
            // other code shows dataerror. The progress bar is hidden in each case.
            if (Integer.parseInt(er!!) == 0) {
                val intent = Intent(applicationContext, Profile::class.java)
                intent.putExtra("getlangue", getlangue)
                intent.putExtra("username", username)
                intent.putExtra("iduser", iduser)
                intent.putExtra("uid", uid)
                intent.putExtra("ilotr", results["ilotr"])
                intent.putExtra("ulotr", results["ulotr"])
                intent.putExtra("photo", results["photo"])
                intent.putExtra("job", results["job"])
                intent.putExtra("lookingfor", results["lookingfor"])
                intent.putExtra("actualrel", results["actualrel"])
                intent.putExtra("annonce", results["annonce"])
                intent.putExtra("annonce2", results["annonce2"])
                intent.putExtra("registered", results["registered"])
                intent.putExtra("yeux", results["yeux"])
                intent.putExtra("cheuveux", results["cheuveux"])
                intent.putExtra("physique", results["physique"])
                intent.putExtra("demenage", results["demenage"])
                intent.putExtra("fumeur", results["fumeur"])
                intent.putExtra("aenfants", results["aenfants"])
                intent.putExtra("veuenfants", results["veuenfants"])
                intent.putExtra("religion", results["religion"])
                intent.putExtra("country", results["country"])
                intent.putExtra("age1", results["age1"])
                intent.putExtra("rating", results["rating"])
                intent.putExtra("lastseen", results["lastseen"])
                intent.putExtra("indice", results["indice"])
                intent.putExtra("indicet", results["indicet"])
                intent.putExtra("astro", results["astro"])
                startActivity(intent)
                progressBar1!!.visibility = View.INVISIBLE
            } else if (Integer.parseInt(er) == 600) {
                val builder = AlertDialog.Builder(this@ChatPrivateActivity)
                builder.setMessage(internetpb)
                builder.setPositiveButton(ok) { _, _ -> }
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            } else {
                val builder = AlertDialog.Builder(this@ChatPrivateActivity)
                builder.setMessage(dataerror)
                builder.setPositiveButton(ok) { _, _ -> }
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            }
        }
    }


    /**
     * Reloads the whole conversation (finalid and sommelu given as 0) and replaces menuItems and
     * the adapter; reloadprivate starts it when a message's read flag changes. onPreExecute
     * reconnects the socket if it is down.
     */
    private inner class refreshupdate : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun onPreExecute() {
            progressBar1!!.visibility = View.INVISIBLE
            internet!!.setImageResource(R.drawable.connected)
            if (!isConnected) {
                start()
            }
        }

        override fun doInBackground(vararg params: String): ArrayList<HashMap<String, String>>? {
            return userFunction!!.getChatPrivate3(
                getlangue,
                iduser,
                uid,
                photo,
                ulotr,
                hisid,
                0,
                limit,
                0
            )
        }

        /**
         * Unlike reloadprivate, this keeps every returned entry and does not cut the list to 20.
         */
        protected override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {
            menuItems = contactList
            adapter = PrivateAdapter(this@ChatPrivateActivity, contactList, iduser, getlangue, 0)
            lv!!.adapter = adapter
            lv!!.isLongClickable = true
            lv!!.isClickable = true
            lv!!.onItemLongClickListener = OnItemLongClickListener { parent, view, position, id ->
                // Clear the highlight of the previously selected row, visible or not
                val firstListItemPosition = lv!!.firstVisiblePosition
                val lastListItemPosition = firstListItemPosition + lv!!.childCount - 1

                if (actualpos >= firstListItemPosition && actualpos <= lastListItemPosition) {
                    val childIndex = actualpos - firstListItemPosition
                    val child = lv!!.getChildAt(childIndex)
                    val bigpostbox = child.findViewById<RelativeLayout>(R.id.bigbox)
                    bigpostbox.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    val child =
                        lv!!.adapter.getView(actualpos, null, lv)
                    val bigpostbox = child.findViewById<RelativeLayout>(R.id.bigbox)
                    bigpostbox.setBackgroundColor(Color.TRANSPARENT)
                }

                val selectedFromList = view.findViewById<RelativeLayout>(R.id.bigbox)
                actualpos = position
                if (actions == true) {
                    copybutton!!.visibility = View.GONE
                    trashbutton!!.visibility = View.GONE
                    report!!.visibility = View.VISIBLE
                    selectedFromList.setBackgroundColor(Color.TRANSPARENT)
                    actions = false
                } else {
                    actions = true
                    selectedFromList.setBackgroundColor(Color.parseColor("#25050505"))
                    val msgid = view.findViewById<TextView>(R.id.msgid)
                    val menssageid = msgid.text.toString()
                    val message = view.findViewById<TextView>(R.id.messagec)
                    val messagec = message.text.toString()
                    copybutton!!.visibility = View.VISIBLE
                    trashbutton!!.visibility = View.VISIBLE
                    report!!.visibility = View.GONE
                    copybutton!!.setOnClickListener {
                        val clipboard =
                            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("text", messagec)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(this@ChatPrivateActivity, copymessage, Toast.LENGTH_LONG).show()
                    }
                    trashbutton!!.setOnClickListener { DelMessage().execute(menssageid) }
                }
                true
            }

            lv!!.onItemClickListener =
                OnItemClickListener { l, v, position, id ->
                    actualpos = position
                    check(position)
                }
        }
    }

    private inner class reloadprivate : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>(){
        override fun onPreExecute() {
        }
        /**
         * Asks only for rows after finalid, with sommelu as the read-count baseline, so each call
         * usually returns only what changed.
         */
        override fun doInBackground(vararg param: String?): ArrayList<HashMap<String, String>>? {

            userFunction = UserFunctions()
            return userFunction!!.getChatPrivate3(getlangue, iduser, uid, photo, ulotr, hisid, finalid, limit, sommelu)
        }
        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {

            // Results that arrive after onPause are dropped whole, so no view or counter changes
            // while the screen is stopped.
            if(!activityStopped) {

                val header: HashMap<String, String> = contactList[0]
                val er = header["er"]
                var size: Int
                val siz = menuItems!!.size
                // The list is cut back to its newest 20 entries before the reply is merged.
                if (siz > 20) {
                    size = siz - 20
                    // Drop the oldest entries so that only the last 20 remain
                    for (i in 0 until size) {
                        menuItems!!.removeAt(0)
                    }
                }


                // The header's "er" picks the case: 3 means nothing changed, 789 a change in read
                // state, 0 new messages; any other value shows the disconnected icon and leaves
                // the progress bar visible.
                if (er!!.toInt() == 3) {
                    progressBar1!!.visibility = View.INVISIBLE
                    internet!!.setImageResource(R.drawable.connected)
                } else if (er.toInt() == 789) {

                    // When "sl" is above sommelu, the first "l" rows are compared by their "lu"
                    // flag; each row that went from 0 to 1 starts a full refreshupdate. For
                    // example, with sommelu 4, sl 6 and l 3, indexes 0 to 2 are checked. Otherwise
                    // sommelu takes the header's value.
                    if (header["sl"]!!.toInt() > sommelu) {

                        size = header["l"]!!.toInt()
                        val oldlu = IntArray(size)
                        val newlu = IntArray(size)

                        for (i in 0 until size) {

                            oldlu[i] = menuItems!![i]["lu"]!!.toInt()
                            newlu[i] = contactList[i]["lu"]!!.toInt()
                            val newl = newlu[i]

                            if (oldlu[i] == 0 && newl == 1) {
                                refreshupdate().execute()
                            }

                        }

                    } else {
                        sommelu = header["sl"]!!.toInt()
                    }

                } else if (er.toInt() == 0) {

                    // Only a header finalid above the stored one is merged, so a repeated signal
                    // for rows already shown changes nothing.
                    if (header["finalid"]!!.toInt() > finalid) {


                        val sz = contactList.size

                        for (i in 0 until sz){

                            // The check comes before each add, so the list ends at most at 21
                            // entries: at 21 one is removed (20) and the new one added (21).
                            if (menuItems!!.size > 20) {
                                menuItems!!.removeAt(0)
                            }
                            var clist: HashMap<String, String> = HashMap()
                            clist = contactList[i]
                            val fields = clist as MutableMap<String, String?>
                            fields["sender"] = clist["sender"]
                            fields["date"] = clist["date"]
                            fields["message"] = clist["message"]
                            fields["lu"] = clist["lu"]
                            menuItems!!.add(clist)

                        }

                        // When more than one entry remains and the first one has no "sender" key,
                        // that first entry is removed.
                        if (menuItems!!.size > 1) {
                            if (menuItems!![0]["sender"] == null) {
                                menuItems!!.removeAt(0)
                            }
                        }

                        // Storing the new finalid makes the next reload ask only for rows after
                        // it.
                        finalid = header["finalid"]!!.toInt()

                        adapter = PrivateAdapter(this@ChatPrivateActivity, menuItems, iduser, getlangue, 0)
                        lv!!.adapter = adapter
                        lv!!.isLongClickable = true
                        lv!!.isClickable = true

                        lv!!.onItemLongClickListener = AdapterView.OnItemLongClickListener { _, view, i, _ ->

                            val first = lv!!.firstVisiblePosition
                            val last = first + lv!!.childCount - 1

                            if (actualpos in first..last) {
                                (lv!!.getChildAt(actualpos - first)
                                    .findViewById<View>(R.id.bigbox) as RelativeLayout).setBackgroundColor(Color.TRANSPARENT)
                            } else {
                                (lv!!.adapter.getView(actualpos, null, lv).findViewById<View>(R.id.bigbox) as RelativeLayout).setBackgroundColor(Color.TRANSPARENT)
                            }

                            val chatlayout = view.findViewById<View>(R.id.bigbox) as RelativeLayout
                            actualpos = i
                            if(actions) {
                                copybutton!!.visibility = View.GONE
                                trashbutton!!.visibility = View.GONE
                                report!!.visibility = View.VISIBLE
                                chatlayout.setBackgroundColor(Color.TRANSPARENT)
                                actions = false
                            }else{
                                actions = true
                                chatlayout.setBackgroundColor(Color.parseColor("#25050505"))
                                val msgd = (view.findViewById<View>(R.id.msgid) as TextView).text.toString()
                                val messc = (view.findViewById<View>(R.id.messagec) as TextView).text.toString()
                                copybutton!!.visibility = View.VISIBLE
                                trashbutton!!.visibility = View.VISIBLE
                                report!!.visibility = View.GONE
                                copybutton!!.setOnClickListener {
                                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                    val clip = ClipData.newPlainText("text", messc)
                                    clipboard.setPrimaryClip(clip)
                                    Toast.makeText(this@ChatPrivateActivity, copymessage, Toast.LENGTH_LONG).show()
                                }

                                trashbutton!!.setOnClickListener {
                                    DelMessage().execute(msgd)
                                }
                            }

                            true
                        }

                        lv!!.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->

                            actualpos = position
                            check(position)

                        }
                    }

                    progressBar1!!.visibility = View.INVISIBLE
                    internet!!.setImageResource(R.drawable.connected)
                } else{
                    progressBar1!!.visibility = View.VISIBLE
                    internet!!.setImageResource(R.drawable.notconnected)
                }
            }
        }
    }

    private inner class sendmessage : AsyncTask<String, Void?, Int>() {
        // this send waits for the server's answer
        private var pending = false

        /**
         * Returns 987 when the terms are not accepted. Otherwise it calls the server up to three
         * times, one second apart, until the "er" is in the accepted set; a reply without "er"
         * keeps the starting value 5 and counts as not sent.
         */
        override fun doInBackground(vararg messages: String): Int {
            userFunction = UserFunctions()
            var verResult: String? = ""
            var versionCode = ""
            try {
                val pInfo = packageManager.getPackageInfo(packageName, 0)
                verResult = pInfo.versionName
                versionCode = pInfo.versionCode.toString() + ""
            } catch (e: PackageManager.NameNotFoundException) {
            }
            var verify: Int
            if (!termsaccepted) {
                return 987
            }
            verify = 5
            var done = true
            var counter = 0
            // retry up to three times while the send is still pending
            while (done && pending && counter < 3) {
                synchronized(this) {
                    val json = userFunction!!.sendmessage(
                        "" + getlangue,
                        iduser,
                        hisid,
                        uid,
                        messages[0],
                        verResult!!,
                        versionCode
                    )
                    try {
                        // For every accepted code the server text "m" is kept in limitedmessage,
                        // and the matching dialog in onPostExecute shows it.
                        if (json!!.getString("er") != null) {
                            val getVerify = json.getString("er")
                            verify = Integer.valueOf(getVerify)
                            if (verify == 0 || verify == 1 || verify == 222 ||
                                verify == 101 || verify == 888 || verify == 666 || verify == 777 || verify == 333
                                || verify == 111 || verify == 444 || verify == 555
                            ) {
                                limitedmessage = json.getString("m")
                            }
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // The code set here must match the one above: it ends the retries, while any
                    // other code waits a second and tries again.
                    if (verify == 0 || verify == 1 || verify == 222 ||
                        verify == 101 || verify == 888 || verify == 666 || verify == 777 || verify == 333
                        || verify == 111 || verify == 444 || verify == 555
                    ) {
                        pending = false
                        done = false // MEANS operation is done!!
                    } else {
                        SystemClock.sleep(1000)
                    }
                    counter++
                }
            }//End While Loop
            if (counter > 0) {
                pending = false
            }
            return verify
        }

        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
            pending = true
        }

        /**
         * 0 sends the text over the socket, clears the input and reloads; 222, 777, 666/101 and
         * 888/333/444/555 show limitedmessage with their own buttons; any other code above 100,
         * such as 111, shows it with ok; 1 and 5 show the not-sent banner.
         */
        override fun onPostExecute(vrfy: Int) {
            if (vrfy != 987 && termsaccepted) {
                if (vrfy == 0) { // message sent: clear the input and reload
                    relnotsent!!.visibility = View.GONE
                    notsent!!.text = ""
                    val newsend = messageInput!!.text.toString()

                    //// TRIM CODES
                    var lenMax = newsend.length - 1
                    var lenLeft = 0
                    var done = false
                    while (lenLeft <= lenMax) {
                        val c = newsend[if (done == false) lenLeft else lenMax].code
                        val L = c <= 32
                        if (done == false) {
                            if (L == false) done = true else lenLeft++
                        } else {
                            if (L == false) break
                            lenMax--
                        }
                    }
                    val neww = newsend.subSequence(lenLeft, lenMax + 1).toString()
                    // TRIM
                    if (isConnected) {
                        val json = JSONObject()
                        val keys = JSONObject()
                        try {
                            json.put("type", "chat_message")
                            keys.put("connectionId", websitesocket + hisid)
                            keys.put("OtherUserId", hisid)
                            keys.put("message", neww)
                            json.put("data", keys)
                            mWebSocket!!.send(json.toString())
                            messageInput!!.setText("")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            messageInput!!.setText("")
                            mWebSocket!!.close(closeStatus, "Socket Closed !!")
                        }
                    } else {
                        messageInput!!.setText("")
                    }
                    reloadprivate().execute()
                } else if (vrfy == 222) {
                    val alertDialog = AlertDialog.Builder(this@ChatPrivateActivity)
                    alertDialog.setMessage(limitedmessage)
                    alertDialog.setPositiveButton(
                        ok
                    ) { _, _ ->
                        val i =
                            Intent(applicationContext, InApp_intro::class.java)
                        startActivity(i)
                    }
                    alertDialog.setNegativeButton(
                        cancel
                    ) { _, _ -> }
                    alertDialog.show()
                } else if (vrfy == 777) {
                    val alertDialog = AlertDialog.Builder(this@ChatPrivateActivity)
                    alertDialog.setMessage(limitedmessage)
                    alertDialog.setPositiveButton(
                        "Profile"
                    ) { _, _ ->
                        progressBar1!!.visibility = View.VISIBLE
                        openmyprof().execute(iduser, username)
                    }
                    alertDialog.show()
                } else if (vrfy == 666 || vrfy == 101) {
                    val alertDialog = AlertDialog.Builder(this@ChatPrivateActivity)
                    alertDialog.setMessage(limitedmessage)
                    alertDialog.setNegativeButton(
                        cancel
                    ) { _, _ -> }
                    alertDialog.show()
                } else if (vrfy == 888 || vrfy == 333 || vrfy == 444 ||
                    vrfy == 555
                ) {
                    val alertDialog = AlertDialog.Builder(this@ChatPrivateActivity)
                    alertDialog.setMessage(limitedmessage)
                    alertDialog.setPositiveButton(
                        getString(R.string.inURL)
                    ) { _, _ ->
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    "https://www." + getString(R.string.inURL) + "/" + getlangue + "/login"
                                )
                            )
                        )
                    }
                    alertDialog.setNegativeButton(
                        cancel
                    ) { _, _ -> }
                    alertDialog.show()
                } else if (vrfy > 100) {
                    val alertDialog = AlertDialog.Builder(this@ChatPrivateActivity)
                    alertDialog.setMessage(limitedmessage)
                    alertDialog.setNegativeButton(
                        ok
                    ) { _, _ -> }
                    alertDialog.show()
                } else {
                    pending = false
                    relnotsent!!.visibility = View.VISIBLE
                    notsent!!.text = notsentt
                } // NOTSent!
                // Runs after every code once the terms are accepted: it hides the progress bar,
                // reconnects a closed socket and shows the record button again instead of send.
                progressBar1!!.visibility = View.INVISIBLE
                if (!isConnected) {
                    start()
                }
                sendb!!.isEnabled = false
                sendb!!.visibility = View.GONE
                recordb!!.isEnabled = true
                recordb!!.visibility = View.VISIBLE
            } else {
                // Reached for 987, or when the terms were withdrawn while the send ran; the terms
                // dialog opens again.
                progressBar1!!.visibility = View.INVISIBLE
                acceptterms()
            }
        }
    }//End of Class

    /**
     * These fields are static, so they are shared by every instance of this screen and kept
     * between launches; onCreate resets finalid, limit and sommelu and writes the extras again.
     */
    companion object {
        /**
         * Passed as the limit argument of getChatPrivate3; it is only ever set to 0 here.
         */
        var limit: Int = 0
        var finalid: Int = 0
        @Volatile
        var activityStopped = false
        private const val MIN_ZOOM = 1f
        private const val MAX_ZOOM = 1f
        var imageLoader: ImageLoader? = null
        /**
         * Largest matrix scale a pinch may reach; CheckView goes back to the saved matrix once
         * MSCALE_X passes it.
         */
        const val MAX_SCALE = 4f

        /**
         * Read-count baseline taken from the list header's "sl"; reloadprivate sends it and
         * compares new "sl" values with it.
         */
        var sommelu = 0
        var ulotr: String? = null
        var getlangue: String? = null
        var photo: String? = null
        var uid: String? = null
        var iduser: String? = null
        var username: String? = null
        var hisid: String? = null

        private val requestlocationpermission = 4
        private val sendurl: String? = null
        private lateinit var undifinedstatus: String

        private var leaveroom: String? = null

        private val statusswitch: String? = null
        private var statusimage: String? = null

        /**
         * Request code used for the combined permission request in checkAndRequestPermissions.
         */
        const val REQUEST_ID_MULTIPLE_PERMISSIONS = 1
        // Touch modes
        const val NONE = 0
        const val DRAG = 1
        const val ZOOM = 2

		// Scales the bitmap to fit inside maxWidth x maxHeight, keeping its aspect ratio
		private fun BitmapResizer(image: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
			var maxWidth = maxWidth

			var maxHeight = maxHeight
			// Fits the bitmap inside maxWidth x maxHeight and keeps its ratio: 4000x3000 into
			// 1080x1920 has ratio 1.333 against 0.5625, so the height becomes 1080 / 1.333 = 810
			// and the result is 1080x810. If either bound is 0 or less, the bitmap is returned
			// unchanged.
			return if (maxWidth > 0 && maxHeight > 0) {
				val ratioBitmap = image.width.toFloat() / image.height.toFloat()
				val ratioMax = maxWidth.toFloat() / maxHeight.toFloat()

				if (ratioMax > ratioBitmap) {
					maxWidth = (maxHeight.toFloat() * ratioBitmap).toInt()
				} else {
					maxHeight = (maxWidth.toFloat() / ratioBitmap).toInt()
				}

				Bitmap.createScaledBitmap(image, maxWidth, maxHeight, true)
			} else {
				image
			}
		}
    }

}
