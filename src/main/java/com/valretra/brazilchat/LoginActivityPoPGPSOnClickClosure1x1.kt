package com.valretra.brazilchat

import android.content.DialogInterface

internal class LoginActivityPoPGPSOnClickClosure1x1 : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface, whichButton: Int)
    {

    }
}
