package com.valretra.brazilchat

import android.content.DialogInterface

internal class LoginActivityGetPassOnPostExecuteClosure4 : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface, whichButton: Int)
    {

    }
}
