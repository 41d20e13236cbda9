/*
 * Builds the rows of a private chat list from maps that hold message fields, inflating or reusing
 * a row view and styling it by who sent the message and what kind of content it carries. The
 * constructor trims the list to its last 20 entries and fills a layout inflater and image loader
 * kept in the companion object, so every adapter instance shares them. getView first resets the
 * parts a reused row may have changed, then picks one of four paths (video, audio, image or plain
 * text) from a marker inside the message, and finally aligns and colors image and text rows by
 * sender. Audio and video rows pass a built file address to ChatPrivateActivity when the play
 * button is tapped.
 */
package com.valretra.brazilchat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.valretra.imageloader.core.DisplayImageOptions
import com.valretra.imageloader.core.ImageLoader
import com.valretra.imageloader.core.ImageLoaderConfiguration
import com.valretra.imageloader.core.display.RoundedBitmapDisplayer

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class PrivateAdapter : BaseAdapter {

    /**
     * Used both for reading resources and for building the system inflater.
     */
    private var activity: Activity
    /**
     * Each entry is one message, read by the keys msgid, senderid, message, lu and date.
     */
    private var data: ArrayList<HashMap<String, String>>

    /**
     * Current user's id as a string, compared with each row's senderid to tell own messages from
     * received ones; a null id becomes "null".
     */
    private var iu: String
    /**
     * Only the value "ar" changes anything: it swaps the side margins of audio and video rows.
     */
    private var getlangue: String? = null

    /**
     * When 1, media addresses use the second base path instead of the profile one.
     */
    private var isassis: Int? = null

    constructor(activity: Activity, data: ArrayList<HashMap<String, String>>?, iduser: String?, getlangue: String?, isassis: Int?) {

        this.activity = activity
        // Throws NullPointerException when no list is given. The field holds the same list object
        // as the caller, so the trimming below removes entries from the caller's list too.
        this.data = data!!
        // Keep only the last 20 messages
        var nbrow = this.data.size
        // Removes the first entry repeatedly; for 25 messages diff is 5, so entries 0 to 4 go and
        // the last 20 stay in order.
        if (nbrow > 20) {
            var diff = nbrow - 20
            for (i in 0 until diff) {
                this.data.removeAt(0)
            }
        }

        iu = iduser.toString()
        this.getlangue = getlangue
        this.isassis = isassis

        // Stored in the shared companion field, so a later adapter replaces it for all instances.
        inflater = this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        imageLoader = ImageLoader.getInstance()
        // Runs on every construction with a default configuration built from the application
        // context.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this.activity.applicationContext))

    }

    override fun getCount(): Int {
        return data.size
    }

    /**
     * Returns the position itself, not the message map; callers wanting the data must read it
     * another way.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    @SuppressLint("NewApi")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // Rows are recycled, so every property a branch below changes must be set again on each
        // bind, which is why visibility and sizes are reset before the branches.
        var vi = convertView
        if (vi == null)
            vi = inflater!!.inflate(R.layout.affichatchat, null)

        val boxtop = vi!!.findViewById(R.id.boxtop) as RelativeLayout
        val messagec = vi.findViewById(R.id.messagec) as TextView
        val msgid = vi.findViewById(R.id.msgid) as TextView
        val datec = vi.findViewById(R.id.datec) as TextView
        val imagesendingp = vi.findViewById(R.id.imagesending) as ImageView

        val boxui = vi.findViewById(R.id.boxui) as RelativeLayout
        val playaudio = vi.findViewById(R.id.playaudio) as ImageButton
        // Hidden by default; only the audio and video paths show it again.
        playaudio.visibility = View.GONE

        var song = HashMap<String, String>()
        song = data[position]

        var ms = song["msgid"]
        if (ms != null)
            msgid.text = song["msgid"].toString()

        var senderid = song["senderid"]
        var message = song["message"]
        var lu = song["lu"]

        // Only own messages get a read-state icon: lu "1" shows sent_ok, "0" shows sent_unread.
        // For example iu "42" and senderid "42" with lu "1" picks sent_ok; any other sender gets
        // back_tr.
        if (iu.toString() == "" + senderid && lu == "1") {
            imagesendingp.setBackgroundResource(R.drawable.sent_ok)
        }
        else if (iu.toString() == "" + senderid && lu == "0") {
            imagesendingp.setBackgroundResource(R.drawable.sent_unread)
        }
        else {
            imagesendingp.setBackgroundResource(R.drawable.back_tr)
        }


        // Media messages carry a marker in front of the file name
        var isiImage = (message != null && message!!.length > 0) && message!!.toLowerCase().contains("*|*image*|*")
        var isiAudio = (message != null && message!!.length > 0) && message!!.toLowerCase().contains("*|*audio*|*")
        var isiVideo = (message != null && message!!.length > 0) && message!!.toLowerCase().contains("*|*video*|*")

        val imgPeople = vi.findViewById(R.id.sentimg) as ImageView

        val lp = messagec.layoutParams
        // Undoes the fixed 500 height an earlier image row may have left on a reused view.
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        messagec.layoutParams = lp
        messagec.visibility = View.VISIBLE

        // A fresh params object on every bind, so rules added to the date view on earlier binds do
        // not carry over; lp2 below is this new object.
        var relativeParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        relativeParams.addRule(RelativeLayout.ALIGN_END, boxui.id)
        datec.layoutParams = relativeParams
        datec.textAlignment = View.TEXT_ALIGNMENT_TEXT_END

        val lp1 = messagec.layoutParams as ViewGroup.MarginLayoutParams
        val lp5 = boxtop.layoutParams as ViewGroup.MarginLayoutParams
        val lp2 = datec.layoutParams as ViewGroup.MarginLayoutParams

        if (isiVideo) {

            var thrurl = "https://www.chatsite.example/users/emails/profiles/"

            if (isassis == 1) {
                thrurl = "https://www.chatsite.example/users/assis/"
            }

            // Strips the marker and prefixes the base path, so "*|*video*|*clip.mp4" becomes the
            // base path followed by clip.mp4.
            val formatedtimage = thrurl + "" + message!!.replace("*|*video*|*", "")

            imgPeople.visibility = View.GONE

            // For audio and video the margin side follows the language, not the sender: "ar" gives
            // 20 left and 150 right, other languages the reverse.
            if (getlangue.equals("ar")) {
                lp1.setMargins(20, 0, 150, 0)
                lp5.setMargins(20, 0, 150, 0)
            }
            else {
                lp1.setMargins(150, 0, 20, 0)
                lp5.setMargins(150, 0, 20, 0)
            }

            // Here the sender picks only the bubble color, green with white text for own messages
            // and gray with black for others.
            if (iu.toString() == "" + senderid) {
                messagec.setBackgroundResource(R.drawable.chatgreen)
                messagec.setTextColor(Color.WHITE)
            }
            else {
                messagec.setBackgroundResource(R.drawable.chatgray)
                messagec.setTextColor(Color.BLACK)
            }

            lp2.marginEnd = 30

            boxui.gravity = Gravity.RIGHT
            boxui.textAlignment = View.TEXT_ALIGNMENT_TEXT_END

            messagec.text = activity.resources.getString(R.string.videofile)
            playaudio.visibility = View.VISIBLE
            playaudio.setImageResource(R.drawable.playicon)
            playaudio.setBackgroundColor(Color.TRANSPARENT)
            playaudio.setOnClickListener {

                // The click does nothing unless the row's context is a ChatPrivateActivity, which
                // receives the address and the row view.
                val context = vi.context
                if (context is ChatPrivateActivity) {
                    context.ReadVideo(formatedtimage, vi)
                }
            }


        }
        else if (isiAudio) {

            var thrurl = "https://www.chatsite.example/users/emails/profiles/"

            if (isassis == 1) {
                thrurl = "https://www.chatsite.example/users/assis/"
            }

            // Same address building as the video path, with the audio marker removed.
            val formatedtimage = thrurl + "" + message!!.replace("*|*audio*|*", "")

            imgPeople.visibility = View.GONE

            if (getlangue.equals("ar")) {
                lp1.setMargins(20, 0, 150, 0)
                lp5.setMargins(20, 0, 150, 0)
            }
            else {
                lp1.setMargins(150, 0, 20, 0)
                lp5.setMargins(150, 0, 20, 0)
            }

            if (iu.toString() == "" + senderid) {
                messagec.setBackgroundResource(R.drawable.chatgreen)
                messagec.setTextColor(Color.WHITE)
            }
            else {
                messagec.setBackgroundResource(R.drawable.chatgray)
                messagec.setTextColor(Color.BLACK)
            }

            lp2.marginEnd = 30

            boxui.gravity = Gravity.RIGHT
            boxui.textAlignment = View.TEXT_ALIGNMENT_TEXT_END

            messagec.text = activity.resources.getString(R.string.audiofile)
            playaudio.visibility = View.VISIBLE
            playaudio.setImageResource(R.drawable.playicon)
            playaudio.setBackgroundColor(Color.TRANSPARENT)
            playaudio.setOnClickListener {
                val context = vi.context
                if (context is ChatPrivateActivity) {
                    context.ReadAudio(formatedtimage, vi)
                }
            }

        }
        else if (isiImage) {

            // The text view stays in the layout but invisible, so its 500 height still reserves
            // space beside the picture.
            messagec.visibility = View.INVISIBLE
            var thrurl = "https://www.chatsite.example/users/emails/profiles/"
            message = message!!.replace("*|*image*|*", "")
            if (isassis == 1) {
                thrurl = "https://www.chatsite.example/users/assis/"
            }

            val formatedtimage = thrurl + "" + message

            val params = messagec.layoutParams
            params.height = 500
            imgPeople.layoutParams.height = 500
            imgPeople.layoutParams.width = 500
            imgPeople.visibility = View.VISIBLE

            boxui.visibility = View.VISIBLE

            messagec.text = ""

            // Shows placeholder drawables while loading, for an empty address and on failure,
            // rounds the corners and caches in memory and on disk.
            var options = DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_stub)
                    .showImageForEmptyUri(R.drawable.ic_empty)
                    .showImageOnFail(R.drawable.ic_error)
                    .displayer(RoundedBitmapDisplayer(10))
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build()

            imageLoader.displayImage(formatedtimage, imgPeople, options)

        }
        else {

            // Resets the height a previous image row set on this reused view.
            val params = messagec.layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // Text rows have no media box.
            boxui.visibility = View.GONE

            if (message != null && message!!.length > 0) {
                try {
                    val bytes = message!!.toByteArray()
                    message = String(bytes, Charset.forName("UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

                messagec.text = message

            } else {
                messagec.text = message
            }
        }

        // Audio and video rows were fully styled in their own branches, so only image and text
        // rows are aligned here, by sender alone: own rows get 150 left and 20 right, others 20
        // left and 150 right.
        if (!isiAudio && !isiVideo && iu.toString() == "" + senderid) {

            lp1.setMargins(150, 0, 20, 0)
            lp5.setMargins(150, 0, 20, 0)

            messagec.setBackgroundResource(R.drawable.chatgreen)
            messagec.setTextColor(Color.WHITE)

            lp2.marginEnd = 30

            if (isiImage) {

                messagec.setBackgroundColor(Color.TRANSPARENT)
                boxui.gravity = Gravity.RIGHT
                boxui.textAlignment = View.TEXT_ALIGNMENT_TEXT_END

                // Rules are removed as well as added because a recycled row may still carry the
                // opposite side from an earlier bind.
                val larp2 = boxui.layoutParams as RelativeLayout.LayoutParams
                larp2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
                larp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                boxui.layoutParams = larp2

            }
            else {
                messagec.setBackgroundResource(R.drawable.chatgreen)
            }

        }
        else if (!isiAudio && !isiVideo) {

            lp1.setMargins(20, 0, 150, 0)
            lp5.setMargins(20, 0, 150, 0)

            // Received rows push the date further from the end than own rows (180 against 30).
            lp2.marginEnd = 180

            messagec.setTextColor(Color.BLACK)

            if (isiImage) {

                messagec.setBackgroundColor(Color.TRANSPARENT)
                boxui.gravity = Gravity.LEFT
                boxui.textAlignment = View.TEXT_ALIGNMENT_TEXT_START

                val larp2 = boxui.layoutParams as RelativeLayout.LayoutParams
                larp2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                larp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                boxui.layoutParams = larp2

                // Replaces the params set just before, so for received images the date sits left
                // of the media box and the 180 end margin does not apply.
                var relativeParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                relativeParams.addRule(RelativeLayout.LEFT_OF, boxui.id)
                datec.layoutParams = relativeParams

            }
            else {
                messagec.setBackgroundResource(R.drawable.chatgray)
            }
        }

        // Set last and for every row, so a missing date key clears the text of a reused view.
        datec.text = song["date"]

        return vi
    }

    /**
     * Finds the loading layer inside the given row view and shows it; the position argument is not
     * read.
     */
    fun showLayoutload(position: Int, vi: View) {
        val layer1 = vi.findViewById(R.id.layoutload) as RelativeLayout
        layer1.visibility = View.VISIBLE
    }

    companion object {

        /**
         * lateinit, so reading it before any adapter has been constructed throws
         * UninitializedPropertyAccessException.
         */
        lateinit var imageLoader: ImageLoader
        private var inflater: LayoutInflater? = null
    }
}
