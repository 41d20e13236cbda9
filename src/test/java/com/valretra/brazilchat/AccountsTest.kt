/*
 * Robolectric tests that drive sign-in, registration, password reset, fingerprint login and
 * language choice through the real screens against the test server, whose members the tests create
 * with join and inspect afterwards. Each test first sets up its starting state: members, device
 * id, GPS, permissions or biometric support. It then opens the splash or login screen, clicks
 * views and waits with until for the resulting activity, toast or dialog. Last, it asserts on the
 * screen, on server.members or on the local DatabaseHandler row. The helpers at the bottom chain
 * these steps: loginScreen starts from SplashScreen, register and fillRegister build a complete
 * valid form, and pick and noDialog wait for each list to load.
 */
package com.valretra.brazilchat

import android.Manifest
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.Switch
import java.util.Calendar
import com.valretra.brazilchat.server.StandInServer
import com.valretra.brazilchat.server.join
import library.DatabaseHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog

/**
 * Relies on app, server and the screen helpers open, click, started, until, toast, dialogShowing,
 * dialogText and text inherited from AppTest.
 */
class AccountsTest : AppTest() {
    @Test
    fun loginWithPasswordOpensDashboard() {
        // The member exists on the server before the screen opens, so the typed credentials match
        // it.
        server.join("carolina", "secret1", "carol@mail.example")
        val login = open(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.login).setText("carolina")
        login.findViewById<EditText>(R.id.password).setText("secret1")
        click(login, R.id.email_sign_in_button)
        // mIsPremium "0" matches the isgold value 0 of a newly joined member.
        val dash = started(DashboardActivity::class.java)
        assertEquals("0", dash.getStringExtra("mIsPremium"))
        // A non-empty uid shows the server opened a session.
        assertTrue(server.members[0].uid.isNotEmpty())
    }

    @Test
    fun loginRefusesEmptyFieldAndWrongPassword() {
        server.join("carolina", "secret1", "carol@mail.example")
        val login = loginScreen()
        login.findViewById<EditText>(R.id.login).setText("carolina")
        // With only the login typed, the password field gets the empty_password error.
        click(login, R.id.email_sign_in_button)
        assertEquals(app.getString(R.string.empty_password), login.findViewById<EditText>(R.id.password).error)
        login.findViewById<EditText>(R.id.password).setText("wrong1")
        click(login, R.id.email_sign_in_button)
        // The wrong password is answered with the identifiers_incorrect toast, and uid stays empty
        // because no session was opened.
        until("the login error") { toast()?.takeIf { it == app.getString(R.string.identifiers_incorrect) } }
        assertEquals("", server.members[0].uid)
    }

    // GPS off and no fix yet, location not allowed: the activate button asks for it, polls, then says there is none
    @Test
    fun activateWithoutFixSaysCannotGetLocation() {
        // GPS provider off, no last location and fine location denied, so no fix can be found.
        val gps = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, null)
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        click(loginScreen(), R.id.actifbutton)
        until("no location told") { dialogShowing()?.takeIf { app.getString(R.string.cannotgetgps) in dialogText(it) } }
    }

    // the splash screen closes once it hands on
    @Test
    fun splashClosesWhenItHandsOn() {
        val splash = open(SplashScreen::class.java)
        // started waits for LoginActivity before isFinishing is read.
        started(LoginActivity::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun registerFromLoginThenLoginFormIsFilled() {
        val reg = register()
        // fillRegister picks Portugal, Lisboa, Cascais and 1990-05-12, which the last assertion
        // reads back from the member's data.
        fillRegister(reg, "marcos1", "marcos@mail.test")
        click(reg, R.id.registerb)
        val done = until("the account created") { dialogShowing()?.takeIf { app.getString(R.string.accountsuccess) in dialogText(it) } }
        // Confirming the success dialog hands on to LoginActivity, whose form already holds the
        // new username and the password secret12 set by fillRegister.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val login = open(LoginActivity::class.java, started(LoginActivity::class.java))
        assertEquals("marcos1", text(login, R.id.login))
        assertEquals("secret12", text(login, R.id.password))
        val member = server.byName("marcos1")!!
        // The man choice arrives as sex 2 and Portugal as the country code pt.
        assertEquals(listOf("pt", "Lisboa", "Cascais", "1990-05-12", "2"),
            listOf("livingCountry", "province", "city", "birthday", "sex").map { member.data[it] })
    }

    @Test
    fun registerShowsEachBadInputOnce() {
        // The name is taken beforehand, so the second submit gets the usernameexists answer.
        server.join("marcos1", "secret12", "other@mail.test")
        val reg = register()
        // marcos@mail has no top-level domain, so the first submit is refused with emailpasbon.
        fillRegister(reg, "marcos1", "marcos@mail")
        click(reg, R.id.registerb)
        // Counted over every dialog shown so far, so a repeated message would give 2.
        assertEquals(1, shown(app.getString(R.string.emailpasbon)))
        reg.findViewById<EditText>(R.id.EmailAddress).setText("marcos@mail.test")
        click(reg, R.id.registerb)
        until("the server's answer") { dialogShowing()?.takeIf { app.getString(R.string.usernameexists) in dialogText(it) } }
        assertEquals(1, shown(app.getString(R.string.usernameexists)))
        // Still one member, so the refused registration added nobody.
        assertEquals(1, server.members.size)
    }

    // living where the server lists no provinces (so no cities): both are told when the country is picked, and it registers
    @Test
    fun registerLivingWhereNoProvincesNorCities() {
        val reg = register()
        fillRegister(reg, "marcos1", "marcos@mail.test")
        click(reg, R.id.livinginb)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4) // Dominican Republic
        until("no cities told") { dialogShowing()?.takeIf { app.getString(R.string.nocity) in dialogText(it) } }
        // Submitted with no province and no city, and accepted because the country has none.
        click(reg, R.id.registerb)
        until("the account created") { dialogShowing()?.takeIf { app.getString(R.string.accountsuccess) in dialogText(it) } }
        assertEquals("do", server.byName("marcos1")!!.data["livingCountry"])
    }

    // the birth date picker ends 18 years before today, also when opened again after a date is set
    @Test
    fun birthPickerEndsEighteenYearsAgo() {
        val reg = register()
        click(reg, R.id.birthdayb)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 4, 12); getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        click(reg, R.id.birthdayb)
        // Compared field by field at day precision, so the time of day held in maxDate does not
        // matter.
        val max = Calendar.getInstance().apply { timeInMillis = (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker.maxDate }
        val end = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }
        assertEquals(listOf(end[Calendar.YEAR], end[Calendar.MONTH], end[Calendar.DAY_OF_MONTH]),
            listOf(max[Calendar.YEAR], max[Calendar.MONTH], max[Calendar.DAY_OF_MONTH]))
    }

    @Test
    fun forgottenPasswordSendsMail() {
        server.join("carolina", "secret1", "carol@mail.test")
        // A known address gets the verifierboite text in the answer dialog.
        assertTrue(app.getString(R.string.verifierboite) in resetPassword(loginScreen(), "carol@mail.test"))
    }

    @Test
    fun forgottenPasswordRefusesUnknownOrInvalidAddress() {
        val login = loginScreen()
        // An unknown address gets pasfound, and a malformed one (no top-level domain) gets
        // emailpasbon.
        assertTrue(app.getString(R.string.pasfound) in resetPassword(login, "nobody@mail.test"))
        assertTrue(app.getString(R.string.emailpasbon) in resetPassword(login, "nobody@mail"))
    }

    @Test
    fun fingerprintLogsInStoredUser() {
        // The member's androidId equals this device's id, which the login request carries.
        signedOut(server.join("carolina", "secret1", "carol@mail.test"), deviceId())
        val login = fingerprintScreen()
        // Turning the switch on raises the biometric prompt; a successful authentication then logs
        // in without the password being typed.
        click(login, R.id.fingerswitch)
        until("the prompt") { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        started(DashboardActivity::class.java)
        assertTrue(server.members[0].uid.isNotEmpty())
    }

    // a finger not recognised is told; a recognised one on a device the account never logged in from is refused
    @Test
    fun fingerprintRefusedWhenUnrecognisedOrFromAnotherDevice() {
        // This device is device-1, but the member last logged in from another-device.
        deviceId()
        signedOut(server.join("carolina", "secret1", "carol@mail.test"), "another-device")
        val login = fingerprintScreen()
        click(login, R.id.fingerswitch)
        until("the prompt") { ShadowBiometricPrompt.getCurrentPrompt() }
        // One failed attempt shows cannotrecognize and leaves the prompt open for another try.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        until("the finger refused") { toast()?.takeIf { it == app.getString(R.string.cannotrecognize) } }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        until("the login refused") { toast()?.takeIf { it == app.getString(R.string.identifiers_incorrect) } }
        // After the refusal the fingerprint switch is hidden.
        assertEquals(View.GONE, login.findViewById<View>(R.id.fingerswitch).visibility)
        assertEquals("", server.members[0].uid)
    }

    @Test
    fun languageIsStoredAndLoginRestartsInIt() {
        // imageButton6 picks English; LoginActivity starts again, and the choice is kept at index
        // 3 of the user row.
        click(loginScreen(), R.id.imageButton6)
        val login = open(LoginActivity::class.java, started(LoginActivity::class.java))
        assertEquals("en", DatabaseHandler(app).userDetails[3])
        assertEquals("en", login.resources.configuration.locale.toString())
    }

    // the app's start on this device: SplashScreen hands on to LoginActivity
    fun loginScreen(): LoginActivity {
        // Opening the splash is what starts LoginActivity; the intent that started returns is then
        // opened.
        open(SplashScreen::class.java)
        return open(LoginActivity::class.java, started(LoginActivity::class.java))
    }

    // the sign-up button, then the registration form with the provinces of the default country loaded
    fun register(): RegisterActivity {
        // The form loads the default country's provinces when it opens, and noDialog waits until
        // that request's dialog is gone.
        click(loginScreen(), R.id.btnLinkToRegister)
        val reg = open(RegisterActivity::class.java, started(RegisterActivity::class.java))
        noDialog("the provinces")
        return reg
    }

    // a whole form: man, living in Portugal, Lisboa, Cascais (from the server's lists), born 1990-05-12
    fun fillRegister(reg: RegisterActivity, username: String, email: String) {
        reg.findViewById<EditText>(R.id.TextUsername).setText(username)
        reg.findViewById<EditText>(R.id.EmailAddress).setText(email)
        reg.findViewById<EditText>(R.id.TextPassword).setText("secret12")
        reg.findViewById<EditText>(R.id.mybiotext).setText("I like music, the sea and long walks.")
        reg.findViewById<EditText>(R.id.hisbiotext).setText("Someone kind who likes to travel a lot.")
        // radio2 is the man choice.
        click(reg, R.id.radio2)
        pick(reg, R.id.livinginb, "Portugal")
        pick(reg, R.id.provinceb, "Lisboa")
        pick(reg, R.id.cityb, "Cascais")
        pick(reg, R.id.statusb, app.getString(R.string.single))
        pick(reg, R.id.lookingb, app.getString(R.string.seriousrel))
        click(reg, R.id.birthdayb)
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        // May 12, 1990, with month 4 counted from 0.
        date.updateDate(1990, 4, 12)
        date.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        noDialog("the date set")
        // Terms are accepted last, after the date dialog has closed.
        reg.findViewById<Switch>(R.id.switchterms).isChecked = true
    }

    // opens a picker and chooses the item, then waits for the list it loads
    fun pick(reg: RegisterActivity, button: Int, item: String) {
        click(reg, button)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Labels are read from the dialog's adapter, so a failing assertion lists the items
        // actually offered.
        val adapter = shadowOf(dialog).adapter
        val items = (0 until adapter.count).map { adapter.getItem(it).toString() }
        assertTrue("$item in $items", item in items)
        // clickOnItem takes a position, so the label is turned into its index.
        shadowOf(dialog).clickOnItem(items.indexOf(item))
        noDialog("$item chosen")
    }

    // waits until no dialog shows (the lists a pick loads have come)
    fun noDialog(what: String) = until(what) { if (dialogShowing() == null) true else null }

    /**
     * Counts every AlertDialog shown during the test, closed ones included, whose text holds
     * message.
     */
    fun shown(message: String) = ShadowDialog.getShownDialogs().count { it is AlertDialog && message in dialogText(it) }

    // the forgotten-password dialog: types the address, OK, and gives the dialog that answers
    fun resetPassword(login: LoginActivity, email: String): String {
        click(login, R.id.passoublie)
        val ask = dialogShowing()!!
        (shadowOf(ask).view as EditText).setText(email)
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The answer is told apart from the asking dialog by identity, since it may take a moment
        // to appear.
        return dialogText(until("the answer") { dialogShowing()?.takeIf { it !== ask } })
    }

    fun deviceId(): String {
        // Sets ANDROID_ID to device-1, so the test knows the device id the login sends.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        return "device-1"
    }

    // a member who logged in with a password on the device androidId, then signed out of this one
    fun signedOut(member: StandInServer.Member, androidId: String) {
        // The server remembers the device; the local row keeps the username with empty session
        // fields and language pt, as logoutUser leaves it.
        member.androidId = androidId
        DatabaseHandler(app).updateUser("pt", member.username, "", "", "")
    }

    // the login screen of a device with a finger enrolled
    fun fingerprintScreen(): LoginActivity {
        // A usable biometric sensor is reported before the login screen opens, so the screen sees
        // it from the start.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(Context.BIOMETRIC_SERVICE)).setCanAuthenticate(true)
        return loginScreen()
    }
}
