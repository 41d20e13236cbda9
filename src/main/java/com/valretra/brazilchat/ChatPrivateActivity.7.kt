package com.valretra.brazilchat

import android.app.AlertDialog
import android.app.ListActivity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.os.AsyncTask
import android.os.SystemClock
import android.view.View
import android.widget.AdapterView.OnItemClickListener
import android.widget.AdapterView.OnItemLongClickListener
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import java.util.ArrayList
import java.util.HashMap
import library.UserFunctions

class ChatPrivateActivity : ListActivity() {
    var userFunction: UserFunctions? = null
    var isConnected: Boolean = false
    private var start: PointF? = null
    var lv: ListView? = null

    var report: Button? = null
    var progressBar1: ProgressBar? = null
    var internet: ImageView? = null
    var trashbutton: ImageButton? = null
    var copybutton: ImageButton? = null

    companion object {
        private var limit = 0
        private var photo: String? = null
        private var ulotr: String? = null
    }

    private inner class openmyprof : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        override fun doInBackground(vararg param: String): ArrayList<HashMap<String, String>>? {
            var contactList: ArrayList<HashMap<String, String>>? = null
            synchronized(this) {
                // Retry until the server answers without error
                for (i in 0..<userFunction!!.aessayer) {
                    contactList = userFunction!!.getInfoMyProfile(getlangue, uid, iduser)
                    val er = contactList!![0]["er"]
                    if (Integer.parseInt(er!!) != 0) {
                        SystemClock.sleep((1 * 1000).toLong())
                    } else {
                        break
                    }
                }
            }
            return contactList
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            val results = contactList!![0]
            val er = results["er"]
            if (Integer.parseInt(er!!) == 0) {
                val intent = Intent(applicationContext, MyProfile::class.java)
                intent.putExtra("username", username)
                intent.putExtra("iduser", iduser)
                intent.putExtra("uid", uid)
                intent.putExtra("email", results["email"])
                intent.putExtra("photo", results["photo"])
                intent.putExtra("livingin", results["livingin"])
                intent.putExtra("livinginc", results["livinginc"])
                intent.putExtra("job", results["job"])
                intent.putExtra("lookingfor", results["lookingfor"])
                intent.putExtra("actualrel", results["actualrel"])
                intent.putExtra("annonce", results["annonce"])
                intent.putExtra("registered", results["registered"])
                intent.putExtra("yeux", results["yeux"])
                intent.putExtra("cheuveux", results["cheuveux"])
                intent.putExtra("physique", results["physique"])
                intent.putExtra("demenage", results["demenage"])
                intent.putExtra("fumeur", results["fumeur"])
                intent.putExtra("aenfants", results["aenfants"])
                intent.putExtra("veuenfants", results["veuenfants"])
                intent.putExtra("religion", results["religion"])
                intent.putExtra("country", results["country"])
                intent.putExtra("age1", results["age1"])
                intent.putExtra("rating", results["rating"])
                intent.putExtra("getlangue", getlangue)
                startActivity(intent)
                progressBar1!!.visibility = View.INVISIBLE
            } else {
                val builder = AlertDialog.Builder(this@ChatPrivateActivity)
                if (Integer.parseInt(er) == 100) {
                    builder.setMessage(dataerror)
                } else if (Integer.parseInt(er) == 500) {
                    builder.setMessage(exception)
                } else if (Integer.parseInt(er) == 50) {
                    builder.setMessage(serverpb)
                } else {
                    builder.setMessage(internetpb)
                }
                builder.setPositiveButton(ok) { _, _ -> }
                builder.setNegativeButton(cancel) { _, _ -> }
                builder.create()
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            }
        }
    }

    private inner class openprofile : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun onPreExecute() {
            progressBar1!!.visibility = View.VISIBLE
        }

        override fun doInBackground(vararg param: String): ArrayList<HashMap<String, String>>? {
            userFunction = UserFunctions()
            var contactList: ArrayList<HashMap<String, String>>? = null
            synchronized(this) {
                // Up to three attempts, stopped early when the activity is no longer running
                var i = 0
                while (i < 3 && !activityStopped) {
                    contactList = userFunction!!.getInfoProfile(
                        getlangue, uid, iduser, param[0], param[1], param[2]
                    )
                    val er = contactList!![0]["er"]
                    if (Integer.parseInt(er!!) != 0) {
                        SystemClock.sleep((1 * 1000).toLong())
                        i++
                        continue
                    } else {
                        break
                    }
                }
            }
            return contactList
        }

        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>?) {
            val results = contactList!![0]
            val er = results["er"]
            if (Integer.parseInt(er!!) == 0) {
                val intent = Intent(applicationContext, Profile::class.java)
                intent.putExtra("getlangue", getlangue)
                intent.putExtra("username", username)
                intent.putExtra("iduser", iduser)
                intent.putExtra("uid", uid)
                intent.putExtra("ilotr", results["ilotr"])
                intent.putExtra("ulotr", results["ulotr"])
                intent.putExtra("photo", results["photo"])
                intent.putExtra("job", results["job"])
                intent.putExtra("lookingfor", results["lookingfor"])
                intent.putExtra("actualrel", results["actualrel"])
                intent.putExtra("annonce", results["annonce"])
                intent.putExtra("annonce2", results["annonce2"])
                intent.putExtra("registered", results["registered"])
                intent.putExtra("yeux", results["yeux"])
                intent.putExtra("cheuveux", results["cheuveux"])
                intent.putExtra("physique", results["physique"])
                intent.putExtra("demenage", results["demenage"])
                intent.putExtra("fumeur", results["fumeur"])
                intent.putExtra("aenfants", results["aenfants"])
                intent.putExtra("veuenfants", results["veuenfants"])
                intent.putExtra("religion", results["religion"])
                intent.putExtra("country", results["country"])
                intent.putExtra("age1", results["age1"])
                intent.putExtra("rating", results["rating"])
                intent.putExtra("lastseen", results["lastseen"])
                intent.putExtra("indice", results["indice"])
                intent.putExtra("indicet", results["indicet"])
                intent.putExtra("astro", results["astro"])
                startActivity(intent)
                progressBar1!!.visibility = View.INVISIBLE
            } else if (Integer.parseInt(er) == 600) {
                val builder = AlertDialog.Builder(this@ChatPrivateActivity)
                builder.setMessage(internetpb)
                builder.setPositiveButton(ok) { _, _ -> }
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            } else {
                val builder = AlertDialog.Builder(this@ChatPrivateActivity)
                builder.setMessage(dataerror)
                builder.setPositiveButton(ok) { _, _ -> }
                builder.show()
                progressBar1!!.visibility = View.INVISIBLE
            }
        }
    }


    private inner class refreshupdate : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>() {
        override fun onPreExecute() {
            progressBar1!!.visibility = View.INVISIBLE
            internet!!.setImageResource(R.drawable.connected)
            if (!isConnected) {
                start()
            }
        }

        override fun doInBackground(vararg params: String): ArrayList<HashMap<String, String>>? {
            val contactList = userFunction!!.getChatPrivate3(
                getlangue,
                iduser,
                uid,
                photo,
                ulotr,
                hisid,
                0,
                limit,
                0
            )
            return contactList
        }

        protected override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {
            menuItems = contactList
            adapter = PrivateAdapter(this@ChatPrivateActivity, contactList, iduser, getlangue, 0)
            lv!!.adapter = adapter
            lv!!.isLongClickable = true
            lv!!.isClickable = true
            lv!!.onItemLongClickListener = OnItemLongClickListener { parent, view, position, id ->
                // Clear the highlight of the previously selected row, visible or not
                val firstListItemPosition = lv!!.firstVisiblePosition
                val lastListItemPosition = firstListItemPosition + lv!!.childCount - 1

                if (actualpos >= firstListItemPosition && actualpos <= lastListItemPosition) {
                    val childIndex = actualpos - firstListItemPosition
                    val child = lv!!.getChildAt(childIndex)
                    val bigpostbox = child.findViewById<RelativeLayout>(R.id.bigbox)
                    bigpostbox.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    val child =
                        lv!!.adapter.getView(actualpos, null, lv)
                    val bigpostbox = child.findViewById<RelativeLayout>(R.id.bigbox)
                    bigpostbox.setBackgroundColor(Color.TRANSPARENT)
                }

                val relativent = view.findViewById<RelativeLayout>(R.id.bigbox)
                val selectedFromList = relativent
                actualpos = position
                if (actions == true) {
                    copybutton!!.visibility = View.GONE
                    trashbutton!!.visibility = View.GONE
                    report!!.visibility = View.VISIBLE
                    selectedFromList.setBackgroundColor(Color.TRANSPARENT)
                    actions = false
                } else {
                    actions = true
                    selectedFromList.setBackgroundColor(Color.parseColor("#25050505"))
                    val msgid = view.findViewById<TextView>(R.id.msgid)
                    val menssageid = msgid.text.toString()
                    val message = view.findViewById<TextView>(R.id.messagec)
                    val messagec = message.text.toString()
                    copybutton!!.visibility = View.VISIBLE
                    trashbutton!!.visibility = View.VISIBLE
                    report!!.visibility = View.GONE
                    copybutton!!.setOnClickListener {
                        val clipboard =
                            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("text", messagec)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(this@ChatPrivateActivity, copymessage, Toast.LENGTH_LONG).show()
                    }
                    trashbutton!!.setOnClickListener { DelMessage().execute(menssageid) }
                }
                true
            }

            lv!!.onItemClickListener =
                OnItemClickListener { l, v, position, id ->
                    actualpos = position
                    check(position)
                }
        }
    }
}
