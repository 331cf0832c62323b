/*
 * Starts MainActivity once the device finishes booting and ignores any other broadcast action.
 */
package br.cdn.tv.br.stbnative.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import br.cdn.tv.br.stbnative.MainActivity

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: android.content.Context, intent: Intent) {
        if (intent.action == "android.intent.action.BOOT_COMPLETED") {
            val mainIntent = Intent(context, MainActivity::class.java)
            // A receiver's context is not an activity, so NEW_TASK is required to start one.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(mainIntent)
        }
    }
}
