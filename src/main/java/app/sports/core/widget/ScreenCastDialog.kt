package app.sports.core.widget

import android.content.Context
import android.view.WindowManager
import com.seldanex.kangeqiu.bean.Match
import com.seldanex.kangeqiu.widget.GameShareDialog

/**
 * The share and cast sheet over a full-screen player: the same sheet, kept full screen.
 */
class ScreenCastDialog(context: Context?, match: Match?) : GameShareDialog(context, match) {
    init {
        window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
