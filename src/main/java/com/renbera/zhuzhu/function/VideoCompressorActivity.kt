/*
 * Lets the user pick a video with the system content picker, shows an estimated output size for
 * the chosen quality and resolution, and re-encodes the video with mobile-ffmpeg into a folder
 * under the public Movies directory. A picked video is stored in selectedVideoUri,
 * selectedFileName and originalFileSize, and the radio-group listeners and the size estimate read
 * those fields. Pressing compress checks the screen state, may first show a rewarded ad, then
 * checks permissions and runs the encode on Dispatchers.IO. The encode resolves the URI to a file
 * path, copying it to the cache if needed, runs an mpeg4/aac command, and runs a lower-bitrate
 * fallback command if that fails. isCompressing and the compress button are locked before encoding
 * and released on the main thread on each outcome path in compressVideo; a successful output is
 * then registered with MediaStore.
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
import androidx.activity.result.ActivityResultLauncher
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
import com.renbera.zhuzhu.databinding.ActivityVideoCompressorBinding
import com.renbera.zhuzhu.utils.PerMissionDialog
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 视频压缩器页面
 */
class VideoCompressorActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate by DataBindingUtil; every helper that touches views needs onCreate to
     * have run first, or the lateinit access throws.
     */
    lateinit var binding: ActivityVideoCompressorBinding

    // 选中的视频信息
    var selectedVideoUri: Uri? = null
    /**
     * Empty until a video is picked; updateOutputFileName uses it as the base of the output name.
     */
    private var selectedFileName: String = ""
    /**
     * Zero means the size is unknown: updateEstimatedSize then shows "--" and showSuccessMessage
     * shows no ratio.
     */
    private var originalFileSize: Long = 0

    // 权限对话框
    private var mPerMissionDialog: PerMissionDialog? = null

    // 状态
    var isCompressing = false
    /**
     * Set only after an encode produces a non-empty output file.
     */
    var lastCompressedFile: File? = null
    /**
     * Rebuilt by updateOutputFileName whenever the format changes, and again just before each
     * encode, so it always reflects the current format choice.
     */
    var outputFileName: String = ""  // 输出文件名
    val TAG = "VideoCompressorActivity"

    // 支持的格式
    private val videoFormats = arrayOf("MP4", "MOV", "AVI")
    private val qualities = arrayOf("高质量", "中质量", "低质量")
    private val resolutions = arrayOf("最高分辨率", "720P", "480P")

    /**
     * The binding must be assigned before the setup helpers run, because each of them reads or
     * writes views through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_compressor)

        initStatusBar()
        setupClickListeners()
        setupRadioGroups()
        // Registers the log and statistics callbacks on the static Config object, so they see
        // every FFmpeg run in the process.
        setupFFmpegCallbacks()
    }

    private fun initStatusBar() {
        statusBarColor(ContextCompat.getColor(this, R.color.bg_main))
        darkMode(false)
    }

    private fun setupClickListeners() {
        // 返回按钮
        binding.btnBack.setOnClickListener {
            finish()
        }

        // 文件上传按钮
        binding.layoutUpload.setOnClickListener {
            // While an encode runs, taps on the upload area are ignored, so the URI the running
            // encode read cannot be swapped mid-run.
            if (!isCompressing) {
                checkPermissions {
                    openFilePicker()
                }
            }
        }

        // 压缩按钮
        binding.btnCompress.setOnClickListener {
            // Two guards run in order: a busy encode first, then a missing selection; only when
            // both pass does the ad or compression path start.
            if (isCompressing) {
                Toast.makeText(this, "压缩正在进行中，请稍候...", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (selectedVideoUri == null) {
                Toast.makeText(this, "请先选择视频文件", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // 检查广告状态
            if(SerialConfig.adFlag == 1) {
                // 激励视频广告
                AdUtil.requestRewardAd(this, object : AdUtil.AdListener {
                    // Compression starts only after the ad listener reports success.
                    override fun onSuccess() {
                        compressVideo()
                    }

                    // On ad failure nothing starts and no message is shown; the user has to press
                    // the button again.
                    override fun onFailure() {

                    }

                })
            } else {
                // With the ad flag not equal to 1, compression starts straight away.
                compressVideo()
            }
        }
    }

    /**
     * Only logs. The statistics time is in milliseconds and is divided down to whole seconds, so
     * 65432 ms logs as 65.
     */
    private fun setupFFmpegCallbacks() {
        // 设置日志回调
        Config.enableLogCallback { logMessage ->
            Log.d(TAG, "FFmpeg日志: ${logMessage.text}")
        }

        // 设置统计回调
        Config.enableStatisticsCallback { statistics ->
            val timeInSeconds = statistics.time / 1000
            Log.d(TAG, "FFmpeg处理进度: ${timeInSeconds}秒")
        }

        // 测试FFmpeg
        try {
            // The version lookup only feeds the log; a failure here does not block later encodes.
            val versionInfo = Config.getVersion()
            Log.d(TAG, "FFmpeg版本: $versionInfo")
        } catch (e: Exception) {
            Log.e(TAG, "FFmpeg不可用", e)
        }
    }

    /**
     * The three listeners share one pattern: they tint the checked button with the primary color
     * and every other child grey. Each child is cast to RadioButton, so any other view type inside
     * a group would throw.
     */
    private fun setupRadioGroups() {
        // 质量选择组
        binding.rgQuality.setOnCheckedChangeListener { group, checkedId ->
            for (i in 0 until group.childCount) {
                val view = group.getChildAt(i) as RadioButton
                if (view.id == checkedId) {
                    view.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                } else {
                    view.setTextColor(ContextCompat.getColor(this, R.color.text_gray))
                }
            }
            updateEstimatedSize()
        }

        // 格式选择组
        binding.rgFormat.setOnCheckedChangeListener { group, checkedId ->
            for (i in 0 until group.childCount) {
                // The format group refreshes the output name rather than the estimate, because the
                // estimate does not depend on the container.
                val view = group.getChildAt(i) as RadioButton
                if (view.id == checkedId) {
                    view.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                } else {
                    view.setTextColor(ContextCompat.getColor(this, R.color.text_gray))
                }
            }
            // 更新输出文件名
            updateOutputFileName()
        }

        // 分辨率选择组
        binding.rgResolution.setOnCheckedChangeListener { group, checkedId ->
            for (i in 0 until group.childCount) {
                val view = group.getChildAt(i) as RadioButton
                if (view.id == checkedId) {
                    view.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                } else {
                    view.setTextColor(ContextCompat.getColor(this, R.color.text_gray))
                }
            }
            // The resolution change feeds the resolutionRatio factor of the estimate.
            updateEstimatedSize()
        }
    }

    /**
     * 打开文件选择器
     */
    fun openFilePicker() {
        try {
            pickVideo.launch("video/*")
        } catch (e: Exception) {
            Toast.makeText(this, "打开文件选择器失败: ${e.message}", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * 注册文件选择器
     */
    private val pickVideo: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            // The launcher is created as a property initializer, so registration happens during
            // construction, before the activity starts, as the Activity Result API requires. A
            // null uri means the user cancelled, and the previous selection is kept.
            selectedVideoUri = uri
            selectedFileName = getFileName(uri)
            updateUploadAreaWithFile(selectedFileName)

            // 获取原始文件大小
            originalFileSize = getFileSize(uri)
            // The size is read before the estimate is refreshed, because updateEstimatedSize bails
            // out with "--" while originalFileSize is 0.
            updateEstimatedSize()

            Toast.makeText(this, "已选择文件: $selectedFileName", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 更新上传区域显示已选文件
     */
    private fun updateUploadAreaWithFile(fileName: String) {
        // The hint shows the picked name and the icon switches to the file icon;
        // showSuccessMessage later overwrites the same two texts.
        binding.tvUploadHint.text = fileName
        binding.tvUploadSubHint.text = "点击重新选择文件"
        binding.ivUploadIcon.setImageResource(R.drawable.ic_video_file)
    }

    /**
     * 更新输出文件名
     */
    fun updateOutputFileName() {
        // An unchecked group gives -1 and falls to "mp4". The base name drops only the last
        // extension: "trip.v2.mov" with AVI gives "trip.v2_compressed.avi", and a name with no dot
        // is kept whole.
        val format = when (binding.rgFormat.checkedRadioButtonId) {
            R.id.rb_mp4 -> "mp4"
            R.id.rb_mov -> "mov"
            R.id.rb_avi -> "avi"
            else -> "mp4"
        }

        // 获取原文件名（不带扩展名）
        val baseName = selectedFileName.substringBeforeLast('.')

        // 生成输出文件名
        outputFileName = "${baseName}_compressed.${format}"
    }

    /**
     * 更新预估大小
     */
    private fun updateEstimatedSize() {
        // Without a known size or a selection there is nothing to scale, so both labels reset to
        // "--".
        if (originalFileSize <= 0 || selectedVideoUri == null) {
            binding.tvEstimatedSize.text = "--"
            binding.tvCompressionRatio.text = "--"
            return
        }

        // 根据选择的参数估算压缩率
        val qualityRatio = when (binding.rgQuality.checkedRadioButtonId) {
            R.id.rb_high -> 0.7    // 高质量：压缩率30%
            R.id.rb_medium -> 0.5  // 中质量：压缩率50%
            R.id.rb_low -> 0.3     // 低质量：压缩率70%
            else -> 0.7
        }

        // The quality factor and the resolution factor multiply. With no button checked, the
        // defaults are 0.7 and 1.0.
        val resolutionRatio = when (binding.rgResolution.checkedRadioButtonId) {
            R.id.rb_original -> 1.0
            R.id.rb_720p -> 0.6
            R.id.rb_480p -> 0.3
            else -> 1.0
        }

        // Example: a 100,000,000-byte file at medium quality (0.5) and 720P (0.6) gives 30,000,000
        // bytes.
        val estimatedSize = (originalFileSize * qualityRatio * resolutionRatio).toLong()
        // Integer division truncates: 30,000,000 * 100 / 100,000,000 = 30, so the label reads 70%.
        val savingPercentage = 100 - (estimatedSize * 100 / originalFileSize)

        binding.tvEstimatedSize.text = formatFileSize(estimatedSize)
        binding.tvCompressionRatio.text = "${savingPercentage}%"
    }

    /**
     * 获取文件名
     */
    private fun getFileName(uri: Uri): String {
        // Reads the provider's DISPLAY_NAME column first, since content URIs usually carry no
        // readable file name.
        val cursor = contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameIndex != -1) {
                    return it.getString(nameIndex)
                }
            }
        }

        // Falls back to the last path segment, as for a file URI such as /sdcard/a/b.mp4, which
        // gives "b.mp4".
        uri.path?.let { path ->
            val cut = path.lastIndexOf('/')
            if (cut != -1) return path.substring(cut + 1)
        }
        // Last resort when there is no path or no slash: a timestamped name with an .mp4
        // extension, so the output name still has a base.
        return "video_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}.mp4"
    }

    /**
     * 获取文件大小
     */
    private fun getFileSize(uri: Uri): Long {
        // Reads the provider's SIZE column first; if the column is absent, it asks the file
        // descriptor instead.
        val cursor = contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                if (sizeIndex != -1) {
                    return it.getLong(sizeIndex)
                }
            }
        }

        // The descriptor is opened read-only and closed by use; an exception here is logged and
        // falls through to 0.
        try {
            contentResolver.openFileDescriptor(uri, "r")?.use { descriptor ->
                // The length of the file behind the descriptor, -1 where it is no plain file.
                if (descriptor.statSize >= 0) return descriptor.statSize
            }
        } catch (e: Exception) {
            Log.e(TAG, "获取文件大小失败: ${e.message}")
        }

        // Zero tells the estimate code that the size is unknown.
        return 0L
    }

    /**
     * 格式化文件大小
     */
    private fun formatFileSize(size: Long): String {
        // Sizes of zero or less print as "0 B", which also avoids log10 of zero.
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // digitGroups is floor(log base 1024 of size): 1536 gives 1, and 5,000,000 gives 2.
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        // 1536 / 1024 gives "1.5 KB", and 5,000,000 / 1024^2 gives "4.8 MB". String.format uses
        // the default locale, so the decimal separator can be a comma.
        return String.format("%.1f %s", size / 1024.0.pow(digitGroups.toDouble()), units[digitGroups])
    }

    /**
     * 开始压缩视频
     */
    fun compressVideo() {
        // Permissions are checked again here, so the block may run later, from the dialog's
        // request flow. The busy flag is set only once permissions pass.
        checkPermissions {
            // 显示压缩对话框
            WaitDialog.show("正在压缩中...")
            isCompressing = true
            binding.btnCompress.isEnabled = false

            // All file I/O and the blocking FFmpeg calls run on the IO dispatcher. UI changes go
            // through withContext(Dispatchers.Main) or showError.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // 1. 获取输入文件路径
                    val inputFilePath = getFilePathFromUri(selectedVideoUri!!)
                    if (inputFilePath == null) {
                        showError("无法获取文件路径")
                        return@launch
                    }

                    Log.d(TAG, "输入文件路径: $inputFilePath")

                    // 验证输入文件
                    val inputFile = File(inputFilePath)
                    // Rejects a missing or zero-length input before FFmpeg sees it.
                    if (!inputFile.exists() || inputFile.length() == 0L) {
                        showError("输入文件不存在或为空")
                        return@launch
                    }

                    // 2. 准备输出路径
                    val outputDir = getOutputDirectory()
                    // getOutputDirectory already tried mkdirs, so this check only fails when the
                    // directory still cannot be created.
                    if (!outputDir.exists() && !outputDir.mkdirs()) {
                        showError("无法创建输出目录")
                        return@launch
                    }

                    // 更新输出文件名
                    updateOutputFileName()

                    // 使用完整的输出文件名
                    val outputFile = File(outputDir, outputFileName)
                    // Any earlier output with the same name is removed. The commands also pass -y,
                    // which overwrites, so a stale file cannot pass the length check.
                    if (outputFile.exists()) {
                        outputFile.delete()
                    }

                    Log.d(TAG, "输出文件路径: ${outputFile.absolutePath}")

                    // 3. 获取压缩参数
                    val quality = when (binding.rgQuality.checkedRadioButtonId) {
                        // Maps the checked button to the quality keyword that buildFFmpegCommand
                        // expects; with no button checked it falls back to "medium".
                        R.id.rb_high -> "high"
                        R.id.rb_medium -> "medium"
                        R.id.rb_low -> "low"
                        else -> "medium"
                    }

                    val format = when (binding.rgFormat.checkedRadioButtonId) {
                        R.id.rb_mp4 -> "mp4"
                        R.id.rb_mov -> "mov"
                        R.id.rb_avi -> "avi"
                        else -> "mp4"
                    }

                    val resolution = when (binding.rgResolution.checkedRadioButtonId) {
                        R.id.rb_original -> "original"
                        R.id.rb_720p -> "720"
                        R.id.rb_480p -> "480"
                        else -> "original"
                    }

                    // 4. 测试FFmpeg是否可用
                    try {
                        // A probe only: its return code is logged and never decides whether the
                        // real encode runs.
                        val testCmd = arrayOf("-version")
                        val testRc = FFmpeg.execute(testCmd)
                        Log.d(TAG, "FFmpeg测试命令结果: $testRc")
                    } catch (e: Exception) {
                        Log.e(TAG, "FFmpeg测试命令失败", e)
                    }

                    // 5. 使用移动设备常支持的简单命令
                    try {
                        // 使用最兼容的命令, at the chosen quality and resolution
                        val simpleCmd = buildFFmpegCommand(inputFilePath, outputFile.absolutePath, quality, format, resolution)

                        Log.d(TAG, "尝试简单命令: ${simpleCmd.joinToString(" ")}")
                        // FFmpeg.execute blocks until the run ends and returns its exit code,
                        // which is why it sits on the IO dispatcher.
                        val simpleRc = FFmpeg.execute(simpleCmd)
                        Log.d(TAG, "简单命令执行结果: $simpleRc")

                        // Success needs both a zero return code and a non-empty output file;
                        // anything else falls through to the fallback command.
                        if (simpleRc == Config.RETURN_CODE_SUCCESS &&
                            outputFile.exists() && outputFile.length() > 0) {
                            // 成功！
                            withContext(Dispatchers.Main) {
                                WaitDialog.dismiss()
                                TipDialog.show("压缩成功", WaitDialog.TYPE.SUCCESS)

                                lastCompressedFile = outputFile
                                notifyMediaStore(outputFile)
                                showSuccessMessage(outputFile)

                                binding.btnCompress.isEnabled = true
                                isCompressing = false
                            }
                            // Returning here skips the fallback block.
                            return@launch
                        } else {
                            Log.e(TAG, "简单命令执行失败，尝试备用命令")
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "简单命令执行异常", e)
                    }

                    // 6. 备用命令（更低码率）
                    try {
                        // The fallback uses a fixed 500k video bitrate and no -s or -ac options,
                        // so the chosen quality and resolution do not apply to it; it writes to
                        // the same output path.
                        val minimalCmd = arrayOf(
                            "-y",
                            "-i", inputFilePath,
                            "-vcodec", "mpeg4",
                            "-b:v", "500k",
                            "-acodec", "aac",
                            "-b:a", "128k",
                            outputFile.absolutePath
                        )

                        Log.d(TAG, "尝试备用命令: ${minimalCmd.joinToString(" ")}")
                        val minimalRc = FFmpeg.execute(minimalCmd)
                        Log.d(TAG, "备用命令执行结果: $minimalRc")

                        // A single main-thread block handles both outcomes. showError switches to
                        // Main itself, and the lines after it reset the same two fields again.
                        withContext(Dispatchers.Main) {
                            if (minimalRc == Config.RETURN_CODE_SUCCESS &&
                                outputFile.exists() && outputFile.length() > 0) {
                                // 成功！
                                WaitDialog.dismiss()
                                TipDialog.show("压缩成功", WaitDialog.TYPE.SUCCESS)

                                lastCompressedFile = outputFile
                                notifyMediaStore(outputFile)
                                showSuccessMessage(outputFile)
                            } else {
                                // The message includes the fallback's return code.
                                showError("压缩失败: 错误代码 $minimalRc，请尝试其他视频")
                            }
                            binding.btnCompress.isEnabled = true
                            isCompressing = false
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "备用命令执行异常", e)
                        withContext(Dispatchers.Main) {
                            showError("压缩出错: ${e.message}")
                            binding.btnCompress.isEnabled = true
                            isCompressing = false
                        }
                    }

                } catch (e: Exception) {
                    // Catches anything thrown outside the inner try blocks, such as a failure in
                    // the path lookup or directory setup, and releases the screen.
                    Log.e(TAG, "压缩出错", e)
                    withContext(Dispatchers.Main) {
                        showError("压缩出错: ${e.message}")
                        binding.btnCompress.isEnabled = true
                        isCompressing = false
                    }
                }
            }
        }
    }

    /**
     * 构建FFmpeg压缩命令 - 简化版
     */
    private fun buildFFmpegCommand(
        inputPath: String,
        outputPath: String,
        quality: String,
        outputFormat: String,
        resolution: String
    ): Array<String> {
        // Argument order matters to FFmpeg: -y is global, -i and the input come before all output
        // options, and the output path comes last.
        val command = mutableListOf<String>()

        // 全局选项
        command.add("-y")

        // 输入文件
        command.add("-i")
        command.add(inputPath)

        // 视频编码器 - 使用固定的mpeg4
        command.add("-c:v")
        // The video codec is always mpeg4, whatever container the output path's extension selects.
        command.add("mpeg4")  // 固定使用mpeg4

        // 视频码率
        val videoBitrate = when(quality) {
            "high" -> "2000k"
            "medium" -> "1000k"
            "low" -> "500k"
            else -> "1000k"
        }
        // Example: "medium" with "720" builds -y -i in -c:v mpeg4 -b:v 1000k -s 1280x720 -c:a aac
        // -b:a 128k -ac 2 out.
        command.add("-b:v")
        command.add(videoBitrate)

        // 分辨率
        when(resolution) {
            "720" -> {
                // -s sets an exact frame size, independent of the source's aspect ratio.
                command.add("-s")
                command.add("1280x720")
            }
            "480" -> {
                command.add("-s")
                command.add("854x480")
            }
            // original不需要设置分辨率
        }

        // 音频编码器 - 使用aac
        command.add("-c:a")
        command.add("aac")

        // 音频码率
        command.add("-b:a")
        command.add("128k")

        // 音频通道数（立体声）
        command.add("-ac")
        // -ac 2 forces stereo output for any number of source channels.
        command.add("2")

        // 输出文件
        command.add(outputPath)

        // Returned as an array because FFmpeg.execute takes the arguments as separate strings.
        return command.toTypedArray()
    }
    /**
     * 从URI获取文件路径
     */
    fun getFilePathFromUri(uri: Uri): String? {
        // Returns a readable file path or null; any exception in either strategy is logged and
        // also gives null.
        try {
            // 方法1：使用MediaStore获取路径
            var filePath: String? = null

            // The DATA path is used only if it points to an existing file. Otherwise, or with no
            // DATA column at all, the stream is copied into the cache directory.
            val cursor = contentResolver.query(uri, arrayOf(MediaStore.Video.Media.DATA), null, null, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    val columnIndex = it.getColumnIndex(MediaStore.Video.Media.DATA)
                    filePath = if (columnIndex != -1) it.getString(columnIndex) else null

                    if (filePath != null && File(filePath!!).exists()) {
                        return filePath
                    }
                }
            }

            // 方法2：复制到临时文件
            val inputStream = contentResolver.openInputStream(uri) ?: return null
            // Each call overwrites the one temp file, with an .mp4 suffix whatever the source
            // container is.
            val tempFile = File(cacheDir, "video_compress_temp.mp4")
            // Kept outside the inner try so the finally block can close whichever stream was
            // opened.
            var outputStream: FileOutputStream? = null

            try {
                outputStream = FileOutputStream(tempFile)
                // Copies in 8 KiB chunks; read returns -1 at end of stream, which ends the loop.
                val buffer = ByteArray(8 * 1024)
                var bytesRead: Int
                var totalBytesRead = 0L

                val startTime = System.currentTimeMillis()

                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                    totalBytesRead += bytesRead

                    // 复制超过5秒后打印进度
                    if (System.currentTimeMillis() - startTime > 5000) {
                        // Once five seconds have passed, this logs on every remaining chunk, not
                        // once per interval.
                        Log.d(TAG, "已复制 ${formatFileSize(totalBytesRead)}")
                    }
                }

                // The stream is flushed and closed before the length is read, so tempFile.length()
                // reports the full copy; the close in finally then does nothing more.
                outputStream.flush()
                outputStream.close()

                Log.d(TAG, "文件复制完成，总大小: ${formatFileSize(tempFile.length())}")
                return tempFile.absolutePath

            } catch (e: Exception) {
                Log.e(TAG, "创建临时文件失败", e)
                // A failed copy returns null, which compressVideo turns into its "no file path"
                // error.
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
     * 获取输出目录
     */
    fun getOutputDirectory(): File {
        // Uses a fixed subfolder of the public Movies directory. The mkdirs result is ignored here
        // and checked by compressVideo.
        val movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        val outputDir = File(movies, "猪猪视频压缩")
        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }
        return outputDir
    }

    /**
     * 通知媒体库扫描新文件
     */
    fun notifyMediaStore(file: File) {
        try {
            // On Android 10 and later it inserts a row with RELATIVE_PATH into the Movies
            // subfolder; on older versions it requests a file scan and inserts a row carrying the
            // absolute DATA path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+ 使用新的MediaStore API
                val contentValues = ContentValues().apply {
                    put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
                    put(MediaStore.Video.Media.MIME_TYPE, getMimeType(file.name))
                    put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/猪猪视频压缩")
                    put(MediaStore.Video.Media.IS_PENDING, 0)
                    put(MediaStore.Video.Media.TITLE, file.nameWithoutExtension)
                    // MediaStore date columns take seconds since the epoch, hence the division by
                    // 1000.
                    put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                    put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
                }

                contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
            } else {
                // Android 9及以下
                val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                mediaScanIntent.data = Uri.fromFile(file)
                sendBroadcast(mediaScanIntent)

                // 插入到媒体库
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

            // 同时触发整个文件夹的扫描
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file.parentFile)))

        } catch (e: Exception) {
            Log.e(TAG, "通知媒体库更新失败", e)
        }
    }

    /**
     * Matching ignores case, so "CLIP.MOV" maps to video/quicktime; an unknown extension gets the
     * wildcard video type.
     */
    private fun getMimeType(fileName: String): String {
        return when {
            fileName.endsWith(".mp4", true) -> "video/mp4"
            fileName.endsWith(".mov", true) -> "video/quicktime"
            fileName.endsWith(".avi", true) -> "video/x-msvideo"
            else -> "video/*"
        }
    }

    /**
     * 显示成功消息
     */
    fun showSuccessMessage(file: File) {
        // Runs on the main thread, inside the success blocks of compressVideo.
        val message = "文件已保存到: ${file.absolutePath}"
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()

        // 更新UI
        binding.tvUploadHint.text = file.name
        binding.tvUploadSubHint.text = "压缩成功! 点击选择其他文件"

        // 更新压缩比例显示
        val newSize = file.length()
        // Uses the real output size, not the estimate. An output larger than the input gives a
        // negative figure: 10 MB becoming 12 MB shows -20%.
        val savingPercentage = if (originalFileSize > 0) 100 - (newSize * 100 / originalFileSize) else null
        binding.tvEstimatedSize.text = formatFileSize(newSize)
        binding.tvCompressionRatio.text = if (savingPercentage != null) "${savingPercentage}%" else "--"
    }

    /**
     * 显示错误消息
     */
    suspend fun showError(message: String) {
        // Callers run on Dispatchers.IO. Dialogs must be shown on the main thread, so this
        // switches context itself. It also gives the screen back: the button and isCompressing.
        withContext(Dispatchers.Main) {
            WaitDialog.dismiss()
            TipDialog.show(message, WaitDialog.TYPE.ERROR)
            Log.e(TAG, message)
            binding.btnCompress.isEnabled = true
            isCompressing = false
        }
    }

    /**
     * 检查权限
     */
    private fun checkPermissions(getPermissionSuccess: () -> Unit) {
        // Asks for READ_MEDIA_VIDEO on API 33 and above, otherwise READ_EXTERNAL_STORAGE;
        // WRITE_EXTERNAL_STORAGE is added on every version.
        val permissions = mutableListOf<String>()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // When any permission is missing, getPermissionSuccess is not called here. The dialog's
        // request flow calls it once all the permissions are granted.
        if (!XXPermissions.isGranted(this, permissions)) {
            showPerMissionDialog(getPermissionSuccess)
        } else {
            getPermissionSuccess()
        }
    }

    /**
     * 显示权限对话框
     */
    private fun showPerMissionDialog(getPermissionSuccess: () -> Unit) {
        // The dialog is built once and reused, but the callback is replaced on each call, so the
        // latest getPermissionSuccess is the one that runs.
        if (mPerMissionDialog == null) {
            mPerMissionDialog = PerMissionDialog.buildDialog(this)
        }

        mPerMissionDialog?.setTipsDialogCallBack(object : PerMissionDialog.TipsDialogCallBack {
            override fun onAction() {
                // Rebuilds the same list that checkPermissions checked, so the request matches the
                // check.
                val permissions = mutableListOf<String>()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                } else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                getPermissionList(permissions, getPermissionSuccess)
            }

            // Cancelling closes the flow without running the guarded action.
            override fun onCancel() {
            }
        })

        mPerMissionDialog?.setTips("需要访问视频文件权限，以便选择和压缩视频")
        mPerMissionDialog?.show()
    }

    /**
     * Passes the list to XXPermissions and calls getPermissionSuccess only from the onGranted
     * callback.
     */
    private fun getPermissionList(permissionList: MutableList<String>, getPermissionSuccess: () -> Unit) {
        XXPermissions.with(this)
            .permission(permissionList)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Runs only when every requested permission was granted; a partial grant does
                    // nothing.
                    if (all) getPermissionSuccess()
                }

                // Any denial only shows a toast; the never flag is not acted on.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    Toast.makeText(this@VideoCompressorActivity, "请授予必要权限以继续", Toast.LENGTH_SHORT).show()
                }
            })
    }
}
