package com.example

import android.appwidget.AppWidgetManager
import android.widget.TextView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import com.example.widget.FeedWidgetProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start (README): MainActivity under Robolectric, the text tree of its first screen, then one
 * home-screen widget placed and its texts. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        rule.waitForIdle()
        println(rule.onRoot().printToString(maxDepth = Int.MAX_VALUE))

        val widgets = shadowOf(AppWidgetManager.getInstance(rule.activity))
        val widget = widgets.getViewFor(widgets.createWidget(FeedWidgetProvider::class.java, R.layout.widget_feed))!!
        val ids = listOf(R.id.widget_title, R.id.widget_badge, R.id.widget_link1, R.id.widget_sub1)
        rule.waitUntil(10_000) { widget.requireViewById<TextView>(R.id.widget_sub1).text.isNotEmpty() }
        println("Widget: " + ids.joinToString(" | ") { widget.requireViewById<TextView>(it).text })
    }
}
