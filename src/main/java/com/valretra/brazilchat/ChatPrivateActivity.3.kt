package com.valretra.brazilchat

import android.app.ListActivity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView.OnItemClickListener
import android.widget.AdapterView.OnItemLongClickListener
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import com.valretra.imageloader.core.DisplayImageOptions
import com.valretra.imageloader.core.ImageLoader
import com.valretra.imageloader.core.ImageLoaderConfiguration
import com.valretra.imageloader.core.display.RoundedBitmapDisplayer
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import library.DatabaseHandler
import okhttp3.WebSocket
import org.json.JSONException
import org.json.JSONObject

class ChatPrivateActivity : ListActivity() {

    companion object {
        var iduser: String? = null
        var hisid: String? = null
        var username: String? = null
        var uid: String? = null
        var photo: String? = null
        private var ulotr: String? = null
        private var getlangue: String? = null
        private var finalid: Int = 0
        private var sommelu: Int = 0
        private var limit: Int = 0

        @Volatile
        private var activityStopped = false
        private var imageLoader: ImageLoader? = null
    }

    var websitesocket = ""
    private val downloadUrl: String
    private var actualpos: Int = 0
    private var dbHandler: DatabaseHandler? = null
    private var actions: Boolean = false
    var closeStatus = 1000

    private var readterms: String? = null
    private var agree: String? = null
    private var terms: String? = null
    private var cancel: String? = null
    private var dontwant: String? = null
    private var deleteothers: String? = null
    private var copymessage: String? = null
    private var deletethismess: String? = null
    private var hintsend: String? = null
    private var yes: String? = null
    private var no: String? = null
    private var pleasewaitc: String? = null
    private var pleasewaitt: String? = null
    private var serverpb: String? = null
    private var exception: String? = null
    private var internetpb: String? = null
    private var desactiv: String? = null
    private var hedesactiv: String? = null
    private var ok: String? = null
    private var dataerror: String? = null
    private var emptyfolder: String? = null
    private var moremsgTitle: String? = null
    private var moremsgContent: String? = null
    private var choosepicture: String? = null
    private var fromcam: String? = null
    private var fromgal: String? = null
    private var imageerror: String? = null
    private var imagenotauthorized: String? = null
    private var limits: String? = null
    private var profilepic: String? = null
    private var notsentt: String? = null
    private var audiobox: RelativeLayout? = null
    private var layoutload: RelativeLayout? = null
    private var boxvideo: RelativeLayout? = null
    private var boxui: RelativeLayout? = null
    private var imgbig: ImageView? = null
    private var sendrecord: ImageButton? = null
    private var cancelrecord: ImageButton? = null

    var isKeyboardShowing: Boolean = false
    private var progressBar1: ProgressBar? = null
    private var menuItems: ArrayList<HashMap<String, String>>? = null
    private var lv: ListView? = null
    var adapter: PrivateAdapter? = null
    private var relnotsent: RelativeLayout? = null
    private var notsent: TextView? = null
    private var iswriting: TextView? = null
    private var internet: ImageView? = null
    var isConnected: Boolean = false
    private var mWebSocket: WebSocket? = null
    private var imgchat: ImageView? = null
    private var flag: ImageView? = null
    private var more: ImageButton? = null
    private var report: Button? = null
    var sendb: Button? = null
    var recordb: Button? = null
    private var copybutton: ImageButton? = null
    private var trashbutton: ImageButton? = null
    var sendchat0: EditText? = null
    private var timertext: TextView? = null

    private var addimage: Button? = null
    private var videoView: VideoView? = null
    private var firstStart: Boolean = false
    private var start: PointF? = null
    private var isrecording: Boolean = false
    private var currentRecordPath: String? = null
    private var animblink: Animation? = null
    private var termsaccepted: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val intent = intent
        username = intent.getStringExtra("username")
        iduser = intent.getStringExtra("iduser")
        uid = intent.getStringExtra("uid")
        hisid = intent.getStringExtra("idchat")
        photo = intent.getStringExtra("photo")
        ulotr = intent.getStringExtra("titre")
        getlangue = intent.getStringExtra("getlangue")

        val title = intent.getStringExtra("titre")

        menuItems = ArrayList()
        menuItems = intent.getSerializableExtra("contactList") as ArrayList<HashMap<String, String>>?

        // définir la langue choisie
        val lang0 = resources.configuration.locale.toString()
        if (lang0 != getlangue) {
            val conf = Locale(getlangue)
            Locale.setDefault(conf)
            val config = Configuration()
            config.locale = conf
            baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        }


        setContentView(R.layout.chating_list)


        websitesocket = getString(R.string.websitesocket);


        activityStopped = false
        finalid = 0
        limit = 0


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

        sendchat0 = findViewById(R.id.sendchat)
        sendchat0!!.hint = hintsend


        sendchat0!!.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->


            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                //get value from sendchat0 editText
                val str = sendchat0!!.text.toString()
                //check if the edittext is not empty
                val trimmedStr = str.trim { it <= ' ' }



                if (trimmedStr.isNotEmpty() && !"\n".equals(trimmedStr)) {
                    //send message
                    sendmessage().execute(trimmedStr)

                    return@setOnEditorActionListener false
                } else {
                    sendchat0!!.setText(null)
                    return@setOnEditorActionListener false
                }
            }else{
                sendchat0!!.setText(null)
                false
            }

        }



        sendchat0!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (isConnected) {
                    val sendJson = JSONObject()
                    val data = JSONObject()
                    try {
                        //get value from sendchat0 editText
                        val str = sendchat0!!.text.toString()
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

        if (0 == menuItems!![0]["er"]!!.toInt()) {
            finalid = menuItems!![0]["finalid"]!!.toInt()
        }

        val age = menuItems!![0]["age"]
        var li = menuItems!![0]["li"]
        val usernamean = findViewById<TextView>(R.id.usernamem)
        val agecountry = findViewById<TextView>(R.id.agecountry)
        usernamean.text = ulotr
        agecountry.text = "$li - $age"


        flag = findViewById(R.id.flag)
        li = li!!.lowercase(Locale.getDefault())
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


        val ajout = menuItems!![0]["er"]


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
            lv!!.onItemClickListener =
                OnItemClickListener { adapterView, view, position, id ->
                    actualpos = position
                    check(actualpos)
                }
        }


        dbHandler = DatabaseHandler(applicationContext)
        user = dbHandler!!.userDetails

        if (user[6] == "0") {
            termsaccepted = false
            acceptterms()
        } else {
            termsaccepted = true
        }
        if (!firstStart) {
            firstStart = true
            start()
        }


        animblink = AnimationUtils.loadAnimation(applicationContext, R.anim.blink)
        recordb!!.setOnClickListener {
            if (isrecording) {
                stopRecording()
            } else {
                startRecording()
            }
        }
        cancelrecord!!.setOnClickListener {
            if (isrecording) {
                stopRecording()
            }
            audiobox!!.visibility = View.GONE
            sendchat0!!.visibility = View.VISIBLE
            addimage!!.visibility = View.VISIBLE
            if (isrecording) {
                stopRecording()
            }
        }
        sendrecord!!.setOnClickListener {
            if (isrecording) {
                stopRecording()
            }
            audiobox!!.visibility = View.GONE
            sendchat0!!.visibility = View.VISIBLE
            addimage!!.visibility = View.VISIBLE
            if (isrecording) {
                stopRecording()
            }
            SendMedia().execute(currentRecordPath, "audio")
        }

    }
}
