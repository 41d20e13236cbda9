package com.valretra.brazilchat

import android.app.AlertDialog
import android.app.ListActivity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.VideoView

import com.valretra.imageloader.core.DisplayImageOptions
import com.valretra.imageloader.core.ImageLoader
import com.valretra.imageloader.core.ImageLoaderConfiguration
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

import library.DatabaseHandler

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

class ChatPrivateActivity : ListActivity() {

    private var menuItems: ArrayList<HashMap<String, String>>? = null
    private var websitesocket = ""

    // Variables zum Abspielen der Audiodatei
    private var mediaPlayer: MediaPlayer? = null
    private var mediaController: MediaController? = null
    private var boxvideo: RelativeLayout? = null
    private var videoView: VideoView? = null
    private var ClickedIcon: View? = null
    private var isPlaying = false
    private var isPlayingv = false

    private var mClient: OkHttpClient? = null
    private var mWebSocket: WebSocket? = null

    // Termsandconditions
    private var termsaccepted: Boolean = false
    private var agree: String? = null
    private var cancel: String? = null
    private var readterms: String? = null
    private var terms: String? = null

    // Zoom
    private var imgbig: ImageView? = null
    private var dm: DisplayMetrics? = null
    private var bitmap: Bitmap? = null
    private var matrix: Matrix? = null
    private var savedMatrix: Matrix? = null

    // Current touch mode: NONE, DRAG or ZOOM
    private var mode = NONE

    // Remember some things for zooming
    private val start = PointF()
    private val mid = PointF()
    private var oldDist = 1f
    private var savedscale: Float = 0.toFloat()
    private var minScaleR: Float = 0.toFloat()
    private var firsttouch = false
    private var isoutside: Boolean = false
    private var isshown: Boolean = false
    private var layoutload: RelativeLayout? = null

    private var dbHandler: DatabaseHandler? = null

    private var isshownv: Boolean = false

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
            } catch (e: IOException) {
                e.printStackTrace()
            }

            isPlaying = true
            ib.setImageResource(R.drawable.pauseicon)
            mediaPlayer!!.start()
        }
        ClickedIcon = convertView
    }

    fun ReadVideo(videoUrl: String, convertView: View) {
        boxvideo!!.visibility = View.VISIBLE
        if (isPlayingv) {
            mediaPlayer!!.stop()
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
        val server = getString(R.string.socket_url)
        val url = "wss://$server/wss/?room=isn_$websitesocket&website=$websitesocket&userid=$iduser&uid=$uid&w=1&a=0&ios=0"

        mClient = OkHttpClient()
        val request = Request.Builder().url(url).build()
        val listener = EchoWebSocketListener()
        mWebSocket = mClient!!.newWebSocket(request, listener)
        mClient!!.dispatcher.executorService.shutdown()
        mClient!!.connectionPool.evictAll()
    }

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

    fun openblock(v: View) {
        blocknow().execute()
    }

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

                val drawableBitmap = (imgbig!!.drawable as BitmapDrawable).bitmap
                bitmap = BitmapResizer(drawableBitmap!!, dm!!.widthPixels, dm!!.heightPixels)

                imgbig!!.setImageBitmap(bitmap)

                matrix = Matrix()
                savedMatrix = Matrix()

                imgbig!!.scaleType = ImageView.ScaleType.FIT_CENTER

                imgbig!!.setOnTouchListener { v, event ->
                    v as ImageView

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
                        MotionEvent.ACTION_POINTER_DOWN -> {
                            oldDist = spacing(event)
                            if (oldDist > 5f) {
                                savedMatrix!!.set(matrix)
                                midPoint(mid, event)
                                mode = ZOOM
                            }
                        }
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

                    v.imageMatrix = matrix

                    CheckView()

                    return@setOnTouchListener true

                }
            }
        }
    }

    private fun minZoom() {
        val scaleX = dm!!.widthPixels.toFloat() / bitmap!!.width
        val scaleY = dm!!.heightPixels.toFloat() / bitmap!!.height
        minScaleR = Math.min(scaleX, scaleY)

        if (minScaleR < 1.0) {
            matrix!!.postScale(minScaleR, minScaleR)
        }
    }

    private fun CheckView() {
        val m = FloatArray(9)

        matrix!!.getValues(m)

        if (mode == ZOOM) {
            if (m[Matrix.MSCALE_X] < minScaleR) {
                matrix!!.setScale(minScaleR, minScaleR)
            }
            if (m[Matrix.MSCALE_X] > 4f) {
                matrix!!.set(savedMatrix)
            }
        }

        center()
    }

    private fun center() {
        center(true, true)
    }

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

    private fun spacing(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return Math.sqrt((x * x + y * y).toDouble()).toFloat()
    }

    private fun midPoint(point: PointF, event: MotionEvent) {
        val x = event.getX(0) + event.getX(1)
        val y = event.getY(0) + event.getY(1)
        point.set(x / 2, y / 2)
    }

    companion object {
        private var imageLoader: ImageLoader? = null
        private var uid: String? = null
        private var iduser: String? = null
        private var getlangue: String? = null

        // Touch modes
        internal const val NONE = 0
        internal const val DRAG = 1
        internal const val ZOOM = 2

        fun BitmapResizer(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
            val scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)

            val ratioX = newWidth / bitmap.width.toFloat()
            val ratioY = newHeight / bitmap.height.toFloat()
            val middleX = newWidth / 2.0f
            val middleY = newHeight / 2.0f

            val scaleMatrix = Matrix()
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)

            val canvas = Canvas(scaledBitmap)
            canvas.setMatrix(scaleMatrix)
            canvas.drawBitmap(bitmap, middleX - bitmap.width / 2, middleY - bitmap.height / 2, Paint(Paint.FILTER_BITMAP_FLAG))

            return scaledBitmap
        }
    }

}
