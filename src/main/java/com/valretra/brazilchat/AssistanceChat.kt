/*
 * Shows a chat thread with one contact and keeps it current by polling a server. onCreate reads
 * the intent extras into companion fields, applies the requested locale, wires the views and fills
 * a PrivateAdapter with the latest message maps passed in "contactList". A self-rescheduling
 * runnable calls ReceivedPush, which starts reloadprivate; that task appends entries newer than
 * finalid, or starts refreshupdate to reload the whole list when a read flag changes. sendmessage
 * and SendMedia post text and images, pausing the poll loop through activityStopped and
 * removeCallbacks and restarting it when they finish. Shared state such as finalid, sommelu,
 * ispushon and activityStopped lives in the companion object, so every instance and every inner
 * task reads the same values.
 */
package com.valretra.brazilchat

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.ListActivity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.SystemClock
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.valretra.imageloader.core.DisplayImageOptions
import com.valretra.imageloader.core.ImageLoader
import com.valretra.imageloader.core.ImageLoaderConfiguration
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
import java.util.Date
import java.util.Locale
import library.UserFunctions
import org.json.JSONException
import org.json.JSONObject

/**
 * ListActivity hosting the chat list; the list view must use android.R.id.list, which onCreate
 * looks up directly.
 */
class AssistanceChat : ListActivity() {

    /**
     * Handler() with no arguments binds to the looper of the constructing thread, which for an
     * activity is the main thread, so the runnable and everything it starts run on the UI thread.
     */
    private val handler = Handler()
    /**
     * Polling loop that reposts itself: every 500 ms when ispushon is true, otherwise every 10,000
     * ms. onPause, refreshupdate and sendmessage remove pending posts, and onResume, refreshupdate
     * and sendmessage post it again.
     */
    private val runnable = object : Runnable {
        override fun run() {
            // Once activityStopped is true the chain ends here without reposting, so a tick
            // already queued before onPause cannot start another reload.
            if (!activityStopped) {
                ReceivedPush()
                if (ispushon) {
                    handler.postDelayed(this, 500.toLong())
                } else {
                    handler.postDelayed(this, 10000.toLong())
                }
            }
        }
    }
    var lv: ListView? = null
    var layoutload: RelativeLayout? = null
    var flag: ImageView? = null
    /**
     * Message maps behind the adapter; each holds keys such as "message", "lu", "sender" and
     * "date", and the first map also carries header keys like "er", "finalid" and "sl".
     */
    var menuItems: ArrayList<HashMap<String, String>>? = null
    var adapter: PrivateAdapter? = null
    var userFunction: UserFunctions? = null
    /**
     * Localized texts loaded in onCreate with getString, then used as hints and dialog messages.
     */
    var moremsgTitle: String? = null
    var moremsgContent: String? = null
    var hintsend: String? = null
    var cancel: String? = null
    var yes: String? = null
    var no: String? = null
    var pleasewaitc: String? = null
    var choosepicture: String? = null
    var fromcam: String? = null
    var fromgal: String? = null
    var imageerror: String? = null
    var imagenotauthorized: String? = null
    var notsentt: String? = null
    var internetpb: String? = null
    var serverpb: String? = null
    var exception: String? = null
    var ok: String? = null
    var dataerror: String? = null
    var pleasewaitt: String? = null
    var limitedmessage: String? = null
    var emptyfolder: String? = null
    var desactiv: String? = null
    var hedesactiv: String? = null
    var limits: String? = null
    var profilepic: String? = null
    var dontwant: String? = null

    var messageInput: EditText? = null

    private lateinit var simpleWaitDialog: ProgressDialog

    var imgbig: ImageView? = null
    var imgchat: ImageView? = null
    var internet: ImageView? = null
    var copybutton: ImageButton? = null
    var trashbutton: ImageButton? = null
    var block: ImageView? = null
    var more: ImageButton? = null
    var progressBar1: ProgressBar? = null
    var notsent: TextView? = null
    var relnotsent: RelativeLayout? = null


    /**
     * Local file to upload: set by createImageFile before the camera starts, or by the gallery
     * query in onActivityResult, then read by SendMedia.
     */
    var imagePath = ""
    /**
     * HTTP status of the last upload; uploadFile returns it when the response body does not yield
     * a number.
     */
    var serverResponseCode = 0


    private val upLoadServerUri = "https://www.appserver.example/Android/uploadimagechat.php"
    /**
     * Thumbnail base; onCreate appends hisid and ".jpg" to load the contact's picture.
     */
    private val downloadUrl = "https://www.appserver.example/users/thumbs/"

    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell a gallery pick
     * from a camera capture.
     */
    private val PICK_IMAGE = 1
    private val CAPTURE_IMAGE = 2
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Extras must be read before the locale block, which needs getlangue, and the locale must be
     * applied before setContentView so inflated text uses it.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuItems = ArrayList()
        val intent = intent
        // Stored in companion fields so the inner tasks, and any later instance, read the same
        // values.
        username = intent.getStringExtra("username")
        iduser = intent.getStringExtra("iduser")
        uid = intent.getStringExtra("uid")
        hisid = intent.getStringExtra("idchat")
        photo = intent.getStringExtra("photo")
        ulotr = intent.getStringExtra("titre")
        getlangue = intent.getStringExtra("getlangue")
        val title = intent.getStringExtra("titre")
        // Replaces the empty list made above; the intent must carry a non-empty list, since
        // menuItems!![0] is read further down.
        menuItems = intent.getSerializableExtra("contactList") as ArrayList<HashMap<String, String>>?

        val temp = resources.configuration.locale.toString()
        // Switches resources only when the current locale string differs, e.g. a device on "en_US"
        // with getlangue "pt" gets Locale("pt") as default and for this context; getlangue must be
        // non-null in that case.
        if (temp != getlangue) {
            val conf = Configuration()
            val locale = Locale(getlangue!!)
            Locale.setDefault(locale)
            conf.locale = locale
            baseContext.resources.updateConfiguration(conf, baseContext.resources.displayMetrics)
        }

        setContentView(R.layout.chating_list)

        // The companion flag may still be true from an earlier instance or send, so it is cleared
        // before polling starts in onResume.
        activityStopped = false

        // Reset here because companion values outlive a previous instance; finalid is then taken
        // from the first map when its "er" is 0.
        finalid = 0
        limit = 0

        lv = findViewById<View>(android.R.id.list) as ListView

        layoutload = findViewById<View>(R.id.layoutload) as RelativeLayout
        layoutload!!.visibility = View.GONE
        imgbig = findViewById<View>(R.id.imgbig) as ImageView
        internet = findViewById<View>(R.id.internet) as ImageView
        progressBar1 = findViewById<View>(R.id.progressBar1) as ProgressBar
        progressBar1!!.visibility = View.INVISIBLE
        notsent = findViewById<View>(R.id.notsent) as TextView
        relnotsent = findViewById<View>(R.id.relnotsent) as RelativeLayout
        relnotsent!!.visibility = View.GONE
        imgchat = findViewById<View>(R.id.imgchat) as ImageView
        more = findViewById<View>(R.id.more) as ImageButton
        copybutton = findViewById<View>(R.id.copybutton) as ImageButton
        trashbutton = findViewById<View>(R.id.trashbutton) as ImageButton
        block = findViewById<View>(R.id.block) as ImageView
        // Copy, delete, block, report and audio controls exist in the shared layout but stay
        // hidden on this screen.
        copybutton!!.visibility = View.GONE
        trashbutton!!.visibility = View.GONE
        block!!.visibility = View.GONE
        val reportb = findViewById<View>(R.id.report) as Button
        reportb.visibility = View.GONE
        val recordb = findViewById<View>(R.id.recordb) as Button
        val audiobox = findViewById<View>(R.id.audiobox) as RelativeLayout
        audiobox.visibility = View.GONE
        recordb.visibility = View.GONE

        this.title = title

        // The loader singleton is kept in the companion field and initialised with default
        // settings before any image is shown.
        imageLoader = ImageLoader.getInstance()
        imageLoader!!.init(ImageLoaderConfiguration.createDefault(applicationContext))
        val addimage = findViewById<View>(R.id.addimage) as Button

        // Asks the server whether push is on; until it answers, ispushon keeps its companion
        // value, so the first poll delay may use the previous setting.
        getNotif().execute()

        // Photo values "2" and "3" use DisplayImage2 with 1 and 2 respectively instead of loading
        // a thumbnail; any other value loads the thumbnail named after hisid.
        if ("2" == photo || "3" == photo) {
            val tempphoto = if ("2" == photo) "1" else "2"
            imageLoader!!.DisplayImage2(Integer.parseInt(tempphoto), this@AssistanceChat, imgchat)
        } else {
            // Stub while loading, fallback drawables for empty or failed URIs, caching in memory
            // and on disk, EXIF orientation applied, and RGB_565 to use two bytes per pixel
            // instead of four.
            val options = DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_stub)
                    .showImageForEmptyUri(R.drawable.ic_empty)
                    .showImageOnFail(R.drawable.ic_error)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build()
            imageLoader!!.displayImage(downloadUrl + hisid + ".jpg", imgchat, options)
        }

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

        messageInput = findViewById<View>(R.id.sendchat) as EditText
        messageInput!!.hint = hintsend
        // Enter or the IME Done action sends the trimmed text; any other editor action clears the
        // field. The lambda returns false, so the action is not marked as consumed.
        messageInput!!.setOnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {

                val stextmess = messageInput!!.text.toString()
                // strip leading and trailing whitespace and control characters
                val sch = stextmess.trim { it <= ' ' }

                // Input made only of spaces or control characters is empty after trimming, so it
                // clears the field instead of sending, e.g. "  \n" sends nothing.
                if (sch.isNotEmpty() && sch != "\n") {
                    // This path sends the trimmed text, while sendmsg sends the field as typed.
                    sendmessage().execute(sch)
                } else {
                    messageInput!!.setText(null)
                }

            } else {
                messageInput!!.setText(null)
            }
            false
        }

        internet!!.setImageResource(R.drawable.connected)

        // The first map doubles as a header: "er", "finalid", "age", "li" and "sl" are read from
        // it, and "er" must be present for the !! below.
        val getMap = menuItems!![0]
        val er = getMap["er"]
        if (er!!.toInt() == 0) {
            finalid = getMap["finalid"]!!.toInt()
        }
        val age = getMap["age"]
        val li = getMap["li"]
        val usernamem = findViewById<View>(R.id.usernamem) as TextView
        val agecountry = findViewById<View>(R.id.agecountry) as TextView
        usernamem.text = ulotr
        // Shows country code and age, e.g. li "BR" and age "30" give "BR - 30".
        agecountry.text = "$li - $age"
        flag = findViewById<View>(R.id.flag) as ImageView
        // The flag drawable is found by the lowercased country code, e.g. "BR" looks up drawable
        // "br".
        var li2 = li!!.lowercase(Locale.getDefault())


        // "do" is a Java keyword and cannot be a resource name, so that code maps to "flag_do"
        // instead.
        if ("do" == li2) li2 = "flag_do"
        flag!!.setImageResource(resources.getIdentifier(li2, "drawable", packageName))

        // Tapping the contact's picture stops polling and opens the profile; the finally block
        // makes sure openprofile starts even if removing callbacks throws. onResume restarts
        // polling on return.
        imgchat!!.setOnClickListener {
            try {
                handler.removeCallbacks(runnable)
            } finally {
                openprofile().execute(hisid, ulotr, photo)
            }
        }

        // The "more" button acts as back and closes the activity.
        more!!.setOnClickListener { onBackPressed() }

        // When "er" is 3, no adapter is set and the list stays empty until a reload fills it.
        if (er.toInt() != 3) {
            // keep only the 20 most recent messages
            if (menuItems!!.size > 20) {
                // Removes from the front size-20 times, e.g. 25 maps lose 5 and the last 20
                // remain.
                for (i in 0 until menuItems!!.size - 20) {
                    menuItems!!.removeAt(0)
                }
            }
            // "sl" is read from whatever map is first after trimming and becomes the baseline
            // reloadprivate compares against.
            sommelu = menuItems!![0]["sl"]!!.toInt()

            val lufirst = IntArray(menuItems!!.size)
            // iterating over items start
            for (i in menuItems!!.indices) {
                lufirst[i] = menuItems!![i]["lu"]!!.toInt()
            }

            // The adapter gets the same list object, so later changes to menuItems need a new
            // adapter or notification to show.
            adapter = PrivateAdapter(this@AssistanceChat, menuItems, iduser, getlangue, 1)
            lv!!.adapter = adapter
            lv!!.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id -> check(position, view) }

        }

    }

    /**
     * Decides what a tap on a row does: image messages open the full-size overlay, text messages
     * become selectable.
     */
    fun check(position: Int, view: View) {

        val messagec = view.findViewById<View>(R.id.messagec) as TextView
        val message = menuItems!![position]["message"]!!
        val msgout = message.lowercase(Locale.getDefault())
        // The marker is tested on the lowercased text, while the URL is built by removing it from
        // the original text, e.g. marker followed by "abc.jpg" loads the assistance base path plus
        // "abc.jpg".
        if (msgout.contains("*|*image*|*")) {
            // Image rows turn off text selection so the tap goes to the overlay rather than
            // starting a selection.
            messagec.setTextIsSelectable(false)
            layoutload!!.visibility = View.VISIBLE
            val name = "https://www.appserver.example/users/assis/" + message.replace("*|*image*|*", "")
            val options = DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.loading)
                    .showImageForEmptyUri(R.drawable.ic_empty)
                    .showImageOnFail(R.drawable.ic_error)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build()
            // Fetches and initialises the singleton again before displaying into imgbig.
            imageLoader = ImageLoader.getInstance()
            imageLoader!!.init(ImageLoaderConfiguration.createDefault(applicationContext))
            imageLoader!!.displayImage(name, imgbig, options)
        } else {
            // Text rows become selectable so the message can be copied, and any open overlay is
            // closed.
            messagec.setTextIsSelectable(true)
            layoutload!!.visibility = View.GONE
        }

    }

    /**
     * Hides the image overlay shown by check; the View parameter is ignored.
     */
    fun closepop(v: View?) {
        layoutload!!.visibility = View.GONE
    }

    fun openblock(v: View?) {
    }

    /**
     * Sends the field as typed, without trimming, and only when it is not empty.
     */
    fun sendmsg(v: View?) {
        val stringtosend = messageInput!!.text.toString()
        if (stringtosend.isNotEmpty()) {
            sendmessage().execute(stringtosend)
        }
    }

    /**
     * Requests missing permissions, then locks orientation so a rotation does not recreate the
     * activity while a picker is open; SendMedia restores sensor orientation after an upload.
     */
    fun ShowUpload(v: View?) {
        checkAndRequestPermissions()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR

        // Index 0 is the gallery and 1 the camera; -1 means no row starts selected.
        val items = arrayOf<CharSequence?>(fromgal, fromcam)
        val builder = AlertDialog.Builder(this@AssistanceChat).setTitle("Options")
            .setNegativeButton(cancel, ShowUploadCancelListener())
            .setSingleChoiceItems(items,
                -1
            ) { dialog, item ->
                when(item) {
                    0 -> {
                        // Without READ_MEDIA_IMAGES the dialog stays open and permissions are
                        // requested again, so the user has to pick the row again after granting.
                        if (ContextCompat.checkSelfPermission(this@AssistanceChat, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                            checkAndRequestPermissions()
                        } else {
                            dialog.dismiss()
                            // Gallery pick over external images, wrapped in a chooser titled with
                            // choosepicture; the result comes back as PICK_IMAGE.
                            val i = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                            startActivityForResult(Intent.createChooser(i, choosepicture), PICK_IMAGE)
                        }

                    }
                    1 -> {
                        // Camera capture needs CAMERA; otherwise the same re-request happens and
                        // the dialog stays open.
                        if (ActivityCompat.checkSelfPermission(this@AssistanceChat, Manifest.permission.CAMERA) !=
                            PackageManager.PERMISSION_GRANTED
                        ) {
                            checkAndRequestPermissions()
                        } else {
                            dialog.dismiss()
                            dispatchTakePictureIntent()
                        }
                    }
                }
            }
            .create()
        builder.show()

    }

    /**
     * Builds a unique JPEG in the app-specific Pictures folder: prefix "JPEG_" plus a
     * yyyyMMdd_HHmmss stamp and "_", with createTempFile adding random digits and ".jpg". Its path
     * is stored in imagePath for the later upload.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val imageFileName = "JPEG_" + SimpleDateFormat("yyyyMMdd_HHmmss").format(
            Date()
        ) + "_"
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image: File = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )

        imagePath = image.absolutePath
        return image
    }

    /**
     * Starts the camera only when some app can handle the capture intent, handing it a
     * FileProvider URI so the full-size photo is written to the file from createImageFile.
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                // If the file cannot be created the exception is swallowed, photoFile stays null
                // and no camera is launched.
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File

            }

            if (photoFile != null) {
                // The authority string must match the provider declared for this package, or
                // getUriForFile throws.
                val photoURI = FileProvider.getUriForFile(this,
                    "com.valretra.brazilchat.fileprovider",
                    photoFile)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, CAPTURE_IMAGE)
            }
        }
    }

    /**
     * Routes picker results to an upload; cancelled results of any kind are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_CANCELED) {
            if (resultCode == RESULT_OK && requestCode == PICK_IMAGE) {

                if (data != null) {

                    if (ContextCompat.checkSelfPermission(this@AssistanceChat, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    checkAndRequestPermissions() //just to get permission
                    } else {
                        // Converts the picked content URI to a file path through the MediaStore
                        // DATA column of the first cursor row, since uploadFile reads from a File
                        // path.
                        val selectedImage = data.data
                        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                        val cursor = contentResolver.query(selectedImage!!, filePathColumn, null, null, null)
                        cursor!!.moveToFirst()
                        val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                        imagePath = cursor.getString(columnIndex)
                        cursor.close()

                        SendMedia().execute()
                    }

                }

            } else if (requestCode == CAPTURE_IMAGE) {
                SendMedia().execute()
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Uploads imagePath off the UI thread behind a modal, non-cancelable progress dialog and maps
     * the numeric reply to a dialog or a reload.
     */
    inner class SendMedia : AsyncTask<Void, Void, Int>() {
        private val dialog = ProgressDialog(this@AssistanceChat)


        override fun onPreExecute() {
            dialog.setMessage(pleasewaitc)
            dialog.setCancelable(false)
            dialog.show()
        }

        /**
         * Any exception from the upload is logged and leaves resp at 0, which onPostExecute treats
         * like success and reloads.
         */
        override fun doInBackground(vararg voids: Void): Int {
            var resp = 0
            try {
                resp = uploadFile(imagePath)

            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            return resp
        }

        override fun onPostExecute(integer: Int) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            // 2 shows the not-authorized message, 3 the image error message; every other value,
            // including 0 for a missing file, reloads the thread so the new image appears.
            when (integer) {
                2 -> {
                    val builder1 = AlertDialog.Builder(this@AssistanceChat)
                    builder1.setMessage(imagenotauthorized)
                    builder1.setNegativeButton(ok, SendMediaNotAuthorizedListener())
                    builder1.create()
                    builder1.show()
                }
                3 -> {
                    val builder2 = AlertDialog.Builder(this@AssistanceChat)
                    builder2.setMessage(imageerror)
                    builder2.setNegativeButton(ok, SendMediaImageErrorListener())
                    builder2.create()
                    builder2.show()
                }
                else -> reloadprivate().execute()
            }
            // Undoes the orientation lock set by ShowUpload.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    /**
     * The button only needs to close the dialog, which AlertDialog buttons do by themselves, so
     * onClick is empty; the same holds for the other empty listeners below.
     */
    private inner class SendMediaNotAuthorizedListener : DialogInterface.OnClickListener {
        override fun onClick(arg0: DialogInterface, arg1: Int) {}
    }

    private inner class SendMediaImageErrorListener : DialogInterface.OnClickListener {
        override fun onClick(arg0: DialogInterface, arg1: Int) {}
    }

    private inner class ShowUploadCancelListener : DialogInterface.OnClickListener {
        override fun onClick(arg0: DialogInterface, arg1: Int) {}
    }

    /**
     * Collects camera, media-images and both location permissions that are not yet granted and
     * requests them in one call under REQUEST_ID_MULTIPLE_PERMISSIONS. Returns true only when all
     * four are already granted; otherwise it returns false right after asking.
     */
    private fun checkAndRequestPermissions(): Boolean {
        val mediaPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
        val cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val coarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val listPermissionsNeeded = ArrayList<String>()
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA)
        }
        if (mediaPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_IMAGES)
        }
        if (fineLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (coarseLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }


        if (listPermissionsNeeded.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toTypedArray(), REQUEST_ID_MULTIPLE_PERMISSIONS)
            return false
        }
        return true
    }

    /**
     * Posts the file as one multipart/form-data part and returns the integer on the first line of
     * the reply, or serverResponseCode when no number is read. Returns 0 without any request when
     * the path is not a regular file, e.g. an empty imagePath.
     */
    fun uploadFile(sourceFileUri: String): Int {

        var fileName = sourceFileUri

        var conn: HttpURLConnection? = null
        var dos: DataOutputStream? = null
        val sourceFile: File

        // Upper bound for each chunk: 1 * 1024 * 1024 = 1,048,576 bytes.
        val maxBufferSize = 1 * 1024 * 1024

        sourceFile = File(sourceFileUri)

        if (!sourceFile.isFile) {

            runOnUiThread(Runnable { })

            return 0

        } else {
            try {

                // open a URL connection to the server
                val fileInputStream = FileInputStream(sourceFile)
                val url = URL(upLoadServerUri)

                // Open a HTTP  connection to  the URL
                conn = url.openConnection() as HttpURLConnection
                conn!!.doInput = true // Allow Inputs
                conn.doOutput = true // Allow Outputs
                conn.useCaches = false // Don't use a Cached Copy
                conn.requestMethod = "POST"
                conn.setRequestProperty("Connection", "Keep-Alive")
                conn.setRequestProperty("ENCTYPE", "multipart/form-data")
                conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****")
                // The local path travels only as a request header; the part's file name below is
                // built from iduser and the current time.
                conn.setRequestProperty("imageFile", fileName)

                dos = DataOutputStream(conn.outputStream)

                // The body is the boundary line, the part headers, a blank line, the file bytes,
                // CRLF and the closing "--*****--"; the boundary must match the one in
                // Content-Type.
                dos.writeBytes("--*****\r\n")
                val millis = System.currentTimeMillis()
                dos.writeBytes("Content-Disposition: form-data; name=\"imageFile\";filename=\"" + "assis_" + iduser + "_" + millis + ".jpg" + "\"" + "\r\n")
                dos.writeBytes("\r\n")

                // create a buffer of  maximum size

                var bytesAvailable = fileInputStream.available()

                // Chunk size follows available(), e.g. a 2,621,440-byte file reads 1,048,576, then
                // 1,048,576, then 524,288, after which available() is 0, read returns 0 and the
                // loop stops. An empty file gives a zero-length buffer and skips the loop.
                var bufferSize = minOf(bytesAvailable, maxBufferSize)
                var buffer = ByteArray(bufferSize)

                // read file and write it into form...
                var bytesRead = fileInputStream.read(buffer, 0, bufferSize)

                while (bytesRead > 0) {

                    dos.write(buffer, 0, bufferSize)
                    bytesAvailable = fileInputStream.available()
                    bufferSize = minOf(bytesAvailable, maxBufferSize)
                    bytesRead = fileInputStream.read(buffer, 0, bufferSize)

                }

                // send multipart form data necesssary after file data...
                dos.writeBytes("\r\n")
                dos.writeBytes("--" + "*****" + "--" + "\r\n")

                // Responses from the server (code and message)
                val serverResponseMessage = conn.responseMessage
                serverResponseCode = conn.responseCode

                fileInputStream.close()
                dos.flush()
                dos.close()
                // A reply whose first line is a number returns that number, e.g. "2" gives the
                // not-authorized dialog in SendMedia. An IOException on the body is swallowed and
                // the status code is returned; other exceptions, such as a non-numeric line, reach
                // the outer handler, which shows a toast before the status is returned.
                try {
                    val rd = BufferedReader(InputStreamReader(conn.inputStream))
                    var read_line = rd.readLine()!!
                    if (read_line != null) {
                        return read_line.toInt()
                    }
                    rd.close()
                } catch (e1: IOException) {
                }

            } catch (ex: MalformedURLException) {

                ex.printStackTrace()

                // Toasts must be posted to the UI thread because this method runs inside
                // doInBackground.
                runOnUiThread {
                    Toast.makeText(this@AssistanceChat, "MalformedURLException", Toast.LENGTH_SHORT).show()
                }

            } catch (e: Exception) {

                e.printStackTrace()

                runOnUiThread {
                    Toast.makeText(this@AssistanceChat, "Got Exception : see logcat ", Toast.LENGTH_SHORT).show()
                }
            }

        }
        return serverResponseCode
    }



    /**
     * With push on, a reload happens only when UserFunctions.shouldreload is set, and
     * setReload(false) is called on a fresh UserFunctions first; with push off, every tick
     * reloads.
     */
    fun ReceivedPush() {
        val shouldreload = UserFunctions.shouldreload
        if (ispushon && shouldreload) {
            userFunction = UserFunctions()
            userFunction!!.setReload(false)
            reloadprivate().execute()
        } else if (!ispushon) {
            reloadprivate().execute()
        }
    }


    /**
     * The poll loop is started here rather than in onCreate; since onResume always follows
     * onCreate, the first poll runs 500 or 10,000 ms after the screen appears.
     */
    override fun onResume() {
        super.onResume()
        activityStopped = false

        if (ispushon) {
            handler.postDelayed(runnable, 500.toLong())
        } else {
            handler.postDelayed(runnable, 10000.toLong())
        }
    }

    /**
     * Removes any pending tick so the handler holds no posted work after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(runnable)
    }

    /**
     * Setting the flag makes a running tick stop reposting and makes reloadprivate and the send
     * task ignore or end their work.
     */
    override fun onPause() {
        super.onPause()
        activityStopped = true
        handler.removeCallbacks(runnable)
    }

    /**
     * Incremental poll: asks the server for entries after finalid and passes sommelu, then merges
     * the reply into menuItems on the UI thread.
     */
    inner class reloadprivate : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {


        override fun doInBackground(vararg arg0: String): ArrayList<HashMap<String, String>>? {
            userFunction = UserFunctions()
            // limit stays 0 in every assignment in this class; finalid and sommelu come from the
            // last load.
            return userFunction!!.getChatAssistance(getlangue, iduser, uid, photo, ulotr, hisid, finalid, limit, sommelu)
        }


        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {

            // Results that arrive after onPause, or while a send is running, are dropped.
            if (!activityStopped) {
                val getMap = contactList[0]
                val er = getMap["er"]
                // keep only the 20 most recent messages
                if (menuItems!!.size > 20) {
                    for (i in 0 until menuItems!!.size - 20) {
                        menuItems!!.removeAt(0)
                    }
                }

                // For er 789, a larger "sl" than sommelu leads to a check of read flags over the
                // first "l" entries; otherwise sommelu takes the new "sl". Both menuItems and the
                // reply must hold at least "l" maps.
                if (er!!.toInt() == 789) {
                    val sl = getMap["sl"]
                    if (sl!!.toInt() > sommelu) {

                        val lunow = getMap["l"]
                        val lufirst = IntArray(lunow!!.toInt())
                        val lusec = IntArray(lunow.toInt())

                        // refresh when a message has been read since the last load
                        for (i in 0 until lunow.toInt()) {
                            val oldLu = menuItems!![i]["lu"]
                            lufirst[i] = oldLu!!.toInt()

                            val newLu = contactList[i]["lu"]
                            lusec[i] = newLu!!.toInt()

                            val ftmp = lusec[i]

                            // Each entry whose "lu" goes from 0 to 1 starts a full refreshupdate,
                            // e.g. sommelu 3, sl 5, l 2 compares entries 0 and 1 and can start up
                            // to two refreshes.
                            if (lufirst[i] == 0 && ftmp == 1) {
                                refreshupdate().execute()
                            }
                        }
                    } else {
                        val sl = getMap["sl"]
                        sommelu = sl!!.toInt()
                    }
                }
                // er 0 appends new entries, er 3 only shows the connected state, and any other
                // code except 789 shows the spinner with the not-connected icon.
                if (er.toInt() != 3) {
                    if (er.toInt() == 0) {
                        val newfin = getMap["finalid"]
                        // New entries are merged only when the server's finalid moved past the
                        // stored one, so a repeated reply with the same id changes nothing.
                        if (newfin!!.toInt() > finalid) {
                            for (i in contactList.indices) {
                                // The oldest entry is dropped before each add once size exceeds
                                // 20, so a list at 20 grows to 21 and then stays at 21 as more are
                                // added.
                                if (menuItems!!.size > 20) {
                                    menuItems!!.removeAt(0)
                                }

                                var map2 = HashMap<String, String>()
                                map2 = contactList[i]
                                // Each of the four keys is written back with its own value, so the
                                // map added is the server's map as returned.
                                val entry = map2 as MutableMap<String, String?>
                                entry["sender"] = map2["sender"]
                                entry["date"] = map2["date"]
                                entry["message"] = map2["message"]
                                entry["lu"] = map2["lu"]
                                menuItems!!.add(map2)
                            }

                            val lufirst = IntArray(contactList.size)
                            // iterating over items start
                            for (i in contactList.indices) {
                                lufirst[i] = contactList[i]["lu"]!!.toInt()
                            }

                            // Advancing finalid makes the next poll ask only for entries after the
                            // newest one merged here.
                            finalid = newfin.toInt()

                            // A new adapter is built over the updated list, and its click listener
                            // also triggers a refresh for unread rows.
                            adapter = PrivateAdapter(this@AssistanceChat, menuItems, iduser, getlangue, 1)
                            lv!!.adapter = adapter
                            lv!!.onItemClickListener = ReloadItemClickListener(this@AssistanceChat)

                        }
                        progressBar1!!.visibility = View.INVISIBLE
                        internet!!.setImageResource(R.drawable.connected)
                    } else if (er.toInt() != 789) {
                        progressBar1!!.visibility = View.VISIBLE
                        internet!!.setImageResource(R.drawable.notconnected)
                    }
                } else {
                    progressBar1!!.visibility = View.INVISIBLE
                    internet!!.setImageResource(R.drawable.connected)
                }
            }
        }


        override fun onPreExecute() {
        }

    }

    /**
     * Tapping a row whose "lu" is "0" starts refreshupdate to reload the full list, then handles
     * the tap as check does.
     */
    private inner class ReloadItemClickListener(private val context: Activity) : AdapterView.OnItemClickListener {

        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            val index = menuItems!![position]["lu"]
            if (index!!.toInt() == 0) {
                refreshupdate().execute()
            }
            check(position, view)
        }
    }

    /**
     * Loads the tapped contact's profile with hisid, ulotr and photo as the three string
     * arguments, then opens Profile or shows an error; the spinner is hidden in every branch.
     */
    inner class openprofile : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {


        override fun doInBackground(vararg arg0: String): ArrayList<HashMap<String, String>>? {
            userFunction = UserFunctions()
            return userFunction!!.getInfoProfile(getlangue, uid, iduser, arg0[0], arg0[1], arg0[2])
        }


        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }


        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            val getMap = contactList!![0]
            val er = getMap["er"]
            if (er!!.toInt() == 0) {
                val ilotr = getMap["ilotr"]
                // These locals shadow the companion ulotr and photo, so the extras carry the
                // values returned by the server.
                val ulotr = getMap["ulotr"]
                val photo = getMap["photo"]
                val job = getMap["job"]
                val lookingfor = getMap["lookingfor"]
                val actualrel = getMap["actualrel"]
                val annonce = getMap["annonce"]
                val annonce2 = getMap["annonce2"]
                val registered = getMap["registered"]
                val yeux = getMap["yeux"]
                val cheuveux = getMap["cheuveux"]
                val physique = getMap["physique"]
                val demenage = getMap["demenage"]
                val fumeur = getMap["fumeur"]
                val aenfants = getMap["aenfants"]
                val veuenfants = getMap["veuenfants"]
                val religion = getMap["religion"]
                val country = getMap["country"]
                val age = getMap["age1"]
                val rating = getMap["rating"]
                val lastseen = getMap["lastseen"]
                val indice = getMap["indice"]
                val indicet = getMap["indicet"]
                val astro = getMap["astro"]

                val i = Intent(applicationContext,
                    Profile::class.java)
                i.putExtra("getlangue", getlangue)
                i.putExtra("username", username)

                i.putExtra("iduser", iduser)
                i.putExtra("uid", uid)

                i.putExtra("ilotr", ilotr)
                i.putExtra("ulotr", ulotr)
                i.putExtra("photo", photo)
                i.putExtra("job", job)
                i.putExtra("lookingfor", lookingfor)
                i.putExtra("actualrel", actualrel)
                i.putExtra("annonce", annonce)
                i.putExtra("annonce2", annonce2)
                i.putExtra("registered", registered)
                i.putExtra("yeux", yeux)
                i.putExtra("cheuveux", cheuveux)
                i.putExtra("physique", physique)
                i.putExtra("demenage", demenage)
                i.putExtra("fumeur", fumeur)
                i.putExtra("aenfants", aenfants)
                i.putExtra("veuenfants", veuenfants)
                i.putExtra("religion", religion)
                i.putExtra("country", country)
                i.putExtra("age1", age)
                i.putExtra("rating", rating)
                i.putExtra("lastseen", lastseen)
                i.putExtra("indice", indice)
                i.putExtra("indicet", indicet)
                i.putExtra("astro", astro)
                this@AssistanceChat.startActivity(i)
                progressBar1!!.visibility = View.INVISIBLE

            } else if (er.toInt() == 600) {
                val builder = AlertDialog.Builder(this@AssistanceChat)
                builder.setMessage(internetpb)
                builder.setPositiveButton(ok, OpenProfileOkListener())
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            } else {
                val builder = AlertDialog.Builder(this@AssistanceChat)
                builder.setMessage(dataerror)
                builder.setPositiveButton(ok, OpenProfileErrorListener())
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            }

        }
    }

    private inner class OpenProfileOkListener : DialogInterface.OnClickListener {
        override fun onClick(arg0: DialogInterface, arg1: Int) {}
    }

    private inner class OpenProfileErrorListener : DialogInterface.OnClickListener {
        override fun onClick(arg0: DialogInterface, arg1: Int) {}
    }

    /**
     * Loads the user's own profile and opens MyProfile. It reuses userFunction instead of creating
     * one, so a previous task must have set it; the only caller here runs after sendmessage has
     * done so.
     */
    inner class openmyprof : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {


        override fun doInBackground(vararg arg0: String): ArrayList<HashMap<String, String>>? {
            return userFunction!!.getInfoMyProfile(getlangue, uid, iduser)
        }


        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }


        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            val getMap = contactList!![0]
            val er = getMap["er"]
            if (er!!.toInt() == 0) {
                val email = getMap["email"]
                val photo = getMap["photo"]
                val livingin = getMap["livingin"]
                val livinginc = getMap["livinginc"]
                val job = getMap["job"]
                val lookingfor = getMap["lookingfor"]
                val actualrel = getMap["actualrel"]
                val annonce = getMap["annonce"]
                val registered = getMap["registered"]
                val yeux = getMap["yeux"]
                val cheuveux = getMap["cheuveux"]
                val physique = getMap["physique"]
                val demenage = getMap["demenage"]
                val fumeur = getMap["fumeur"]
                val aenfants = getMap["aenfants"]
                val veuenfants = getMap["veuenfants"]
                val religion = getMap["religion"]
                val country = getMap["country"]
                val age = getMap["age1"]
                val rating = getMap["rating"]
                val i = Intent(applicationContext,
                    MyProfile::class.java)
                i.putExtra("username", username)

                i.putExtra("iduser", iduser)
                i.putExtra("uid", uid)

                i.putExtra("email", email)
                i.putExtra("photo", photo)
                i.putExtra("livingin", livingin)
                i.putExtra("livinginc", livinginc)
                i.putExtra("job", job)
                i.putExtra("lookingfor", lookingfor)
                i.putExtra("actualrel", actualrel)
                i.putExtra("annonce", annonce)
                i.putExtra("registered", registered)
                i.putExtra("yeux", yeux)
                i.putExtra("cheuveux", cheuveux)
                i.putExtra("physique", physique)
                i.putExtra("demenage", demenage)
                i.putExtra("fumeur", fumeur)
                i.putExtra("aenfants", aenfants)
                i.putExtra("veuenfants", veuenfants)
                i.putExtra("religion", religion)
                i.putExtra("country", country)
                i.putExtra("age1", age)
                i.putExtra("rating", rating)
                i.putExtra("getlangue", getlangue)
                this@AssistanceChat.startActivity(i)
                progressBar1!!.visibility = View.INVISIBLE

            } else {
                val builder = AlertDialog.Builder(this@AssistanceChat)
                // 100 shows dataerror, 500 exception, 50 serverpb, and any other code internetpb.
                if (er.toInt() == 100) {
                    builder.setMessage(dataerror)
                } else if (er.toInt() == 500) {
                    builder.setMessage(exception)
                } else if (er.toInt() == 50) {
                    builder.setMessage(serverpb)
                } else {
                    builder.setMessage(internetpb)
                }
                builder.setPositiveButton(ok, OpenMyProfOkListener())
                builder.setNegativeButton(cancel, OpenMyProfCancelListener())
                builder.create()
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            }

        }
    }

    private inner class OpenMyProfOkListener : DialogInterface.OnClickListener {
        override fun onClick(arg0: DialogInterface, arg1: Int) {}
    }

    private inner class OpenMyProfCancelListener : DialogInterface.OnClickListener {
        override fun onClick(arg0: DialogInterface, arg1: Int) {}
    }

    /**
     * Full reload: asks with finalid 0 and sommelu 0, replaces menuItems with the whole reply,
     * with no 20-entry trim, and rebuilds the adapter. It reuses userFunction, which reloadprivate
     * or a tap has set before this runs.
     */
    inner class refreshupdate : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {

        override fun doInBackground(vararg arg0: String): ArrayList<HashMap<String, String>>? {
            return userFunction!!.getChatAssistance(getlangue, iduser, uid, photo, ulotr, hisid, 0, limit, 0)
        }

        /**
         * Polling is suspended while the full reload runs and restarted in onPostExecute with the
         * current push delay.
         */
        override fun onPreExecute() {
            handler.removeCallbacks(runnable)
            progressBar1!!.visibility = View.INVISIBLE
            internet!!.setImageResource(R.drawable.connected)
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {
            // finalid is not changed here, so the next incremental poll still starts after the
            // last id merged by reloadprivate.
            menuItems = contactList
            adapter = PrivateAdapter(this@AssistanceChat, contactList, iduser, getlangue, 1)
            lv!!.adapter = adapter
            // This listener only calls check, so tapping an unread row here does not start another
            // refresh.
            lv!!.onItemClickListener = RefreshItemClickListener(this@AssistanceChat)

            if (ispushon) {
                handler.postDelayed(runnable, 500.toLong())
            } else {
                handler.postDelayed(runnable, 10000.toLong())
            }
        }
    }

    private inner class getNotif : AsyncTask<String, Void, Int>() {


        override fun doInBackground(vararg arg0: String): Int {
            userFunction = UserFunctions()
            return userFunction!!.getNotif(uid, iduser)
        }


        override fun onPostExecute(truc: Int) {
            // Any reply other than 1, including failures reported as other numbers, leaves push
            // off and the poll at 10,000 ms.
            ispushon = truc == 1
        }

        override fun onPreExecute() {
        }
    }

    private inner class RefreshItemClickListener internal constructor(private val context: Activity) : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            check(position, view)
        }
    }

    /**
     * Sends one text message with retries and maps the server code to UI feedback; activityStopped
     * doubles as the pause flag for polling and the gate for the retry loop.
     */
    inner class sendmessage : AsyncTask<String, Void, Int>() {


        override fun doInBackground(vararg arg0: String): Int {
            userFunction = UserFunctions()
            var sn: String? = ""
            try {
                // Version name and code go with each message; if the package lookup fails they
                // stay empty strings.
                val pInfo = packageManager.getPackageInfo(this@AssistanceChat.packageName, 0)
                sn = pInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
            }

            var sq = ""
            try {
                val pInfo = packageManager.getPackageInfo(this@AssistanceChat.packageName, 0)
                sq = "" + pInfo.versionCode

            } catch (e: PackageManager.NameNotFoundException) {
            }

            var jsonaj: JSONObject? = null
            var er = 5
            var i = 0
            // Up to three attempts, one second apart, while activityStopped stays true; anything
            // that clears it, such as onResume, ends the retries early.
            var isactive = true
            // retry up to three times until the server gives a definite answer
            while (isactive && activityStopped && i < 3) {
                synchronized(this) {
                    jsonaj = userFunction!!.sendassis("" + getlangue, iduser, hisid, uid, arg0[0], sn!!, sq)
                    i++
                    try {
                        if (jsonaj!!.getString("er") != null) {
                            val errorMsg = jsonaj!!.getString("er")
                            er = Integer.parseInt(errorMsg!!)
                            // For these codes the reply's "m" text is kept in limitedmessage for
                            // the dialogs in onPostExecute.
                            if (er == 0 || er == 1 || er == 222 || er == 101 || er == 888 || er == 666 || er == 777 || er == 333 || er == 111 || er == 444 || er == 555) {
                                limitedmessage = jsonaj!!.getString("m")
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    // Any listed code is a final answer and ends the loop; other codes, and
                    // replies where "er" could not be parsed, sleep one second and try again.
                    if (er == 0 || er == 1 || er == 222 || er == 101 || er == 888 || er == 666 || er == 777 || er == 333 || er == 111 || er == 444 || er == 555) {
                        activityStopped = false
                        isactive = false
                    } else {
                        SystemClock.sleep((1 * 1000).toLong())
                    }
                }
            }

            // If the loop never ran because the flag was already false, er stays 5, which
            // onPostExecute shows as not sent.
            if (i > 0) {
                activityStopped = false
            }
            return er
        }


        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
            // Setting the flag before doInBackground both stops polling reloads and lets the retry
            // loop run.
            activityStopped = true
            handler.removeCallbacks(runnable)
        }


        override fun onPostExecute(res: Int) {
            // 0 clears the field and reloads; 666, 101 and 222 show limitedmessage with OK and
            // Cancel; 777 offers the own profile; 444, 888, 333 and 555 offer the website; any
            // other code above 100 shows a plain error; the rest, e.g. 1 or 5, show the not-sent
            // banner.
            when {
                res == 0 -> {
                    relnotsent!!.visibility = View.GONE
                    notsent!!.text = ""
                    messageInput!!.setText("")
                    reloadprivate().execute()
                }
                res == 666 || res == 101 || res == 222 -> {
                    val builder2 = AlertDialog.Builder(this@AssistanceChat)
                    builder2.setTitle("Error")
                    builder2.setMessage(limitedmessage)
                    builder2.setPositiveButton(ok, SendMessageOkListener(this@AssistanceChat))
                    builder2.setNegativeButton(cancel, SendMessageCancelListener())
                    builder2.show()
                }
                res == 777 -> {
                    val builder4 = AlertDialog.Builder(this@AssistanceChat)
                    builder4.setTitle("Profile Picture")
                    builder4.setMessage(limitedmessage)
                    builder4.setPositiveButton("Profile", SendMessageProfileListener(this@AssistanceChat))
                    builder4.show()
                }
                res == 444 || res == 888 || res == 333 || res == 555 -> {
                    val builder3 = AlertDialog.Builder(this@AssistanceChat)
                    builder3.setTitle("Error")
                    builder3.setMessage(limitedmessage)
                    builder3.setPositiveButton("https://www.appserver.example", SendMessageSiteListener(this@AssistanceChat))
                    builder3.setNegativeButton(cancel, SendMessageCloseListener())
                    builder3.show()
                }
                res > 100 -> {
                    val builder1 = AlertDialog.Builder(this@AssistanceChat)
                    builder1.setTitle("Error")
                    builder1.setMessage(limitedmessage)
                    builder1.setNegativeButton(ok, SendMessageErrorListener())
                    builder1.show()
                }
                else -> {
                    activityStopped = false
                    relnotsent!!.visibility = View.VISIBLE
                    notsent!!.text = notsentt
                }
            }

            // In every branch the spinner is hidden and polling restarted with the current push
            // delay.
            progressBar1!!.visibility = View.INVISIBLE
            if (ispushon) {
                handler.postDelayed(runnable, 500.toLong())
            } else {
                handler.postDelayed(runnable, 10000.toLong())
            }
        }
    }

    private inner class SendMessageOkListener(private val context: Activity) : DialogInterface.OnClickListener {
        override fun onClick(arg0: DialogInterface, arg1: Int) {}
    }

    private inner class SendMessageCancelListener : DialogInterface.OnClickListener {
        override fun onClick(arg0: DialogInterface, arg1: Int) {}
    }

    /**
     * The Profile button loads the user's own profile through openmyprof.
     */
    private inner class SendMessageProfileListener(private val context: Activity) : DialogInterface.OnClickListener {
        override fun onClick(arg0: DialogInterface, arg1: Int) {
            openmyprof().execute()
        }
    }

    /**
     * Opens the site in whatever app handles ACTION_VIEW for that URI.
     */
    private inner class SendMessageSiteListener(private val context: Activity) : DialogInterface.OnClickListener {
        override fun onClick(arg0: DialogInterface, arg1: Int) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appserver.example")))
        }
    }

    private inner class SendMessageCloseListener : DialogInterface.OnClickListener {
        override fun onClick(arg0: DialogInterface, arg1: Int) {}
    }

    private inner class SendMessageErrorListener : DialogInterface.OnClickListener {
        override fun onClick(arg0: DialogInterface, arg1: Int) {}
    }


    /**
     * Shared by every instance and every inner task and kept for the life of the process; onCreate
     * resets activityStopped, finalid and limit because they may hold values from an earlier
     * screen.
     */
    companion object {
        private var sommelu: Int = 0
        /**
         * Written by the send task on a background thread and read on the UI thread; volatile
         * makes each write visible to the other thread.
         */
        @Volatile
        var activityStopped = false
        var ispushon = false
        var username: String? = null
        var iduser: String? = null
        var uid: String? = null
        private var photo: String? = null
        var hisid: String? = null
        private var finalid: Int = 0
        private var ulotr: String? = null
        var imageLoader: ImageLoader? = null
        var shouldreload = false
        private var limit: Int = 0
        var getlangue: String? = null
        /**
         * Request code passed with the grouped permission request in checkAndRequestPermissions.
         */
        val REQUEST_ID_MULTIPLE_PERMISSIONS = 1

    }

}
