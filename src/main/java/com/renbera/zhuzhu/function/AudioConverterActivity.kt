/*
 * Lets the user pick an audio file, choose output format, sample rate, bit rate and channel count
 * from popup menus, and transcode it with mobile FFmpeg into a subfolder of the public Music
 * directory. A picker result sets selectedAudioUri and selectedFileName, which drive the
 * input-format label and outputFileName. convertAudio reads those fields and the option labels,
 * resolves a readable path, builds an argument array and runs FFmpeg in an IO coroutine, then
 * returns to the main thread to report the result and register it with MediaStore. The
 * isConverting flag is shared by the click handlers, which ignore input while it is set. Picking
 * and converting both pass through checkManagePermissions first.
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
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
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
import com.renbera.zhuzhu.databinding.ActivityAudioConverterBinding
import com.renbera.zhuzhu.utils.PerMissionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class AudioConverterActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAudioConverterBinding
    /**
     * Null until a file is picked; the convert button refuses to start while it is null, and
     * convertAudio relies on that check when it uses the value with !!.
     */
    private var selectedAudioUri: Uri? = null
    /**
     * Display name of the current input, empty until the first pick; its part before the last dot
     * becomes the base of outputFileName.
     */
    private var selectedFileName: String = ""
    /**
     * Recomputed only when the input file or the output format changes, because the name depends
     * on nothing else.
     */
    var outputFileName: String = ""
    /**
     * Set on the main thread before the conversion coroutine starts and cleared on every
     * completion branch, so taps during a run are ignored or answered with a toast.
     */
    var isConverting = false
    /**
     * Assigned only after a successful FFmpeg run; the "use converted file" menu item added by
     * showSuccessMessage reads it and does nothing while it is null.
     */
    var lastConvertedFile: File? = null
    /**
     * Built on first need and reused, so repeated permission prompts share one dialog instance.
     */
    private var mPerMissionDialog: PerMissionDialog? = null

    // 音频格式选项
    private val audioFormats = arrayOf("MP3", "WAV", "FLAC", "AAC", "OGG")

    // 音频参数选项
    val sampleRates = arrayOf("8000", "16000", "22050", "44100", "48000", "96000")
    /**
     * Parallel to sampleRates by index: convertAudio finds the label's index here and takes the
     * value at the same index, for example "44.1 kHz" at index 3 gives "44100". Both arrays must
     * keep the same length and order.
     */
    val sampleRatesDisplay = arrayOf("8 kHz", "16 kHz", "22.05 kHz", "44.1 kHz", "48 kHz", "96 kHz")

    val bitRates = arrayOf("64k", "128k", "192k", "256k", "320k")
    /**
     * Parallel to bitRates in the same way, for example "192 kbps" at index 2 maps to "192k".
     */
    val bitRatesDisplay = arrayOf("64 kbps", "128 kbps", "192 kbps", "256 kbps", "320 kbps")

    val channels = arrayOf("1", "2")
    /**
     * Parallel to channels: the first label maps to "1" and the second to "2", which become the
     * FFmpeg -ac value.
     */
    val channelsDisplay = arrayOf("单声道", "立体声")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupClickListeners, because every listener and the picker
        // callback write to its views.
        binding = ActivityAudioConverterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initStatusBar()
        setupClickListeners()
    }

    private fun initStatusBar() {
        statusBarColor(ContextCompat.getColor(this, R.color.bg_main))
        darkMode(false)
    }

    /**
     * Each option row opens a popup built from a display array and writes the choice into its own
     * TextView; those texts are the only record of the chosen settings, read back by convertAudio.
     */
    private fun setupClickListeners() {
        binding.btnBack.setOnClickListener {
            finish()
        }

        // This handler is replaced by the one installed in showSuccessMessage after the first
        // successful conversion.
        binding.layoutUpload.setOnClickListener {
            if (!isConverting) {
                checkManagePermissions {
                    openFilePicker()
                }
            }
        }

        binding.rlOutputFormat.setOnClickListener {
            if (!isConverting) {
                // Only a format change recomputes outputFileName, since the extension comes from
                // this label.
                showFormatPopupMenu(it, audioFormats) { selected ->
                    binding.tvOutputFormat.text = selected
                    updateOutputFileName()
                }
            }
        }

        binding.rlSampleRate.setOnClickListener {
            if (!isConverting) {
                showFormatPopupMenu(it, sampleRatesDisplay) { selected ->
                    binding.tvSampleRate.text = selected
                }
            }
        }

        binding.rlBitRate.setOnClickListener {
            if (!isConverting) {
                showFormatPopupMenu(it, bitRatesDisplay) { selected ->
                    binding.tvBitRate.text = selected
                }
            }
        }

        binding.rlChannel.setOnClickListener {
            if (!isConverting) {
                showFormatPopupMenu(it, channelsDisplay) { selected ->
                    binding.tvChannel.text = selected
                }
            }
        }

        binding.btnConvert.setOnClickListener {
            // Checks run in order: busy, then no file, then the ad gate, so a missing file never
            // triggers an ad request.
            if(isConverting){
                Toast.makeText(this, "转换正在进行中，请稍候...", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (selectedAudioUri == null) {
                Toast.makeText(this, "请先选择音频文件", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // With adFlag equal to 1, conversion starts only when the reward-ad listener reports
            // success; otherwise it starts directly.
            if (SerialConfig.adFlag == 1) {
                AdUtil.requestRewardAd(this, object : AdUtil.AdListener {
                    override fun onSuccess() {
                        convertAudio()
                    }

                    override fun onFailure() {

                    }

                })
            } else {
                convertAudio()
            }
        }
    }

    fun openFilePicker() {
        try {
            pickAudio.launch("audio/*")
        } catch (e: Exception) {
            Toast.makeText(this, "打开文件选择器失败: ${e.message}", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity reaches STARTED, as registerForActivityResult requires. A null Uri, as on cancel,
     * leaves the previous selection untouched.
     */
    private val pickAudio = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let {
            selectedAudioUri = it
            // The file name must be set before the two calls below, which both read it.
            selectedFileName = getFileName(it)
            updateUploadAreaWithFile(selectedFileName)

            // 根据文件扩展名设置输入格式
            detectAndSetInputFormat(selectedFileName)
            // 更新输出文件名
            updateOutputFileName()
            Toast.makeText(this, "已选择文件: $selectedFileName", Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateUploadAreaWithFile(fileName: String) {
        binding.tvUploadHint.text = fileName
        binding.tvUploadSubHint.text = "点击重新选择文件"
        binding.ivUploadIcon.setImageResource(R.drawable.ic_audio_file)
    }

    private fun detectAndSetInputFormat(fileName: String) {
        // Takes the text after the last dot, or an empty string if there is none, and uppercases
        // it, so "Song.Mp3" gives "MP3". The label is for display only; convertAudio does not read
        // it.
        val ext = fileName.substringAfterLast('.', "").uppercase()

        when {
            ext.contains("MP3") -> binding.tvInputFormat.text = "MP3"
            ext.contains("WAV") -> binding.tvInputFormat.text = "WAV"
            ext.contains("FLAC") -> binding.tvInputFormat.text = "FLAC"
            ext.contains("AAC") -> binding.tvInputFormat.text = "AAC"
            ext.contains("OGG") -> binding.tvInputFormat.text = "OGG"
            else -> binding.tvInputFormat.text = "未知格式"
        }
    }

    /**
     * Example: input "song.wav" with output label "MP3" gives "song_converted.mp3". A name without
     * a dot is kept whole, and an empty name gives "_converted.mp3".
     */
    fun updateOutputFileName() {
        val baseName = selectedFileName.substringBeforeLast('.')
        val outputFormat = binding.tvOutputFormat.text.toString().lowercase()
        outputFileName = "${baseName}_converted.$outputFormat"
    }

    /**
     * Items are added with their strings as titles and the clicked title is passed back, so the
     * callback always receives one of the given strings and the indexOf lookups in convertAudio
     * find it. Returning true marks the click as handled.
     */
    private fun showFormatPopupMenu(view: View, items: Array<String>, onItemSelected: (String) -> Unit) {
        val popupMenu = PopupMenu(this, view)

        for (item in items) {
            popupMenu.menu.add(item)
        }

        popupMenu.setOnMenuItemClickListener { menuItem ->
            onItemSelected(menuItem.title.toString())
            true
        }

        popupMenu.show()
    }

    private fun getFileName(uri: Uri): String {
        // First asks the provider for DISPLAY_NAME; a null cursor, an empty result or a missing
        // column falls through to the Uri path.
        val cursor = contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameIndex != -1) {
                    return it.getString(nameIndex)
                }
            }
        }

        // Fallback uses the last path segment, for example "/x/y/track.ogg" gives "track.ogg"; a
        // null path or one without a slash keeps the fixed default name ending in ".mp3".
        val path = uri.path
        var result = "未知文件.mp3"
        if (path != null) {
            val lastIndex = path.lastIndexOf('/')
            if (lastIndex != -1) {
                result = path.substring(lastIndex + 1)
            }
        }
        return result
    }

    /**
     * Runs behind the permission gate again, because it can be reached from the ad callback as
     * well as from the button.
     */
    fun convertAudio() {

        checkManagePermissions {
            WaitDialog.show("正在转换中...")
            // 设置状态为转换中
            isConverting = true
            // The button is disabled and the flag is set before the coroutine launches, so a
            // second tap cannot start a parallel run.
            binding.btnConvert.isEnabled = false

            // 在IO线程中执行FFmpeg命令
            lifecycleScope.launch(Dispatchers.IO) {
                // Any exception from path lookup, the temp copy or FFmpeg lands in the catch
                // below, which restores the button and the flag on the main thread.
                try {
                    // 获取输入文件路径
                    val inputPath = getFilePathFromUri(selectedAudioUri!!)

                    if (inputPath != null) {
                        // 创建输出目录
                        val outputDir = getOutputDirectory()
                        // Uses the outputFileName computed at pick or format-change time; a file
                        // of the same name is replaced because the command carries -y.
                        val outputFile = File(outputDir, outputFileName)

                        // 获取输出格式
                        val outputFormat = binding.tvOutputFormat.text.toString().lowercase()

                        // 获取参数
                        val sampleRateIndex = sampleRatesDisplay.indexOf(binding.tvSampleRate.text.toString())
                        // Falls back to fixed defaults when the label text is not in the display
                        // array, for example text that was never chosen from a popup: 44100 Hz,
                        // 128k and 2 channels.
                        val sampleRate = if (sampleRateIndex != -1) sampleRates[sampleRateIndex] else "44100"

                        val bitRateIndex = bitRatesDisplay.indexOf(binding.tvBitRate.text.toString())
                        val bitRate = if (bitRateIndex != -1) bitRates[bitRateIndex] else "128k"

                        val channelIndex = channelsDisplay.indexOf(binding.tvChannel.text.toString())
                        val channel = if (channelIndex != -1) channels[channelIndex] else "2"

                        // 构建FFmpeg命令
                        val command = buildFFmpegCommand(
                            inputPath,
                            outputFile.absolutePath,
                            outputFormat,
                            sampleRate,
                            bitRate,
                            channel
                        )

                        // 执行FFmpeg命令
                        val result = FFmpeg.execute(command)

                        withContext(Dispatchers.Main) {
                            // On success, lastConvertedFile is assigned before showSuccessMessage,
                            // whose menu reads it.
                            if (result == Config.RETURN_CODE_SUCCESS) {
                                WaitDialog.dismiss()
                                TipDialog.show("转换成功", WaitDialog.TYPE.SUCCESS)
                                lastConvertedFile=outputFile
                                // 成功！通知媒体库扫描新文件
                                notifyMediaStore(outputFile)

                                // 显示成功消息
                                showSuccessMessage(outputFile)
                            } else {
                                // The raw FFmpeg return code is shown to the user.
                                val errorMessage = "转换失败: 错误代码 $result"
                                showError(errorMessage)
                            }
                            binding.btnConvert.isEnabled = true
                            isConverting = false
                        }
                    } else {
                        // showError switches to the main thread itself, so it can be called here
                        // directly from the IO coroutine.
                        showError("无法获取文件路径")
                        withContext(Dispatchers.Main) {
                            binding.btnConvert.isEnabled = true
                            isConverting = false
                        }
                    }
                } catch (e: Exception) {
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
     * Example: mp3, 44100, 192k and 2 give -y -i in -ar 44100 -ac 2 -codec:a libmp3lame -b:a 192k
     * out. For wav and flac, bitRate is never added. Each argument is its own array element, so
     * paths containing spaces need no quoting.
     */
    fun buildFFmpegCommand(
        inputPath: String,
        outputPath: String,
        outputFormat: String,
        sampleRate: String,
        bitRate: String,
        channels: String
    ): Array<String> {
        // -y replaces an earlier output of the same name, then the input comes. All options placed
        // before the final output path apply to that output, so the output path must be added last.
        val command = mutableListOf(
            "-y",               // 覆盖输出文件
            "-i", inputPath,    // 输入文件
            "-ar", sampleRate,  // 采样率
            "-ac", channels     // 声道
        )

        // 根据输出格式添加对应的编码参数
        when (outputFormat) {
            "mp3" -> {
                // A format outside these five adds no codec option, which leaves FFmpeg to choose
                // an encoder from the output file's extension.
                command.add("-codec:a")
                command.add("libmp3lame")  // MP3编码器
                command.add("-b:a")
                command.add(bitRate)
            }
            "wav" -> {
                command.add("-codec:a")
                command.add("pcm_s16le")   // 16位PCM编码
                // WAV格式不需要比特率参数
            }
            "flac" -> {
                command.add("-codec:a")
                command.add("flac")        // FLAC编码器
                // FLAC是无损压缩，不需要比特率
            }
            "aac" -> {
                command.add("-codec:a")
                command.add("aac")         // AAC编码器
                command.add("-b:a")
                command.add(bitRate)
            }
            "ogg" -> {
                command.add("-codec:a")
                command.add("libvorbis")   // OGG Vorbis编码器
                command.add("-b:a")
                command.add(bitRate)
            }
        }

        // 输出文件
        command.add(outputPath)

        return command.toTypedArray()
    }

    fun getFilePathFromUri(uri: Uri): String? {
        // 尝试从MediaStore获取路径
        val projection = arrayOf(MediaStore.Audio.Media.DATA)
        // For MediaStore Uris the DATA column gives a filesystem path that FFmpeg can open
        // directly, with no copy.
        contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // A provider without a DATA column, such as this app's FileProvider for a converted
                // file, falls through to the copy below.
                val columnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA)
                val path = if (columnIndex != -1) cursor.getString(columnIndex) else null
                if (path != null) {
                    return path
                }
            }
        }

        // 如果无法从MediaStore获取，创建临时文件
        val inputStream = contentResolver.openInputStream(uri) ?: return null
        // When no direct path is available, the stream is copied into the one temp file in
        // cacheDir, which each such call overwrites.
        val tempFile = File(cacheDir, "audio_convert_temp.tmp")
        var outputStream: FileOutputStream? = null
        return try {
            outputStream = FileOutputStream(tempFile)
            // Copies in 4096-byte chunks until read returns -1; any failure during the copy
            // returns null, which convertAudio reports as a missing path.
            val buffer = ByteArray(4096)
            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            outputStream.flush()
            tempFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            inputStream.close()
            outputStream?.close()
        }
    }

    fun getOutputDirectory(): File {
        // The subfolder name must stay the same as the RELATIVE_PATH used in notifyMediaStore.
        val musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
        val zhuzhuDir = File(musicDir, "猪猪音频转换")

        if (!zhuzhuDir.exists()) {
            zhuzhuDir.mkdirs()
        }
        return zhuzhuDir
    }

    fun notifyMediaStore(file: File) {
        try {
            // From Android 10 on, the row is described by RELATIVE_PATH, and IS_PENDING 0 marks it
            // as visible at once; the DATE columns take seconds, hence the division of
            // milliseconds by 1000.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                    put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(file.name))
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/猪猪音频转换")
                    put(MediaStore.MediaColumns.IS_PENDING, 0)
                    put(MediaStore.Audio.Media.TITLE, file.nameWithoutExtension)
                    put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                    put(MediaStore.Audio.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
                }

                contentResolver.insert(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
            } else {
                // 低版本Android的MediaScanner
                val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                scanIntent.data = Uri.fromFile(file)
                sendBroadcast(scanIntent)

                // 也尝试通过MediaStore插入
                val values = ContentValues().apply {
                    put(MediaStore.Audio.Media.DATA, file.absolutePath)
                    put(MediaStore.Audio.Media.DISPLAY_NAME, file.name)
                    put(MediaStore.Audio.Media.MIME_TYPE, getMimeType(file.name))
                    put(MediaStore.Audio.Media.TITLE, file.nameWithoutExtension)
                    put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                    put(MediaStore.Audio.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
                }

                contentResolver.insert(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            }

            // 同时通知更新音乐目录
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file.parentFile)))

        } catch (e: Exception) {
            // Failures are only logged, so a MediaStore problem does not hide the success message
            // shown after this call.
            e.printStackTrace()
        }
    }

    private fun getMimeType(fileName: String): String {
        return when {
            fileName.endsWith(".mp3", ignoreCase = true) -> "audio/mpeg"
            fileName.endsWith(".wav", ignoreCase = true) -> "audio/wav"
            fileName.endsWith(".flac", ignoreCase = true) -> "audio/flac"
            fileName.endsWith(".aac", ignoreCase = true) -> "audio/aac"
            fileName.endsWith(".ogg", ignoreCase = true) -> "audio/ogg"
            else -> "audio/*"
        }
    }

    fun showSuccessMessage(outputFile: File) {
        val message = "文件已保存到: ${outputFile.absolutePath}"
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()

        // 更新UI显示转换后的文件信息
        binding.tvUploadHint.text = outputFile.name
        binding.tvUploadSubHint.text = "转换成功! 点击选择其他文件"

        // 保持上传按钮可点击，允许用户选择其他文件继续转换
        binding.layoutUpload.setOnClickListener {
            if (!isConverting) {
                // 显示选择对话框：选择新文件 或 使用转换后的文件
                val popupMenu = PopupMenu(this, binding.layoutUpload)
                popupMenu.menu.add("选择新文件")
                popupMenu.menu.add("使用转换后的文件")

                popupMenu.setOnMenuItemClickListener { menuItem ->
                    when (menuItem.title.toString()) {
                        "选择新文件" -> {
                            checkManagePermissions {
                                openFilePicker()
                            }
                        }
                        "使用转换后的文件" -> {
                            // 使用转换后的文件作为新的输入
                            lastConvertedFile?.let { convertedFile ->
                                try {
                                    // 将转换后的文件设置为新的输入文件
                                    val fileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        // Android N及以上使用FileProvider
                                        FileProvider.getUriForFile(
                                            this,
                                            "${packageName}.fileprovider",
                                            convertedFile
                                        )
                                    } else {
                                        // 低版本直接使用file://
                                        Uri.fromFile(convertedFile)
                                    }

                                    // Repeats the steps of the picker callback in the same order,
                                    // with the name set before the label and output name are
                                    // derived.
                                    selectedAudioUri = fileUri
                                    selectedFileName = convertedFile.name

                                    // 更新UI
                                    updateUploadAreaWithFile(selectedFileName)
                                    detectAndSetInputFormat(selectedFileName)
                                    updateOutputFileName()

                                    Toast.makeText(this, "已选择文件: ${convertedFile.name}", Toast.LENGTH_SHORT).show()

                                } catch (e: Exception) {
                                    Toast.makeText(this, "无法使用转换后的文件: ${e.message}", Toast.LENGTH_SHORT).show()
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                    true
                }

                popupMenu.show()
            }
        }
    }


    /**
     * Switches to the main thread by itself and closes the wait dialog before showing the error
     * tip, so callers on any dispatcher can use it.
     */
    suspend fun showError(message: String) {
        withContext(Dispatchers.Main){
            WaitDialog.dismiss()
            TipDialog.show(message, WaitDialog.TYPE.ERROR)
        }
    }

    private fun checkManagePermissions(getPermissionSuccess:()->Unit) {
        // READ_MEDIA_AUDIO on API 33 and later, otherwise READ_EXTERNAL_STORAGE, plus
        // WRITE_EXTERNAL_STORAGE in both cases; showPerMissionDialog builds the same list, so the
        // two must change together.
        val permissionList = mutableListOf<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The callback runs only when every listed permission is already granted; otherwise it is
        // dropped and the dialog flow takes over.
        if (!XXPermissions.isGranted(this, permissionList)) {
            showPerMissionDialog()
        } else {
            getPermissionSuccess.invoke()
        }
    }

    private fun showPerMissionDialog(){
        if (mPerMissionDialog == null) {
            mPerMissionDialog = PerMissionDialog.buildDialog(this)
        }
        // The callback is set again on every call, even when the cached dialog is reused.
        mPerMissionDialog?.setTipsDialogCallBack(object : PerMissionDialog.TipsDialogCallBack {
            override fun onAction() {
                val permList = mutableListOf<String>()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permList.add(Manifest.permission.READ_MEDIA_AUDIO)
                } else {
                    permList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                permList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                getPermissionList(permList)
            }

            override fun onCancel() {

            }
        })
        mPerMissionDialog?.setTips("需要访问音频文件权限，以便选择和转换音频")
        mPerMissionDialog?.show()
    }

    /**
     * Requests the whole list through XXPermissions; onGranted opens the file picker and onDenied
     * shows a toast.
     */
    private fun getPermissionList(permissionList: MutableList<String>){
        XXPermissions.with(this)
            .permission(permissionList)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    openFilePicker()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    Toast.makeText(this@AudioConverterActivity,"请授予必要权限以继续",Toast.LENGTH_SHORT).show()
                }

            })
    }
}
