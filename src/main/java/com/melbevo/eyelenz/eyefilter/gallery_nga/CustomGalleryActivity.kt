/*
 * Shows the device's images from MediaStore in a four-column grid, grouped into albums by parent
 * folder. It lets the user collect picks in a horizontal strip, and it sends a tapped photo
 * through UCrop and then on to an editor screen. Loading runs from onCreate through
 * resetGalleryData and initGalleryLoader to the CursorLoader; populateAlbums then fills allPhotos
 * and albums, wires the adapters and destroys the loader. The selection is held in selectedModels,
 * selectedPathList and selectedPaths, plus the isSelected flags on the album photos. getPhoto adds
 * to it, onPhotoSelected removes from it, and clearSelection and the request-4 result reset it.
 * onActivityResult handles crop output, camera capture and a returned path list, and a
 * "finish_activity" broadcast closes the screen.
 */
package com.melbevo.eyelenz.eyefilter.gallery_nga

import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Slide
import androidx.transition.TransitionManager

import albumdata.AlbumModel
import albumlist.AlbumAdapter
import albumloader.AlbumLoader

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.melbevo.eyelenz.eyefilter.editor.ActivityLocateEyes
import com.melbevo.eyelenz.eyefilter.gallery_nga.model.GalleryData
import com.melbevo.eyelenz.eyefilter.gallery_nga.model.SelectedPhotoModel
import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager
import com.melbevo.eyelenz.eyefilter.views.activities.EyeBrowEditorActivity
import com.melbevo.eyelenz.eyefilter.views.activities.HomeFragment
import com.nextgen.eye.color.changer.lense.photoeditor.R
import com.yalantis.ucrop.UCrop

import common.BaseActivity
import common.UriResolver

import app.ui.binding.ActivityPickImageGalleryTestingBinding

import app.core.AppDialogs
import app.core.PermissionGroup

import gallery.GalleryAdapter
import gallery.PhotoAdd
import gallery.SelectedPhotoAdapter

import java.io.File

/**
 * Passes itself to the adapters and loader as photo callback (PhotoAdd), album click listener and
 * cursor loader callbacks, so all selection and loading events come back to this class.
 */
@Suppress("DEPRECATION")
class CustomGalleryActivity : BaseActivity(), PhotoAdd, AlbumAdapter.AlbumListener,
    LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Created with 4 columns in initGalleryLoader and attached to photoList only after
     * populateAlbums finishes, so it must not be read before resetGalleryData has run.
     */
    lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Set only on a successful camera result, from the path resolved for cameraUri.
     */
    private lateinit var currentPhotoPath: String
    var binding: ActivityPickImageGalleryTestingBinding? = null
        private set
    /**
     * URI of the MediaStore row inserted before the camera starts; request 3 reloads the gallery
     * or deletes this row depending on the result.
     */
    var cameraUri: Uri? = null
    private var requestManager: RequestManager? = null
    /**
     * Every image read from the cursor, newest first; this same list object also serves as the
     * photo list of the "All Photos" album at index 0.
     */
    var allPhotos: ArrayList<GalleryData> = ArrayList()
        private set
    /**
     * Folder albums sorted by name, with "All Photos" put in front once a load has rows.
     */
    private var albums: ArrayList<AlbumModel> = ArrayList()
    /**
     * Image ids whose GalleryData gets isSelected set again after a load; cleared before every
     * load.
     */
    private val selectedIds = ArrayList<Int>()
    /**
     * One id shared by initLoader, restartLoader and destroyLoader so they all act on the same
     * query.
     */
    private val loaderId = 2
    private val uriResolver = UriResolver()
    private lateinit var toast: Toast
    private var tag = CustomGalleryActivity::class.java.simpleName
    private var sourceTag: String? = null
    /**
     * Paths checked by isPathSelected and countSelectedPath; filled by the request-4 rebuild,
     * pruned by onPhotoSelected and emptied by clearSelection.
     */
    private var selectedPathList: ArrayList<String> = ArrayList()
    private val pickMode = 1
    private var albumAdapter: AlbumAdapter? = null
    private var photoAdapter: SelectedPhotoAdapter? = null
    /**
     * Cap on picks while allowMultiple is false; minSelection is the least number of picks that
     * onConfirmClick accepts.
     */
    private var maxSelection: Int = 15
    private var minSelection: Int = 2
    var galleryAdapter: GalleryAdapter? = null
        private set
    /**
     * Picks in the order they were made; this list feeds the strip adapter and the counter text.
     */
    var selectedModels: ArrayList<SelectedPhotoModel> = ArrayList()
        private set
    /**
     * Snapshot of picked paths taken on confirm, or the single path of a shared image.
     */
    private var selectedPaths: ArrayList<String> = ArrayList()
    /**
     * Comes from the "check_gallery_type" extra; value 1 keeps the next button hidden.
     */
    private var galleryType: Int = 0
    private var updatedList: ArrayList<String>? = null
    /**
     * Starts true; the request-4 rebuild sets it to false, which moves getPhoto onto the
     * maxSelection branch.
     */
    var allowMultiple = true
        private set

    /**
     * Takes EXTRA_STREAM from a share intent, resolves it to a path, and adds it the same way a
     * grid pick is added. It then makes that path the only entry of selectedPaths.
     */
    private fun handleSharedImage(intent: Intent?) {
        val imageUri = intent?.getParcelableExtra<Uri?>(Intent.EXTRA_STREAM)
        if (imageUri != null) {
            val galleryData = GalleryData()
            val resolvedUri = uriResolver.getPath(this, imageUri)
            // A null result from getPath becomes the text "null", because Kotlin's toString on a
            // nullable value works that way.
            galleryData.photoUri = resolvedUri.toString()
            galleryData.isSelected = true
            getPhoto(galleryData)
            selectedPaths.clear()
            selectedPaths.add(galleryData.photoUri)
        }
    }

    /**
     * Copies the picks in pick order. With minSelection 2, one pick only shows the toast, while
     * two or more go on to onPhotosSelected.
     */
    private fun onConfirmClick(view: View) {
        selectedPaths = copySelectedPaths(selectedModels)
        if (selectedPaths.size >= minSelection) {
            onPhotosSelected(selectedPaths)
        } else {
            showToast("Select minimum $minSelection images")
        }
    }

    /**
     * An empty selection only repeats the minimum hint; any picks lead to a confirmation dialog
     * before they are cleared.
     */
    private fun onEmptySelectionClick(view: View) {
        if (selectedModels.isEmpty()) {
            showToast("Select minimum $minSelection images")
        } else {
            showDeleteDialog()
        }
    }

    /**
     * Empties the cached lists before the query runs again, so a reload does not add the same rows
     * to allPhotos and albums a second time.
     */
    private fun resetGalleryData() {
        allPhotos.clear()
        albums.clear()
        selectedIds.clear()
        initGalleryLoader()
    }

    /**
     * The grid's item animator is turned off so rebinding after selection changes does not flash.
     * initLoader starts a fresh query here because populateAlbums destroys the loader after each
     * load.
     */
    private fun initGalleryLoader() {
        gridLayoutManager = GridLayoutManager(this, 4)
        binding?.photoList?.itemAnimator = null
        LoaderManager.getInstance(this).initLoader(loaderId, null, this)
    }

    /**
     * Starting state: the selection strip and pick bar are hidden, and the next button is shown
     * unless galleryType is 1.
     */
    private fun updateBottomBarVisibility() {
        if (galleryType == 1) {
            binding!!.nextText.visibility = View.GONE
        } else {
            binding!!.nextText.visibility = View.VISIBLE
        }
        binding!!.pickImageLayout.visibility = View.GONE
        binding!!.photoListSelected.visibility = View.GONE
    }

    /**
     * Runs from onCreate and again after each load; setOnClickListener replaces the earlier
     * listener, so no handler stacks up.
     */
    private fun setupClickListeners() {
        binding!!.nextText.setOnClickListener { view: View -> onConfirmClick(view) }
        binding!!.deleteAll.setOnClickListener { view: View -> onEmptySelectionClick(view) }
    }

    /**
     * Queries all external images for id, file path (DATA), date added and title, with no filter,
     * sorted newest first. The loader id and args are ignored.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        return CursorLoader(
            this,
            contentUri,
            arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.TITLE
            ),
            null,
            arrayOf(),
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )
    }

    // The grid keeps its own lists, so a reset (destroyLoader after each load) has nothing to drop.
    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        populateAlbums(loader, data)
    }

    /**
     * Requires a non-null album. It shows that album's photos with the current picks and puts the
     * adapter back on the grid, then closes the album list, which is open while an album can be
     * tapped.
     */
    override fun onAlbumClick(album: AlbumModel?) {
        setAlbumTitle(album!!)
        galleryAdapter?.setData(selectedModels, album.photos, this, galleryType, sourceTag, allowMultiple)
        binding!!.photoList.adapter = galleryAdapter
        toggleAlbumList()
    }

    /**
     * The path leaves the strip first. It leaves the selection lists only when selectedPathList
     * holds it, and then every album photo with that path gets its selected and enabled flags
     * cleared.
     */
    override fun onPhotoSelected(selected: String) {
        photoAdapter?.removeByPath(selected)
        if (isPathSelected(selected)) {
            // 9999 marks "no match found"; any real index replaces it.
            var currentPosition = 9999
            for (i in selectedModels.indices) {
                // The loop does not break, so if the same path was picked twice the last copy is
                // the one removed.
                if (selectedModels[i].selectedPaths.contentEquals(selected)) {
                    currentPosition = i
                }
            }
            if (currentPosition != 9999) {
                selectedModels.removeAt(currentPosition)
                selectedPathList.remove(selected)
                // The "All Photos" album shares its GalleryData objects with the folder albums, so
                // one photo can be reached and reset twice here.
                for (j in albums.indices) {
                    for (k in albums[j].photos.indices) {
                        if (albums[j].photos[k].photoUri.contentEquals(selected)) {
                            albums[j].photos[k].isSelected = false
                            albums[j].photos[k].isEnabled = false
                        }
                    }
                }
            }
        }
        // Zero picks hide the bar with a slide. Otherwise the count gets a leading "0", so 3 picks
        // read "03 Photos".
        val size = selectedModels.size
        if (size == 0) {
            binding!!.selectText.text = ""
            binding!!.deleteAll.visibility = View.GONE
            binding!!.totalCountSelectedImage.visibility = View.GONE
            TransitionManager.beginDelayedTransition(
                binding!!.pickImageLayout.parent as ViewGroup,
                slideTransition
            )
            binding!!.pickImageLayout.visibility = View.GONE
            binding!!.photoListSelected.visibility = View.GONE
        } else {
            binding!!.selectText.text = "0$size Photos"
        }
        // Redraws the grid so the tile state follows the changed selection.
        galleryAdapter?.notifyDataSetChanged()
    }

    /**
     * Targeted views slide from the bottom edge. Only the views added as targets in onCreate
     * animate.
     */
    private val slideTransition = Slide(Gravity.BOTTOM)
    /**
     * Runs from the dialog's positive button. It empties all three selection lists and the strip,
     * clears every album photo's flags and hides the bottom bar with a slide.
     */
    private fun clearSelection(dialog: DialogInterface, which: Int) {
        selectedModels.clear()
        selectedPathList.clear()
        selectedPaths.clear()
        photoAdapter?.clearAll()
        galleryAdapter?.notifyDataSetChanged()
        albumAdapter?.notifyDataSetChanged()
        for (i in albums.indices) {
            for (j in albums[i].photos.indices) {
                albums[i].photos[j].isSelected = false
                albums[i].photos[j].isEnabled = false
            }
        }
        binding!!.selectText.text = ""
        binding!!.deleteAll.visibility = View.GONE
        binding!!.totalCountSelectedImage.visibility = View.GONE
        // Starts the delayed transition before the visibility changes so that the hide animates;
        // only the views added as targets in onCreate slide.
        TransitionManager.beginDelayedTransition(binding!!.photoGalleryLayout, slideTransition)
        binding!!.pickImageLayout.visibility = View.GONE
        binding!!.photoListSelected.visibility = View.GONE
    }

    /**
     * Open or closed is read from the current adapter: an empty albumList means closed, so this
     * opens the list with the real albums, and otherwise closes it by putting in an empty adapter.
     * The cast needs an AlbumAdapter on the list, which the load callback installs before io and
     * dropdown get this handler.
     */
    private fun toggleAlbumList() {

        binding!!.dropdown.animate()
            .rotationBy(0f)
            .setDuration(300)
            .setInterpolator(LinearInterpolator())
            .start()
        if ((binding!!.albumsRecyclerView.adapter as AlbumAdapter).albumList.size == 0) {
            albumAdapter = AlbumAdapter(albums, this, this)
            binding!!.albumsRecyclerView.visibility = View.VISIBLE
            binding!!.albumsRecyclerView.adapter = albumAdapter
            // The dropdown icon follows the state: the rotated image while open, the plain one
            // while closed.
            binding!!.dropdown.setImageResource(R.drawable.drop_down_rotate)
            try {
                binding?.nextText?.isEnabled = (false)
            } catch (_: Exception) {

            }
            // The next button stays hidden while albums are listed, and on close it comes back
            // unless galleryType is 1.
            binding!!.nextText.visibility = View.GONE
        } else {
            binding!!.albumsRecyclerView.visibility = View.GONE
            albumAdapter = AlbumAdapter(ArrayList(), this, this)
            binding!!.albumsRecyclerView.adapter = albumAdapter
            binding!!.dropdown.setImageResource(R.drawable.drop_down)
            binding!!.nextText.isEnabled = true
            if (galleryType != 1) {
                binding!!.nextText.visibility = View.VISIBLE
            }
        }
    }

    fun isPathSelected(photoPath: String): Boolean {
        return selectedPathList.contains(photoPath)
    }

    /**
     * Counts exact matches of the path in selectedPathList; the result is 0 when the path is
     * absent.
     */
    fun countSelectedPath(photoPath: String): Int {
        var count = 0
        for (path in selectedPathList) {
            if (path.contentEquals(photoPath)) {
                count++
            }
        }
        return count
    }


    /**
     * Once AppDialogs reports camera permission, this inserts an empty MediaStore image row and
     * passes its URI as EXTRA_OUTPUT so the capture is written there. It then starts the camera
     * under request 3. Any exception in that step is swallowed and nothing happens.
     */
    fun openCamera() {
        val handler = { hasCamera: Boolean ->
            if (hasCamera) {
                try {
                    val pic = ContentValues()
                    pic.put(MediaStore.Images.Media.TITLE, "New Picture")
                    pic.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera")
                    cameraUri =
                        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pic)
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                    startActivityForResult(intent, 3)
                } catch (_: Exception) {
                }
            }
        }

        AppDialogs.checkPermission(
            this,
            PermissionGroup.Camera,
            handler
        )
    }

    /** Removes the file's entry from the media store and reports whether the file is gone. */
    fun File.deleteFromGallery(context: Context): Boolean {
        // Rows match on the _data column equal to this file's absolute path: on Q and later in the
        // images table, and before Q in the generic files table.
        var selectionArgs = arrayOf(absolutePath)
        val resolver: ContentResolver = context.contentResolver
        val uri: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            selectionArgs = arrayOf(absolutePath)
        } else {
            uri = MediaStore.Files.getContentUri("external")
        }
        resolver.delete(uri!!, "_data=?", selectionArgs)
        // The result depends only on whether the file is gone from disk, not on how many rows were
        // deleted.
        return !exists()
    }


    /**
     * Shows the strip with a slide and wraps the path in a SelectedPhotoModel, then appends it if
     * the current mode allows. With allowMultiple true the cap is 9 entries, and otherwise it is
     * maxSelection. The counter is written as size + 1 before the add, so with 4 picks it reads "5
     * Photos" once the fifth goes in.
     */
    override fun getPhoto(galleryData: GalleryData) {
        binding!!.deleteAll.visibility = View.VISIBLE
        binding!!.totalCountSelectedImage.visibility = View.GONE
        TransitionManager.beginDelayedTransition(binding!!.photoGalleryLayout, slideTransition)
        binding!!.pickImageLayout.visibility = View.VISIBLE
        binding!!.photoListSelected.visibility = View.VISIBLE
        val selectedPhotoModel = SelectedPhotoModel()
        selectedPhotoModel.selectedPaths = galleryData.photoUri

        // Logging only; the selection is unchanged.
        for (i in selectedModels.indices) {
            if (selectedModels.contains(selectedPhotoModel)) {
                Log.i("selected path", "contain" + selectedModels.size)
            } else {
                Log.i("selected path", "not contain " + selectedModels.size)
            }
        }
        if (allowMultiple) {
            if (this.selectedModels.size < 9) {
                binding!!.selectText.text =
                    (selectedModels.size + 1).toString() + " Photos"
                selectedModels.add(selectedPhotoModel)
                Log.i("selected", "path of getphoto " + selectedModels.size)
                photoAdapter?.updateList(selectedModels)
                try {
                    // Scrolls the strip so the newest pick is in view.
                    binding!!.photoListSelected.scrollToPosition(selectedModels.size - 1)
                } catch (_: Exception) {
                }
            } else {
                Log.i("selected", "photo of size greater  " + selectedModels.size)
            }
        }
        if (!allowMultiple) {
            if (this.selectedModels.size < maxSelection) {
                Log.i(tag, "getPhoto: $allowMultiple")
                binding!!.selectText.text =
                    (selectedModels.size + 1).toString() + " Photos"
                selectedModels.add(selectedPhotoModel)
                photoAdapter?.updateList(selectedModels)
                try {
                    binding!!.photoListSelected.scrollToPosition(selectedModels.size - 1)
                } catch (_: Exception) {
                }
            } else {
                showToast("only 15 images are allowed to pick")
                Log.i("selected", "photo of size greater  " + selectedModels.size)
            }
        }
    }


    @Deprecated("Deprecated in Java",
        ReplaceWith("super.onActivityResult(requestCode, resultCode, data)",
            "androidx.appcompat.app.AppCompatActivity")
    )
    /**
     * The crop checks run first for every request code; the when block then handles the app's own
     * codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // UCrop.start uses REQUEST_CROP, so this branch handles a finished crop.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // A successful crop is expected to carry an intent; the output URI goes to openEditor.
            val resultUri = UCrop.getOutput(data!!)
            if (resultUri != null) openEditor(resultUri)
        } else if (resultCode == UCrop.RESULT_ERROR) {
            val error = getString(R.string.txt_cropping_error)
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
        }
        when (requestCode) {
            // Codes 1 and 2 close the gallery only when the result is OK and carries data.
            1 -> {
                if (resultCode != RESULT_OK || data == null) {
                    return
                }
                finish()
                overridePendingTransition(R.anim.right_in, R.anim.right_out)
            }

            2 -> {
                if (resultCode != RESULT_OK || data == null) {
                    return
                }
                finish()
                overridePendingTransition(R.anim.right_in, R.anim.right_out)
            }

            // After a capture, the cached lists are cleared and the query is restarted so the new
            // photo shows up. The title goes back to "All Photos" because the grid shows all
            // images again.
            3 -> if (resultCode == RESULT_OK) {
                allPhotos.clear()
                albums.clear()
                selectedIds.clear()
                binding!!.photoList.itemAnimator = null
                LoaderManager.getInstance(this).restartLoader(loaderId, null, this)
                binding!!.io.text = "All Photos"
                currentPhotoPath = cameraUri?.let {
                    uriResolver.getPath(this, it)
                }.toString()
                val galleryData = GalleryData()
                galleryData.photoUri = currentPhotoPath
            } else {
                val originalImagePath = cameraUri?.let { uriResolver.getPath(this, it) }.toString()
                val fdelete = File(originalImagePath)
                fdelete.deleteFromGallery(this.applicationContext)
            }

            // Rebuilds the selection from the "Updated_list" extra.
            4 -> {
                if (resultCode != RESULT_OK) {
                    return
                }
                updatedList?.clear()
                selectedModels.clear()
                selectedPathList.clear()
                selectedPaths.clear()
                updatedList = data?.getStringArrayListExtra("Updated_list")
                val list = updatedList
                Log.i(tag, "Size: " + list?.size)
                if (list == null || list.size == 0) {
                    try {
                        recreate()
                    } catch (_: Exception) {
                    }
                } else {
                    // Must be set before the loop so that each getPhoto call uses the maxSelection
                    // cap.
                    allowMultiple = false
                    for (path in list) {
                        val galleryData = GalleryData()
                        galleryData.photoUri = path
                        getPhoto(galleryData)
                        // With 17 paths, getPhoto adds the first 15 and shows the limit toast
                        // twice, and selectedPathList also stops at 15.
                        if (selectedPathList.size < maxSelection) {
                            galleryData.isSelected = true
                            selectedPathList.add(galleryData.photoUri)
                        } else {
                            galleryData.isSelected = isPathSelected(galleryData.photoUri)
                        }
                    }


                }
                galleryAdapter?.notifyDataSetChanged()
                albumAdapter?.notifyDataSetChanged()
                // A true "fromShare" extra closes the gallery once the selection is rebuilt.
                if (data!!.getBooleanExtra("fromShare", false)) {
                    finish()
                    overridePendingTransition(R.anim.right_in, R.anim.right_out)
                    return
                }
            }

            else -> {}
        }
    }

    /**
     * Callback handed to GalleryAdapter; onCreate implements it to start a crop.
     */
    interface OnPhotoSelectedListener {
        fun onPhotoSelected(photoUri: String)
    }

    /**
     * Every crop writes to the same cache file, so each crop replaces the one before. The folder
     * is created if it is missing.
     */
    fun getCroppedImageFile(): File {
        val cacheDir = File(this.cacheDir, "CroppedImages")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return File(cacheDir, "cropimage_.png")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
    }

    /**
     * The binding must exist before anything else here touches views. Loading starts only after
     * the toolbar is set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDialogs.applyAppLocale(this)
        binding = ActivityPickImageGalleryTestingBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Fades parent_main to full opacity over 500 ms.
        findViewById<ConstraintLayout>(R.id.parent_main).animate().alpha(1f)
            .setDuration(500)
            .setInterpolator(AccelerateInterpolator())
        // Fills the banner view with a native ad; the completion callback does nothing.
        MyAdsManager.getInstance()
            .showNativeAd(
                this,
                getString(R.string.GalleryNative),
                getString(R.string.Facebook_NativeBanner_ID),
                binding?.banner!!,
                R.layout.admob_native_banner,
                R.layout.native_banner_facebook_eye_color,
               true,
                2
            ) { _, _ -> }
        galleryType = intent.getIntExtra("check_gallery_type", 0)
        // A grid tap crops the file at photoUri into the fixed cache file. The result returns as
        // UCrop.REQUEST_CROP and goes on to openEditor.
        galleryAdapter = GalleryAdapter(
            object : OnPhotoSelectedListener {
                override fun onPhotoSelected(photoUri: String) {
                    UCrop.of(Uri.fromFile(File(photoUri)), Uri.fromFile(getCroppedImageFile()))
                        .start(this@CustomGalleryActivity)
                }
            }
        )
        requestManager = Glide.with(this)
        // Only a send intent with an image MIME type and a stream URI is taken as a shared pick.
        if (Intent.ACTION_SEND == intent.action && intent.getType() != null) {
            val mimeType = intent.getType()!!
            if (mimeType.startsWith("image/") && intent.getParcelableExtra<Uri?>(
                    Intent.EXTRA_STREAM
                ) != null
            ) {
                handleSharedImage(intent)
            }
        }
        // Initialize UI components
        updateBottomBarVisibility()
        // Gives showToast a toast it can cancel on its very first call.
        toast = Toast(this)
        setSupportActionBar(binding?.toolbar)
        // Set up ActionBar
        @Suppress("DEPRECATION")
        val mActionBar = supportActionBar
        // Throws if no action bar was installed; the up arrow is set to a custom drawable.
        mActionBar!!.setDisplayHomeAsUpEnabled(true)
        mActionBar.setDisplayShowHomeEnabled(true)
        mActionBar.setTitle("")
        val upArrow: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_left_back_arrow_final)
        mActionBar.setHomeAsUpIndicator(upArrow)
        resetGalleryData()
        // Only these two views slide when the bottom bar is shown or hidden, over 700 ms.
        slideTransition.addTarget(binding?.pickImageLayout!!)
        slideTransition.addTarget(binding?.photoListSelected!!)
        slideTransition.setDuration(700)
        binding?.photoListSelected?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        photoAdapter = SelectedPhotoAdapter(this)
        binding?.photoListSelected?.adapter = photoAdapter
        setupClickListeners()
        // On API 33 and later the receiver is registered as not exported, so it ignores broadcasts
        // from other apps; older versions use plain registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(
                this,
                finishReceiver,
                IntentFilter("finish_activity"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(finishReceiver, IntentFilter("finish_activity"))
        }
    }

    /**
     * Unregisters the receiver registered in onCreate, before the base teardown runs.
     */
    override fun onDestroy() {
        unregisterReceiver(finishReceiver)
        super.onDestroy()
    }

    /**
     * Property initializers run at construction, so this receiver exists before onCreate registers
     * it even though it is declared later.
     */
    private val finishReceiver: BroadcastReceiver =object :BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            Log.d("TAG", "onReceive: ")
            if (intent.action.equals("finish_activity")) {
                this@CustomGalleryActivity.finish()
                @Suppress("DEPRECATION")
                overridePendingTransition(R.anim.right_in, R.anim.right_out)
            }
        }
    }

    /**
     * Up closes the album list when it is showing, and otherwise closes the screen; the base
     * result is always returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (binding!!.albumsRecyclerView.visibility == View.VISIBLE) {
                toggleAlbumList()
            } else {
                finish()
                @Suppress("DEPRECATION")
                overridePendingTransition(R.anim.right_in, R.anim.right_out)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Cancels the earlier toast so repeated messages replace each other instead of queuing.
     */
    private fun showToast(message: String) {
        toast.cancel()
        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        toast.show()
    }

    /**
     * Asks before clearing all picks; any exception while building or showing the dialog is
     * swallowed.
     */
    private fun showDeleteDialog() {
        try {
            var alertDialog =AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
            alertDialog.setTitle(R.string.dialogDeleteTitle)
            alertDialog.setMessage(R.string.dialogDeleteMessage)
            alertDialog.setPositiveButton(
                getString(R.string.deleteAllYes)
            ) { di, i -> clearSelection(di, i) }
            alertDialog.setNegativeButton(
                getString(R.string.deleteAllNo)
            ) {di, i -> onDeleteCancel(di, i) }
            val dialog = alertDialog.create()
            dialog.setCancelable(true)
            dialog.show()
        } catch (_: Exception) {
        }
    }
    /**
     * The negative button only dismisses the dialog.
     */
    private fun onDeleteCancel(dialog: DialogInterface, which: Int) {}
    /**
     * Walks the newest-first cursor and names each photo's album after its parent folder. The
     * first photo seen in a folder creates the album and gives it its id and cover, and later
     * photos join by name. For example, if Camera/a.jpg (id 10) comes before Camera/b.jpg (id 7),
     * the album gets id 10 and cover a.jpg, and both photos get albumId 10.
     */
    private fun populateAlbums(loader: Loader<Cursor>, data: Cursor?) {
        val groupedPhotos = ArrayList<AlbumModel>()
        val tempAlbumNames = ArrayList<String>()
        try {
            if (data != null && data.count > 0) {
                if (data.moveToFirst()) {
                    val imageId: Int = data.getColumnIndex(MediaStore.Images.Media._ID)
                    val imagePath: Int = data.getColumnIndex(MediaStore.Images.Media.DATA)
                    val imageAddedDate: Int = data.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)
                    val imageTitle: Int = data.getColumnIndex(MediaStore.Images.Media.TITLE)
                    do {
                        val id = data.getString(imageId)
                        val path: String? = data.getString(imagePath)
                        val dateAdded: String? = data.getString(imageAddedDate)
                        data.getString(imageTitle)
                        val galleryData = GalleryData()
                        // A null path or a path with no parent throws here; the catch ends the
                        // read, and rows read before it are kept.
                        val albumName: String = File(path).parentFile.name
                        galleryData.albumName = albumName
                        galleryData.photoUri = path!!
                        galleryData.id = Integer.valueOf(id)
                        galleryData.mediaType = 1
                        galleryData.dateAdded = dateAdded!!
                        if (!tempAlbumNames.contains(galleryData.albumName)) {
                            val albumModel = AlbumModel()
                            albumModel.id = galleryData.id
                            galleryData.albumId = galleryData.id
                            albumModel.name = galleryData.albumName
                            albumModel.coverUri = galleryData.photoUri
                            albumModel.photos.add(galleryData)
                            allPhotos.add(galleryData)
                            groupedPhotos.add(albumModel)
                            tempAlbumNames.add(galleryData.albumName)
                        } else {
                            var matchedAlbum: AlbumModel? = null
                            for (album in groupedPhotos) {
                                if (album.name == galleryData.albumName) {
                                    matchedAlbum = album
                                    break
                                }
                            }
                            // Photos whose album is not found are skipped
                            if (matchedAlbum == null) {
                                continue
                            }
                            galleryData.albumId = matchedAlbum.id
                            matchedAlbum.photos.add(galleryData)
                            allPhotos.add(galleryData)
                        }
                    } while (data.moveToNext())
                }
                // The cursor is closed only when the whole walk finishes without an exception.
                data.close()
            }
        } catch (_: Exception) {
        } finally {
            // Show whatever was read, even if reading the cursor failed
            if (allPhotos.size == 0) {
                binding?.noImageText?.visibility = View.VISIBLE
                binding?.nextText?.visibility = View.INVISIBLE
            } else {
                // Albums are sorted by name before "All Photos" is put at index 0, with the newest
                // photo as cover and allPhotos itself as its list.
                groupedPhotos.sortWith(compareBy { it.name })
                albums.addAll(groupedPhotos)
                albums.add(0, AlbumModel(0, "All Photos", allPhotos[0].photoUri, allPhotos))
                // Puts back isSelected for any ids kept in selectedIds.
                for (id in selectedIds) {
                    for (galleryData in allPhotos) {
                        if (id == galleryData.id) {
                            galleryData.isSelected = true
                        }
                    }
                }
                // All grid and album wiring happens in this callback. The album list starts with
                // an empty adapter, which toggleAlbumList reads as closed.
                AlbumLoader(this).load {
                    binding?.albumsRecyclerView?.layoutManager =
                        LinearLayoutManager(this@CustomGalleryActivity)
                    albumAdapter = AlbumAdapter(
                        ArrayList(),
                        this@CustomGalleryActivity,
                        this@CustomGalleryActivity
                    )
                    binding?.albumsRecyclerView?.adapter = albumAdapter
                    galleryAdapter?.setData(
                        selectedModels, allPhotos,
                        this@CustomGalleryActivity, galleryType, sourceTag, allowMultiple
                    )
                    binding?.photoList?.layoutManager = gridLayoutManager
                    binding?.photoList?.adapter = galleryAdapter
                    setupClickListeners()
                    binding?.io?.setOnClickListener { toggleAlbumList() }
                    binding?.dropdown?.setOnClickListener { toggleAlbumList() }
                }
            }
        }
        // Destroying the loader after each load lets the next initLoader run a new query, which is
        // why onLoaderReset has nothing to do.
        LoaderManager.getInstance(this).destroyLoader(loaderId)
    }

    private fun setAlbumTitle(album: AlbumModel) {
        binding!!.io.text = album.name

    }

    private  fun onPhotosSelected(images: ArrayList<String>) {
    }

    /**
     * Pulls the path out of each pick, keeping the pick order.
     */
    private fun copySelectedPaths(picked: ArrayList<SelectedPhotoModel>): ArrayList<String> {
        val list = ArrayList<String>()
        for (i in picked.indices) {
            list.add(picked[i].selectedPaths)
        }
        return list
    }

    /**
     * HomeFragment's pending action picks the target. The eyebrow editor gets the URI string under
     * "selectedPicture", and every other action sends the file path to ActivityLocateEyes under
     * "iin_imfile". The gallery stays open underneath.
     */
    fun openEditor(resultUri: Uri) {
        Log.d(tag, "goNextActivityPathToSend: " + resultUri.path)
        if (HomeFragment.getPendingAction() == HomeFragment.ClickAction.EyeBrowChangerClick) {
            startActivity(
                Intent(this, EyeBrowEditorActivity::class.java)
                    .putExtra("selectedPicture", resultUri.toString())
            )

        } else {
            val intent = Intent(this, ActivityLocateEyes::class.java)
            intent.putExtra("iin_imfile", resultUri.path)
            startActivity(intent)
        }
        overridePendingTransition(R.anim.left_in, R.anim.left_out)
    }

    companion object

}
