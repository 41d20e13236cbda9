package com.valretra.brazilchat

import android.app.AlertDialog
import android.app.ListActivity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.PointF
import android.media.MediaPlayer
import android.os.AsyncTask
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.TextView
import com.valretra.imageloader.core.ImageLoader
import java.util.ArrayList
import library.UserFunctions
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONException
import org.json.JSONObject

// Covers the activity's pause and destroy cleanup, the delete-message and block background
// tasks, the chat socket listener and the media sender. Members declared elsewhere in the
// class that this code uses:
//   val ok: String
//   val pleasewaitc: String
//   val deleteothers: String
//   val deletethismess: String
//   val pleasewaitt: String
//   val serverpb: String
//   val exception: String
//   val internetpb: String
//   val imageerror: String
//   val imagenotauthorized: String
//   val actualpos: Int
//   var connected: Boolean
//   var connectionId: String
//   val websitesocket: String
//   val animblink: Animation
//   private fun start()
//   fun stopRecording()
//   fun uploadFile(sourceFileUri: String, filetype: String): String
//   private inner class reloadprivate : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>
class ChatPrivateActivity : ListActivity() {
	var userFunction: UserFunctions? = null

	var lv: ListView? = null
	var iswriting: TextView? = null
	var progressBar1: ProgressBar? = null

	private var isrecording: Boolean = false
	private var isPlaying: Boolean = false
	private var isPlayingv: Boolean = false
	private var mediaPlayer: MediaPlayer? = null
	private var mediaController: MediaController? = null
	private var start: PointF? = null

	private var mWebSocket: WebSocket? = null

   
	override fun onResume() {
		super.onResume()
		activityStopped = false

		if (!firstStart) {
			firstStart = true
			start()
		}

	}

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
		protected override fun doInBackground(vararg ulotrr: String): Int? {
			userFunction = UserFunctions()
			return userFunction!!.DelMessage(uid, iduser, ulotrr[0])
		}

		override fun onPreExecute() {
			progDailog = ProgressDialog.show(this@ChatPrivateActivity, pleasewaitt, pleasewaitc, true)
		}

		override fun onPostExecute(truc: Int?) {
			progDailog!!.dismiss()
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

	var firstStart: Boolean = false
	var closeStatus = 1000

	private inner class EchoWebSocketListener : WebSocketListener() {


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

		override fun onMessage(webSocket: WebSocket, text: String) {

			try {
				val json = JSONObject(text)
				val type = json.getString("type")
				var dataJson = JSONObject()
				if (json.has("data") && json.getString("data") != "[]") {
					dataJson = json.getJSONObject("data")
					if (type == "connectionId") {
						connectionId = dataJson.getString("connectionId")
						connected = true

					} else if (type == "chat_message") {
						val message = dataJson.getString("message")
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
				webSocket.close(closeStatus, "Socket Closed !!")
			}


		}

		override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
			connected = false
			firstStart = false
		}

		override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
			connected = false
			firstStart = false
		}

		override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
			connected = false
			firstStart = false
		}
	}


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
			this@ChatPrivateActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
		}


	}

	companion object {

		var hisid: String? = null
		var iduser: String? = null
		private var ulotr: String? = null

		var uid: String? = null
		var username: String? = null

		@Volatile
		var activityStopped: Boolean = false

		var getlangue: String? = null

		var imageLoader: ImageLoader? = null

		// Scales the bitmap to fit inside maxWidth x maxHeight, keeping its aspect ratio
		private fun BitmapResizer(image: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
			var maxWidth = maxWidth

			var maxHeight = maxHeight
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
