package com.lanrivo.live.ui.HomePage.entity;

/**
 * 微信 sns/oauth2/access_token 的回复，不经 ReponseData 包装；调用方没有读取任何字段。
 */
public class WXAccessToken {
}
