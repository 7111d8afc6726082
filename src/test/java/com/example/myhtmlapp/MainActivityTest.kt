/*
 * Checks that the launcher activity shows the calculator page in a script-enabled WebView, and
 * supplies the launch helpers that CalculatorPageTest also uses. startLauncherActivity resolves
 * the activity the same way the system would, and webView() finds the WebView in the activity's
 * content view.
 */
package com.example.myhtmlapp

import android.view.ViewGroup
import android.webkit.WebView
import com.dalmevex.counting.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app's launcher activity as the system does: the package manager's launch intent. */
fun startLauncherActivity(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    // The !! fails the test if the manifest declares no launch intent for the package.
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    assertEquals(MainActivity::class.java.name, intent.component!!.className)
    // setup() drives the activity through create, start and resume, so any page it loads while
    // starting is already recorded when this returns.
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
}

/**
 * Assumes the WebView is the content view's first child; any other layout fails the cast.
 */
fun MainActivity.webView() = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherShowsThePageInAWebViewThatRunsItsScript() {
        val activity = startLauncherActivity()
        val webView = activity.webView()
        assertTrue(webView.settings.javaScriptEnabled)
        assertNotNull(webView.webViewClient)
        val page = shadowOf(webView).lastLoadDataWithBaseURL
        assertEquals("text/html", page.mimeType)
        assertEquals("UTF-8", page.encoding)
        assertTrue(page.data.contains("<h1>Počítání léků</h1>"))
        assertEquals("Nurse counting", activity.getString(R.string.app_name))
    }
}
