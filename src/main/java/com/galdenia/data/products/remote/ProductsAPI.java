/*
 * Retrofit interface for two endpoints: a GET that fetches products for the userId query
 * parameter, and a multipart POST that uploads a profile picture with userId filled into the path.
 * Each method returns a Call that does nothing until it is executed or enqueued.
 */
package com.galdenia.data.products.remote;

import com.galdenia.net.ApiResponse;
import com.galdenia.f.product.model.Product;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProductsAPI {
  @GET("common/products/")
  Call<ApiResponse<Product>> getProducts(@Query("userId") String userId);

  @POST("file/update/profile/{userId}")
  @Multipart
  Call<ApiResponse<String>> updateProfilePic(@Path("userId") String userId,
                                            @Part MultipartBody.Part picture);

}
