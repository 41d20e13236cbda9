/*
 * Shows a user's album page in a WebView, using the user id, uid and language from the launching
 * intent. onCreate stores those extras in companion fields and switches the app locale when it
 * differs from the requested language. It then configures the WebView and builds the page URL from
 * the id and the current time, or shows a dialog when connesso reports no connection. Back presses
 * walk the web history first, links to any other host open in an external app, JavaScript alerts
 * become native dialogs, and page script can close the activity through the Android bridge.
 */
package com.valretra.brazilchat

import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.FragmentActivity

import java.util.Locale

import library.UserFunctions

class Album : FragmentActivity() {
    private var mWebView: WebView? = null
    var userFunctions: UserFunctions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val i = intent
        // Missing extras leave these null; iduser is later dereferenced with !! and parsed with
        // toInt, so it must be present and numeric.
        iduser = i.getStringExtra("iduser")
        uid = i.getStringExtra("uid")
        getlangue = i.getStringExtra("getlangue")

        // Compares the current locale's string form, for example "en_US", with the requested code
        // and rewrites the configuration only on a mismatch. This runs before setContentView, so
        // the layout is inflated with the new locale.
        if (resources.configuration.locale.toString() != getlangue) {
            val config = Configuration()
            val new_locale = Locale(getlangue)
            Locale.setDefault(new_locale)
            config.locale = new_locale
            baseContext.resources.updateConfiguration(
                config,
                baseContext.resources.displayMetrics
            )
        }

        // permitAll turns off StrictMode thread-policy detection for the main thread.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        setContentView(R.layout.album)
        title = "My Album"

        mWebView = findViewById<WebView>(R.id.content_frame)
        mWebView!!.settings.javaScriptEnabled = true
        mWebView!!.settings.loadWithOverviewMode = true
        mWebView!!.settings.useWideViewPort = true
        mWebView!!.webViewClient = MyWebViewClient()
        mWebView!!.webChromeClient = MyWebChromeClient()
        mWebView!!.addJavascriptInterface(JavaScriptInterface(this), "Android")

        val currentTime = System.currentTimeMillis()
        // currentTime / 2 is integer division, so with iduser "5" and currentTime 1001 the key is
        // 5 * 500 * 2 = 5000; the same halved value 500 is appended after uid and an asterisk.
        val key = iduser!!.toInt() * (currentTime / 2) * 2
        userFunctions = UserFunctions()
        if (userFunctions!!.connesso(applicationContext)) {
            mWebView!!.loadUrl(
                "https://www.chat-portal.example/jqueryupload/showmob.php?getlangue=" + getlangue
                        + "&idapp=CK" + key + "FC&uidapp=" + uid + "*" + currentTime / 2
            )
        } else {
            val alertDialogOnline = AlertDialog.Builder(this)
            alertDialogOnline.setIcon(R.drawable.next)
            alertDialogOnline.setTitle("INTERNET")
            alertDialogOnline.setMessage("Internet connection problems")
            // The empty listener only lets the button dismiss the dialog; the WebView is left
            // without content.
            alertDialogOnline.setPositiveButton("Ok") { dialog, which -> }
            alertDialogOnline.show()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the key, so the activity stays open while the page goes back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Check if the key event was the Back button and if there's history
            if (mWebView!!.canGoBack()) {
                mWebView!!.goBack()
                return true
            }
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event)
    }

    inner class JavaScriptInterface(var mContext: Context) {
        /**
         * Page script calls this as Android.closeMyActivity(); the annotation is what exposes the
         * method to JavaScript.
         */
        @JavascriptInterface
        fun closeMyActivity() {
            finish()
        }
    }

    private inner class MyWebChromeClient : WebChromeClient() {
        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            AlertDialog.Builder(view.context)
                .setMessage(message)
                .setCancelable(true)
                .show()
            // Confirming at once lets the page's script continue without waiting for the dialog to
            // close; returning true tells the WebView the alert was handled.
            result.confirm()
            return true
        }
    }

    private inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {

            // host is null for URLs that have none, and those fall to the external intent branch.
            val urlHost = Uri.parse(url).host
            // Returning false means that you are going to load this url in the webView itself
            return if (urlHost == "partner-portal.example") {
                false
            } else {
                // Otherwise use the OS's browser Activity
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
                true
            }
        }
    }

    companion object {
        /**
         * Companion storage means these values are shared by all Album instances and outlive any
         * single one.
         */
        private var iduser: String? = null
        private var uid: String? = null
        private var getlangue: String? = null
    }
}
