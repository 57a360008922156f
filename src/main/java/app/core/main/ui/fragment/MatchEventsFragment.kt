/*
 * Lists a football match's events in a RecyclerView, one row per event, with the minute in the
 * middle and the description in the home or away column. setEvents stores the list and calls show,
 * which toggles the empty label and refreshes the adapter. init builds the list and also calls
 * show, so events set earlier are not lost. The inner adapter reads the fragment's events field
 * directly and formats each row through describe.
 */
package app.core.main.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renleria.base.base.BaseFragment
import com.seldanex.kangeqiu.bean.MatchEvents
import com.seldanex.kangeqiu11.R

/** Football situation, "events" segment: goals, cards and substitutions by minute, home left, away right. */
class MatchEventsFragment : BaseFragment() {
    /**
     * Never null: a null from setEvents becomes an empty list, which shows the empty label.
     */
    private var events: List<MatchEvents> = emptyList()
    private val adapter = EventsAdapter()

    override fun getLayout(): Int = R.layout.fragment_match_events

    override fun init() {
        val list = mLayout!!.findViewById<RecyclerView>(R.id.rv_match_events)!!
        list.layoutManager = LinearLayoutManager(mActivity)
        list.isNestedScrollingEnabled = false
        list.adapter = adapter
        show()
    }

    fun setEvents(data: List<MatchEvents>?) {
        events = data ?: emptyList()
        show()
    }

    private fun show() {
        // Until the fragment has a view this only returns; the events stay stored for a later
        // call.
        val root = view ?: return
        root.findViewById<View>(R.id.tv_match_events_empty)!!.visibility = if (events.isEmpty()) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }

    private fun describe(e: MatchEvents): String {
        val what = when (e.type) {
            1 -> "进球 " + e.homeScore + "-" + e.awayScore
            3 -> "黄牌"
            4 -> "红牌"
            9 -> "换人 " + (e.inPlayerName ?: "") + "↑ " + (e.outPlayerName ?: "") + "↓"
            15 -> "两黄变红"
            else -> ""
        }
        // Joins the player name and the event text with a space, dropping whichever is missing:
        // type 1 with player name P and score 2-1 gives "P 进球 2-1"; type 9 with no names gives "换人
        // ↑ ↓"; an unknown type with no player name gives an empty string.
        return listOfNotNull(e.playerName, what.ifEmpty { null }).joinToString(" ")
    }

    inner class EventsAdapter : RecyclerView.Adapter<EventHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            EventHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_match_event, parent, false))

        override fun getItemCount() = events.size

        override fun onBindViewHolder(holder: EventHolder, position: Int) {
            val e = events[position]
            // The minute plus an apostrophe, so 45 becomes "45'".
            holder.time.text = e.time.toString() + "'"
            // Position 1 puts the text in the home column; any other position, including 0, puts
            // it in the away column.
            holder.home.text = if (e.position == 1) describe(e) else ""
            holder.away.text = if (e.position == 1) "" else describe(e)
        }
    }

    class EventHolder(view: View) : RecyclerView.ViewHolder(view) {
        val home: TextView = view.findViewById(R.id.tv_item_event_home)!!
        val time: TextView = view.findViewById(R.id.tv_item_event_time)!!
        val away: TextView = view.findViewById(R.id.tv_item_event_away)!!
    }

    companion object {
        @JvmStatic
        fun newInstance() = MatchEventsFragment()
    }
}
