/*
 * Lists the .mp4 files in the EyeColorChanger folder under the shared Pictures directory as a
 * two-column grid. It follows the same steps as the image screen: reset the shared list
 * WorkDoneActivity_New.items, set up the grid with an ImageAdapter built with false, scan the
 * folder on the IO dispatcher, then hand the list to the adapter on the main thread. The scan
 * fills the same shared list object that resetList created.
 */
package app.gallery

import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.VideoWorkBinding
import com.melbevo.eyelenz.eyefilter.views.activities.WorkDoneActivity_New
import adapters.ImageAdapter
import java.io.File
import java.util.ArrayList
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoGalleryFragment : Fragment() {

    var binding: VideoWorkBinding? = null
        private set
    var adapter: ImageAdapter? = null
        private set

    // load video files
    private fun loadVideos() {

        val list: MutableList<String>? = WorkDoneActivity_New.items
        // Clears the shared list so that repeated scans start empty; if items were null, the later
        // !! add would throw.
        list?.clear()

        val folder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "EyeColorChanger"
        )
        // A null result, from a missing or unreadable folder, skips the whole let block, so the
        // list stays empty.
        val files = folder.listFiles()


        files?.let {

            for (file in it) {
                if (file.isFile) {
                    val fileName: String = file.name
                    // Only the exact lower-case .mp4 suffix matches, so clip.MP4 or other video
                    // types are left out.
                    if (fileName.endsWith(".mp4")) {
                        WorkDoneActivity_New.items!!.add(file.absolutePath)
                    }
                }
            }
            // Reverses the unspecified order from listFiles; for example, a, b, c becomes c, b, a.
            WorkDoneActivity_New.items?.reverse()
        }
        // Logs the count found, or null if items is null.
        Log.d("TAG", "getAllVideosCheckSize: 1 " + WorkDoneActivity_New.items?.size)
    }

    private fun setupRecycler() {
        adapter = ImageAdapter(false)

        val recyclerView = binding?.recyclerView!!
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        recyclerView.itemAnimator = DefaultItemAnimator()

        recyclerView.visibility = View.VISIBLE
        // The list was just reset and is empty, so the placeholder always shows at first and the
        // grid stays hidden until the scan finishes.
        if (WorkDoneActivity_New.items!!.size == 0) {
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
       WorkDoneActivity_New.items = ArrayList()
        WorkDoneActivity_New.items?.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = VideoWorkBinding.inflate(layoutInflater, container, false)
        return binding?.root

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // resetList must come first, because setupRecycler and loadVideos both use items with !!.
        resetList()
        setupRecycler()
        // Scan the folder off the main thread, then show the result on the main thread
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            loadVideos()
            launch(Dispatchers.Main) {
                WorkDoneActivity_New.items?.let {
                    adapter?.updateList(it)
                }
                // The placeholder is hidden only when at least one video was found; otherwise the
                // empty state set up in setupRecycler remains.
                if (WorkDoneActivity_New.items!!.size > 0) {
                    if (binding!!.rlNoPhoto.visibility == View.VISIBLE) {
                        binding!!.rlNoPhoto.visibility = View.GONE
                    }
                }
            }
        }
    }
}
