/*
 * Binds a list of string maps to rows of the notifadapter layout, one map per row. The constructor
 * fetches the layout inflater and sets the image loader held in the companion object. getView then
 * reads keys c, q, us, il and i from the map at each position and fills the text views. It picks a
 * bundled or downloaded picture from the value of i, and hides the row's supprimer area.
 */
package com.valretra.brazilchat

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
 * data must be non-null before the list asks for a count or a row, since getCount and getView both
 * dereference it with !!.
 */
class ActivAdapter(private val activity: Activity, private val data: ArrayList<HashMap<String, String>>?) :
    BaseAdapter() {
    private var inflater: LayoutInflater? = null

    override fun getCount(): Int {
        return data!!.size
    }

    /**
     * Returns the position itself, not the map, so callers that need row data must index data
     * directly.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            // Inflating with a null parent means the layout's root layout params are not applied;
            // when the list passes back a convertView, that view is reused instead.
            convertView = inflater!!.inflate(R.layout.notifadapter, null)
        }
        val content: TextView = convertView!!.findViewById<View>(R.id.content) as TextView
        val quand: TextView = convertView.findViewById<View>(R.id.quand) as TextView
        val username: TextView = convertView.findViewById<View>(R.id.username) as TextView
        val ph: TextView = convertView.findViewById<View>(R.id.ph) as TextView
        val ilotr: TextView = convertView.findViewById<View>(R.id.ilotr) as TextView
        val photo: ImageView = convertView.findViewById<View>(R.id.photo) as ImageView

        val thumb: HashMap<String, String>
        thumb = data!![position]
        // Concatenating with an empty string turns a missing key into the text "null" rather than
        // throwing.
        content.text = "" + thumb["c"]
        quand.text = "" + thumb["q"]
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
        // A missing i key throws here, and a non-numeric value throws NumberFormatException on
        // toInt.
        val type = thumb["i"]!!
        if (type.toInt() == 2 || type.toInt() == 3) {
            // Types 2 and 3 show a bundled placeholder instead of a downloaded thumbnail
            val yn = if ("2" == type) "1" else "2"
            if (yn.toInt() == 1) {
                imageLoader.displayImage("drawable://" + R.drawable.boyp, photo, options)
            } else {
                imageLoader.displayImage("drawable://" + R.drawable.girlp, photo, options)
            }
        } else {
            // Any other type loads a remote thumbnail whose file name is the il value.
            imageLoader.displayImage("https://www.chat-portal.example/users/thumbs/" + thumb["il"] + ".jpg", photo, options)
        }

        val delete: RelativeLayout = convertView.findViewById<View>(R.id.supprimer) as RelativeLayout
        delete.visibility = View.GONE
        return convertView
    }

    companion object {
        /**
         * Shared by every ActivAdapter instance and reassigned by each constructor.
         */
        lateinit var imageLoader: ImageLoader
    }

    init {
        inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        imageLoader = ImageLoader.getInstance()
        imageLoader.init(ImageLoaderConfiguration.createDefault(activity))
    }
}
