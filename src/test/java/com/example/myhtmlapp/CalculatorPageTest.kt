/*
 * Loads the HTML that the launched activity handed its WebView into an HtmlUnit browser, then
 * drives the page's select and inputs and reads back the output element. Before each test,
 * loadPage builds a fresh page, and the choose, type and output helpers all act on that shared
 * page field. Some cases go through the empty option between runs because type() adds keystrokes
 * to whatever a field already holds.
 */
package com.example.myhtmlapp

import org.htmlunit.WebClient
import org.htmlunit.html.HtmlInput
import org.htmlunit.html.HtmlPage
import org.htmlunit.html.HtmlSelect
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Runs the page that MainActivity hands its WebView, choosing and typing as a user does. */
@RunWith(RobolectricTestRunner::class)
class CalculatorPageTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own browser and no window
     * state carries over.
     */
    private val browser = WebClient()
    private lateinit var page: HtmlPage

    @Before
    fun loadPage() {
        // Robolectric's shadow WebView records the last loadDataWithBaseURL call, and only its
        // data string is passed on.
        page = browser.loadHtmlCodeIntoCurrentWindow(shadowOf(startLauncherActivity().webView()).lastLoadDataWithBaseURL.data)
    }

    private fun choose(option: String): HtmlPage = page.getHtmlElementById<HtmlSelect>("select").setSelectedAttribute(option, true)

    private fun type(vararg fields: Pair<String, String>) =
        fields.forEach { (name, text) -> (page.getElementsByName(name)[0] as HtmlInput).type(text) }

    /**
     * Reads innerHTML through the page's JavaScript, so the result includes the markup tags the
     * script wrote.
     */
    private fun output() = page.executeJavaScript("document.getElementById('output').innerHTML").javaScriptResult

    @Test
    fun tabletsGiveDoseOverTabletStrength() {
        choose("tablety")
        type("tableta" to "250", "podat" to "500")
        assertEquals("Podat <b>2 tablety💊</b>", output())
    }

    @Test
    fun solutionGivesDoseOverContentTimesVolume() {
        choose("roztok")
        type("jedna" to "5", "dva" to "100", "podat" to "50")
        assertEquals("Podat <b>2.5 ml💦</b> z roztoku", output())
    }

    @Test
    fun powderGivesDoseOverConcentration() {
        choose("prášek")
        // 1000 over 10 gives 100 per ml, and 250 over 100 gives 2.5 ml.
        type("ampule" to "1000", "fyziologicky" to "10", "podat" to "250")
        assertEquals("Podat <b>2.5 ml</b> z roztoku💦", output())
    }

    @Test
    fun tabletWordFollowsTheCount() {
        mapOf("100" to "1 tabletu💊</b>", "500" to "5 tablet💊</b>", "50" to "0.5 tablet💊</b>")
            .forEach { (give, shown) ->
                choose("")
                choose("tablety")
                type("tableta" to "100", "podat" to give)
                assertEquals("Podat <b>$shown", output())
            }
    }

    @Test
    fun emptyOrZeroCheckedFieldLeavesOutputBlank() {
        choose("tablety")
        type("tableta" to "250", "podat" to "0")
        assertEquals("", output())
        choose("roztok")
        type("dva" to "100", "podat" to "50")
        assertEquals("", output())
        choose("prášek")
        type("ampule" to "1000", "fyziologicky" to "10")
        assertEquals("", output())
        // Resets again, since podat already holds 250 from the previous case.
        choose("")
        choose("prášek")
        type("ampule" to "1000", "podat" to "250")
        assertEquals("", output())
    }

    @Test
    fun emptyOptionClearsFieldsAndOutput() {
        choose("tablety")
        type("tableta" to "250", "podat" to "500")
        choose("")
        assertEquals("", page.getElementById("inputs").textContent)
        assertEquals("", output())
    }

    @Test
    fun switchedCalculatorComputes() {
        choose("tablety")
        type("tableta" to "250", "podat" to "500")
        choose("roztok")
        type("jedna" to "5", "dva" to "100", "podat" to "50")
        assertEquals("Podat <b>2.5 ml💦</b> z roztoku", output())
    }
}
