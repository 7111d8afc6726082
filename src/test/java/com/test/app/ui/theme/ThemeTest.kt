/*
 * Checks which colour scheme and typography TestAppTheme gives for each mix of dark mode and
 * dynamic colour, with no UI host. compose() builds a bare Composition over an applier that
 * ignores nodes and supplies the application's context and configuration as locals. It then
 * captures what MaterialTheme exposes inside the theme's content. Tests set any qualifiers before
 * calling compose(), because the configuration is read at that moment.
 */
package com.test.app.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.coroutines.EmptyCoroutineContext

/** The theme emits no nodes, so an applier that does nothing lets it compose whole. */
private object NoNodes : AbstractApplier<Unit>(Unit) {
    override fun insertTopDown(index: Int, instance: Unit) {}
    override fun insertBottomUp(index: Int, instance: Unit) {}
    override fun remove(index: Int, count: Int) {}
    override fun move(from: Int, to: Int, count: Int) {}
    override fun onClear() {}
}

@RunWith(RobolectricTestRunner::class)
class ThemeTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set as a side effect of compose(), then read by the typography test.
     */
    private lateinit var bodyLarge: TextStyle

    /** Composes [theme] around content that keeps what MaterialTheme hands it; returns the scheme. */
    private fun compose(theme: @Composable (@Composable () -> Unit) -> Unit): ColorScheme {
        lateinit var scheme: ColorScheme
        // setContent composes once, right away, and the Recomposer is never run, so the captured
        // values come from that first pass only.
        Composition(NoNodes, Recomposer(EmptyCoroutineContext)).setContent {
            // LocalContext has no default value, so reading it fails unless it is provided here;
            // the theme reads the context for dynamic colours and the configuration for night
            // mode.
            CompositionLocalProvider(LocalContext provides app, LocalConfiguration provides app.resources.configuration) {
                theme {
                    scheme = MaterialTheme.colorScheme
                    bodyLarge = MaterialTheme.typography.bodyLarge
                }
            }
        }
        // If the theme never calls its content, scheme stays unset and this read throws.
        return scheme
    }

    @Test
    fun fixedSchemesFollowDarkTheme() {
        val dark = compose { TestAppTheme(darkTheme = true, dynamicColor = false, content = it) }
        assertEquals(listOf(Purple80, PurpleGrey80, Pink80), listOf(dark.primary, dark.secondary, dark.tertiary))
        val light = compose { TestAppTheme(darkTheme = false, dynamicColor = false, content = it) }
        assertEquals(listOf(Purple40, PurpleGrey40, Pink40), listOf(light.primary, light.secondary, light.tertiary))
    }

    @Test
    fun dynamicColorTakesTheSystemScheme() {
        val primary = compose { TestAppTheme(darkTheme = false, content = it) }.primary
        assertEquals(dynamicLightColorScheme(app).primary, primary)
        // Differing from Purple40 shows that the fixed light scheme was not used.
        assertNotEquals(Purple40, primary)
    }

    @Test
    fun darkThemeDefaultsToNightMode() {
        // setQualifiers changes the application's configuration, which compose() passes on, and
        // the theme's default darkTheme follows its night setting.
        RuntimeEnvironment.setQualifiers("night")
        assertEquals(Purple80, compose { TestAppTheme(dynamicColor = false, content = it) }.primary)
        RuntimeEnvironment.setQualifiers("notnight")
        assertEquals(Purple40, compose { TestAppTheme(dynamicColor = false, content = it) }.primary)
    }

    @Test
    fun typographyTakesBodyLargeFromTypeKt() {
        compose { TestAppTheme(content = it) }
        // bodyLarge was captured inside the theme, so this compares what MaterialTheme hands out
        // with the Typography value.
        assertEquals(Typography.bodyLarge, bodyLarge)
    }
}
