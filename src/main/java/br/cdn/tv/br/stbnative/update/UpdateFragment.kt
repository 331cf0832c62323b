/*
 * Shows an update screen that downloads a new APK through the system DownloadManager, reports its
 * progress and then hands the finished file to the package installer. onCreate reads the version,
 * path and url arguments and gets the DownloadManager, and onCreateView binds the views before any
 * click can start work. Pressing update reveals the progress views and enqueues the download, and
 * a coroutine on the IO dispatcher then polls its status every 500 ms and posts view changes to
 * the main thread. On success it builds a File from path and version and launches an install
 * intent through FileProvider, while the login button replaces this fragment with LoginFragment.
 */
package br.cdn.tv.br.stbnative.update

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.OptIn
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi

import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.auth.LoginFragment

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
@UnstableApi
class UpdateFragment : Hilt_UpdateFragment() {

    private lateinit var downloadManager: DownloadManager
    /**
     * getInt yields 0 when the key is missing and null only when there is no arguments bundle; the
     * value names the file, so version 12 gives app-stb-v12.apk.
     */
    private var version: Int? = 0
    private var url: String? = ""
    /**
     * Directory joined with the versioned file name once the download succeeds; download() itself
     * writes to the public Downloads directory.
     */
    private var path: String? = ""
    private lateinit var progressBar: ProgressBar
    private lateinit var percentage: TextView
    private lateinit var tvError: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        version = arguments?.getInt("version")
        path = arguments?.getString("path")
        url = arguments?.getString("url")
        Log.i("downloadManager", "onCreate")
        // Done in onCreate so the manager exists before any click; a null context makes the
        // non-null cast throw.
        downloadManager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        Log.i("fds", "onCreate")
        super.onCreate(savedInstanceState)
    }

    @OptIn(UnstableApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_update, container, false)

        progressBar = view.findViewById(R.id.progress_bar)
        percentage = view.findViewById(R.id.tv_percentage)
        tvError = view.findViewById(R.id.tv_error)
        progressBar.indeterminateDrawable.setColorFilter(
            Color.WHITE,
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        val btnUpdate = view.findViewById<Button>(R.id.btn_update)
        val btnLogin = view.findViewById<Button>(R.id.btn_login)
        // canRequestPackageInstalls exists only from API 26, so older devices skip the permission
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            makeRequest()
        }
        btnUpdate.requestFocus()
        // One listener type serves both buttons, told apart by the index 0 or 1 passed with this
        // fragment.
        btnUpdate.setOnClickListener(FragmentClickListener(this, 0))
        btnLogin.setOnClickListener(FragmentClickListener(this, 1))
        return view
    }

    fun onUpdateClick() {
        progressBar.visibility = View.VISIBLE
        percentage.visibility = View.VISIBLE
        // The error text is hidden by colour rather than visibility, so its space stays in the
        // layout; STATUS_FAILED turns it white again.
        tvError.setTextColor(Color.TRANSPARENT)
        download()
    }

    fun onLoginClick() {
        redirect(LoginFragment())
    }


    @SuppressLint("Range", "SetTextI18n")
    private fun download() {
        // Local flag owned by the polling coroutine; a failed or successful status, or a missing
        // row, sets it false and ends the loop.
        var isDownloading = true
        val uri = Uri.parse(url)
        // The file name carries the version, and the download may use metered networks but not
        // roaming.
        val request = DownloadManager.Request(uri)
            .setTitle(getString(R.string.downloading))
            .setDescription(getString(R.string.updating) + " app-stb-v$version.apk")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "app-stb-v$version.apk"
            )
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(false)

        // The returned id is the only handle used to query this one download below.
        val downloadId = downloadManager.enqueue(request)
        // Polls the download status until it finishes, updating the UI on the main thread
        lifecycleScope.launch (Dispatchers.IO) {
            while (isDownloading) {
                val q = DownloadManager.Query().setFilterById(downloadId)
                // A fresh cursor is opened on every pass and closed after the status is handled.
                val cursor = downloadManager.query(q)
                if (cursor.moveToFirst()) {
                    when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                        DownloadManager.STATUS_RUNNING -> {
                            val total =
                                cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                            // Total size stays non-positive until the server reports it, and the
                            // guard avoids dividing by it; 3,000,000 of 12,000,000 bytes gives
                            // 300,000,000 / 12,000,000 = 25%, multiplying first so integer
                            // division does not floor to 0.
                            if (total > 0) {
                                val downloaded =
                                    cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                                val perc = (downloaded * 100 / total).toInt()
                                // Views may only be touched on the main thread, so each update is
                                // posted there from the IO loop.
                                lifecycleScope.launch (Dispatchers.Main) {
                                    percentage.text = "$perc%"
                                }
                            }
                        }

                        DownloadManager.STATUS_FAILED -> {
                            lifecycleScope.launch (Dispatchers.Main) {
                                tvError.setTextColor(Color.WHITE)
                                progressBar.visibility = View.INVISIBLE
                                percentage.visibility = View.INVISIBLE
                            }
                            isDownloading = false
                        }

                        DownloadManager.STATUS_SUCCESSFUL -> {
                            lifecycleScope.launch (Dispatchers.Main) {
                                progressBar.visibility = View.INVISIBLE
                                percentage.visibility = View.INVISIBLE
                            }
                            isDownloading = false
                            val apkPath = File("$path/app-stb-v${version}.apk")
                            // Called from the IO coroutine, so requireContext throws if the
                            // fragment has detached by then.
                            requestInstallApk(apkPath)
                        }
                    }
                } else {
                    // A download that was cancelled or removed has no row left, so polling stops.
                    isDownloading = false
                }
                cursor.close()
                // The loop sleeps once more after the flag is cleared before it checks it and
                // exits.
                delay(500)
            }

        }
    }





    @RequiresApi(Build.VERSION_CODES.O)
    private fun makeRequest() {
        // Only opens the settings screen; nothing waits for the user to grant the permission.
        if (!requireContext().packageManager.canRequestPackageInstalls()) {
            val packageUri = Uri.parse("package:${requireContext().applicationContext.packageName}")
            startActivity(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri))
        }
    }


    // Skips the update: the given screen takes this fragment's place.
    private fun redirect(fragment: Fragment) {
        // id is the container this fragment sits in, so the new screen takes the same slot.
        parentFragmentManager.beginTransaction()
            .replace(id, fragment)
            .commit()
    }



    fun requestInstallApk(file: File) {
        val install = Intent(Intent.ACTION_VIEW)
        // The authority is the package name plus .provider, and getUriForFile throws if the file
        // lies outside the provider's configured paths.
        val uri = FileProvider.getUriForFile(
            requireContext(),
            requireContext().applicationContext.packageName + ".provider",
            file
        )
        install.setDataAndType(uri, "application/vnd.android.package-archive")
        // The read grant lets the installer open the content URI without file access of its own.
        install.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        requireContext().startActivity(install)
    }

    override fun onResume() {
        // The !! throws if the hosting activity has no support action bar.
        super.onResume()
        (activity as AppCompatActivity)
            .supportActionBar!!
            .hide()
    }
}
