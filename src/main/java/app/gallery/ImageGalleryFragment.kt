/*
 * Lists the .jpg, .jpeg and .png files in the EyeColorChanger folder under the shared Pictures
 * directory as a two-column grid. When the view is created, the shared list
 * WorkDoneActivity_New.savedItems is replaced with an empty list and the grid and its empty-state
 * panel are set up. The folder is then scanned on the IO dispatcher into that same list. The
 * filled list is passed to the adapter on the main thread.
 */
package app.gallery

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.ImageWorkBinding
import com.melbevo.eyelenz.eyefilter.views.activities.WorkDoneActivity_New
import adapters.ImageAdapter
import java.io.File
import java.util.ArrayList
import java.util.Collections
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageGalleryFragment : Fragment() {

    var binding: ImageWorkBinding? = null
        private set
    var adapter: ImageAdapter? = null
        private set

    // load image files
    private fun loadImages() {
        // Clearing first keeps a rescan from appending duplicates; the !! uses below rely on
        // resetList having already made the list non-null.
        WorkDoneActivity_New.savedItems?.clear()

        val folder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "EyeColorChanger"
        )

        // listFiles returns null when the folder is missing or unreadable, and then the list stays
        // empty and is not reversed.
        val files = folder.listFiles()

        if (files != null) {
            for (file in files) {
                val fileName = file.name
                // Only regular files are taken
                if (file.isFile && (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png"))) {
                    WorkDoneActivity_New.savedItems!!.add(file.absolutePath)
                }
            }
            // This only flips the order that listFiles returned, and java.io.File does not specify
            // that order, so it is not a sort by name or date.
            Collections.reverse(WorkDoneActivity_New.savedItems!!)
        }
    }


    private fun setupRecycler() {
        adapter = ImageAdapter()

        val recyclerView = binding?.recyclerView!!
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        recyclerView.itemAnimator = DefaultItemAnimator()

        recyclerView.visibility = View.VISIBLE
        // Right after resetList the list is always empty here, so the rlNoPhoto placeholder is
        // shown and the grid hidden until the background scan reports files.
        if (WorkDoneActivity_New.savedItems!!.size == 0) {
            binding!!.rlNoPhoto.let {
                if (it.visibility == View.GONE) {
                    binding!!.rlNoPhoto.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                }
            }
        }
        recyclerView.adapter = adapter
    }

    private fun resetList() {
        WorkDoneActivity_New.Companion.savedItems = ArrayList()
        WorkDoneActivity_New.Companion.savedItems?.clear()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ImageWorkBinding.inflate(layoutInflater, container, false)
        return binding?.root

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // resetList has to run before setupRecycler and loadImages, because both dereference
        // savedItems with !!.
        resetList()
        setupRecycler()
        // Scan the folder off the main thread, then show the result on the main thread
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            loadImages()
            // This child coroutine belongs to the view lifecycle scope, so it is cancelled along
            // with the scan if the view is destroyed first.
            launch(Dispatchers.Main) {
                WorkDoneActivity_New.savedItems?.let {
                    adapter?.updateList(it)
                }
                if (WorkDoneActivity_New.savedItems!!.size > 0) {
                    if (binding!!.rlNoPhoto.visibility == View.VISIBLE) {
                        binding!!.rlNoPhoto.visibility = View.GONE
                    }
                }
            }
        }
    }
}
