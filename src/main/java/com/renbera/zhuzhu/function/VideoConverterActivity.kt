/*
 * Converts a video the user picks into a chosen container and resolution by running FFmpeg
 * commands, then saves the result to a subfolder of the public Movies directory and registers it
 * with the media library. A picked content Uri is stored, and its display name sets the output
 * name. On convert, an optional rewarded-ad gate and a permission check lead to convertVideo,
 * which runs the FFmpeg work on an IO coroutine. convertVideo turns the Uri into a readable file
 * path, builds the argument list, and runs a simpler retry command if the first run fails. The
 * isConverting flag and the enabled state of the convert button are set together at the start and
 * cleared together on every ending path.
 */
package com.renbera.zhuzhu.function

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.widget.RadioButton
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.renbera.zhuzhu.R
import com.renbera.zhuzhu.SerialConfig
import com.renbera.zhuzhu.ad.AdUtil
import com.renbera.zhuzhu.databinding.ActivityVideoConverterBinding
import com.renbera.zhuzhu.utils.PerMissionDialog
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoConverterActivity : AppCompatActivity() {
    private lateinit var binding: ActivityVideoConverterBinding
    private var mPerMissionDialog: PerMissionDialog? = null
    /**
     * Blocks both the upload area and the convert button while true; showError, showSuccessMessage
     * and the catch blocks in convertVideo reset it.
     */
    private var isConverting = false
    /**
     * Stays null until the picker returns a Uri; the convert button refuses to start while it is
     * null, so convertVideo can dereference it with !!.
     */
    private var selectedVideoUri: Uri? = null
    private var selectedFileName = ""
    /**
     * Derived from selectedFileName and the checked format by updateOutputFileName; it is never
     * set directly from user input.
     */
    private var outputFileName = ""

    val TAG = "VideoConverterActivity"
    
    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as the
     * activity result API requires. A null Uri, as when the picker is dismissed, changes nothing.
     */
    private val pickVideo = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let {
            selectedVideoUri = it
            // The output name depends on this file name, so the name is read first and the output
            // name is recomputed after it.
            selectedFileName = getFileName(it)
            updateUploadAreaWithFile(selectedFileName)
            updateOutputFileName()
            Toast.makeText(this, "已选择文件: $selectedFileName", Toast.LENGTH_SHORT).show()
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_converter)
        
        initStatusBar()
        setupClickListeners()
        setupRadioGroups()
        setupFFmpegCallbacks()
    }
    
    private fun initStatusBar() {
        statusBarColor(ContextCompat.getColor(this, R.color.bg_main))
        darkMode(false)
    }
    
    /**
     * These callbacks are set on the library's global Config, so they log output from every FFmpeg
     * run in the process, including the test and retry commands. statistics.time is divided by
     * 1000 to log whole seconds.
     */
    private fun setupFFmpegCallbacks() {
        Config.enableLogCallback { message ->
            Log.d(TAG, "FFmpeg日志: ${message.text}")
        }
        
        Config.enableStatisticsCallback { statistics ->
            Log.d(TAG, "FFmpeg处理进度: ${statistics.time / 1000}秒")
        }
        
        // A failure to read the version is only logged; conversion can still be attempted
        // afterwards.
        try {
            val version = Config.getVersion()
            Log.d(TAG, "FFmpeg版本: $version")
        } catch (e: Exception) {
            Log.e(TAG, "FFmpeg不可用", e)
        }
    }

    private fun setupClickListeners() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        
        // A new file can't be picked during a conversion. Otherwise the picker opens only after
        // the storage permissions are granted.
        binding.layoutUpload.setOnClickListener {
            if (!isConverting) {
                checkPermissions {
                    openFilePicker()
                }
            }
        }
        
        binding.btnConvert.setOnClickListener {
            if (isConverting) {
                Toast.makeText(this, "转换正在进行中，请稍候...", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            
            // This guard must stay ahead of convertVideo, which uses selectedVideoUri!! and would
            // otherwise throw inside its coroutine.
            if (selectedVideoUri == null) {
                Toast.makeText(this, "请先选择视频文件", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            
            // 如果设置为需要看广告
            if (SerialConfig.adFlag == 1) {
                // When the ad flag is 1, conversion starts only from onSuccess; onFailure does
                // nothing, so the button stays enabled and no dialog appears.
                AdUtil.requestRewardAd(this, object : AdUtil.AdListener {
                    override fun onSuccess() {
                        convertVideo()
                    }
                    
                    override fun onFailure() {
                    }
                })
            } else {
                convertVideo()
            }
        }
    }
    
    private fun setupRadioGroups() {
        // Colours the checked button with the primary colour and all others grey, then recomputes
        // the output name because the extension follows the format. Each child is cast to
        // RadioButton, so every child of the group must be one.
        binding.rgFormat.setOnCheckedChangeListener { group, checkedId ->
            for (i in 0 until group.childCount) {
                val rb = group.getChildAt(i) as RadioButton
                rb.setTextColor(
                    ContextCompat.getColor(
                        this,
                        if (rb.id == checkedId) R.color.colorPrimary else R.color.text_gray
                    )
                )
            }
            updateOutputFileName()
        }
        
        // Only recolours the buttons: the resolution is read when conversion starts and is not
        // part of the file name.
        binding.rgResolution.setOnCheckedChangeListener { group, checkedId ->
            for (i in 0 until group.childCount) {
                val rb = group.getChildAt(i) as RadioButton
                rb.setTextColor(
                    ContextCompat.getColor(
                        this,
                        if (rb.id == checkedId) R.color.colorPrimary else R.color.text_gray
                    )
                )
            }
        }
    }
    
    private fun openFilePicker() {
        try {
            pickVideo.launch("video/*")
        } catch (e: Exception) {
            Toast.makeText(this, "打开文件选择器失败: ${e.message}", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }
    
    private fun updateUploadAreaWithFile(fileName: String) {
        binding.tvUploadHint.text = fileName
        binding.tvUploadSubHint.text = "点击重新选择文件"
        binding.ivUploadIcon.setImageResource(R.drawable.ic_video_file)
    }
    
    /**
     * Any id other than AVI or MOV, including no selection, falls back to mp4. Example: "clip.mov"
     * with AVI checked gives "clip_converted.avi"; a name with no dot is kept whole, so "clip"
     * gives "clip_converted.mp4".
     */
    private fun updateOutputFileName() {
        val format = when (binding.rgFormat.checkedRadioButtonId) {
            R.id.rb_avi -> "avi"
            R.id.rb_mov -> "mov"
            else -> "mp4"
        }
        val baseName = selectedFileName.substringBeforeLast('.')
        outputFileName = "${baseName}_converted.$format"
    }
    
    /**
     * Tries three sources in order: the provider's DISPLAY_NAME column, then the last segment of
     * the Uri path, then a timestamped "video_" name ending in ".mp4". A path without any slash
     * falls through to the timestamp; a path that ends in a slash yields an empty name.
     */
    private fun getFileName(uri: Uri): String {
        var result: String? = null
        
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index != -1) {
                    result = cursor.getString(index)
                }
            }
        }
        
        return result ?: uri.path?.let { path ->
            val lastSlash = path.lastIndexOf('/')
            if (lastSlash != -1) path.substring(lastSlash + 1) else null
        } ?: "video_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}.mp4"
    }
    
    /**
     * Permissions are checked again here because this is also reached after the ad callback. The
     * wait dialog, flag and disabled button are set on the main thread before the IO coroutine
     * starts.
     */
    private fun convertVideo() {
        checkPermissions {
            WaitDialog.show("正在转换中...")
            isConverting = true
            binding.btnConvert.isEnabled = false
            
            // 在后台线程执行转换
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // 1. 从URI获取实际文件路径
                    val inputPath = getFilePathFromUri(selectedVideoUri!!)
                    if (inputPath == null) {
                        showError("无法获取文件路径")
                        return@launch
                    }
                    
                    Log.d(TAG, "输入文件路径: $inputPath")
                    
                    // 检查输入文件是否存在
                    val inputFile = File(inputPath)
                    // A zero-length file is rejected here, as is a missing one, before any FFmpeg
                    // run.
                    if (!inputFile.exists() || inputFile.length() == 0L) {
                        showError("输入文件不存在或为空")
                        return@launch
                    }
                    
                    // 2. 准备输出目录和文件
                    val outputDir = getOutputDirectory()
                    if (!outputDir.exists()) {
                        if (!outputDir.mkdirs()) {
                            showError("无法创建输出目录")
                            return@launch
                        }
                    }
                    
                    // 更新输出文件名（确保与当前选择格式一致）
                    updateOutputFileName()
                    val outputFile = File(outputDir, outputFileName)
                    
                    // 如果输出文件已存在，先删除
                    if (outputFile.exists()) {
                        outputFile.delete()
                    }
                    
                    Log.d(TAG, "输出文件路径: ${outputFile.absolutePath}")
                    
                    // 3. 构建FFmpeg命令
                    val outputFormat = when (binding.rgFormat.checkedRadioButtonId) {
                        R.id.rb_avi -> "avi"
                        R.id.rb_mov -> "mov"
                        else -> "mp4"
                    }
                    
                    // Any id other than 480p or 720p, including no selection, maps to "original",
                    // which adds no scaling option.
                    val resolution = when (binding.rgResolution.checkedRadioButtonId) {
                        R.id.rb_480p -> "480"
                        R.id.rb_720p -> "720"
                        else -> "original"
                    }
                    
                    // 首先测试FFmpeg是否可用
                    try {
                        // The result of this test run is only logged; conversion continues whether
                        // or not it succeeds.
                        val testResult = FFmpeg.execute(arrayOf("-version"))
                        Log.d(TAG, "FFmpeg测试命令结果: $testResult")
                    } catch (e: Exception) {
                        Log.e(TAG, "FFmpeg测试命令失败", e)
                    }
                    
                    val command = buildFFmpegCommand(inputPath, outputFile.absolutePath, outputFormat, resolution)
                    Log.d(TAG, "FFmpeg命令: ${command.joinToString(" ")}")
                    
                    // 4. 执行转换
                    Log.d(TAG, "开始执行转换命令...")
                    val returnCode = FFmpeg.execute(command)
                    Log.d(TAG, "FFmpeg执行结果: $returnCode")
                    
                    withContext(Dispatchers.Main) {
                        // A success code still needs a non-empty output file. A cancel code is
                        // reported as cancelled. Any other code starts a second IO coroutine with
                        // the retry command, and that coroutine then owns resetting the button and
                        // flag.
                        when (returnCode) {
                            Config.RETURN_CODE_SUCCESS -> {
                                if (outputFile.exists() && outputFile.length() > 0) {
                                    WaitDialog.dismiss()
                                    TipDialog.show("转换成功", WaitDialog.TYPE.SUCCESS)
                                    
                                    // 通知媒体扫描器
                                    notifyMediaStore(outputFile)
                                    
                                    // 显示成功消息
                                    showSuccessMessage(outputFile)
                                } else {
                                    showError("转换失败: 输出文件无效")
                                }
                            }
                            Config.RETURN_CODE_CANCEL -> {
                                showError("转换已取消")
                            }
                            else -> {
                                Log.e(TAG, "转换失败，错误代码: $returnCode，尝试使用备用方法")
                                // 尝试备用方法
                                lifecycleScope.launch(Dispatchers.IO) {
                                    try {
                                        // 备用命令
                                        val altCommand = arrayOf(
                                            "-y",
                                            "-i", inputPath,
                                            "-c:v", "mpeg4",
                                            "-b:v", "1500k",
                                            "-c:a", "aac",
                                            "-b:a", "128k",
                                            outputFile.absolutePath
                                        )
                                        Log.d(TAG, "尝试备用命令: ${altCommand.joinToString(" ")}")
                                        val altResult = FFmpeg.execute(altCommand)
                                        
                                        withContext(Dispatchers.Main) {
                                            // Success again needs both the success code and a
                                            // non-empty output file; otherwise the retry's return
                                            // code is shown in the error dialog.
                                            if (altResult == Config.RETURN_CODE_SUCCESS && outputFile.exists() && outputFile.length() > 0) {
                                                WaitDialog.dismiss()
                                                TipDialog.show("转换成功", WaitDialog.TYPE.SUCCESS)
                                                notifyMediaStore(outputFile)
                                                showSuccessMessage(outputFile)
                                            } else {
                                                showError("转换失败: 错误代码 $altResult，请尝试其他视频")
                                            }
                                            binding.btnConvert.isEnabled = true
                                            isConverting = false
                                        }
                                    } catch (e: Exception) {
                                        Log.e(TAG, "备用方法失败", e)
                                        withContext(Dispatchers.Main) {
                                            showError("转换出错: ${e.message}")
                                            binding.btnConvert.isEnabled = true
                                            isConverting = false
                                        }
                                    }
                                }
                            }
                        }
                    }
                    
                } catch (e: Exception) {
                    Log.e(TAG, "转换出错", e)
                    withContext(Dispatchers.Main) {
                        showError("转换出错: ${e.message}")
                        binding.btnConvert.isEnabled = true
                        isConverting = false
                    }
                }
            }
        }
    }
    
    /**
     * Builds the argument list in a fixed order: overwrite, input, video codec and bitrate,
     * optional size, audio codec, bitrate and channels, then output. Every format branch picks the
     * same mpeg4 encoder, so only the output extension sets the container. Example: mp4 at 720
     * gives -y -i in -c:v mpeg4 -b:v 1500k -s 1280x720 -c:a aac -b:a 128k -ac 2 out.
     */
    private fun buildFFmpegCommand(inputPath: String, outputPath: String, outputFormat: String, resolution: String): Array<String> {
        val command = mutableListOf<String>()
        
        // 输入文件
        command.add("-y") // 覆盖输出文件
        command.add("-i")
        command.add(inputPath)
        
        // 视频编码器和格式
        when (outputFormat) {
            "mp4" -> {
                command.add("-c:v")
                command.add("mpeg4")
            }
            "avi" -> {
                command.add("-c:v")
                command.add("mpeg4")
            }
            "mov" -> {
                command.add("-c:v")
                command.add("mpeg4")
            }
            else -> {
                command.add("-c:v")
                command.add("mpeg4")
            }
        }
        
        // 通用视频参数
        command.add("-b:v") // 视频比特率
        command.add("1500k")
        
        // 分辨率设置
        when (resolution) {
            "480" -> {
                command.add("-s")
                command.add("854x480")
            }
            "720" -> {
                command.add("-s")
                command.add("1280x720")
            }
            "original" -> {
                // 不设置分辨率，保持原始
            }
        }
        
        // 音频编码器
        command.add("-c:a")
        command.add("aac")
        command.add("-b:a")
        command.add("128k")
        
        // 音频通道
        command.add("-ac")
        command.add("2")
        
        // 输出文件
        command.add(outputPath)
        
        return command.toTypedArray()
    }
    
    /**
     * Returns a direct file path when the provider exposes an existing DATA path. Otherwise it
     * copies the content into the cache and returns that copy's path. An exception during the
     * first query returns null without trying the copy. A null stream from openInputStream also
     * returns null.
     */
    private fun getFilePathFromUri(uri: Uri): String? {
        // 尝试获取实际文件路径
        try {
            // 首先尝试通过ContentResolver获取实际路径
            val cursor = contentResolver.query(uri, arrayOf(MediaStore.Video.Media.DATA), null, null, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    // A provider without a DATA column, such as a documents provider, falls
                    // through to the copy below.
                    val columnIndex = it.getColumnIndex(MediaStore.Video.Media.DATA)
                    val path = if (columnIndex != -1) it.getString(columnIndex) else null
                    if (path != null && File(path).exists()) {
                        return path
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "获取文件路径失败", e)
            return null
        }
        
        // 如果无法获取实际路径，复制文件到临时目录
        try {
            val inputStream = contentResolver.openInputStream(uri) ?: return null
            
            // 临时文件: one file, which each copy overwrites
            val tempFile = File(cacheDir, "video_convert_temp.mp4")
            var outputStream: FileOutputStream? = null
            
            try {
                outputStream = FileOutputStream(tempFile)
                
                val buffer = ByteArray(8192)
                var bytesRead: Int
                var totalBytes = 0L
                val startTime = System.currentTimeMillis()
                
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                    totalBytes += bytesRead
                    
                    // 复制超过5秒后输出已复制大小
                    if (System.currentTimeMillis() - startTime > 5000) {
                        Log.d(TAG, "已复制 ${formatFileSize(totalBytes)}")
                    }
                }
                
                outputStream.flush()
                // Closing here lets the length check below see the fully written file; the finally
                // block also closes both streams.
                outputStream.close()
                
                Log.d(TAG, "文件复制完成，总大小: ${formatFileSize(tempFile.length())}")
                return tempFile.absolutePath
            } catch (e: Exception) {
                Log.e(TAG, "创建临时文件失败", e)
                return null
            } finally {
                try {
                    inputStream.close()
                    outputStream?.close()
                } catch (e: Exception) {
                    Log.e(TAG, "关闭输入流失败", e)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "获取文件路径失败", e)
            return null
        }
    }
    
    /**
     * Chooses the unit from the base-1024 logarithm of the size. Example: 1536 gives log1024 of
     * about 1.06, so index 1, and 1536 / 1024 gives "1.5 KB"; 1023 gives index 0 and "1023.0 B".
     */
    private fun formatFileSize(size: Long): String {
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
        return String.format("%.1f %s", size / Math.pow(1024.0, digitGroups.toDouble()), units[digitGroups])
    }
    
    /**
     * The result of mkdirs is ignored here; convertVideo checks the directory again and reports an
     * error if it still doesn't exist.
     */
    private fun getOutputDirectory(): File {
        // 保存到公共影片目录
        val moviesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        val outputDir = File(moviesDir, "猪猪视频转换")
        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }
        return outputDir
    }
    
    /**
     * On Android 10 and later, it inserts a row with a relative path under Movies, matching
     * getOutputDirectory's folder, and marks it not pending. Earlier versions broadcast a scan for
     * the file and insert a row with the absolute DATA path. Both paths then broadcast a scan of
     * the parent folder. Any exception is only logged, so a failure here doesn't undo a successful
     * conversion.
     */
    private fun notifyMediaStore(file: File) {
        try {
            // 方法1：使用MediaStore API
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                    put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(file.name))
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/猪猪视频转换")
                    put(MediaStore.MediaColumns.IS_PENDING, 0)
                    // 添加元数据
                    put(MediaStore.Video.Media.TITLE, file.nameWithoutExtension)
                    // MediaStore date columns take seconds, hence the division of milliseconds by
                    // 1000.
                    put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                    put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
                }
                contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            } else {
                // Android 10以下的传统方法
                @Suppress("DEPRECATION")
                val fileUri = Uri.fromFile(file)
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                    data = fileUri
                }
                sendBroadcast(intent)
                
                // 添加元数据
                val values = ContentValues().apply {
                    put(MediaStore.Video.Media.DATA, file.absolutePath)
                    put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
                    put(MediaStore.Video.Media.MIME_TYPE, getMimeType(file.name))
                    put(MediaStore.Video.Media.TITLE, file.nameWithoutExtension)
                    put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                    put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
                }
                contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            }
            
            // 方法2：强制重新扫描媒体库
            val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file.parentFile))
            sendBroadcast(scanIntent)
            
        } catch (e: Exception) {
            Log.e(TAG, "通知媒体库更新失败", e)
        }
    }
    
    private fun getMimeType(fileName: String): String {
        return when {
            fileName.endsWith(".mp4", ignoreCase = true) -> "video/mp4"
            fileName.endsWith(".mov", ignoreCase = true) -> "video/quicktime"
            fileName.endsWith(".avi", ignoreCase = true) -> "video/x-msvideo"
            else -> "video/*"
        }
    }
    
    /**
     * Along with showError, this is one of the two places that clear the converting state after a
     * finished run. It must run on the main thread, since it touches views.
     */
    private fun showSuccessMessage(file: File) {
        val message = "文件已保存到: ${file.absolutePath}"
        
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        
        // 更新UI
        binding.tvUploadHint.text = file.name
        binding.tvUploadSubHint.text = "转换成功! 点击选择其他文件"
        binding.btnConvert.isEnabled = true
        isConverting = false
    }
    
    /**
     * Switches to the main thread itself, so it can be called from the IO coroutine and from code
     * already on the main thread.
     */
    private suspend fun showError(message: String) {
        withContext(Dispatchers.Main) {
            WaitDialog.dismiss()
            TipDialog.show(message, WaitDialog.TYPE.ERROR)
            Log.e(TAG, message)
            binding.btnConvert.isEnabled = true
            isConverting = false
        }
    }
    
    // ========== 权限检测相关代码 ==========
    
    private fun checkPermissions(getPermissionSuccess: () -> Unit) {
        // Android 13 and later ask for READ_MEDIA_VIDEO and older versions for
        // READ_EXTERNAL_STORAGE; WRITE_EXTERNAL_STORAGE is added on every version.
        val permissions = mutableListOf<String>()
        
        // 检查读取权限（Android 13以上需要READ_MEDIA_VIDEO）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        
        // 检查写入权限
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        
        // The dialog is shown instead of running the action while at least one listed permission
        // is still missing.
        val lacksPermissions = !XXPermissions.isGranted(this, permissions)
        if (lacksPermissions) {
            // 显示权限请求对话框; the action runs once all are granted
            showPerMissionDialog(getPermissionSuccess)
        } else {
            getPermissionSuccess()
        }
    }
    
    /**
     * The dialog is built once and reused, but its callback is replaced on each call, so only the
     * latest requested action runs on grant.
     */
    private fun showPerMissionDialog(getPermissionSuccess: () -> Unit) {
        if (mPerMissionDialog == null) {
            mPerMissionDialog = PerMissionDialog.buildDialog(this)
        }
        mPerMissionDialog?.setTipsDialogCallBack(object : PerMissionDialog.TipsDialogCallBack {
            override fun onAction() {
                // Rebuilds the same list as checkPermissions; the two must stay in step, or a
                // grant here may not satisfy the check.
                val permissions = mutableListOf<String>()
                
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                } else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                
                getPermissionList(permissions, getPermissionSuccess)
            }
            
            override fun onCancel() {
                // 用户取消权限请求
            }
        })
        mPerMissionDialog?.setTips("需要访问视频文件权限，以便选择和转换视频")
        mPerMissionDialog?.show()
    }
    
    private fun getPermissionList(permissionList: MutableList<String>, getPermissionSuccess: () -> Unit) {
        XXPermissions.with(this)
            .permission(permissionList)
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    allGranted: Boolean
                ) {
                    // 权限全部授予后，继续请求权限的操作
                    if (allGranted) getPermissionSuccess()
                }
                
                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean
                ) {
                    // Denial only shows a toast; when doNotAskAgain is set, nothing sends the user
                    // to settings.
                    Toast.makeText(this@VideoConverterActivity, "请授予必要权限以继续", Toast.LENGTH_SHORT).show()
                }
            })
    }
}
