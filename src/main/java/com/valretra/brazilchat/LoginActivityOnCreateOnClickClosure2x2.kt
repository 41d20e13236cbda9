package com.valretra.brazilchat

import android.content.DialogInterface

internal class LoginActivityOnCreateOnClickClosure2x2 : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface, whichButton: Int)
    {

    }
}
