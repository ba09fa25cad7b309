/*
 * View contract for showing or hiding a progress bar, receiving a Retrofit instance and starting
 * requests.
 */
package com.lanrivo.live.ui.uploadzip.ui;

import retrofit2.Retrofit;

public interface PBRViewInterface {

    boolean isShowProgress();

    void showProgressBar();

    void disMissProgressBar();

    void setData(Retrofit retrofit);

    RJRetrofitHttp start(boolean isShowProgress);
}
