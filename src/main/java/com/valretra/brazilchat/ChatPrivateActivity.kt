package com.valretra.brazilchat

import android.app.ListActivity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import com.valretra.imageloader.core.ImageLoader
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import library.DatabaseHandler
import library.UserFunctions
import okhttp3.OkHttpClient
import okhttp3.WebSocket

class ChatPrivateActivity : ListActivity() {
    private var mediaPlayer: MediaPlayer? = null
    private var mediaController: MediaController? = null
    lateinit var user: Array<String>
    var userFunction: UserFunctions? = null
    var lv: ListView? = null
    var sendchat0: EditText? = null
    var more: ImageButton? = null
    var recordb: Button? = null
    var trashbutton: ImageButton? = null
    var copybutton: ImageButton? = null
    var timertext: TextView? = null
    var imgchat: ImageView? = null
    var flag: ImageView? = null
    var internet: ImageView? = null
    var isConnected = false

    var firsttouch = true
    var typingsent = false
    var dbHandler: DatabaseHandler? = null
    var termsaccepted = false
    var closeStatus = 1000
    var connectionId: String = ""
    var websitesocket: String = ""
    var animblink: Animation? = null
    var imagePath: String = ""
    var serverResponseCode = 0
    var ResponseUpload: String = ""
    private val upLoadServerUri = "https://www.chat-host.example/Android/uploadimagechat.php"
    private val downloadUrl = "https://www.chat-host.example/users/thumbs/"
    private val PICK_IMAGE = 1
    private val CAPTURE_IMAGE = 2
    private val CAPTURE_VIDEO = 3
    private var mClient: OkHttpClient? = null
    private var mWebSocket: WebSocket? = null
    private var bitmap: Bitmap? = null
    private var dm: DisplayMetrics? = null


    var readterms: String? = null
    var agree: String? = null
    var terms: String? = null
    var hintsend: String? = null
    var cancel: String? = null
    var yes: String? = null
    var no: String? = null
    var pleasewaitc: String? = null
    var deletethismess: String? = null
    var copymessage: String? = null
    var pleasewaitt: String? = null
    var serverpb: String? = null
    var exception: String? = null
    var internetpb: String? = null
    var choosepicture: String? = null
    var fromcam: String? = null
    var fromgal: String? = null
    var imagenotauthorized: String? = null
    var dontwant: String? = null
    var notsentt: String? = null
    var adapter: PrivateAdapter? = null
    var isshown = false
    var isshownv = false
    var isPlaying = false
    var isPlayingv = false
    var ClickedIcon: View? = null
    var audiobox: RelativeLayout? = null
    var boxui: RelativeLayout? = null
    var layoutload: RelativeLayout? = null
    private var currentRecordPath: String? = null
    private var audioRecorder: MediaRecorder? = null
    var sendrecord: ImageButton? = null
    var cancelrecord: ImageButton? = null
    var limitedmessage: String? = null
    var limits: String? = null
    private var timerseconds = 0
    var audiofile: File? = null
    var iswriting: TextView? = null
    var isrecording = false
    var boxvideo: RelativeLayout? = null
    var videoView: VideoView? = null
    var imgbig: ImageView? = null
    var imageerror: String? = null
    var dataerror: String? = null
    var emptyfolder: String? = null
    var addimage: Button? = null
    var report: Button? = null
    var sendb: Button? = null
    var actions = false
    var menuItems: ArrayList<HashMap<String, String>>? = null
    var moremsgTitle: String? = null
    var moremsgContent: String? = null
    var profilepic: String? = null
    var isoutside = false
    var ok: String? = null
    var isKeyboardShowing: Boolean = false
    var actualpos: Int = 0
    var relnotsent: RelativeLayout? = null
    var notsent: TextView? = null
    var progressBar1: ProgressBar? = null
    var matrix: Matrix? = null
    var start: PointF = PointF()
    var mid: PointF = PointF()
    var mode: Int = 0
    private var oldDist = 1f
    var savedMatrix: Matrix? = null

    private var minScaleR: Float = 0.0f


    // Blinks the record button every second and stops the recording after ten seconds
    private val TimerRun = object : CountDownTimer(50000, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            timertext!!.setText(timerseconds.toString() + " recording..")
            timerseconds++
            if (timerseconds % 2 == 0) {
                recordb!!.setBackgroundResource(R.drawable.record_icon)
            } else {
                recordb!!.setBackgroundResource(R.drawable.record_icon_stop)
            }

            if (timerseconds > 10) {
                stopRecording()
            }
        }

        override fun onFinish() {
            timertext!!.text = "Record Finish"
        }

    }

    var firstStart = false

    var desactiv: String? = null
    var hedesactiv: String? = null


    var deleteothers: String? = null
    var savedscale: Float = 0.toFloat()

    companion object {
        var limit: Int = 0
        var finalid: Int = 0
        @Volatile
        var activityStopped = false
        private const val MIN_ZOOM = 1f
        private const val MAX_ZOOM = 1f
        var imageLoader: ImageLoader? = null
        const val MAX_SCALE = 4f

        var sommelu = 0
        var ulotr: String? = null
        var getlangue: String? = null
        var photo: String? = null
        var uid: String? = null
        var iduser: String? = null
        var username: String? = null
        var hisid: String? = null

        const val REQUEST_ID_MULTIPLE_PERMISSIONS = 1
        const val NONE = 0
        const val DRAG = 1
        const val ZOOM = 2
    }

}
