/*
 * The README's start command: starts the stub server, points the app at it, launches
 * ApplicationActivity under Robolectric, waits for the main screen, prints the screens shown with
 * their visible texts and saves a screenshot to target/start.png. Run by
 * `mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false` (not part of the test suite).
 */
package ru.lanlavio

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import ru.lanlavio.ui.auto.AutoFragment

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTestBase() {

    @Test
    fun start() {
        launch()
        waitForScreen<AutoFragment>()
        println("Screens shown: " + shown(activity.supportFragmentManager).joinToString { it.javaClass.simpleName })
        val root = activity.window.decorView
        println("Visible texts: " + texts(root).joinToString(" | "))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
