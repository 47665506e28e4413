package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.melbevo.eyelenz.eyefilter.MyRepository

/**
 * Gives screens the one shared MyRepository: splash and exit ads, the remove-ads flag and the
 * edited picture handed to the share screen; and the lens (catalogue list, entry) and cheek image
 * chosen in the editor's choosers.
 */
class AdViewModel(application: Application, val repository: MyRepository) : AndroidViewModel(application) {
    var selectedCategory = 0
    var selectedColorId = 0
    var selectedPattern = ""
}
