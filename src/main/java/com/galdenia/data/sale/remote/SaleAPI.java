package com.galdenia.data.sale.remote;

import com.galdenia.data.sale.models.SaleRequest;
import com.galdenia.data.sale.models.SaleResponse;
import com.galdenia.net.ApiResponse;

import h.b_2;
import h.w.a_2;
import h.w.e_2;
import h.w.m;
import h.w.q;
import h.w.r;

public interface SaleAPI {

  /**
   * The placeholder is lowercase {counterid} and must match the annotation name on counterId.
   * Start and end dates pass through as strings; no format is checked here.
   */
  @e_2("sale/viewforcounter/{counterid}")
  b_2<ApiResponse<SaleResponse>> getSaleForCounter(@q("counterid") String counterId,
                                                   @r("SDate") String startDate,
                                                   @r("EDate") String endDate);

  @e_2("sale/view/{userId}")
  b_2<ApiResponse<SaleResponse>> getSale(@q("userId") String userId,
                                                   @r("SDate") String startDate,
                                                   @r("EDate") String endDate);

  @m("sale/submit/")
  b_2<ApiResponse> submitSale (@a_2 SaleRequest saleRequest);
}
