package common

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * The one base of the app's screens (also named ActivityBase in the editor and BaseActivity in the
 * live camera). onCreate sets the content from createContentView() or else getLayoutId(); a screen
 * that sets isInitializing before onCreate sets its window and content itself.
 */
abstract class BaseActivity : AppCompatActivity() {
    var isInitializing = false

    open fun getLayoutId(): Int = 0

    open fun createContentView(): View? = null

    open fun getTagName(): String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isInitializing) return
        val content = createContentView()
        if (content != null) {
            setContentView(content)
        } else if (getLayoutId() != 0) {
            setContentView(getLayoutId())
        }
    }
}
