package app.common.core.dialog

import android.content.Context
import android.view.WindowManager
import com.seldanex.kangeqiu.bean.Match
import com.seldanex.kangeqiu.widget.GameShareDialog

/**
 * The share and cast sheet of a programme over a full-screen player: kept full screen.
 */
class FullScreenShareDialog(context: Context?, match: Match?) : GameShareDialog(context, match) {
    init {
        window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
