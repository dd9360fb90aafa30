/*
 * Implements sales on a Realm-backed repository base and the shared ApiClient. A new sale gets a
 * random id and status 0, and SaleItemsSerializer flattens its item list to a string before it is
 * stored; reads parse that string back into productDetails with SaleItemsParser. The two fetch
 * methods pass the server's report list straight to the caller without storing it. After the
 * server accepts a sale, both submit paths ask the dashboard repository to reload the overview,
 * and also the target-versus-achievement data unless the session is an area manager's.
 */
package com.galdenia.f.sale;

import android.util.Log;

import com.galdenia.data.sale.models.SaleRequest;
import com.galdenia.data.sale.models.SaleResponse;
import com.galdenia.net.ApiClient;
import com.galdenia.net.ApiResponse;
import com.galdenia.net.RealmRepository;
import com.galdenia.net.SessionStore;
import com.galdenia.dashboard.repository.DashboardRepository;
import com.galdenia.sale.query.SaleByIdQuery;
import com.galdenia.sale.query.SaleDeleteQuery;
import com.galdenia.sale.query.SaleStatusQuery;

import retrofit2.Response;

import io.realm.RealmConfiguration;

import java.util.List;
import java.util.UUID;

public class SaleRepositoryImpl extends RealmRepository<SaleRequest> implements SaleRepository {

    final String tag = SaleRepositoryImpl.class.getSimpleName();
    /**
     * Every server call in this class goes through api.sale().
     */
    private ApiClient api;


    /**
     * One parser and one serializer, created in the constructor, are reused for every sale;
     * neither keeps state between calls.
     */
    private SaleItemsParser itemsParser;
    private SaleItemsSerializer itemsSerializer;

    /**
     * Used only to reload dashboard data after a successful submission.
     */
    private DashboardRepository dashboardRepository;

    public SaleRepositoryImpl(ApiClient api, RealmConfiguration config, DashboardRepository dashboardRepository) {
        // Binds the inherited add, query and execute helpers and the realm field to the
        // SaleRequest table.
        super(SaleRequest.class,config);
        this.api = api;
        itemsParser = new SaleItemsParser();
        itemsSerializer = new SaleItemsSerializer();
        this.dashboardRepository = dashboardRepository;
    }

    @Override
    public void fetchSale(String saleUrl,String month,String year,final SaleResponseCallback saleResponseCallback) {



        // month and year are forwarded unchanged, and the returned list goes straight to onSuccess
        // without being stored locally.
        api.sale().getSale(saleUrl,month,year).enqueue(new retrofit2.Callback<ApiResponse<SaleResponse>>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse<SaleResponse>> call, Response<ApiResponse<SaleResponse>> response) {

                // Only exactly 200 counts; a 200 with the error flag set becomes an exception
                // carrying the server's message.
                if(response.code() == 200){
                    ApiResponse apiResponse = response.body();
                    if(apiResponse.isError()){
                        saleResponseCallback.onError(new Exception(apiResponse.getMessage()));
                        Log.e(tag,apiResponse.getMessage());
                    }else{
                        saleResponseCallback.onSuccess(apiResponse.getData());
                    }
                }else{

                    // Only status 500 is logged; other codes, such as 404, reach the callback with
                    // the generic text but no log line.
                    saleResponseCallback.onError(new Exception(
                            response.code() == 500 ? "Server Error , Please Try Again Later" : "Error While Getting Sale Data, Try Again Later")
                    );

                    if(response.code() == 500) {
                        Log.e(tag, "Server Error , Please Try Again Later");
                    }

                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse<SaleResponse>> call, Throwable t) {
                saleResponseCallback.onError(t);
            }
        });
    }

    @Override
    public void fetchSaleForCounter(String fetchSalesReportUrlForCounter, String statuses, String date, final SaleResponseCallback saleResponseCallback) {
        // Handles the response exactly as fetchSale does; only the endpoint and its statuses and
        // date arguments differ.
        api.sale().getSaleForCounter(fetchSalesReportUrlForCounter,statuses,date).enqueue(new retrofit2.Callback<ApiResponse<SaleResponse>>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse<SaleResponse>> call, Response<ApiResponse<SaleResponse>> response) {

                if(response.code() == 200){
                    ApiResponse apiResponse = response.body();
                    if(apiResponse.isError()){
                        saleResponseCallback.onError(new Exception(apiResponse.getMessage()));
                        Log.e(tag,apiResponse.getMessage());
                    }else{
                        saleResponseCallback.onSuccess(apiResponse.getData());
                    }
                }else{

                    saleResponseCallback.onError(new Exception(
                            response.code() == 500 ? "Server Error , Please Try Again Later" : "Error While Getting Sale Data, Try Again Later")
                    );

                    if(response.code() == 500) {
                        Log.e(tag, "Server Error , Please Try Again Later");
                    }

                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse<SaleResponse>> call, Throwable t) {
                saleResponseCallback.onError(t);
            }
        });
    }

    @Override
    public SaleRequest getSale(String saleId) {
        // If several stored rows match, the first one returned by the query is used.
        List<SaleRequest> saleRequests = query(new SaleByIdQuery(saleId));

        if(saleRequests == null || saleRequests.isEmpty()){
            return null;
        }

        // copyFromRealm detaches the row into an unmanaged object, so setting productDetails below
        // needs no write transaction and leaves the stored row unchanged.
        SaleRequest request = realm.copyFromRealm(saleRequests.get(0));
        // productDetails is rebuilt from the stored item string each time a sale is read.
        request.setProductDetails(itemsParser.parse(request.getSaleItemsStringyfied()));

        return request;

    }

    @Override
    public void saveSale(SaleRequest sale, SaveCallback saveCallback) {
        try {

            // Generate Id For Sale
            sale.setSaleId(UUID.randomUUID().toString());
            // Each saved sale gets a fresh random UUID and status 0, overwriting whatever id and
            // status the caller had set.
            sale.setSaleStatus(0);

            // serialize returns null for an empty item list, so a sale with no items is stored
            // with a null item string, which the parser later reads back as an empty list.
            String data = itemsSerializer.serialize(sale.getProductDetails());
            sale.setSaleItemsStringyfied(data);

            // Exceptions from serializing or storing go to onError rather than propagating; a null
            // productDetails list fails inside serialize and is reported the same way.
            add(sale);
            saveCallback.onSuccess();
        }catch (Exception e){
            saveCallback.onError(e);
        }
    }

    @Override
    public void submitSaleSync(SaleRequest sale, SessionStore session) throws Exception {

        // execute blocks the calling thread until the response arrives, so this must not run on
        // the Android main thread.
        Response<ApiResponse> response = api.sale().submitSale(sale).execute();

        // isSuccessful accepts any 2xx code, unlike the asynchronous variant, which requires
        // exactly 200.
        if(response.isSuccessful()){
            // A server-side rejection inside a 2xx response becomes an exception carrying the
            // server's message.
            if(response.body().isError()){
                throw new Exception(response.body().getMessage());
            }else{
                // Success
                dashboardRepository.loadDashboardOverview(sale.getUserId(),-1,-1,null);

                // Both dashboard loads get -1, -1 and a null callback exactly as written; the
                // target-versus-achievement reload is skipped for area managers.
                if(!session.isAreaManager()) {
                    dashboardRepository.loadTargetVsAch(sale.getUserId(), -1, -1, null);
                }


            }

        }else{
            // Any non-2xx response throws this fixed message without the status code; network
            // errors surface as the IOException thrown by execute.
            throw new Exception("Error While Submitting Sale");
        }
    }

    @Override
    public void submitSale(final SaleRequest sale,final SessionStore session, final SubmitCallback callback) {

        api.sale().submitSale(sale).enqueue(new retrofit2.Callback<ApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {

                // Only exactly 200 is treated as an accepted response.
                if(response.code() == 200){
                    ApiResponse apiResponse = response.body();
                    if(apiResponse.isError()){
                        callback.onError(new Exception(apiResponse.getMessage()));
                        Log.e(tag,apiResponse.getMessage());
                    }else{

                        // Success & Update Dashboard
                        dashboardRepository.loadDashboardOverview(sale.getUserId(),-1,-1,null);

                        // onSuccess runs after the overview reload is started but before the
                        // target-versus-achievement reload is requested.
                        callback.onSuccess();

                        if(!session.isAreaManager()) {
                            dashboardRepository.loadTargetVsAch(sale.getUserId(), -1, -1, null);
                        }



                    }
                }else{

                    // Codes of 500 and above get the server-error text and others the submission
                    // text, both including the code; for example, 503 gives "Error Code : 503 ,
                    // Server Error, Try Again Later".
                    callback.onError(new Exception(
                            response.code() >= 500 ? String.format("Error Code : %d , Server Error, Try Again Later",response.code()) : String.format("Error Code: %d  , Error While Submitting Sale, Try Again Later",response.code()))
                    );
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
                // Transport failures are passed through unchanged.
                callback.onError(t);
            }
        });
    }

    @Override
    public boolean hasSales() {
        // Returns true when getSalesForSync yields at least one sale.
        return !(getSalesForSync() == null || getSalesForSync().size() == 0);
    }

    @Override
    public List<SaleRequest> getSalesForSync() {
        // Items are set on the list returned by realm.copyFromRealm, not on the query results.
        List<SaleRequest> requests = query(new SaleStatusQuery(null));

        // copyFromRealm copies every matched row, so each call loads all of those sales into
        // memory.
        List<SaleRequest> sales = realm.copyFromRealm(requests);

        for(SaleRequest sale:sales){

            sale.setProductDetails(itemsParser.parse(sale.getSaleItemsStringyfied()));

        }

        return sales;

    }

    @Override
    public void removeSale(String id) {
        // Deletion is delegated to SaleDeleteQuery through the inherited execute helper.
        execute(new SaleDeleteQuery(id));
    }

    @Override
    public List<SaleRequest> getAllSales() {
        List<SaleRequest> sales = query(new SaleByIdQuery(null));


        // Each sale's productDetails is parsed from its stored item string before the list is
        // returned.
        for(SaleRequest sale:sales){

            sale.setProductDetails(itemsParser.parse(sale.getSaleItemsStringyfied()));

        }

        return sales;
    }
}
