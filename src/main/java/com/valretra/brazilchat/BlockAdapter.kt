/*
 * Binds a list of string maps to rows of the notifadapter layout, one map per row, and sets each
 * row's delview label to Remove. The constructor gets the inflater and sets the shared image
 * loader. getView fills text from keys c, us, il and i, hides the quand and supprimer views, and
 * chooses a bundled or downloaded picture from the value of i.
 */
package com.valretra.brazilchat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.valretra.imageloader.core.DisplayImageOptions
import com.valretra.imageloader.core.ImageLoader
import com.valretra.imageloader.core.ImageLoaderConfiguration
import com.valretra.imageloader.core.display.RoundedBitmapDisplayer

/**
 * data must be non-null before the list asks for a count or a row, because both paths dereference
 * it with !!.
 */
class BlockAdapter(private val activity: Activity, private val data: ArrayList<HashMap<String, String>>?) :
    BaseAdapter() {
    private var inflater: LayoutInflater? = null

    override fun getCount(): Int {
        return data!!.size
    }

    /**
     * Returns the position rather than the map held at it.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The suppression covers the hard-coded Remove label set below.
     */
    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = inflater!!.inflate(R.layout.notifadapter, null)
        }
        val content: TextView = convertView!!.findViewById(R.id.content)
        val quand: TextView = convertView.findViewById(R.id.quand)
        val username: TextView = convertView.findViewById(R.id.username)
        val ph: TextView = convertView.findViewById(R.id.ph)
        val ilotr: TextView = convertView.findViewById(R.id.ilotr)
        val photo: ImageView = convertView.findViewById(R.id.photo)
        val delview: TextView = convertView.findViewById(R.id.delview)
        delview.text = "Remove"

        val thumb: HashMap<String, String>
        thumb = data!![position]
        content.text = "" + thumb["c"]
        // Hidden on every bind, so recycled rows never show a stale time.
        quand.visibility = View.GONE
        username.text = thumb["us"].toString()
        ilotr.text = thumb["il"].toString()
        ph.text = thumb["i"].toString()

        val options = DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_stub) // resource or drawable
            .showImageForEmptyUri(R.drawable.ic_empty) // resource or drawable
            .showImageOnFail(R.drawable.ic_error) // resource or drawable
            .displayer(RoundedBitmapDisplayer(150)) // Rounded Corner bitmap
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build()
        // toString keeps a missing key from throwing: it yields "null", which falls to the remote
        // thumbnail branch.
        val yn = thumb["i"].toString()
        // Here "1" selects boyp and "2" selects girlp; any other value, for example "0", downloads
        // a thumbnail whose file name is the il value.
        if ("1" == yn || "2" == yn) {
            if (yn.toInt() == 1) {
                imageLoader.displayImage("drawable://" + R.drawable.boyp, photo, options)
            } else {
                imageLoader.displayImage("drawable://" + R.drawable.girlp, photo, options)
            }
        } else {
            imageLoader.displayImage("https://www.chat-portal.example/users/thumbs/" + thumb["il"] + ".jpg", photo, options)
        }

        val delete: RelativeLayout = convertView.findViewById<View>(R.id.supprimer) as RelativeLayout
        delete.visibility = View.GONE
        return convertView
    }

    companion object {
        /**
         * Shared across all BlockAdapter instances; each constructor reassigns it and calls init
         * again.
         */
        lateinit var imageLoader: ImageLoader
    }

    init {
        inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        imageLoader = ImageLoader.getInstance()
        imageLoader.init(ImageLoaderConfiguration.createDefault(activity))
    }
}
