package com.valretra.brazilchat

import android.widget.EditText
import com.valretra.brazilchat.server.join
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountsTest : AppTest() {
    @Test
    fun loginWithPasswordOpensDashboard() {
        server.join("carolina", "secret1", "carol@mail.example")
        val login = open(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.login).setText("carolina")
        login.findViewById<EditText>(R.id.password).setText("secret1")
        click(login, R.id.email_sign_in_button)
        val dash = started(DashboardActivity::class.java)
        assertEquals("0", dash.getStringExtra("mIsPremium"))
        assertTrue(server.members[0].uid.isNotEmpty())
    }
}
