/*
 * Builds a draggable floating video card inside mRootLayout and controls its visibility. The first
 * show inflates and measures the card and loads its thumbnail with Glide. It makes a tap open a
 * mini program through WeChatPayManager and the close button hide the card, then places the card
 * at the right edge below mBackBtn. Later calls only make the cached floatView visible again and
 * ignore their arguments. Dragging is clamped between the edge margins, mBackBtn and
 * mBottomLayout, and on release the card animates to the nearer side.
 */
package com.rs.dhb.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.rs.dhb.R
import com.rs.dhb.pay.wechat.WeChatPayManager
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class VideoFloatWindow(
    private val mActivity: Activity,
    private val mRootLayout: RelativeLayout,
    private val mBackBtn: RelativeLayout,
    private val mBottomLayout: LinearLayout?
) {

    /**
     * Built once by show and kept after hiding, so hide, isShowing and later show calls all act on
     * the same card.
     */
    private var floatView: View? = null
    private fun dimenToPx(@DimenRes dimenRes: Int): Int {
        // getDimensionPixelOffset truncates the dimension to a whole pixel count.
        return mActivity.resources.getDimensionPixelOffset(dimenRes)
    }

    private fun onVideoClick(appId: String?, path: String?, v: View) {
        // The tap does nothing unless both appId and path are non-empty.
        if (!appId.isNullOrEmpty() && !path.isNullOrEmpty()) {
            WeChatPayManager.openMiniProgram(appId, path)
        }
    }

    private fun hideOnClose(layout: RelativeLayout, v: View) {
        // This only hides the card; floatView stays set, so the next show makes it visible again.
        layout.visibility = View.GONE
    }
    fun hide() {
        floatView?.visibility = View.GONE
    }

    fun isShowing(): Boolean {
        return floatView != null && floatView!!.visibility == View.VISIBLE
    }

    @SuppressLint("ClickableViewAccessibility")
    fun show(appId: String?, path: String?, label: String?, thumbUrl: String?, fallbackThumb: String?) {
        if (floatView != null) {
            floatView!!.visibility = View.VISIBLE
            return
        }

        val edgeMargin = dimenToPx(R.dimen.dimen_16_dip)
        // This is read at show time, so mBackBtn must already be laid out for its bottom to be
        // meaningful.
        val topMargin = mBackBtn.bottom + dimenToPx(R.dimen.dimen_10_dip)
        val bottomMargin = dimenToPx(R.dimen.dimen_40_dip)

        val layout = LayoutInflater.from(mActivity)
            .inflate(R.layout.view_video_float_window, mRootLayout, false) as RelativeLayout

        // Measuring with an unspecified spec gives the card its content size. That size is fixed
        // into its layout params and used as width and height in every drag bound.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val width = layout.measuredWidth
        val height = layout.measuredHeight
        layout.layoutParams = RelativeLayout.LayoutParams(width, height)
        layout.isClickable = true

        val thumbView = layout.findViewById<ImageView>(R.id.video_float_thumb)
        // Thumbnail priority is thumbUrl, then fallbackThumb, then the default drawable, which
        // also serves as the placeholder and error image.
        val imageSource: Any = when {
            !thumbUrl.isNullOrEmpty() -> thumbUrl
            !fallbackThumb.isNullOrEmpty() -> fallbackThumb
            else -> R.drawable.bg_goods_video_thumb_default
        }
        val radius = mActivity.resources.getDimensionPixelOffset(R.dimen.dimen_16_dip)
        // Center crop runs before the 16dip rounded corners, so the corners cut the cropped image.
        Glide.with(mActivity)
            .load(imageSource)
            .apply(RequestOptions()
                .placeholder(R.drawable.bg_goods_video_thumb_default)
                .error(R.drawable.bg_goods_video_thumb_default).transform(CenterCrop(), RoundedCorners(radius)))
            .into(thumbView)

        val labelView = layout.findViewById<TextView>(R.id.video_float_label)
        // Only null becomes "--"; an empty label shows blank.
        labelView.text = label ?: "--"

        val closeBtn = layout.findViewById<ImageView>(R.id.video_float_close)

        layout.setOnClickListener { v -> onVideoClick(appId, path, v) }

        closeBtn.setOnClickListener { v -> hideOnClose(layout, v) }

        layout.setOnTouchListener(object : View.OnTouchListener {
            private var touchX = 0f
            private var touchY = 0f
            private var startX = 0f
            private var startY = 0f
            private var dragged = false

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Bounds are recomputed on every event, so they follow the current size of the
                // parent and the bottom bar.
                val parentWidth = mRootLayout.width
                val parentHeight = mRootLayout.height
                val bottomHeight = mBottomLayout?.height ?: 0

                val minX = edgeMargin
                // Example: a parent 1080 px wide, a card 300 wide and a 48 px margin give maxX
                // 732. The max keeps maxX at least minX when the parent is narrower than the card
                // plus margins.
                val maxX = max(edgeMargin, parentWidth - width - edgeMargin)
                // The card never rises above the larger of topMargin and the back button's height.
                val minY = max(topMargin, mBackBtn.height)
                // maxY leaves room for the bottom bar and bottomMargin, and never falls below
                // minY.
                val maxY = max(minY, parentHeight - bottomHeight - height - bottomMargin)

                val touchSlop = ViewConfiguration.get(v.context).scaledTouchSlop
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        dragged = false
                        touchX = event.rawX
                        touchY = event.rawY
                        startX = v.getX()
                        startY = v.getY()
                        // Returning true on down is needed to receive the move and up events that
                        // follow.
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Raw screen coordinates keep the deltas stable while the view itself
                        // moves under the finger.
                        val dx = event.rawX - touchX
                        val dy = event.rawY - touchY
                        // Once the finger passes the touch slop, the gesture counts as a drag
                        // until the next down. Smaller moves still shift the card, but releasing
                        // then counts as a tap.
                        if (!dragged && (abs(dx) >= touchSlop || abs(dy) >= touchSlop)) {
                            dragged = true
                        }
                        var left = startX + dx
                        var top = startY + dy
                        left = max(minX.toFloat(), min(left, maxX.toFloat()))
                        top = max(minY.toFloat(), min(top, maxY.toFloat()))
                        v.x = left
                        v.y = top
                        return true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        if (dragged) {
                            val centerX = parentWidth / 2f
                            val viewCenter = v.x + (width / 2f)
                            // Example: a 1080 px parent has its centre at 540; a card at x 400
                            // that is 300 wide has its centre at 550, so it animates to maxX over
                            // 200 ms.
                            val targetX = (if (viewCenter > centerX) maxX else minX).toFloat()
                            v.animate().x(targetX).setDuration(200).start()
                            // y is clamped to the bounds computed for this event, which may differ
                            // from those used while moving.
                            val clampedY = max(minY.toFloat(), min(v.y, maxY.toFloat()))
                            v.y = clampedY
                        } else if (event.action == MotionEvent.ACTION_UP) {
                            // The touch listener consumes every event, so the click listener runs
                            // only through this call; a cancelled touch is no click.
                            v.performClick()
                        }
                        return true
                    }
                }
                // Other actions, such as extra pointers, are not consumed.
                return false
            }
        })

        mRootLayout.addView(layout)

        // The card starts at the right edge, 200dip below the back button; if the root has no
        // width yet, the max leaves x at edgeMargin.
        val defaultX = max(edgeMargin, mRootLayout.width - width - edgeMargin)
        val defaultY = max(topMargin, mBackBtn.bottom + dimenToPx(R.dimen.dimen_200_dip))
        layout.x = defaultX.toFloat()
        layout.y = defaultY.toFloat()

        floatView = layout
    }
}
