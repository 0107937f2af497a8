package com.zenvirix.jiaotadian.a;

import i.a.a_2;
import i.a.l;
import i.b_2;

import okhttp3.MultipartBody;

/**
 * This interface has the same shape as ApiService, but for the plant endpoints.
 */
public interface PlantApiService {
	//商品选项记录
	@l("plant/GetPlantGoodsOptionLog")
	b_2<String> getPlantOptionLog(@a_2 MultipartBody body);
}
