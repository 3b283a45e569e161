/*
 * Converts a typed number between four units of one category (length, area or weight) and shows
 * the result, a highlighted category button and a fixed reference table. Three fields hold the
 * state that every handler shares: the category and the positions of the source and target units.
 * Category buttons go through updateUnitType, which resets both positions, rebuilds the spinners,
 * refreshes the table and clears the input. Edits, spinner picks and the swap button all end in
 * convert, which scales the value to the category's base unit and then to the target unit.
 */
package com.renbera.zhuzhu.function

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.renbera.zhuzhu.R
import com.renbera.zhuzhu.SerialConfig
import com.renbera.zhuzhu.ad.AdUtil
import com.renbera.zhuzhu.databinding.ActivityUnitConverterBinding
import java.text.DecimalFormat

class UnitConverterActivity : AppCompatActivity() {

    private lateinit var binding: ActivityUnitConverterBinding
    /**
     * Picks the unit array, the conversion branch and the highlighted button; in every when here
     * any value other than 0 or 1 falls through to weight.
     */
    private var currentType: Int = 0 // 0: 长度, 1: 面积, 2: 重量
    private var fromUnitIndex: Int = 0
    /**
     * Starts at 1 so that source and target differ; both indices are positions 0..3 in the active
     * unit array.
     */
    private var toUnitIndex: Int = 1

    // 单位数据
    private val lengthUnits = arrayOf("米(m)", "厘米(cm)", "千米(km)", "英寸(in)")

    /**
     * Array order must match the index branches in the matching ToBase/FromBase pair, or a label
     * would convert with another unit's factor.
     */
    private val areaUnits = arrayOf("平方米(m²)", "平方厘米(cm²)", "公顷(ha)", "平方千米(km²)")

    private val weightUnits = arrayOf("千克(kg)", "克(g)", "吨(t)", "磅(lb)")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnitConverterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // binding must be assigned before these run; listeners are attached last, so the initial
        // state is built without triggering convert.
        initStatusBar()
        initView()
        setupListeners()
    }

    private fun initStatusBar() {
        statusBarColor(this, ContextCompat.getColor(this, R.color.bg_main))
        darkMode(this, true)
    }

    private fun initView() {
        updateUnitType(0) // 默认显示长度

        // 初始化下拉框
        setupUnitSpinners()

        // 更新常用换算
        updateCommonConversions()

        // 广告（可选）
        if (SerialConfig.adFlag == 1) {
            // The feed ad is requested only when SerialConfig.adFlag is 1.
            AdUtil.requestFeedsAd(this, binding.feedContainer)
        }
    }

    /**
     * Both spinners get new adapters over the same array, then their selections are restored from
     * the stored indices.
     */
    private fun setupUnitSpinners() {
        val units = when (currentType) {
            0 -> lengthUnits
            1 -> areaUnits
            else -> weightUnits
        }

        // 源单位下拉框
        val fromAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            units
        )
        binding.spinnerFrom.adapter = fromAdapter
        // Any fromUnitIndex is valid here only because the arrays all hold four entries.
        binding.spinnerFrom.setSelection(fromUnitIndex)

        // 目标单位下拉框
        val toAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            units
        )
        binding.spinnerTo.adapter = toAdapter
        binding.spinnerTo.setSelection(toUnitIndex)
    }

    private fun setupListeners() {
        // 返回按钮
        binding.btnBack.setOnClickListener {
            finish()
        }

        // 类型选择按钮
        binding.btnLength.setOnClickListener {
            updateUnitType(0)
        }

        binding.btnArea.setOnClickListener {
            updateUnitType(1)
        }

        binding.btnWeight.setOnClickListener {
            updateUnitType(2)
        }

        // 源单位下拉框选择
        binding.spinnerFrom.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner position is used directly as the unit index; convert then reuses the
                // current text.
                fromUnitIndex = position
                convert()
            }

            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
        }

        // 目标单位下拉框选择
        binding.spinnerTo.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                toUnitIndex = position
                convert()
            }

            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
        }

        // Only the indices are swapped, not the result. setSelection can itself fire the selection
        // listeners, which write the same indices back, and the explicit convert call refreshes
        // the result either way.
        binding.btnSwap.setOnClickListener {
            // 交换单位
            val temp = fromUnitIndex
            fromUnitIndex = toUnitIndex
            toUnitIndex = temp

            // 更新下拉框
            binding.spinnerFrom.setSelection(fromUnitIndex)
            binding.spinnerTo.setSelection(toUnitIndex)

            // 重新转换
            convert()
        }

        // 输入框变化监听
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each edit reconverts, including the clearing done by updateUnitType.
            override fun afterTextChanged(s: Editable?) {
                convert()
            }
        })
    }

    /**
     * The indices are reset before setupUnitSpinners so that the rebuilt spinners select 0 and 1.
     * setText("") triggers convert, which blanks the result, and the explicit clear also covers
     * startup, before the watcher exists.
     */
    private fun updateUnitType(type: Int) {
        currentType = type

        // 更新按钮样式
        updateTypeButtonStyles()

        // 重置单位索引
        fromUnitIndex = 0
        toUnitIndex = 1

        // 更新下拉框
        setupUnitSpinners()

        // 更新常用换算
        updateCommonConversions()

        // 清空输入结果
        binding.etInput.setText("")
        binding.tvResult.text = ""
    }

    /**
     * Every button is first reset to white and gray, then only the one matching currentType is
     * highlighted; a type outside 0..2 leaves none highlighted.
     */
    private fun updateTypeButtonStyles() {
        // 重置所有按钮
        binding.btnLength.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
        binding.btnLength.setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray))

        binding.btnArea.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
        binding.btnArea.setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray))

        binding.btnWeight.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
        binding.btnWeight.setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray))

        // 设置选中按钮
        when (currentType) {
            0 -> {
                binding.btnLength.setBackgroundResource(R.drawable.bg_button_blue)
                binding.btnLength.setTextColor(ContextCompat.getColor(this, android.R.color.white))
            }
            1 -> {
                binding.btnArea.setBackgroundResource(R.drawable.bg_button_blue)
                binding.btnArea.setTextColor(ContextCompat.getColor(this, android.R.color.white))
            }
            2 -> {
                binding.btnWeight.setBackgroundResource(R.drawable.bg_button_blue)
                binding.btnWeight.setTextColor(ContextCompat.getColor(this, android.R.color.white))
            }
        }
    }

    private fun convert() {
        val input = binding.etInput.text.toString()
        if (input.isEmpty()) {
            binding.tvResult.text = ""
            return
        }

        try {
            val value = input.toDouble()
            val result = calculateConversion(value, fromUnitIndex, toUnitIndex)

            // 格式化结果（保留4位小数，去掉末尾的0）
            val formatter = DecimalFormat("#.####")
            binding.tvResult.text = formatter.format(result)
        } catch (e: NumberFormatException) {
            binding.tvResult.text = "输入无效"
        }
    }

    private fun calculateConversion(value: Double, fromUnit: Int, toUnit: Int): Double {
        // Identical indices return the input untouched, skipping any floating-point round trip.
        if (fromUnit == toUnit) return value

        // 先转换到基准单位
        val baseValue = when (currentType) {
            0 -> convertLengthToBase(value, fromUnit)
            1 -> convertAreaToBase(value, fromUnit)
            else -> convertWeightToBase(value, fromUnit)
        }

        // 再从基准单位转换到目标单位
        return when (currentType) {
            0 -> convertLengthFromBase(baseValue, toUnit)
            1 -> convertAreaFromBase(baseValue, toUnit)
            else -> convertWeightFromBase(baseValue, toUnit)
        }
    }

    /**
     * Each factor gives metres per source unit; an index outside 0..3 returns the value unscaled.
     */
    private fun convertLengthToBase(value: Double, fromUnit: Int): Double {
        // 基准单位：米
        return when (fromUnit) {
            0 -> value // 米
            1 -> value / 100 // 厘米 → 米
            2 -> value * 1000 // 千米 → 米
            3 -> value * 0.0254 // 英寸 → 米
            else -> value
        }
    }

    /**
     * Divides or multiplies by the same factors as convertLengthToBase, so a round trip returns
     * the input up to floating rounding.
     */
    private fun convertLengthFromBase(value: Double, toUnit: Int): Double {
        // 从米转换到目标单位
        return when (toUnit) {
            0 -> value // 米
            1 -> value * 100 // 米 → 厘米
            2 -> value / 1000 // 米 → 千米
            3 -> value / 0.0254 // 米 → 英寸
            else -> value
        }
    }

    /**
     * Square-metre factors: 2 ha becomes 2 × 10000 = 20000 m², and converting that to km² gives
     * 20000 / 1000000 = 0.02.
     */
    private fun convertAreaToBase(value: Double, fromUnit: Int): Double {
        // 基准单位：平方米
        return when (fromUnit) {
            0 -> value // 平方米
            1 -> value / 10000 // 平方厘米 → 平方米
            2 -> value * 10000 // 公顷 → 平方米
            3 -> value * 1000000 // 平方千米 → 平方米
            else -> value
        }
    }

    /**
     * Inverse of convertAreaToBase; an index outside 0..3 also leaves the value unchanged.
     */
    private fun convertAreaFromBase(value: Double, toUnit: Int): Double {
        // 从平方米转换到目标单位
        return when (toUnit) {
            0 -> value // 平方米
            1 -> value * 10000 // 平方米 → 平方厘米
            2 -> value / 10000 // 平方米 → 公顷
            3 -> value / 1000000 // 平方米 → 平方千米
            else -> value
        }
    }

    /**
     * Kilogram factors: 10 lb becomes 10 × 0.453592 = 4.53592 kg, and converting that to g gives
     * 4535.92.
     */
    private fun convertWeightToBase(value: Double, fromUnit: Int): Double {
        // 基准单位：千克
        return when (fromUnit) {
            0 -> value // 千克
            1 -> value / 1000 // 克 → 千克
            2 -> value * 1000 // 吨 → 千克
            3 -> value * 0.453592 // 磅 → 千克
            else -> value
        }
    }

    /**
     * Dividing by 0.453592 undoes the pound factor in convertWeightToBase.
     */
    private fun convertWeightFromBase(value: Double, toUnit: Int): Double {
        // 从千克转换到目标单位
        return when (toUnit) {
            0 -> value // 千克
            1 -> value * 1000 // 千克 → 克
            2 -> value / 1000 // 千克 → 吨
            3 -> value / 0.453592 // 千克 → 磅
            else -> value
        }
    }

    /**
     * The text is fixed per category and separate from the unit arrays, so it lists units such as
     * foot, 亩 and ounce that the spinners cannot convert; its values are rounded display text, not
     * the factors used above.
     */
    private fun updateCommonConversions() {
        when (currentType) {
            0 -> { // 长度
                binding.tvCommon1Unit1.text = "1 米(m)"
                binding.tvCommon1Unit2.text = "= 100 厘米(cm)"

                binding.tvCommon2Unit1.text = "1 千米(km)"
                binding.tvCommon2Unit2.text = "= 1000 米(m)"

                binding.tvCommon3Unit1.text = "1 英尺(ft)"
                binding.tvCommon3Unit2.text = "= 30.48 厘米(cm)"

                binding.tvCommon4Unit1.text = "1 英寸(in)"
                binding.tvCommon4Unit2.text = "= 2.54 厘米(cm)"
            }
            1 -> { // 面积
                binding.tvCommon1Unit1.text = "1 平方米(m²)"
                binding.tvCommon1Unit2.text = "= 10000 平方厘米(cm²)"

                binding.tvCommon2Unit1.text = "1 公顷(ha)"
                binding.tvCommon2Unit2.text = "= 10000 平方米(m²)"

                binding.tvCommon3Unit1.text = "1 平方千米(km²)"
                binding.tvCommon3Unit2.text = "= 100 公顷(ha)"

                binding.tvCommon4Unit1.text = "1 亩"
                binding.tvCommon4Unit2.text = "= 666.67 平方米(m²)"
            }
            else -> { // 重量
                binding.tvCommon1Unit1.text = "1 千克(kg)"
                binding.tvCommon1Unit2.text = "= 1000 克(g)"

                binding.tvCommon2Unit1.text = "1 吨(t)"
                binding.tvCommon2Unit2.text = "= 1000 千克(kg)"

                binding.tvCommon3Unit1.text = "1 磅(lb)"
                binding.tvCommon3Unit2.text = "= 0.4536 千克(kg)"

                binding.tvCommon4Unit1.text = "1 盎司(oz)"
                binding.tvCommon4Unit2.text = "= 28.35 克(g)"
            }
        }
    }
}
