/*
 * Checks drawing against real pixels: GraphicsMode NATIVE has Robolectric rasterize with native
 * graphics, so bitmaps drawn into can be read back with getPixel. The tests cover ContextBinding's
 * count listener, CircleRenderer's stroke and pooling, and Projectile's path. They also cover a
 * Lottie repeater built from inline JSON, whose three copies fade and whose copy count a value
 * callback changes.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.animation.content.RepeaterContent
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawingTest {
    @Test
    fun bindingsOnOneContextTellTheirCount() {
        val context = RuntimeEnvironment.getApplication()
        val counts = mutableListOf<Int>()
        ContextBinding(context, object : ContextOwner {})
        ContextBinding(context, object : ContextOwner {}).setListener { counts += it }
        // idle() runs the tasks posted to the main looper, where the count is expected to arrive;
        // if none arrives, last() throws NoSuchElementException.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, counts.last())
    }

    @Test
    fun circleRendererDrawsItsStyledCircleAndIsRecycledOnReset() {
        // Radius 10 at (20, 20): the checked points (30, 20) and (20, 10) lie on the circle, and
        // the centre must stay transparent, so the style draws a stroke, not a fill.
        val renderer = CircleRenderer().apply {
            setStyle(PaintStyle(Color.RED, 4))
            setRadius(10f)
            setCenterX(20)
            setCenterY(20)
        }
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        renderer.draw(Canvas(bitmap), Paint())
        assertEquals(Color.RED, bitmap.getPixel(30, 20))
        assertEquals(Color.RED, bitmap.getPixel(20, 10))
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(20, 20))
        renderer.reset()
        assertTrue(Renderer.pool.contains(renderer))
    }

    @Test
    fun projectileFollowsItsBallisticPath() {
        val projectile = Projectile()
        val out = IntArray(2)
        // The expected values fit a time of first argument × second / 1000 s. So 1 × 0 gives 0 and
        // the origin, and 0.5 × 2000 gives 1 s, so x = vx and y = vy − g/2, negated so that upward
        // is a smaller y.
        projectile.positionAt(1f, 0, out)
        assertEquals(listOf(0, 0), out.toList())
        projectile.positionAt(0.5f, 2000, out)
        val vx = projectile.speed * cos(projectile.angle)
        val vy = projectile.speed * sin(projectile.angle)
        assertEquals(vx.toInt(), out[0])
        assertEquals(-(vy - 0.5 * projectile.gravity).toInt(), out[1])
    }

    // A 10 x 10 black square at (5, 15) repeated 3 times, 30 px apart, opacity from 100 % to 0 %
    private val repeaterJson = """{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":100,"h":40,"layers":[{"ty":4,"ind":1,"ip":0,"op":30,"st":0,
        "ks":{"o":{"a":0,"k":100},"r":{"a":0,"k":0},"p":{"a":0,"k":[0,0]},"a":{"a":0,"k":[0,0]},"s":{"a":0,"k":[100,100]}},
        "shapes":[{"ty":"gr","nm":"g","it":[
          {"ty":"rc","nm":"r","d":1,"p":{"a":0,"k":[10,20]},"s":{"a":0,"k":[10,10]},"r":{"a":0,"k":0}},
          {"ty":"fl","nm":"f","c":{"a":0,"k":[0,0,0,1]},"o":{"a":0,"k":100}},
          {"ty":"rp","nm":"rep","c":{"a":0,"k":3},"o":{"a":0,"k":0},"m":1,"tr":{"ty":"tr","p":{"a":0,"k":[30,0]},"a":{"a":0,"k":[0,0]},
            "s":{"a":0,"k":[100,100]},"r":{"a":0,"k":0},"so":{"a":0,"k":100},"eo":{"a":0,"k":0}}},
          {"ty":"tr","p":{"a":0,"k":[0,0]},"a":{"a":0,"k":[0,0]},"s":{"a":0,"k":[100,100]},"r":{"a":0,"k":0},"o":{"a":0,"k":100}}]}]}]}"""

    @Test
    fun lottieDrawsRepeaterCopiesFromStartToEndOpacity() {
        // A null cache key keeps this parse out of Lottie's cache; value!! throws if the JSON did
        // not parse.
        val composition = LottieCompositionFactory.fromJsonStringSync(repeaterJson, null).value!!
        val drawable = LottieDrawable().apply {
            setComposition(composition)
            setBounds(0, 0, 100, 40)
        }
        val bitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)
        drawable.draw(Canvas(bitmap))
        // The expected alphas fit 100 % + (0 % − 100 %) × i / 3 for copy i: 255, 170 and 85 at the
        // copies' centres x = 10, 40 and 70; the tolerance of 2 absorbs rounding.
        assertEquals(255, Color.alpha(bitmap.getPixel(10, 20)))
        assertEquals(170f, Color.alpha(bitmap.getPixel(40, 20)).toFloat(), 2f)
        assertEquals(85f, Color.alpha(bitmap.getPixel(70, 20)).toFloat(), 2f)

        val repeater = drawable.resolveKeyPath(KeyPath("**")).map { it.resolvedElement }.filterIsInstance<RepeaterContent>().single()
        // this module's class, whose group holds the rect and the fill before it
        assertEquals(2, repeater.repeater.contents.size)
        val bounds = RectF()
        repeater.getPath().computeBounds(bounds, true)
        // Three copies 30 apart, starting at x = 5: the right edge is 5 + 2 × 30 + 10 = 75.
        assertEquals(RectF(5f, 15f, 75f, 25f), bounds)

        drawable.addValueCallback(KeyPath("**", "rep"), LottieProperty.REPEATER_COPIES, LottieValueCallback(2f))
        repeater.getPath().computeBounds(bounds, true)
        // With two copies the right edge becomes 5 + 30 + 10 = 45; the path is read again from the
        // same content object.
        assertEquals(45f, bounds.right, 0f)
    }
}
