/*
 * Holds one match record, filled by Gson from the @SerializedName keys and passed between Android
 * components as a Parcelable. Display helpers turn the numeric status (0, 1, 11, 2 or anything
 * else) and ballType into subtitle text, score strings, colours and an icon resource for a layout
 * with an upper and a lower team row. The row helpers pick the home or away team by ballType, so a
 * row's name, score and colour must all follow the same rule. The Parcel constructor reads fields
 * in exactly the order writeToParcel writes them, with a 1/0 presence flag before each nullable
 * list or nested object, so the two must be changed together.
 */
package com.seldanex.kangeqiu.bean

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.renleria.base.helper.DateHelper
import com.seldanex.kangeqiu11.R
import com.google.gson.annotations.SerializedName

/*
 * @描述: 赛事
 */
data class Match(
        @SerializedName("mid")
        var mid: Int = 0,
        @SerializedName("match_id")
        var matchId: Int = 0,
        @SerializedName("event_id")
        var eventId: Int = 0,
        @SerializedName("eid")
        var eId: Int = 0,
        @SerializedName("event_name")
        var eventName: String? = null,
        @SerializedName("event_logo")
        var eventLogo: String? = null,
        @SerializedName("stage")
        var stage: String? = null, //赛程
        @SerializedName("match_time")
        var matchTime: Long = 0,
        @SerializedName("match_timestamp")
        var matchTimestamp: Long = 0,
        @SerializedName("ball_type")
        var ballType: Int = 0, //足球1 篮球2
        @SerializedName("home")
        var homeTeam: Team? = null,
        @SerializedName("visiting")
        var awayTeam: Team? = null,
        @SerializedName("m_status")
        var status: Int = 2, //0 未开始 1 进行中 2 已经结束
        @SerializedName("frame")
        var frame: String? = null,
        @SerializedName("match_status_info")
        var matchStatusInfo: String? = null, //开赛状态（上半场 下半场）
        @SerializedName("line_name")
        var lineName: String? = null,
        @SerializedName("time")
        var time: String? = null,
        @SerializedName("video_id")
        var videoId: Int = 0,
        @SerializedName("care")
        var care: Int = 0,     //0:未关注 1：关注
        @SerializedName("lines")
        var lines: List<LiveSourceBean>? = null,
        @SerializedName("is_Highlights")
        var isHighlights: Int = 0, //是否是精彩视频
        @SerializedName("highlights_info")
        var highlightsInfo: HighlightsInfo? = null,
        @SerializedName("show_index")
        var showIndex: Int = 0,
        @SerializedName("ads")
        var ads: AdsMatch? = null,
        @SerializedName("position")
        var position: Int = 1,
        @SerializedName("watermark")
        var watermark: String? = null,
        @SerializedName("share_url")
        var shareUrl: String? = null,
        @SerializedName("p_id")
        var pId: Int = 0,
        @SerializedName("p_logo")
        var pLogo: String? = null,
        @SerializedName("p_background")
        var pBackground: String? = null,
        @SerializedName("p_note")
        var pNote: String? = null,
        @SerializedName("p_name")
        var pName: String? = null,
        @SerializedName("p_display")
        var pDisplay: Int = 0,
        @SerializedName("p_startTime")
        var pStartTime: Long = 0,
        @SerializedName("p_timestamp")
        var pTimestamp: String? = null,
        @SerializedName("url")
        var pUrl: String? = null,
        @SerializedName("m3u8")
        var pM3u8: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("after")
        var after: Int = 0,
        @SerializedName("issueInfo")
        var issueInfo: String? = null,
        @SerializedName("liveStatus")
        var liveStatus: Int = 0,
        @SerializedName("infor")
        var infor: Int = 0,
        @SerializedName("odds")
        var odds: List<List<String>?>? = null,
        @SerializedName("news_ids")
        var newsIds: String? = null,
        var isTitle: Boolean = false,//是否是头部标题
        /**
         * 支持查看情报的时候显示，非0表示显示
         */
        @SerializedName("intelligence_icon_status")
        var intelligence_icon_status:Int = 0,
        /**
         * 支持查看阵容的时候显示，非0表示显示
         */
        @SerializedName("lineup_icon_status")
        var lineup_icon_status:Int = 0,
        @SerializedName("live_icon_status")
        var live_icon_status:Int = 0,
        /**
         * 方案数量，大于0时显示
         */
        @SerializedName("scheme_num")
        var scheme_num:Int = 0,

        /**
         * 期号
         */
        @SerializedName("foot_jc_issue")
        var footJcIssue:String? = null,

        @SerializedName("video_content_type")
        var videoContentType:String? = null

) : Parcelable {
    /**
     * 是否显示情报
     */
    fun showIntelligence():Boolean {
        // Any non-zero value counts as shown, so both 1 and -1 return true.
        return intelligence_icon_status != 0
    }

    /**
     * 是否显示阵容
     */
    fun showLineUp():Boolean {
        // Uses the same non-zero rule as showIntelligence, applied to the lineup flag.
        return lineup_icon_status != 0
    }

    /**
     * 是否显示预测方案tab
     */
    fun showProgram(): Boolean {
        // Negative counts are treated like zero and hide the tab.
        return scheme_num > 0
    }

    // Appends the count with no separator, so scheme_num 3 gives "3方案"; it does not check
    // showProgram, so a count of 0 still yields "0方案".
    fun getProgramText():String {
        return scheme_num.toString() + "方案"
    }

    // For status 0, matchTime is treated as seconds and multiplied by 1000 before formatting, so
    // 1000 becomes 1000000 ms. Statuses 1 and 11 join the status info and time strings directly. A
    // finished match picks its text by whether videoId is 0, and any other status gives an empty
    // string.
    fun getSubtitle(): String {
        return when (status) {
            0 -> {
                DateHelper.dateFormat(matchTime * 1000, "MM-dd HH:mm")
            }
            1, 11 -> {
                matchStatusInfo + time
            }
            2 -> {
                if (videoId == 0)
                    "赛况回顾"
                else
                    "集锦"
            }
            else -> {
                ""
            }
        }
    }

    // Only the live statuses 1 and 11 get the blue value. Every other status, including unknown
    // ones, gets the same grey, so the 0, 2 and else branches are interchangeable.
    fun getSubtitleColor(): Int {
        return when (status) {
            0 -> {
                Color.parseColor("#999999")
            }
            1, 11 -> {
                Color.parseColor("#00AFFF")
            }
            2 -> {
                Color.parseColor("#999999")
            }
            else -> {
                Color.parseColor("#999999")
            }
        }
    }

    // Football (ballType 1) puts the home team on the upper row, and ballType 2 puts the away team
    // there. The !! throws NullPointerException when the chosen team or its name is null.
    fun getUpName(): String {
        return if (ballType == 1) homeTeam?.name!! else awayTeam?.name!!
    }

    // Not-started (0) and status 11 show "_" as a placeholder, while 1 and 2 show the score of the
    // team chosen by the getUpName rule. Any other status gives "". The !! throws when that team
    // or its score is null.
    fun getUpScore(): String {
        return when (status) {
            0 -> {
                "_"
            }
            1, 2 -> {
                (if (ballType == 1) homeTeam?.score else awayTeam?.score)!!.toString()
            }
            11 -> {
                "_"
            }
            else -> {
                ""
            }
        }
    }

    // Here status 11 falls to else and is dark, unlike getSubtitleColor, where 11 is blue. Only a
    // finished match (2) can grey the upper row.
    fun getUpScoreColor(): Int {
        when (status) {
            0 -> {
                return Color.parseColor("#333333")
            }
            1 -> {
                return Color.parseColor("#00AFFF")
            }
            2 -> {
                // For football the upper row is the home team, so it stays dark on a win or draw
                // and turns grey on a loss: 2-2 stays dark and 1-2 turns grey. For any other ball
                // type the upper row is always grey once finished.
                if (ballType == 1) {
                    // The two comparisons together mean "not less than". The !! on each score
                    // throws if either team or its score is null.
                    return if (homeTeam?.score!! > awayTeam?.score!! ||
                            homeTeam?.score!! == awayTeam?.score!!) {
                        Color.parseColor("#333333")
                    } else Color.parseColor("#999999")
                }
                return Color.parseColor("#999999")

            }
            else -> {
                return Color.parseColor("#333333")
            }
        }
    }


    // Mirrors getUpName: ballType 2 puts the home team on the lower row, while football puts the
    // away team there.
    fun getDownName(): String {
        return if (ballType == 2) homeTeam?.name!! else awayTeam?.name!!
    }

    // Follows the same status rules as getUpScore, applied to the team chosen by getDownName.
    fun getDownScore(): String {
        return when (status) {
            0 -> {
                "_"
            }
            1, 2 -> {
                (if (ballType == 2) homeTeam?.score else awayTeam?.score)!!.toString()
            }
            11 -> {
                "_"
            }
            else -> {
                ""
            }
        }
    }

    fun getDownScoreColor(): Int {
        when (status) {
            0 -> {
                return Color.parseColor("#333333")
            }
            1 -> {
                return Color.parseColor("#00AFFF")
            }
            2 -> {
                // For finished ballType 2 matches the lower row is the home team, greyed only when
                // it scored less; home 88 against away 90 gives grey. For other ball types the
                // lower row stays dark even after a loss.
                return if (ballType == 2) {
                    if (homeTeam?.score!! < awayTeam?.score!!) {
                        Color.parseColor("#999999")
                    } else Color.parseColor("#333333")
                } else Color.parseColor("#333333")
            }
            else -> {
                return Color.parseColor("#333333")
            }
        }
    }

    // Statuses 1 and 11 share the live icon, and 0 shares the waiting icon with unknown statuses.
    // A finished match shows the grey highlights icon only when videoId is 0, otherwise the
    // waiting icon.
    fun getIvIcon(): Int {
        return when (status) {
            0 -> {
                R.mipmap.ic_video_live_wait
            }
            1 -> {
                R.mipmap.ic_video_live
            }
            2 -> {
                if (videoId == 0) {
                    R.mipmap.ic_highlights_grey
                } else R.mipmap.ic_video_live_wait
            }
            11 -> {
                R.mipmap.ic_video_live
            }
            else -> {
                R.mipmap.ic_video_live_wait
            }
        }
    }

    // Arguments fill the primary constructor by position, and Kotlin evaluates them left to right,
    // so each read consumes the next value written by writeToParcel. Adding a property means
    // adding a read here at the same position as its write, or every later field is shifted.
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readParcelable(Match::class.java.classLoader),
            parcel.readParcelable(Match::class.java.classLoader),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else {
                // The element count is read once when the range is built, then that many beans are
                // read back to back from the stream.
                mutableListOf<LiveSourceBean>().apply {
                    for (i in 0 until parcel.readInt()) {
                        add(LiveSourceBean.CREATOR.createFromParcel(parcel) as LiveSourceBean)
                    }
                }
            },
            parcel.readInt(),
            if (parcel.readInt() == 0) null else {
                // This nested read happens only when the flag was 1; a 0 flag means no nested data
                // follows in the stream.
                HighlightsInfo.CREATOR.createFromParcel(parcel)
            },
            parcel.readInt(),
            if (parcel.readInt() == 0) null else {
                // Same presence-flag pattern as lines and highlightsInfo, with the object's data
                // following the 1.
                AdsMatch.CREATOR.createFromParcel(parcel) as AdsMatch?
            },
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else {
                // Each row is read with createStringArrayList, which returns null for a row that
                // writeStringList wrote as null, so null rows survive the round trip.
                mutableListOf<List<String>?>().apply {
                    for (i in 0 until parcel.readInt()) {
                        add(parcel.createStringArrayList())
                    }
                }
            },
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
    parcel.readString()
    ) {}

    // The write order defines the layout that the Parcel constructor reads back. Each nullable
    // list or object (lines, highlightsInfo, ads, odds) is written as 1 followed by its data, or
    // as a single 0 when null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mid)
        parcel.writeInt(matchId)
        parcel.writeInt(eventId)
        parcel.writeInt(eId)
        parcel.writeString(eventName)
        parcel.writeString(eventLogo)
        parcel.writeString(stage)
        parcel.writeLong(matchTime)
        parcel.writeLong(matchTimestamp)
        parcel.writeInt(ballType)
        // writeParcelable records the class name with the data, which is why the constructor reads
        // these back with a class loader.
        parcel.writeParcelable(homeTeam, flags)
        parcel.writeParcelable(awayTeam, flags)
        parcel.writeInt(status)
        parcel.writeString(frame)
        parcel.writeString(matchStatusInfo)
        parcel.writeString(lineName)
        parcel.writeString(time)
        parcel.writeInt(videoId)
        parcel.writeInt(care)
        // A list of two beans writes 1, 2, then both beans' fields, while a null list writes only
        // 0. The elvis branch runs only when lines is null, because the let block ends in forEach
        // and returns Unit rather than null.
        lines?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { bean ->
                bean.writeToParcel(parcel, 0)
            }
        }?: parcel.writeInt(0)
        parcel.writeInt(isHighlights)
        // The let block ends with writeToParcel, which returns Unit, so the 0 fallback is written
        // only when highlightsInfo itself is null.
        highlightsInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeInt(showIndex)
        ads?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeInt(position)
        parcel.writeString(watermark)
        parcel.writeString(shareUrl)
        parcel.writeInt(pId)
        parcel.writeString(pLogo)
        parcel.writeString(pBackground)
        parcel.writeString(pNote)
        parcel.writeString(pName)
        parcel.writeInt(pDisplay)
        parcel.writeLong(pStartTime)
        parcel.writeString(pTimestamp)
        parcel.writeString(pUrl)
        parcel.writeString(pM3u8)
        parcel.writeString(description)
        parcel.writeInt(after)
        parcel.writeString(issueInfo)
        parcel.writeInt(liveStatus)
        parcel.writeInt(infor)
        // Rows are written one by one with writeStringList to match the createStringArrayList
        // reads. A null row inside a non-null odds list is still written as a row.
        odds?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (i in it.indices) {
                parcel.writeStringList(it[i])
            }
        } ?: parcel.writeInt(0)

        parcel.writeString(newsIds)
        // The Boolean is stored as an int, and the constructor restores it with != 0.
        parcel.writeInt(if (isTitle) 1 else 0)
        parcel.writeInt(intelligence_icon_status)
        parcel.writeInt(lineup_icon_status)
        parcel.writeInt(live_icon_status)
        parcel.writeInt(scheme_num)
        parcel.writeString(footJcIssue)
        parcel.writeString(videoContentType)

    }

    // Returning 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Match> = object : Parcelable.Creator<Match> {
            override fun createFromParcel(parcel: Parcel): Match {
                return Match(parcel)
            }

            // The array starts filled with nulls for the caller to populate.
            override fun newArray(size: Int): Array<Match?> {
                return arrayOfNulls(size)
            }
        }
    }
}
