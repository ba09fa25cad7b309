package com.lanrivo.live.ui.uploadzip.ui;

/**
 * 带进度条的Retrofit请求，由PBRViewInterface.start返回
 */
public class RJRetrofitHttp {
}
