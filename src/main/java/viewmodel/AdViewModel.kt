package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.melbevo.eyelenz.eyefilter.MyRepository

/**
 * Gives screens the one shared MyRepository: splash and exit ads, the remove-ads flag and the
 * edited picture handed to the share screen.
 */
class AdViewModel(application: Application, val repository: MyRepository) : AndroidViewModel(application)
