/*
 * Play Core install-state listener for DashboardActivity's in-app update. When the update has
 * downloaded, it asks the activity to show its complete-update snackbar. Once the update is
 * installed, it unregisters itself from the activity's appUpdateManager, and it logs every other
 * status as an error.
 */
package com.valretra.brazilchat

import android.util.Log
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

class DashboardInstallStateListener internal constructor(private val activity: DashboardActivity): InstallStateUpdatedListener {
    //Once the Update is downloaded -->  notify and wait for user to confirm Install

    override fun onStateUpdate(installState: InstallState) {
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            activity.popupSnackbarForCompleteUpdate()
        } else if (installState.installStatus() == InstallStatus.INSTALLED) {
            activity.appUpdateManager.unregisterListener(this)
        } else {
            Log.e("UpdatedListener", installState.installStatus().toString())
        }
    }
}
