/*
 * Configures live match chat: posting frequency, word limit, a sensitive-word list, a 0/1
 * permission flag and a token.
 */
package com.seldanex.kangeqiu.bean;

import java.util.List;

/**
 * 实时约球评论的配置
 */
public class LiveChatConfig {

    public int frequency;

    /**
     * 发帖限制字数
     */
    public int word_count;

    /**
     * 敏感词列表
     */
    public List<String> keywords;

    /**
     *    是否允许发帖、评论，0不允许，1允许
     */
    public int chat_status;
    public String token;

}
