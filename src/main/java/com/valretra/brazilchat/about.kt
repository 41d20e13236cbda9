/*
 * Shows an about screen. It first switches the app locale to the language passed in the launching
 * intent, then fills a text view with HTML text. That text holds the app's version name and code,
 * the site address and phone number from string resources, and is French when the language is "fr"
 * and English otherwise. The locale change runs before super.onCreate and setContentView, so the
 * layout and every later getString call resolve in the chosen language. gohome leaves the screen
 * for the dashboard.
 */
package com.valretra.brazilchat

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import java.util.Locale

class about : Activity() {
    /**
     * Display strings for the version name and code; they keep their defaults "Unknown" and "..."
     * when the package lookup fails.
     */
    private var version: String? = null
    private var code: String? = null
    var uid: String?=null
    var iduser: String?=null
    protected var thetitle: TextView? = null
    var getlangue: String?=null

    override fun onCreate(savedInstanceState: Bundle?) {

        val myIntent = intent
        // Extras are copied as given; a missing extra leaves its field null.
        iduser = myIntent.getStringExtra("iduser")
        uid = myIntent.getStringExtra("uid")
        getlangue = myIntent.getStringExtra("getlangue")

        // The full locale string is compared, for example "fr_FR", so an extra of "fr" still
        // differs and resets the locale to plain "fr".
        val thegetlangue = getResources().getConfiguration().locale.toString()
        if (thegetlangue != getlangue) {
            val config = Configuration()
            // The Locale is built from the language code alone, with no country part.
            val locale = Locale(getlangue!!)
            Locale.setDefault(locale)
            config.locale = locale
            // Updating the base context's resources here, ahead of super.onCreate, is what makes
            // the inflated layout and the strings read below follow the new locale.
            baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        }



        super.onCreate(savedInstanceState)
        setContentView(R.layout.about)


        thetitle = findViewById<View>(R.id.thetitle) as TextView
        thetitle!!.text = getString(R.string.abouttitle)

        // The fallback is set before the try so that a NameNotFoundException, which is caught and
        // ignored, leaves a readable value.
        version = "Unknown"
        try {
            version = packageManager
                    .getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }


        // versionCode starts at 0, but only the string code is shown, and it stays "..." if the
        // lookup throws.
        var versionCode = 0
        code = "..."
        try {
            versionCode = packageManager
                    .getPackageInfo(packageName, 0).versionCode
            // The integer code is turned into text, for example 12 becomes "12" and renders as "v
            // 1.2 - 12".
            code = versionCode.toString() + ""
        } catch (e: PackageManager.NameNotFoundException) {
        }


        val info = findViewById<View>(R.id.textView1) as TextView

        // Only the exact value "fr" selects French; any other value, including null, gets the
        // English text.
        if (getlangue == "fr") {

            // Html.fromHtml turns the markup into styled text: bold runs, red font and line
            // breaks. The site name and phone number are inserted from string resources at each
            // place they appear.
            info.text = Html.fromHtml("<div><b>v " + version + " - " + code + "<br/>" +
                    "<br/><font color=red>Northwind-Studio.example </font></b>" +
                    " est une société européenne créée par un groupe de concepteurs et de développeurs Web professionnels" +
                    " qui se consacrent à la création d'applications mobiles et de sites Web puissants, efficaces et attrayants." +
                    " Notre style de conception audacieux et l'utilisation d'un code de balisage" +
                    " basé sur des normes ultra-propres se combinent pour produire des applications mobiles et" +
                    " des sites Web qui offrent des positions de résultats exceptionnelles dans les moteurs de recherche, " +
                    "des conversions accrues et une fidélité supérieure des visiteurs.<br/><br/>Vous pouvez également vous connecter avec votre login sur le site de rencontre " + getString(R.string.inURL) + ", nos membres s'inscrivent pour trouver l'âme sœur, une personne avec qui partager la vie, " +
                    "une personne à rencontrer sur internet qui conduira à une relation durable, harmonieuse, heureuse et épanouissante, voire au mariage." +
                    "<br><br><b>Quelqu'un vous dérange ? vous harcele?</b><br>Sur " + getString(R.string.inURL) + ", nous prenons très au sérieux les plaintes de nos clients." +
                    " et des options sont disponibles pour bloquer et signaler tout membre.<br/>Pour être encore plus efficace," +
                    " nous avons développé un processus de réclamation afin de nous assurer que les commentaires de nos" +
                    " membres sont pris en compte et qu'ils contribuent à l'amélioration de nos services." +
                    "<br/><br/><b>Vous souhaitez nous aider ?</b><br>Ce n'est pas obligatoire mais nous fera plaisir, tout don peut aider." +
                    " Vous pouvez faire un don à tout moment: https://www." + getString(R.string.inURL) + "" +
                    "<br><br/><br/>" +
                    "<b>Nous contacter</b><br/><br/>" +
                    "<b>Du lundi au vendredi</b><br/>9:30 to 18:00<br/>" + getString(R.string.phonenb) + "<br/><b>Technical Support :</b><br/>https://www.northwind-studio.example<br/></div>")
        } else {

            // Same layout as the French text: version line, description, harassment and reporting
            // note, donation line and contact block.
            info.text = Html.fromHtml("<div><b>v " + version + " - " + code + "<br/>" +
                    "<br/><font color=red>Northwind-Studio.example </font></b>" +
                    " is a European company created by a group of professional web designers and developers" +
                    " who are dedicated to creating powerful, effective and engaging Mobile Apps and websites." +
                    " Our bold design style and use of ultra clean standards based markup code combine" +
                    " to produce mobile applications and websites that boast exceptional search engine result positions," +
                    " increased conversions and superior visitor loyalty.<br/><br/>You can also login with your login on the dating site " + getString(R.string.inURL) + ", our members sign up to find the soul mate, a person with whom to share life," +
                    " a person to meet on the internet that will lead to a lasting relationship, harmonious, happy and fulfilling," +
                    " even marriage.<br><br><b>Someone disturbs you? harass you?</b><br>At "
                + getString(R.string.inURL) + ", we take complaints from our customers very seriously." +
                " and options are available to block and report any member.<br/>To be even more effective," +
                " we have developed a complaints process to ensure that our members' comments are taken into" +
                " account and that they contribute to the improvement of our services.<br/><br/><b>Do you wish to help us?</b><br>" +
                "This is not mandatory but will make us happy, any donation can help." +
                " You can make a donation anytime: https://www." + getString(R.string.inURL) +
                    "<br><br/><br/>" +
                    "<b>Contact US</b><br/><br/>" +
                    "<b>Monday to Friday</b><br/>9:30 to 18:00<br/>" +
                    "" + getString(R.string.phonenb) + "<br/><b>Technical Support :</b><br/>https://www.northwind-studio.example<br/></div>")

        }
        info.movementMethod = ScrollingMovementMethod()
        // This assignment replaces the ScrollingMovementMethod set just above. LinkMovementMethod
        // extends ScrollingMovementMethod, so the text still scrolls while link spans also respond
        // to taps.
        info.movementMethod = LinkMovementMethod.getInstance()


    }

    /**
     * Opens DashboardActivity with the extra itemsel set to "100". It then calls finish so that
     * pressing back from the dashboard does not return to this screen.
     */
    fun gohome(view: View) {
        val Io = Intent(applicationContext, DashboardActivity::class.java)
        Io.putExtra("itemsel", "100")
        startActivity(Io)
        finish()
    }


}//class
