/*
 * Responds to a pick in the popup-type list by opening a sample popup of the matching kind. An
 * instance has the list popup's callback type, so PopupTypePopup can take it directly. invoke
 * forwards to onTestTypeSelected, which first dismisses the selector and then branches on the
 * exact label text. The confirm, list and input branches build their popups from activity and give
 * them shared singleton actions, which show a toast and close the popup.
 */
package rs.dhb.manager.business.common.utils

import androidx.fragment.app.FragmentActivity
import com.rsung.dhbplugin.util.PhoneDialer
import rs.dhb.manager.view.popup.DHBConfirmPopup
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup
import rs.dhb.manager.view.popup.DHBSingleLimitInputPopup

/**
 * 处理测试类型选择的函数类
 */
internal class CommonPopupTypeHandler(
    private val activity: FragmentActivity
) : (DHBListSelectSinglePopup<String>, String) -> Unit {
    /**
     * The list popup calls this with itself and the chosen label. Because it only delegates,
     * calling onTestTypeSelected directly has the same effect.
     */
    override fun invoke(popup: DHBListSelectSinglePopup<String>, selectedType: String) {
        onTestTypeSelected(popup, selectedType)
    }

    fun onTestTypeSelected(popup: DHBListSelectSinglePopup<String>, selectedType: String) {
        // dismiss() runs first for every type. There is no else branch, so an unmatched type does
        // nothing more.
        popup.dismiss()
        when (selectedType) {
            "信息提示弹窗" -> {
                // 测试信息提示弹窗
                PhoneDialer.showToast("信息提示弹窗测试 - 功能待实现")
                // TODO: 实现信息提示弹窗测试
            }
            "列表选择弹窗" -> {
                // 测试列表选择弹窗
                var list: List<String> = listOf("选项1", "选项2", "选项3", "选项4")
                // The four options are fixed here. Picking one runs
                // InnerListAction.INNER_LIST_ACTION, which closes this inner list and toasts the
                // item.
                TestListPopup(
                    activity = activity,
                    list = list,
                    onItemSelected = InnerListAction.INNER_LIST_ACTION,
                ).showListPopup()
            }
            "加载弹窗" -> {
                // 测试加载弹窗
                PhoneDialer.showToast("加载弹窗测试 - 功能待实现")
                // TODO: 实现加载弹窗测试
            }
            "确认弹窗" -> {
                // 测试确认弹窗
                val builder = DHBConfirmPopup.Builder(activity)
                // Every field is set on the builder before build(). Both buttons use shared
                // singletons that have no fields.
                builder.title = "测试确认弹窗"
                builder.content = "这是一个测试确认弹窗，用于演示DHBConfirmPopup组件的使用方法。\n点击确定或取消按钮关闭此弹窗。"
                builder.cancelText = "取消"
                builder.confirmText = "确定"
                builder.cancelClick = ConfirmCancelAction.CANCEL_ACTION
                builder.confirmClick = ConfirmOkAction.CONFIRM_ACTION
                val confirmPopup = builder.build()
                confirmPopup.showConfirmPopup()
            }
            "输入弹窗" -> {
                // 测试输入弹窗
                val inputPopup = DHBSingleLimitInputPopup(
                    activity = activity,
                    title = "测试输入弹窗",
                    isNumberInput = false,
                    inputType = null,
                    hintText = "请输入测试内容",
                    ofLimit = 100,
                    onConfirmClick = InputAction.INPUT_ACTION,
                )
                inputPopup.showInputPopup()
            }
        }
    }
}
