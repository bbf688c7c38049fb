package com.beldanix.cloud.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.beldanix.cloud.module.main.activity.WebActivity

/**
 * Opens a URL: `open` shows it in WebActivity (extras "url" and "title"), `onBrowseOpen` hands
 * it to the system browser. An empty URL or a null context does nothing.
 *
 * Usage: `UrlOpenUtils.with(url).title("隐私政策").open(context)`.
 */
class UrlOpenUtils private constructor(private val url: String?) {

    private var title: String? = null

    fun title(title: String?): UrlOpenUtils {
        this.title = title
        return this
    }

    fun open(context: Context?) {
        if (context == null || url.isNullOrEmpty()) return
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra(EXTRA_URL, url)
        intent.putExtra(EXTRA_TITLE, title)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Falls back to WebActivity when no browser is installed.
     */
    fun onBrowseOpen(context: Context?) {
        if (context == null || url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            open(context)
        }
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        fun with(url: String?): UrlOpenUtils = UrlOpenUtils(url)
    }
}
