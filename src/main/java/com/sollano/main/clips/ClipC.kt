/*
 * Two parallel lists, matched by index, pair each clip channel's display name with its numeric
 * channel ID; ClipFragment reads both to build one tab per channel.
 */
package com.sollano.main.clips

class ClipC {

    companion object {
        val channelNameList = listOf("搞笑", "娱乐", "游戏", "推荐", "美食", "音乐",
                "舞蹈", "电影", "电视剧", "综艺", "动漫", "文化", "生活", "纪录片",
                "体育", "新闻", "军事", "财经", "汽车", "时尚", "科技", "数码",
                "旅游", "育儿", "教育", "少儿", "科学", "广场舞", "其他")
         /**
          * Keep the same length and order as channelNameList, since ClipFragment reads entry i as
          * the ID for name i.
          */
         var channelIDList = listOf(
                20008, 20004, 20015, 20001, 20024,
                20028, 20026, 20019, 20020, 20023,
                20014, 20009, 20018, 20022, 20003,
                20005, 20013, 20027, 20010, 20007,
                20006, 20016, 20017, 20025, 20011,
                20012, 20021, 20030, 20029
        )
    }

}
