/*
 * Dialog button listener that cancels the dialog it belongs to.
 */
package com.valretra.brazilchat

import android.content.DialogInterface

internal class ResetCancelListener : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface, which: Int)
    {
        dialog.cancel()
    }
}
