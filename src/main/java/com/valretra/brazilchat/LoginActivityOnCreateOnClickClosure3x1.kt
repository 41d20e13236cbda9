package com.valretra.brazilchat

import android.content.DialogInterface

internal class LoginActivityOnCreateOnClickClosure3x1 : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface, whichButton: Int)
    {

    }
}
