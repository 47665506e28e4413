package landmarks

import android.graphics.PointF
import android.graphics.RectF
import com.google.android.gms.vision.face.Face
import com.google.android.gms.vision.face.Landmark

/**
 * One detected face as the eyebrow editor reads it: its landmark points, the box of the face
 * (region) and the corners of that box (outline). Region and outline are worked out on first use
 * and dropped by clear(); the points stay.
 */
class FaceLandmarks(private val face: Face) {
    private var region: RectF? = null
    private var outline: List<PointF>? = null

    fun getPoints(): List<Landmark> = face.landmarks

    fun getRegions(): RectF = region
        ?: RectF(face.position.x, face.position.y, face.position.x + face.width, face.position.y + face.height).also { region = it }

    fun getOutline(): List<PointF> = outline ?: getRegions().let {
        listOf(PointF(it.left, it.top), PointF(it.right, it.top), PointF(it.right, it.bottom), PointF(it.left, it.bottom))
    }.also { outline = it }

    fun clear() {
        region = null
        outline = null
    }
}
