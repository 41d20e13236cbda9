package com.valretra.brazilchat

import android.app.ListActivity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.AsyncTask
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import library.UserFunctions

// Private chat screen: the message list and the background task that reloads the conversation
// and refreshes the views.
class ChatPrivateActivity : ListActivity() {

    var lv: ListView? = null
    var copybutton: ImageButton? = null
    var trashbutton: ImageButton? = null
    var progressBar1: ProgressBar? = null
    var report: Button? = null
    var internet: ImageView? = null

    var userFunction: UserFunctions? = null

    var menuItems: ArrayList<HashMap<String, String>>? = null

    private inner class reloadprivate : AsyncTask<String, Void, ArrayList<HashMap<String, String>>>(){
        override fun onPreExecute() {
        }
        override fun doInBackground(vararg param: String?): ArrayList<HashMap<String, String>>? {

            userFunction = UserFunctions()
            return userFunction!!.getChatPrivate3(getlangue, iduser, uid, photo, ulotr, hisid, finalid, limit, sommelu)
        }
        override fun onPostExecute(contactList: ArrayList<HashMap<String, String>>) {

            if(!activityStopped) {

                val htmlies: HashMap<String, String> = contactList[0]
                val er = htmlies["er"]
                var size: Int
                val siz = menuItems!!.size
                if (siz > 20) {
                    size = siz - 20
                    // Drop the oldest entries so that only the last 20 remain
                    for (i in 0 until size) {
                        menuItems!!.removeAt(0)
                    }
                }


                if (er!!.toInt() == 3) {
                    progressBar1!!.visibility = View.INVISIBLE
                    internet!!.setImageResource(R.drawable.connected)
                } else if (er.toInt() == 789) {

                    if (htmlies["sl"]!!.toInt() > sommelu) {

                        size = htmlies["l"]!!.toInt()
                        val oldlu = IntArray(size)
                        val newlu = IntArray(size)

                        for (i in 0 until size) {

                            oldlu[i] = menuItems!![i]["lu"]!!.toInt()
                            newlu[i] = contactList[i]["lu"]!!.toInt()
                            val newl = newlu[i]

                            if (oldlu[i] == 0 && newl == 1) {
                                refreshupdate().execute()
                            }

                        }

                    } else {
                        sommelu = htmlies["sl"]!!.toInt()
                    }

                } else if (er.toInt() == 0) {

                    if (htmlies["finalid"]!!.toInt() > finalid) {


                        val sz = contactList.size

                        for (i in 0 until sz){

                            if (menuItems!!.size > 20) {
                                menuItems!!.removeAt(0)
                            }
                            var clist: HashMap<String, String> = HashMap()
                            clist = contactList[i]
                            val fields = clist as MutableMap<String, String?>
                            fields["sender"] = clist["sender"]
                            fields["date"] = clist["date"]
                            fields["message"] = clist["message"]
                            fields["lu"] = clist["lu"]
                            menuItems!!.add(clist)

                        }

                        if (menuItems!!.size > 1) {
                            if (menuItems!![0]["sender"] == null) {
                                menuItems!!.removeAt(0)
                            }
                        }

                        finalid = htmlies["finalid"]!!.toInt()

                        adapter = PrivateAdapter(this@ChatPrivateActivity, menuItems, iduser, getlangue, 0)
                        lv!!.adapter = adapter
                        lv!!.isLongClickable = true
                        lv!!.isClickable = true

                        lv!!.onItemLongClickListener = AdapterView.OnItemLongClickListener { _, view, i, _ ->

                            val first = lv!!.firstVisiblePosition
                            val last = first + lv!!.childCount - 1

                            if (actualpos in first..last) {
                                (lv!!.getChildAt(actualpos - first)
                                    .findViewById<View>(R.id.bigbox) as RelativeLayout).setBackgroundColor(0)
                            } else {
                                (lv!!.adapter.getView(actualpos, null, lv).findViewById<View>(R.id.bigbox) as RelativeLayout).setBackgroundColor(0)
                            }

                            val chatlayout = view.findViewById<View>(R.id.bigbox) as RelativeLayout
                            actualpos = i
                            if(actions) {
                                copybutton!!.visibility = View.GONE
                                trashbutton!!.visibility = View.GONE
                                report!!.visibility = View.VISIBLE
                                chatlayout.setBackgroundColor(0)
                                actions = false
                            }else{
                                actions = true
                                chatlayout.setBackgroundColor(Color.parseColor("#25050505"))
                                val msgd = (view.findViewById<View>(R.id.msgid) as TextView).text.toString()
                                val messc = (view.findViewById<View>(R.id.messagec) as TextView).text.toString()
                                copybutton!!.visibility = View.VISIBLE
                                trashbutton!!.visibility = View.VISIBLE
                                report!!.visibility = View.GONE
                                copybutton!!.setOnClickListener {
                                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                    val clip = ClipData.newPlainText("text", messc)
                                    clipboard.primaryClip = clip
                                    Toast.makeText(this@ChatPrivateActivity, copymessage, Toast.LENGTH_LONG).show()
                                }

                                trashbutton!!.setOnClickListener {
                                    DelMessage().execute(msgd)
                                }
                            }

                            true
                        }

                        lv!!.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->

                            actualpos = position
                            check(position)

                        }
                    }

                    progressBar1!!.visibility = View.INVISIBLE
                    internet!!.setImageResource(R.drawable.connected)
                } else{
                    progressBar1!!.visibility = View.VISIBLE
                    internet!!.setImageResource(R.drawable.notconnected)
                }
            }
        }
    }
    companion object{

        private var limit: Int = 0
        lateinit var iduser: String
        private var photo: String? = null
        private var ulotr: String? = null
        lateinit var getlangue: String
        private var sommelu: Int = 0
        private var finalid: Int = 0
    }
}
