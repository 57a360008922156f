/*
 * Builds a dialog that lists each line's name followed by its signals, all stacked in one
 * LinearLayout. The signal whose url equals the current signal's url is marked selected. lines and
 * currentSignal are read only in onCreateView, so they must be set before the view is created.
 * Tapping a signal passes it to the listener and closes the dialog. onStart sizes the window to
 * the screen height minus the video height and pins it to the bottom.
 */
package app.sports.core.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.seldanex.kangeqiu.bean.LiveSourceBean
import com.seldanex.kangeqiu.bean.SignalBean
import com.seldanex.kangeqiu11.R

/**
 * The signal picker under the player: every line with its signals; picking one switches to it.
 */
class SwitchSignalFragment : DialogFragment() {

    interface OnSignalSelectListener {
        fun onSelect(signalBean: SignalBean)
    }

    private var videoHeight = 0
    private var currentSignal: SignalBean? = null
    private var lines: List<LiveSourceBean>? = null
    private var listener: OnSignalSelectListener? = null

    fun setVideoHeight(height: Int) {
        videoHeight = height
    }

    fun setCurrentSignal(signal: SignalBean?) {
        currentSignal = signal
    }

    fun setLines(lines: List<LiveSourceBean>?) {
        this.lines = lines
    }

    fun setOnSignalSelectListener(listener: OnSignalSelectListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_switch_signal, container, false)
        val list = root.findViewById<LinearLayout>(R.id.ll_signal_list)!!
        // A null lines list leaves only the close button. A line with a null list shows just its
        // title.
        lines?.forEach { line ->
            val title = inflater.inflate(R.layout.item_switch_signal_line, list, false) as TextView
            title.text = line.name
            list.addView(title)
            line.list?.forEach { signal ->
                val item = inflater.inflate(R.layout.item_switch_signal, list, false) as TextView
                item.text = signal.name
                // Matched by url, not by identity. When currentSignal is null, each url is
                // compared against null.
                item.isSelected = signal.url == currentSignal?.url
                item.setOnClickListener {
                    listener?.onSelect(signal)
                    // Dismissing with state loss allowed means a tap after the activity saved its
                    // state still closes the dialog without throwing.
                    dismissAllowingStateLoss()
                }
                list.addView(item)
            }
        }
        root.findViewById<View>(R.id.iv_signal_close)!!.setOnClickListener { dismissAllowingStateLoss() }
        return root
    }

    override fun onStart() {
        super.onStart()
        // Below the player: the window fills the screen under the video's height.
        dialog?.window?.let { window ->
            val height = resources.displayMetrics.heightPixels - videoHeight
            // For example, a 2000-pixel-high screen with a 600-pixel video gives a 1400-pixel
            // window. A zero or negative difference falls back to wrapping the content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, if (height > 0) height else WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }
    }
}
