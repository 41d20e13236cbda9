package com.valretra.brazilchat

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ListActivity
import android.app.ProgressDialog
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.location.LocationListener
import android.media.MediaRecorder
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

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
import java.util.Timer
import kotlin.math.min

class ChatPrivateActivity : ListActivity() {
    private lateinit var sendchat: ChatsList

    private var lis: LocationListener? = null

    private lateinit var sendb: Button
    private lateinit var addimage: Button
    private lateinit var recordb: Button

    private lateinit var refreshtimer: Timer
    private lateinit var refreshtimer2: Timer

    private lateinit var cancelrecord: ImageButton
    private lateinit var sendrecord: ImageButton
    private lateinit var sendchat0: EditText

    private var currentRecordPath: String? = null
    private var audioRecorder: MediaRecorder? = null
    private lateinit var audiobox: RelativeLayout

    private var serverResponseCode = 0
    private lateinit var cancel: String
    private lateinit var choosepicture: String
    private lateinit var fromcam: String
    private lateinit var fromgal: String

    private var connec_status = false
    private var imagePath = ""
    private val upLoadServerUri = "https://www.app.example/uploads/upload_media.php"
    private var ResponseUpload = ""

    private var isrecording = false


    private var termsaccepted = false

    private val GETTimeURL = "http://app.example/time.php"

    private lateinit var timertext: TextView

    private var timerseconds = 0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_CANCELED) {
            if (resultCode == RESULT_OK && requestCode == PICK_IMAGE) {
                if (data != null) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.READ_MEDIA_IMAGES
                        )
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        checkAndRequestPermissions()
                    } else {
                        val uri = data.data
                        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                        val contentResolver = contentResolver
                        val cursor = contentResolver.query(uri!!, filePathColumn, null, null, null)
                        cursor!!.moveToFirst()
                        imagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]))
                        cursor.close()

                        SendMedia().execute(imagePath, "image")
                    }
                }
            } else if (requestCode == CAPTURE_IMAGE) {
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

    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chatprivate)
        sendb = findViewById(R.id.sendb)
        addimage = findViewById(R.id.addimage)
        addimage.setOnClickListener {
            if (!termsaccepted) acceptterms()
            else {
                checkAndRequestPermissions()
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
                val menuitems = arrayOf<CharSequence>(fromgal, fromcam, getString(R.string.videofile))
                val builder = AlertDialog.Builder(this@ChatPrivateActivity).setTitle("Options")
                    .setNegativeButton(cancel, { dialog, which -> })
                    .setSingleChoiceItems(menuitems, -1, DialogInterface.OnClickListener { dialog, which ->
                        when (which) {
                            0 -> {
                                if (ContextCompat.checkSelfPermission(
                                        this@ChatPrivateActivity,
                                        Manifest.permission.READ_MEDIA_IMAGES
                                    )
                                    != PackageManager.PERMISSION_GRANTED
                                ) checkAndRequestPermissions() else {
                                    dialog.dismiss()

                                    run {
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


                            }

                            1 -> {
                                if (ContextCompat.checkSelfPermission(
                                        this@ChatPrivateActivity,
                                        Manifest.permission.CAMERA
                                    )
                                    != PackageManager.PERMISSION_GRANTED
                                ) checkAndRequestPermissions() else {
                                    dialog.dismiss()
                                    dispatchTakePictureIntent()
                                }
                            }

                            2 -> if (ContextCompat.checkSelfPermission(
                                    this@ChatPrivateActivity,
                                    Manifest.permission.CAMERA
                                )
                                != PackageManager.PERMISSION_GRANTED
                            ) checkAndRequestPermissions() else {
                                dialog.dismiss()
                                val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                                takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10)
                                takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0)
                                takeVideoIntent.putExtra(
                                    MediaStore.EXTRA_SIZE_LIMIT,
                                    10 * 2197 * 1000
                                )

                                if (takeVideoIntent.resolveActivity(packageManager) != null) {
                                    val photoFile: File? = try {
                                        File.createTempFile("z_Video", ".mp4", null)
                                    } catch (ex: IOException) {
                                        null
                                    }
                                    if (photoFile != null) {
                                        startActivityForResult(
                                            takeVideoIntent,
                                            CAPTURE_VIDEO
                                        )
                                    }
                                }
                            }

                            3 -> if (ContextCompat.checkSelfPermission(
                                    this@ChatPrivateActivity,
                                    Manifest.permission.CAMERA
                                )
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

        recordb = findViewById(R.id.recordb)

        sendchat0 = findViewById(R.id.sendchat0)
        sendchat0.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    recordb.isEnabled = false
                    recordb.visibility = View.GONE
                    sendb.isEnabled = true
                    sendb.visibility = View.VISIBLE
                } else {
                    recordb.isEnabled = true
                    recordb.visibility = View.VISIBLE
                    sendb.isEnabled = false
                    sendb.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {}
        })
        recordb.setOnTouchListener(object : OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                var z = v.onTouchEvent(event)
                v.parent.requestDisallowInterceptTouchEvent(true)
                dumpEvent(event)
                val action = event.action
                val a = action and MotionEvent.ACTION_MASK
                if (a == MotionEvent.ACTION_DOWN) {
                    startRecording()
                    Toast.makeText(applicationContext, "DOWN", Toast.LENGTH_LONG).show()
                    z = true
                }
                if (a == MotionEvent.ACTION_UP) {
                    stopRecording()
                    Toast.makeText(applicationContext, "UP", Toast.LENGTH_LONG).show()
                    z = true
                }
                return z
            }
        })

        audiobox = findViewById(R.id.audiobox)
        timertext = findViewById(R.id.timertext)
        cancelrecord = findViewById(R.id.cancelrecord)
        cancelrecord.setOnClickListener {
            if (isrecording) {
                stopRecording()
                audiobox.visibility = View.GONE
                sendchat0.visibility = View.VISIBLE
                addimage.visibility = View.VISIBLE
            } else {
                audiobox.visibility = View.GONE
                sendchat0.visibility = View.VISIBLE
                addimage.visibility = View.VISIBLE
            }
        }
        sendrecord = findViewById(R.id.sendrecord)
        sendrecord.setOnClickListener {
            val cr = AlertDialog.Builder(this@ChatPrivateActivity)
            cr.setMessage("Do you want to send record?").setCancelable(false).setPositiveButton(
                "Yes"
            ) { dialog, id ->
                dialog.cancel()
                stopRecording()
                SendMedia().execute(currentRecordPath, "audio")
                currentRecordPath = null
                audiobox.visibility = View.GONE
                sendchat0.visibility = View.VISIBLE
                addimage.visibility = View.VISIBLE
            }.setNegativeButton(
                "No"
            ) { dialog, id -> //  Action for 'NO' Button
                dialog.cancel()
            }
            val contactes = cr.create()
            contactes.setTitle("Alert")
            contactes.show()
        }
        sendb.setOnClickListener(View.OnClickListener {
            val tosend = sendchat0.text.toString()
            var len1 = tosend.length
            var st = 0
            var off = 0
            var tosend1: String = tosend


            var index: Int
            var leng = len1
            var st1 = st
            var startGet = false
            var len = 0
            val prety = CharArray(32)
            var charAt: Char

            while (st1 <= leng) {
                index = if (startGet == false) st1 else leng
                charAt = tosend1[index]
                if (charAt <= ' ') {
                    len += 1
                } else len = 1
                if (startGet == false) {
                    if (len != 0) {
                        startGet = true
                        len = 0
                        ++st1
                    } else {
                        ++st1
                    }
                } else {
                    if (len == 0) break
                    --leng
                }
            }
            tosend1 = tosend1.subSequence(st1, leng + 1) as String
            if (tosend1.isNotEmpty()) sendmessage().execute(tosend1) else {
                sendchat0.setText(null)
                sendb.isEnabled = false
                sendb.visibility = View.GONE
                recordb.isEnabled = true
                recordb.visibility = View.VISIBLE
            }
        })
        termsaccepted = SharedPrefrencesUtility.getBooleanPreferences(this, Const.termsaccepted, false)


    }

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

    fun sendmsg(v: View?) {
        // strip leading and trailing whitespace and control characters
        val tosend = sendchat0.text.toString().trim { it <= ' ' }
        if (tosend.isNotEmpty()) sendmessage().execute(tosend) else {
            sendchat0.setText(null)
            sendb.isEnabled = false
            sendb.visibility = View.GONE
            recordb.isEnabled = true
            recordb.visibility = View.VISIBLE
        }
    }


    override fun onDestroy() {
        if (refreshtimer != null) refreshtimer.cancel()
        if (refreshtimer2 != null) refreshtimer2.cancel()
        super.onDestroy()
    }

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
                                    Manifest.permission.READ_MEDIA_IMAGES
                                )
                                != PackageManager.PERMISSION_GRANTED
                            ) checkAndRequestPermissions() else {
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

    fun startRecording() {
        sendchat0.visibility = View.GONE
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
                } catch (e: IOException) {
                }
                timerseconds = 0
                TimerRun.start()
            }
        }
    }

    fun getRecordPath(context: Context): String {
        val time = System.currentTimeMillis() / 1000
        return context.cacheDir.absolutePath + "/record" + time + ".AAC"
    }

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
        var myTimerRun = TimerRun

        return myTimerRun
    }

    protected fun sendAudioFile() {
        val values = ContentValues(4)
        val current = System.currentTimeMillis()
        values.put(MediaStore.Audio.Media.TITLE, "audiobach")
        values.put(MediaStore.Audio.Media.DATE_ADDED, (current / 1000).toInt())
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/3gpp")
        values.put(MediaStore.Audio.Media.DATA, currentRecordPath)
        contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)

    }

    private val PICK_IMAGE = 1
    private val CAPTURE_IMAGE = 2
    private val CAPTURE_VIDEO = 3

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
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(id)
                )
                return getDataColumn(context, contentUri, null, null)
            } else if (isMediaDocument(uri)) {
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


    private fun checkAndRequestPermissions(): Boolean {
        val camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val recordaudio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        val gallery = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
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
            listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_IMAGES)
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
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toTypedArray(), 1)
            return false
        }
        return true
    }


    private val TimerRun: CountDownTimer = object : CountDownTimer(120000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            timerseconds += 1
            timertext.text = "Recording $timerseconds"
        }

        override fun onFinish() {
            stopRecording()
            sendAudioFile()
            sendb.isEnabled = false
            sendb.visibility = View.GONE
            recordb.isEnabled = true
            recordb.visibility = View.VISIBLE
            recordb.setBackgroundResource(R.drawable.record_icon)
            timertext.text = "Record Finish\nand Sent"
        }
    }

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
                serverResponseCode = conn.responseCode
                ResponseUpload = "" + conn.responseCode
                // close the streams //
                fileInputStream.close()
                dos.flush()
                dos.close()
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
            ResponseString = ResponseUpload
        }
        return ResponseString
    }


    internal inner class SendMedia : AsyncTask<String?, Void?, ArrayList<String>>() {
        override fun onPreExecute() {
            val t = 1 as SharedPreferences
            ProgressDialog(this@ChatPrivateActivity, R.style.CustomDialogTheme)

        }

        protected override fun doInBackground(vararg params: String?): ArrayList<String> {
            val returnswhole = ArrayList<String>()
            val filePath = params[0]
            val filetype = params[1]
            returnswhole.add(uploadFile(filePath!!, filetype!!))
            if (connec_status)  //////////////Online to server
            {
                if (serverResponseCode == 200) {
                    val rep = " There is Some Problem In Your Write, please, check it again"
                    val code = "ok"
                    returnswhole.add(code)
                    returnswhole.add(rep)
                } else if (serverResponseCode == 500) {
                    val rep = " There is Some Problem In Your Write, please, check it again"
                    val code = "notok"
                    returnswhole.add(code)
                    returnswhole.add(rep)
                } else if (serverResponseCode == 0) {
                    val rep = " There is Some Problem In Your Write, please, check it again"
                    val code = "notok"
                    returnswhole.add(code)
                    returnswhole.add(rep)
                } else {
                    val code = "notok"
                    returnswhole.add(code)
                }
            } else {
                ////offline to server
                val code = "notok"
                returnswhole.add(code)
            }
            return returnswhole
        }

        override fun onPostExecute(result: ArrayList<String>) {
            if (result[0] == "0") {
                val code = "notok"
                result.add(code)
            } else {
                val code = "ok"
                result.add(code)
            }
            if (result.size > 1) {
                if (result[1] == "ok") {
                    if (refreshtimer != null) refreshtimer.cancel()
                    if (refreshtimer2 != null) refreshtimer2.cancel()
                    refreshtimer = Timer()
                    refreshtimer2 = Timer()
                    val lastdate = sendchat.lastdate
                    val lastid = sendchat.lastid
                }
            }
        }
    }

    companion object {
        private val requestlocationpermission = 4
        private val sendurl: String? = null

        private var iduser: String? = null
        private lateinit var undifinedstatus: String
        private var hisid: String? = null
        private var getlangue: String? = null

        private var leaveroom: String? = null

        private val statusswitch: String? = null
        private var statusimage: String? = null
    }
}
