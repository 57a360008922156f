/*
 * Data class for one video entry: ids, playback and cover addresses, time and date text, event
 * name, and the home and away sides.
 */
package com.seldanex.kangeqiu.bean

/**
 * The three Int fields and home and away have no defaults, so each must be passed when
 * constructing.
 */
data class NewsVideoListBean (var ball_type:Int,//球类
                              var vid:Int,//视频id
                              var mid:Int,
                              var video_url:String? = null,//视频播放地址
                              var time:String? = null,//比赛结束时间
                              var content_type:String? = null,//内容类型
                              var cover:String? = null,//视频封面
                              var event_name:String? = null,//赛事名称
                              var match_date:String? = null,//日期
                              var home:HomeBean,
                              var away:AwayBean
)
