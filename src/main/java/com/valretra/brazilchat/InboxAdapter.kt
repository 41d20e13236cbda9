package com.valretra.brazilchat

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.valretra.imageloader.core.DisplayImageOptions
import com.valretra.imageloader.core.ImageLoader
import com.valretra.imageloader.core.ImageLoaderConfiguration
import com.valretra.imageloader.core.display.RoundedBitmapDisplayer
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.HashMap

class InboxAdapter(private val activity: Activity, private val data: ArrayList<HashMap<String, String>>?) : BaseAdapter() {

    private val downloadUrl: String
    init {
        downloadUrl = "https://www.thumbs-server.example/users/thumbs/"
        inflater = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
        imageLoader = ImageLoader.getInstance()
        imageLoader.init(ImageLoaderConfiguration.createDefault(activity.applicationContext))

    }
    override fun getCount(): Int {
        return data!!.size
    }

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val vi: View = convertView ?: inflater!!.inflate(R.layout.affichageinbox, null)

        val userName = vi.findViewById<View>(R.id.usernamei) as TextView
        val message = vi.findViewById<View>(R.id.messagei) as TextView
        val isNew = vi.findViewById<View>(R.id.isnew) as TextView
        val idchat = vi.findViewById<View>(R.id.ilotr) as TextView
        val idchat2 = vi.findViewById<View>(R.id.ilotr2) as TextView
        val datei = vi.findViewById<View>(R.id.datei) as TextView
        val photo = vi.findViewById<View>(R.id.photo) as TextView
        val r = vi.findViewById<View>(R.id.reponse) as TextView
        val photoinb = vi.findViewById<View>(R.id.photoinb) as ImageView
        var b: ByteArray?
        var s: String?
        var messageValue: String?
        var isn: String?
        var id: String?
        var reponseValue: String?
        var datea: String?
        var photoValue: String?
        var newString: String?
        data!![position].let {
            s = it["usernamei"]
            messageValue =  it["messagei"]
            isn = it["isnew"]
            id = it["idchat"]
            reponseValue = it["r"]
            photoValue = it["photo"]
            datea = it["datei"]
        }

        if (datea != null) {
            datei.text = datea
            datei.visibility = View.VISIBLE
        } else {
            datei.visibility = View.GONE
        }
            userName.text = s
        if (messageValue != null && messageValue!!.isNotEmpty()) {
                // Re-decode the message from its UTF-8 bytes
                try {
                    b = messageValue!!.toByteArray(Charsets.UTF_8)
                    newString = String(b!!, Charset.forName("UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    newString = null
                }
                message.text = newString

            } else {
                message.text = messageValue
            }
            if (isn != "0" && isn != "") {
                if (isNumeric(isn))
                {
                    isNew.visibility = View.VISIBLE
                    isNew.text = "" + isn
                    isNew.textSize = 10f
                    message.setTypeface(null, if (datea != null) Typeface.BOLD else Typeface.NORMAL)
                }
                else
                {
                    isNew.visibility = View.INVISIBLE
                    message.setTypeface(null, Typeface.NORMAL)
                }
            } else {
                isNew.visibility = View.INVISIBLE
                message.setTypeface(null, Typeface.NORMAL)
            }

            photo.text = photoValue
            idchat.text = id
            idchat2.text = id
            r.text = reponseValue

        val options = DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_stub)
            .showImageForEmptyUri(R.drawable.ic_empty)
            .showImageOnFail(R.drawable.ic_error)
            .displayer(RoundedBitmapDisplayer(150)) // round image
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build()
        if (Integer.parseInt(photoValue!!) == 2 || Integer.parseInt(photoValue!!) == 3)
        {
            var url = "";

            var img = if (("2" == photoValue)) "1" else "2"
            if (Integer.parseInt(img) == 1) {
                url="drawable://"+R.drawable.boyp
            }
            else
            {
                url="drawable://"+R.drawable.girlp
            }
            imageLoader.displayImage(url, photoinb, options)
        }
        else
        {
            // The timestamp query forces a fresh download instead of a cached image
            val date = System.currentTimeMillis()
            val url = downloadUrl + id + ".jpg?" + date

            imageLoader.displayImage(url, photoinb, options)
        }
        return vi
    }
    companion object {
        private var inflater: LayoutInflater? = null
        lateinit var imageLoader: ImageLoader
        fun isNumeric(str: String?): Boolean {
            return try {
                str!!.toDouble()
                true
            } catch (e: NumberFormatException) {
                false
            }
        }

    }

}
