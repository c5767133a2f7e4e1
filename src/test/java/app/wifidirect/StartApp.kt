/*
 * Boots whichever activity the manifest marks as launcher, runs its main looper until idle, prints
 * the visible texts and renders the window to a PNG. Robolectric's native graphics mode makes the
 * draw produce real pixels.
 */
package app.wifidirect

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start (README): launches the launcher activity under Robolectric with the Wi-Fi P2P
 * stand-in, prints the texts on screen and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WifiP2pManagerStandIn::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("no launcher activity", launch)
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch!!.component!!.className) as Class<Activity>
        // setup drives create, start and resume; idling the main looper then runs the work they
        // posted.
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        println("${activity.title}")
        printTexts(root)
        // The bitmap is sized from the decor view, which is laid out by now; PNG ignores the
        // quality value of 100.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative, so it resolves against the test's working directory.
        val screenshot = File("target/screenshot.png")
        screenshot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${screenshot.absolutePath}")
    }

    /**
     * Walks the view tree depth first and skips invisible or gone views along with their whole
     * subtree; buttons print too, because they are TextViews.
     */
    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
