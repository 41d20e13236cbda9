/*
 * Dialog click listener whose onClick does nothing with the dialog or button.
 */
package com.valretra.brazilchat

import android.content.DialogInterface

internal class PopGpsOkListener : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface, whichButton: Int)
    {

    }
}
