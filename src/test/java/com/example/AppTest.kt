package com.example

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import com.example.viewmodel.FeedViewModel
import com.example.viewmodel.MainFeedLayoutMode
import com.example.widget.FeedWidgetProvider
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val vm get() = ViewModelProvider(rule.activity)[FeedViewModel::class.java]

    private fun waitForText(text: String, present: Boolean = true) = rule.waitUntil(10_000) {
        rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() == present
    }

    private fun addLink(title: String, category: String = "عمومی", important: Boolean = false) {
        vm.addLink(title, "https://$title.example", category = category, isImportant = important)
        waitForText(title)
    }

    @After
    fun tearDown() = forgetSingletons()


    @Test
    fun startShowsTheLinksScreen() {
        waitForText("لینکی اینجا نیست")
        rule.onNodeWithText("همه").assertExists()
        rule.onNodeWithText("تنظیمات").assertExists()
    }

    @Test
    fun addLinkFillsItFromThePage() {
        val site = serve("/page" to """<html><head><title>Plain</title><meta property="og:title" content="Site X">
            <meta name="description" content="About X"><meta property="og:image" content="/img.png">
            <link rel="shortcut icon" href="/fav.ico"></head></html>""")
        rule.onNodeWithContentDescription("افزودن لینک").performClick()
        rule.onNodeWithText("نشانی سایت").performTextInput("$site/page")
        rule.onNodeWithText("دریافت از صفحه").performClick()
        waitForText("اطلاعات صفحه دریافت شد")
        rule.onNodeWithText("پوشه").performTextInput("فناوری")
        rule.onNodeWithText("ذخیره").performClick()
        waitForText("Site X")
        val link = vm.allLinks.value.single()
        assertEquals(listOf("About X", "فناوری", "$site/img.png", "$site/fav.ico"), listOf(link.description, link.category, link.imageUrl, link.favIconUrl))
    }

    @Test
    fun foldersAndSearchFilterTheList() {
        addLink("alpha", category = "اخبار")
        addLink("beta", important = true)
        rule.onNodeWithText("⭐ نشان‌شده‌ها").performClick()
        waitForText("alpha", present = false)
        rule.onNodeWithText("اخبار").performClick()
        waitForText("alpha")
        waitForText("beta", present = false)
        rule.onNodeWithText("همه").performClick()
        rule.onNodeWithText("جستجوی سریع", substring = true).performTextInput("bet")
        waitForText("alpha", present = false)
        waitForText("beta")
    }

    @Test
    fun editDeleteUndoAndStar() {
        addLink("alpha")
        rule.onNodeWithContentDescription("ویرایش").performClick()
        rule.onNodeWithText("عنوان").performTextClearance()
        rule.onNodeWithText("عنوان").performTextInput("gamma")
        rule.onNodeWithText("ذخیره").performClick()
        waitForText("gamma")

        rule.onNodeWithContentDescription("نشان کردن").performClick()
        waitForText("⭐ مهم")
        assertEquals(true, vm.allLinks.value.single().isImportant)

        // The snackbar's time runs on the test clock: it moves a frame at a time here.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithContentDescription("حذف").performClick()
        rule.waitUntil(10_000) {
            rule.mainClock.advanceTimeByFrame()
            vm.allLinks.value.isEmpty() && rule.onAllNodes(hasText("بازگردانی")).fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNodeWithText("بازگردانی").performClick()
        rule.mainClock.autoAdvance = true
        waitForText("gamma")
    }

    @Test
    fun openOpensTheSiteInTheBrowser() {
        addLink("alpha")
        rule.onNodeWithContentDescription("باز کردن").performClick()
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://alpha.example", intent.action to intent.dataString)
    }

    @Test
    fun encryptedNoteOpensOnlyAfterUnlock() {
        vm.setBiometricEnabled(false)
        vm.addLink("secret-site", "https://s.example", isEncrypted = true, encryptedNote = "my note")
        waitForText("بازگشایی")
        assertNotEquals("my note", vm.allLinks.value.single().encryptedNote)
        rule.onNodeWithText("my note").assertDoesNotExist()
        rule.onNodeWithText("بازگشایی").performClick()
        waitForText("my note")
    }

    @Test
    fun biometricUnlockWaitsForTheFingerprint() {
        vm.addLink("secret-site", "https://s.example", isEncrypted = true, encryptedNote = "my note")
        waitForText("بازگشایی")
        rule.onNodeWithText("بازگشایی").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("my note").assertDoesNotExist()
        assertFalse(vm.unlockedEncryptedIds.value.isNotEmpty())
    }

    @Test
    fun layoutModeIsKeptAcrossRestarts() {
        addLink("alpha")
        rule.onNodeWithContentDescription("نمای شبکه‌ای").performClick()
        rule.onNodeWithContentDescription("نشان کردن").assertDoesNotExist()
        rule.onNodeWithContentDescription("نمای مینیمال").performClick()
        rule.waitForIdle()
        assertEquals(MainFeedLayoutMode.MINIMALIST, FeedViewModel(rule.activity.application).mainFeedLayoutMode.value)
    }

    @Test
    fun linkSummaryShowsTheErrorThenTheSummary() {
        System.clearProperty("gemini.apiKey")
        vm.addLink("alpha", "https://alpha.example", description = "First sentence here. Second one! Third.")
        waitForText("alpha")
        rule.onNodeWithContentDescription("خلاصه AI").performClick()
        waitForText("کلید Gemini API تنظیم نشده است")
        rule.onNodeWithContentDescription("بستن خلاصه").performClick()
        waitForText("خطا:", present = false)

        System.setProperty("gemini.baseUrl", geminiStub)
        System.setProperty("gemini.apiKey", "test-key")
        rule.onNodeWithContentDescription("خلاصه AI").performClick()
        waitForText("First sentence here. Second one!")
        System.clearProperty("gemini.apiKey")
    }

    @Test
    fun feedReaderFetchesOpensAndSharesArticles() {
        val feed = serve("/rss" to """<rss version="2.0"><channel><title>Feed One</title>
            <item><title>Article A</title><link>https://a.example/1</link><guid>a1</guid><description>Body of A</description></item>
            </channel></rss>""")
        vm.addLink("alpha", "https://alpha.example", rssUrl = "$feed/rss")
        waitForText("alpha")
        rule.onNodeWithText("فیدها").performClick()
        waitForText("Article A")
        rule.onNodeWithText("Body of A").assertExists()
        rule.onNodeWithText("فشرده").performClick()
        waitForText("Body of A", present = false)

        rule.onNodeWithContentDescription("اشتراک‌گذاری").performClick()
        val send = shadowOf(rule.activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Article A\nhttps://a.example/1", send.getStringExtra(Intent.EXTRA_TEXT))
        rule.onNodeWithText("Article A").performClick()
        assertEquals("https://a.example/1", shadowOf(rule.activity).nextStartedActivity.dataString)
    }

    @Test
    fun settingsChangeThemeAndBiometricLock() {
        rule.onNodeWithText("تنظیمات").performClick()
        rule.onNodeWithText("زیتونی").performClick()
        rule.waitForIdle()
        assertEquals("OLIVE", vm.themeMode.value.name)
        rule.onNodeWithText("قفل اثر انگشت", substring = true).assertExists()
        rule.onNode(androidx.compose.ui.test.isToggleable()).performClick()
        rule.waitForIdle()
        val prefs = rule.activity.getSharedPreferences("feed_yar_prefs", Context.MODE_PRIVATE)
        assertFalse(prefs.getBoolean("biometric_enabled", true))
    }

    @Test
    fun cloudSyncShowsItsStatusAndTime() {
        rule.onNodeWithText("تنظیمات").performClick()
        rule.onNodeWithText("همگام‌سازی اکنون").performClick()
        waitForText("در حال همگام‌سازی")
        shadowOf(rule.activity.mainLooper).idleFor(java.time.Duration.ofSeconds(2))
        waitForText("همگام‌سازی انجام شد")
        waitForText("آخرین همگام‌سازی")
    }

    private fun answerPicker(uri: Uri) {
        val activity = shadowOf(rule.activity)
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun backupExportsAndImportsWithItsPassword() {
        addLink("alpha")
        rule.onNodeWithText("تنظیمات").performClick()
        val password = rule.onNodeWithText("رمز پشتیبان (اختیاری)")
        password.performScrollTo().performTextInput("pw")
        val file = Uri.parse("content://backups/feedyar.json")
        val written = ByteArrayOutputStream()
        val resolver = shadowOf(rule.activity.contentResolver)
        resolver.registerOutputStream(file, written)
        rule.onNodeWithText("خروجی پشتیبان").performScrollTo().performClick()
        answerPicker(file)
        waitForText("پشتیبان ذخیره شد")
        assertFalse(written.toString().contains("alpha"))
        vm.deleteLink(vm.allLinks.value.single())
        rule.waitUntil(10_000) { vm.allLinks.value.isEmpty() }

        for ((typed, said) in listOf("wrong" to "چیزی وارد نشد", "pw" to "1 لینک وارد شد")) {
            password.performTextReplacement(typed)
            resolver.registerInputStream(file, ByteArrayInputStream(written.toByteArray()))
            rule.onNodeWithText("ورود پشتیبان").performScrollTo().performClick()
            answerPicker(file)
            waitForText(said)
        }
        rule.waitUntil(10_000) { vm.allLinks.value.map { it.title } == listOf("alpha") }
    }

    @Test
    fun widgetShowsImportantLinksElseTheLatestElseAHint() {
        val widgets = shadowOf(AppWidgetManager.getInstance(rule.activity))
        val widget = widgets.createWidget(FeedWidgetProvider::class.java, R.layout.widget_feed)
        fun view() = widgets.getViewFor(widget)!!
        fun text(id: Int) = view().requireViewById<TextView>(id).text.toString()
        fun shows(badge: String, first: String) = rule.waitUntil(10_000) { text(R.id.widget_badge) == badge && text(R.id.widget_link1).startsWith(first) }
        shows("فیدیار", "لینک مهمی")
        addLink("alpha")
        shows("📌 آخرین", "📌 alpha")
        addLink("beta", important = true)
        shows("⭐ مهم", "⭐ beta")
        assertEquals(View.GONE, view().requireViewById<View>(R.id.widget_item2_container).visibility)
    }
}
