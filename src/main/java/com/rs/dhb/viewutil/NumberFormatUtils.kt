/*
 * Formats numeric strings for display and attaches or detaches a decimal input watcher on
 * TextViews. Every text setter and formatPrice go through formatDecimal, which returns "0" for
 * non-numeric, empty or failing input. addDecimalWatcher stores its watcher in a view tag, and
 * removeDecimalWatcher finds it through that same tag, so only watchers added here can be removed.
 */
package com.rs.dhb.viewutil

import android.text.InputType
import android.widget.TextView
import com.rs.dhb.R
import com.rs.dhb.view.DecimalInputWatcher
import com.rsung.dhbplugin.number.QuantityFormatter
import com.rsung.dhbplugin.text.StringUtils
import java.math.BigDecimal

/**
 * 数字格式化及小数输入监听相关的工具方法。
 */
object NumberFormatUtils {

    /**
     * 移除 TextView 上已绑定的小数输入监听。
     */
    @JvmStatic
    fun removeDecimalWatcher(tv: TextView) {
        val watcher = tv.getTag(R.id.tv_tag_decimalinputtextwatcher)
        // The type check leaves the view alone when the tag holds nothing or some other object.
        if (watcher != null && watcher is DecimalInputWatcher) {
            tv.removeTextChangedListener(watcher)
        }
    }

    /**
     * 将字符串金额按指定精度格式化为展示文本。
     */
    @JvmStatic
    fun formatPrice(value: String?, scale: Int): String = formatDecimal(value, scale)

    /**
     * 为 TextView 添加小数输入监听。
     */
    @JvmStatic
    fun addDecimalWatcher(
        tv: TextView,
        containMinus: Boolean = false,
        intLength: Int = 8,
        floatLength: Int,
        listener: DecimalInputWatcher.DecimalInputListener? = null,
    ) {
        // The signed flag allows a minus key only when containMinus is set; both variants accept a
        // decimal point.
        tv.inputType = if (containMinus) {
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
        } else {
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        // intLength defaults to 8, but floatLength has no default, so every caller must pass the
        // decimal digit count.
        val watcher = DecimalInputWatcher(tv, intLength, floatLength, listener)
        // This tag is what removeDecimalWatcher reads back.
        tv.setTag(R.id.tv_tag_decimalinputtextwatcher, watcher)
        tv.addTextChangedListener(watcher)
    }

    /**
     * 按两位小数设置价格文本。
     */
    @JvmStatic
    fun setPriceText(tv: TextView, price: String) {
        tv.text = formatDecimal(price, 2)
    }

    /**
     * 按指定精度设置数量文本。
     */
    @JvmStatic
    fun setNumberText(tv: TextView, number: String, scale: Int) {
        tv.text = formatDecimal(number, scale)
    }

    /**
     * 按指定精度设置价格文本。
     */
    @JvmStatic
    fun setScaledPriceText(tv: TextView, price: String, scale: Int) {
        tv.text = formatDecimal(price, scale)
    }

    /**
     * 按指定精度设置金额文本。
     */
    @JvmStatic
    fun setScaledAmountText(tv: TextView, price: String, scale: Int) {
        tv.text = formatDecimal(price, scale)
    }

    /**
     * 按指定精度格式化数字字符串，无法格式化时返回 "0"。
     */
    @JvmStatic
    fun formatDecimal(value: String?, scale: Int = 4): String {
        try {
            // Any input that StringUtils.isNumber rejects yields "0" without formatting.
            if (!StringUtils.isNumber(value)) {
                return "0"
            }
            // Null or empty values that pass the number check also fall through to "0".
            if (!value.isNullOrEmpty()) {
                return QuantityFormatter.format(value, scale, true)
            }
        } catch (exception: Exception) {
            // A formatting failure is printed and also ends in "0".
            exception.printStackTrace()
        }

        return "0"
    }

    /**
     * 按指定小数位对浮点数做四舍五入。
     */
    @JvmStatic
    fun roundToDouble(value: Double?, scale: Int = 2): Double {
        value ?: return 0.0

        // Building from value.toString() rounds the printed decimal, not the binary double: 2.675
        // becomes "2.675" and rounds half up to 2.68 at scale 2, while the exact double would give
        // 2.67.
        return BigDecimal(value.toString())
            .setScale(scale, BigDecimal.ROUND_HALF_UP)
            .toDouble()
    }
}
