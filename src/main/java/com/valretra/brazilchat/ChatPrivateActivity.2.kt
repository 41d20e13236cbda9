package com.valretra.brazilchat

import android.app.ListActivity
import android.graphics.Bitmap
import android.graphics.PointF
import android.media.MediaPlayer
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ListView
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.VideoView

class ChatPrivateActivity : ListActivity() {

    var dm: DisplayMetrics? = null

    private var layoutload: RelativeLayout? = null
    private var videoView: VideoView? = null
    private var mediaController: MediaController? = null
    private var boxvideo: RelativeLayout? = null

    private var isPlayingv = false
    private var isshown = false
    private var isrecording = false

    private var lv: ListView? = null

    // Audio playback
    private var isPlaying = false
    private var mediaPlayer: MediaPlayer? = null
    private var ClickedIcon: View? = null


    //Actions Buttons
    private var actions: Boolean = false
    private var actualpos: Int = 0
    private var report: Button? = null
    private var copybutton: ImageButton? = null
    private var trashbutton: ImageButton? = null

    var bitmap: Bitmap? = null
    lateinit var mid: PointF
    var oldDist = 1f
    var minScaleR: Float = 0.toFloat()

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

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
                (lv!!.getChildAt(lvChildPosition).findViewById<View>(R.id.bigbox) as RelativeLayout).setBackgroundColor(0x00000000)
            // Fora do cache
            else
                (lv!!.adapter.getView(actualpos, null, lv).findViewById<View>(R.id.bigbox) as RelativeLayout).setBackgroundColor(0x00000000)

            copybutton!!.visibility = View.GONE
            report!!.visibility = View.VISIBLE
            trashbutton!!.visibility = View.GONE
            actions = false
        } else {
            super.onBackPressed()
        }
    }
}
