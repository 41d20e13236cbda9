/*
 * Copies the typed text into the activity's theemail, then either starts the activity's GetPass
 * task or shows an alert. An empty entry shows mailvide with nousnepouvonspas, and an entry that
 * fails isEmailValid shows emailpasbon with cetemailpasbon.
 */
package com.valretra.brazilchat

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText

class ResetEmailListener(private val activity: LoginActivity, private val input: EditText) : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface, which: Int)
    {
        // Stored before any check, so theemail holds the entry on every branch.
        activity.theemail = input.text.toString()
        // Only a zero-length entry counts as empty; a run of spaces goes on to isEmailValid.
        if (activity.theemail!!.isNotEmpty())
        {
            if (!activity.isEmailValid(activity.theemail!!))
            {
                val builder = AlertDialog.Builder(activity)
                builder.setIcon(R.drawable.location)
                builder.setTitle(activity.emailpasbon)
                builder.setMessage(activity.cetemailpasbon)
                builder.setNegativeButton("ok", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, whichButton: Int) {}
                })
                builder.create()
                builder.show()
            }
            else activity.GetPass().execute()
        }
        else
        {
            val builder = AlertDialog.Builder(activity)
            builder.setIcon(R.drawable.location)
            builder.setTitle(activity.mailvide)
            builder.setMessage(activity.nousnepouvonspas)
            builder.setNegativeButton("ok", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, whichButton: Int) {}
            })
            builder.create()
            builder.show()
        }
    }
}
