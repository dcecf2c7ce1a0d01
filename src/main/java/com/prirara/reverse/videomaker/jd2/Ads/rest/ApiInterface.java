package com.prirara.reverse.videomaker.jd2.Ads.rest;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Calls of the app's server; each answers raw JSON that the caller parses with Gson.
 */
public interface ApiInterface {
    @GET("api/public/AppsHub")
    Call<ResponseBody> getStoreAdsData();

    @GET
    Call<ResponseBody> getVersionDataFromServer(@Url String url);

    @GET
    Call<ResponseBody> getHomeAdsDataFromServer(@Url String url);
}
