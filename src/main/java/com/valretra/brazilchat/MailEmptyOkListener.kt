/*
 * Dialog click listener whose onClick does nothing with the dialog or button.
 */
package com.valretra.brazilchat

import android.content.DialogInterface

internal class MailEmptyOkListener : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface, whichButton: Int)
    {

    }
}
