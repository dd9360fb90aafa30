package com.galdenia.data.products.remote;

import com.galdenia.net.ApiResponse;
import com.galdenia.f.product.model.Product;

import f.c0;

import h.b_2;
import h.w.e_2;
import h.w.j;
import h.w.m;
import h.w.o;
import h.w.q;
import h.w.r;

/**
 * The name in the annotation on userId must match the {userId} placeholder in the path exactly.
 */
public interface ProductsAPI {
  @e_2("common/products/")
  b_2<ApiResponse<Product>> getProducts(@r("userId") String userId);

  @m("file/update/profile/{userId}")
  @j
  b_2<ApiResponse<String>> updateProfilePic(@q("userId") String userId,
                                            @o c0.b_2 picture);

}
