package com.valretra.brazilchat

import android.content.DialogInterface

internal class LoginActivityOnCreateOnClickClosure4x2 : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface, which: Int)
    {
        dialog.cancel()
    }
}
