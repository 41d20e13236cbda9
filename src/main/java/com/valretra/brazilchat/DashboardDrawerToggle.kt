/*
 * Drawer toggle for DashboardActivity that links the drawer and toolbar with the open and close
 * description strings. It hides the soft keyboard whenever the drawer finishes opening or closing,
 * so the keyboard does not stay up over the drawer.
 */
package com.valretra.brazilchat

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

class DashboardDrawerToggle internal constructor(private val activity: DashboardActivity,toolbar : Toolbar?, drawerLayout: DrawerLayout):
        ActionBarDrawerToggle(activity,drawerLayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close){

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        // A null currentFocus passes a null token through the safe call; any exception is caught
        // and dropped.
        try {
            val inputMethodManager = activity.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
        } catch (e:Exception){
            e.stackTrace
        }
    }

    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        try {
            val inputMethodManager = activity.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
            // Unlike onDrawerClosed, this uses !!, so with no focused view the
            // NullPointerException is caught and the keyboard is left as it is.
            inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        } catch (e:Exception){
            e.stackTrace
        }
    }

}
