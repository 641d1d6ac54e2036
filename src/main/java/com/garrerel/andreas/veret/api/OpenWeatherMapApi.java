/*
 * Declares two Retrofit calls for a latitude and longitude: current weather and the forecast.
 * Metric units are fixed in each path, and the key is sent as appid. Callers get back the raw,
 * unparsed response body.
 */
package com.garrerel.andreas.veret.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OpenWeatherMapApi {
    @GET("weather?units=metric")
    Call<ResponseBody> getCurrentWeather(@Query("lat") double lat,
                                         @Query("lon") double lon,
                                         @Query("appid") String api_id
    );

    @GET("forecast?units=metric")
    Call<ResponseBody> getHourWeather(@Query("lat") double lat,
                                      @Query("lon") double lon,
                                      @Query("appid") String api_id
    );
}
