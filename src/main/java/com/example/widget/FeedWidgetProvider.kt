/*
 * Fills the home-screen feed widget with saved links. It reads links from the database on an IO
 * coroutine, preferring important links and falling back to all links when none are marked. Each
 * widget id gets fresh RemoteViews: a badge shows which list was used, and up to three rows are
 * filled by bindItem or replaced by a placeholder when there are no links. Tapping the title or
 * any row opens MainActivity.
 */
package com.example.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.example.MainActivity
import com.example.R
import com.example.data.AppDatabase
import com.example.data.FeedLink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class FeedWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        val intent = Intent(context, MainActivity::class.java)
        // One immutable PendingIntent with request code 0 is shared by every widget and row.
        // FLAG_UPDATE_CURRENT updates any matching existing intent instead of creating another.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Load links from the database in the background and populate the widget
        CoroutineScope(Dispatchers.IO).launch {
            val db = AppDatabase.getDatabase(context)
            // firstOrNull takes only the first list the flow emits, so this is a one-time read and
            // does not stay subscribed. A flow that completes without emitting gives an empty
            // list.
            var links: List<FeedLink> = db.feedDao().getImportantLinks().firstOrNull() ?: emptyList()
            var isImportantOnly = true

            // With no important links, the widget falls back to all links, and the flag switches
            // the badge to the latest-links label.
            if (links.isEmpty()) {
                links = db.feedDao().getAllLinks().firstOrNull() ?: emptyList()
                isImportantOnly = false
            }

            // Links are read once and reused for every widget id, so all instances show the same
            // rows.
            for (appWidgetId in appWidgetIds) {
                val views = RemoteViews(context.packageName, R.layout.widget_feed)

                views.setOnClickPendingIntent(R.id.widget_title, pendingIntent)
                views.setOnClickPendingIntent(R.id.widget_item1_container, pendingIntent)
                views.setOnClickPendingIntent(R.id.widget_item2_container, pendingIntent)
                views.setOnClickPendingIntent(R.id.widget_item3_container, pendingIntent)

                // The star label shows for a non-empty important list and the pin label for a
                // non-empty fallback list. When both are empty, the app-name label shows.
                if (isImportantOnly && links.isNotEmpty()) {
                    views.setTextViewText(R.id.widget_badge, "⭐ مهم")
                } else if (links.isNotEmpty()) {
                    views.setTextViewText(R.id.widget_badge, "📌 آخرین")
                } else {
                    views.setTextViewText(R.id.widget_badge, "فیدیار")
                }

                // When both queries are empty, row one holds a hint to star links, and rows two
                // and three are hidden.
                if (links.isEmpty()) {
                    views.setViewVisibility(R.id.widget_item1_container, View.VISIBLE)
                    views.setTextViewText(R.id.widget_link1, "لینک مهمی علامت\u200cگذاری نشده است")
                    views.setTextViewText(R.id.widget_sub1, "در فیدیار روی ⭐ کلیک کنید تا اینجا نشان داده شود")
                    views.setViewVisibility(R.id.widget_item2_container, View.GONE)
                    views.setViewVisibility(R.id.widget_item3_container, View.GONE)
                } else {
                    // getOrNull hides the rows that short lists cannot fill. For example, two
                    // links fill rows one and two and hide row three; links past the third are not
                    // shown.
                    bindItem(views, R.id.widget_item1_container, R.id.widget_link1, R.id.widget_sub1, links.getOrNull(0))
                    bindItem(views, R.id.widget_item2_container, R.id.widget_link2, R.id.widget_sub2, links.getOrNull(1))
                    bindItem(views, R.id.widget_item3_container, R.id.widget_link3, R.id.widget_sub3, links.getOrNull(2))
                }

                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        }
    }

    /**
     * Fills one row, or hides it when link is null. The icon follows each link's own isImportant
     * flag, so starred links in the fallback list still show a star. A blank category becomes the
     * general label, and the subtitle joins the category and URL with a bullet.
     */
    private fun bindItem(
        views: RemoteViews,
        containerId: Int,
        titleId: Int,
        subId: Int,
        link: FeedLink?
    ) {
        if (link != null) {
            views.setViewVisibility(containerId, View.VISIBLE)
            val icon = if (link.isImportant) "⭐ " else "📌 "
            views.setTextViewText(titleId, icon + link.title)
            val catText = if (link.category.isNotBlank()) "دسته: ${link.category}" else "عمومی"
            views.setTextViewText(subId, "$catText • ${link.url}")
        } else {
            views.setViewVisibility(containerId, View.GONE)
        }
    }
}
