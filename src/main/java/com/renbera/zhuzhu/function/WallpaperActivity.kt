/*
 * Shows a wallpaper picked at random from a fixed list of remote images and lets the user either
 * load another one or save the current one to the device's Pictures collection. Glide decodes each
 * image to a Bitmap, which is shown and kept in currentBitmap; saveWallpaper reads that field.
 * When SerialConfig.adFlag is 1, both buttons first request a reward ad, and the action runs only
 * from the ad's onSuccess. Saving first checks the media permission through XXPermissions and,
 * when it is missing, goes through PerMissionDialog and a permission request that ends in
 * saveWallpaper.
 */
package com.renbera.zhuzhu.function

import android.content.ContentValues
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.renbera.zhuzhu.R
import com.renbera.zhuzhu.SerialConfig
import com.renbera.zhuzhu.ad.AdUtil
import com.renbera.zhuzhu.databinding.ActivityWallpaperBinding
import com.renbera.zhuzhu.utils.PerMissionDialog
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class WallpaperActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWallpaperBinding
    /**
     * Null until the first Glide load finishes, and replaced on every later load. A save tapped
     * before then shows the "still loading" toast instead of writing anything.
     */
    private var currentBitmap: Bitmap? = null
    /**
     * Built the first time it is needed and reused after that. The callback is set again each time
     * the dialog is shown.
     */
    private var mPerMissionDialog: PerMissionDialog? = null
    private val PERMISSION_REQUEST_CODE = 100

    /**
     * The ten entries are picked uniformly by random() in loadRandomWallpaper, so the same image
     * can come up twice in a row.
     */
    private val wallpaperUrls = listOf(
        "https://files.wallpaper-host.example/031/59261749020220_fc98bcd00db92c855c.png",
        "https://files.wallpaper-host.example/031/35521749020220_33f142eeff4b5f1aff.png",
        "https://files.wallpaper-host.example/031/66771749020220_17245d1e1a2299fd7a.png",
        "https://files.wallpaper-host.example/031/94581749020220_b8fb70a1f011101570.png",
        "https://files.wallpaper-host.example/031/10411749020220_fb3bfd897b74280fc0.png",
        "https://files.wallpaper-host.example/031/18181749020220_183506f3647280c960.png",
        "https://files.wallpaper-host.example/031/79751749020220_7b081b1491bed7e37a.png",
        "https://files.wallpaper-host.example/031/71591749020220_4387ff9c27a261ab3b.png",
        "https://files.wallpaper-host.example/031/67641749020220_898879f6803692df05.png",
        "https://files.wallpaper-host.example/031/91301749020220_29d9e400cdc1db8431.png"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWallpaperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // The listeners are attached before the first load starts, so a tap during loading reaches
        // saveWallpaper while currentBitmap is still null.
        initStatusBar()
        setupClickListeners()
        loadRandomWallpaper()
    }

    private fun initStatusBar() {
        statusBarColor(ContextCompat.getColor(this, R.color.bg_main))
        darkMode(false)
    }

    private fun setupClickListeners() {
        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnSave.setOnClickListener {
            // With adFlag equal to 1, onFailure is empty, so a failed ad means the tap has no
            // effect and shows no message.
            if (SerialConfig.adFlag == 1) {
                AdUtil.requestRewardAd(this, object : AdUtil.AdListener {
                    override fun onSuccess() {
                        checkManagePermissions {
                            saveWallpaper()
                        }

                    }

                    override fun onFailure() {
                    }
                })
            } else {
                checkManagePermissions {
                    saveWallpaper()
                }
            }
        }

        binding.btnNext.setOnClickListener {
            if (SerialConfig.adFlag == 1) {
                AdUtil.requestRewardAd(this, object : AdUtil.AdListener {
                    override fun onSuccess() {
                        loadRandomWallpaper()
                    }

                    override fun onFailure() {
                    }
                })
            } else {
                loadRandomWallpaper()
            }
        }
    }

    /**
     * Only READ_MEDIA_IMAGES is checked. If it is missing, the callback passed in is not stored or
     * called. The save then happens only through getPermissionList's onGranted.
     */
    fun checkManagePermissions(getPermissionSuccess:()->Unit) {
        val permissionList: MutableList<String> = ArrayList()
        permissionList.add(Permission.READ_MEDIA_IMAGES)
        if (!XXPermissions.isGranted(this, permissionList)) {
            showPerMissionDialog()
        } else {
            getPermissionSuccess.invoke()
        }
    }

    private fun showPerMissionDialog() {
        if (mPerMissionDialog == null) {
            mPerMissionDialog = PerMissionDialog.buildDialog(this)
        }
        // onCancel does nothing, so closing the dialog ends the save attempt.
        mPerMissionDialog?.setTipsDialogCallBack(object : PerMissionDialog.TipsDialogCallBack {
            override fun onCancel() {
            }

            override fun onAction() {
                val permissions = arrayListOf<String>()
                permissions.add(Permission.READ_MEDIA_IMAGES)
                permissions.add(Permission.WRITE_EXTERNAL_STORAGE)
                getPermissionList(permissions)
            }
        })
        mPerMissionDialog?.setTips("尊敬的用户，用于图片编辑等场景体验，需要您的照片与视频权限")
        mPerMissionDialog?.show()
    }

    /**
     * saveWallpaper runs from onGranted whatever the value of allGranted, and nothing happens in
     * onDenied.
     */
    private fun getPermissionList(permissionList: List<String>) {
        XXPermissions.with(this)
            .permission(permissionList)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    saveWallpaper()
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {}
            })
    }

    /**
     * Each call replaces currentBitmap only once the new image arrives, so until then a save
     * writes the image that was shown before.
     */
    fun loadRandomWallpaper() {
        val randomUrl = wallpaperUrls.random()
        // 附加随机参数，使每次请求的地址都不同，避开Glide缓存
        val urlWithTimestamp = "$randomUrl?random=${UUID.randomUUID()}"
        
        Glide.with(this)
            .asBitmap()
            .load(urlWithTimestamp)
            .into(object : CustomTarget<Bitmap>() {
                // Glide delivers this on the main thread, so the view and the field can be updated
                // here directly.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.ivWallpaper.setImageBitmap(resource)
                    currentBitmap = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // 不需要清理
                }
            })
    }


    
    /**
     * Acts only on request code 100 and looks only at the first grant result. An empty result
     * array counts as denied and shows the toast.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveWallpaper()
            } else {
                Toast.makeText(this, "需要存储权限才能保存壁纸", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun saveWallpaper() {
        // The "loading" toast below is shown only while no bitmap has loaded yet
        currentBitmap?.also { bitmap ->
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val filename = "Wallpaper_${timestamp}.jpg"
            
            var fos: OutputStream? = null
            
            try {
                // Q is API 29. From there on, writing goes through MediaStore with a relative path
                // instead of a direct file path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                        // The file is placed in a subfolder of the shared Pictures directory, the
                        // same folder the legacy branch creates below.
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/猪猪壁纸")
                    }
                    // If insert returns null, nothing is written and the save is told as failed.
                    val imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    imageUri?.let {
                        fos = contentResolver.openOutputStream(it)
                        // Quality 100 gives the largest JPEG. Since JPEG has no alpha channel, any
                        // transparency in the source bitmap is lost.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos!!)
                        Toast.makeText(this, "壁纸已保存到相册", Toast.LENGTH_SHORT).show()
                    } ?: Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
                } else {
                    // For older versions, use legacy storage
                    val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    val myDir = File(picturesDir, "猪猪壁纸")
                    if (!myDir.exists()) {
                        // The return value of mkdirs is not checked. If the folder cannot be made,
                        // the FileOutputStream below throws and the catch block reports the
                        // failure.
                        myDir.mkdirs()
                    }
                    val file = File(myDir, filename)
                    fos = FileOutputStream(file)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos!!)
                    Toast.makeText(this, "壁纸已保存到相册", Toast.LENGTH_SHORT).show()
                    
                    // Register the saved file in the MediaStore
                    val values = ContentValues().apply {
                        // The older API indexes the image by its absolute path in the DATA column,
                        // which makes the new file appear in gallery apps.
                        put(MediaStore.MediaColumns.DATA, file.absolutePath)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    }
                    contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                }
            } catch (e: Exception) {
                // The exception message is added to the toast and can be null, which the template
                // prints as the word null.
                e.printStackTrace()
                Toast.makeText(this, "保存失败: ${e.message}", Toast.LENGTH_SHORT).show()
            } finally {
                // This close runs on both branches and after a failure. It is skipped only when no
                // stream was opened, for example when insert returned null.
                fos?.close()
            }
        } ?: run {
            Toast.makeText(this, "壁纸加载中，请稍后再试", Toast.LENGTH_SHORT).show()
        }
    }
}
