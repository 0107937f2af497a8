/*
 * Declares a single Retrofit POST endpoint that fetches the option log for plant goods and returns
 * the raw reply text.
 */
package com.zenvirix.jiaotadian.a;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.Call;

import okhttp3.MultipartBody;

public interface PlantApiService {
	//商品选项记录
	@POST("plant/GetPlantGoodsOptionLog")
	Call<String> getPlantOptionLog(@Body MultipartBody body);
}
