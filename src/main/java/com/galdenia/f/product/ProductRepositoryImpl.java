/*
 * Implements product storage on a Realm-backed repository base, with a Retrofit service for the
 * two network calls. fetchProducts sends its request asynchronously, and on a 200 response without
 * an error flag it empties the local product table, stores the returned list, then reports
 * success. The read methods query that same table through the query builder classes and turn the
 * rows into Division and Category objects. Network and server errors are reported through the
 * callback's onError rather than thrown.
 */
package com.galdenia.f.product;

import android.util.Log;

import com.galdenia.data.products.remote.ProductsAPI;
import com.galdenia.net.ApiResponse;
import com.galdenia.net.RealmRepository;
import com.galdenia.f.product.query.CategoriesByDivisionQuery;
import com.galdenia.f.product.query.DivisionsQuery;
import com.galdenia.f.product.query.SkuSearchQuery;
import com.galdenia.f.product.model.Category;
import com.galdenia.f.product.model.Division;
import com.galdenia.f.product.model.Product;
import com.galdenia.util2.ListApiCallback;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import io.realm.RealmConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProductRepositoryImpl extends RealmRepository<Product> implements ProductRepository {

    final String tag = ProductRepositoryImpl.class.getSimpleName();

    /**
     * Set once in the constructor and used only by fetchProducts and uploadProfilePic.
     */
    private ProductsAPI productsApi;


    /**
     * Passing Product.class up binds the inherited clear, addAll and query helpers to the product
     * table.
     */
    public ProductRepositoryImpl(ProductsAPI api, RealmConfiguration config) {
        super(Product.class,config);
        productsApi = api;
    }


    // Fetches Products From Server
    @Override
    public void fetchProducts(String productsUrl, final ProductsCallback productsCallback) {

        // enqueue returns at once and the callbacks below run later, so this method returns before
        // any result is known.
        productsApi.getProducts(productsUrl).enqueue(new retrofit2.Callback<ApiResponse<Product>>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse<Product>> call, Response<ApiResponse<Product>> response) {

                // Only exactly 200 is treated as a good response; other codes, including other 2xx
                // codes, take the else branch.
                if(response.code() == 200){
                    ApiResponse apiResponse = response.body();
                    // A 200 can still carry an application-level error flag, which is turned into
                    // an exception holding the server's message.
                    if(apiResponse.isError()){
                        productsCallback.onError(new Exception(apiResponse.getMessage()));
                        Log.e(tag,apiResponse.getMessage());
                    }else{
                        // Clearing first makes the table a full replacement of the server list
                        // rather than a merge, so products no longer returned by the server
                        // disappear locally.
                        clear(); // Clear The Cache Table
                        addAll(apiResponse.getData()); // Adds Data Fetched In Cache Table
                        // Success is reported only after the store is written, so a listener that
                        // queries on success sees the new rows.
                        productsCallback.onSuccess();
                    }

                }else{

                    // Status 500 gets the server-error text; any other non-200 code, for example
                    // 404, gets the generic text.
                    productsCallback.onError(new Exception(
                            response.code() == 500 ? "Server Error, Try Again Later" : "An Error Occurred ,Try Again Later")
                    );
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse<Product>> call, Throwable t) {
                // Transport failures such as lost connectivity or timeouts are passed through as
                // the raw Throwable.
                productsCallback.onError(t);
            }
        });
    }


    // Upload Profile Pic Request
    @Override
    public void uploadProfilePic(String apiUrl, File image, final UploadCallback profilePicCallback) {



        // With a null image, body stays null and null is what gets passed to updateProfilePic.
        MultipartBody.Part body = null;
        if (image != null) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/*"), image);

            body = MultipartBody.Part.createFormData("file", image.getName(), requestFile);
        }


        // The ListApiCallback results are forwarded unchanged to the caller's UploadCallback.
        productsApi.updateProfilePic(apiUrl,body)
                .enqueue(new ListApiCallback<String>() {
                    @Override
                    public void onError(Throwable e) {
                        profilePicCallback.onError(e);
                    }

                    @Override
                    public void onSuccess(List<String> data) {
                        profilePicCallback.onSuccess(data);
                    }
                });

    }


    // Searches For Products In DB By SKU Name
    @Override
    public List<Product> searchProducts(String skuName) {

       // SkuSearchQuery does a case-insensitive substring match on the sku field; a null argument
       // returns every stored product.
       return query(new SkuSearchQuery(skuName));
    }


    // Get Product Divisions
    @Override
    public List<Division> getDivisions() {
        // DivisionsQuery yields one product per distinct division name, and each of those
        // representative products becomes one Division.
        List<Division> divisions = new ArrayList<>();
        List<Product> products = query(new DivisionsQuery());

        for(Product product:products){
            Division division = new Division();
            division.setName(product.getDivision());
            division.setId(product.getDivisionId());
            division.setCode(product.getDivisionCode());
            divisions.add(division);
        }

        return divisions;
    }


    // Get All Categories
    @Override
    public List<Category> getCategories() {
        List<Category> categories = new ArrayList<>();
        // A null division skips the division filter, so the result has one product per distinct
        // category1Name across the table; for example, rows named A, A and B give two categories.
        List<Product> products = query(new CategoriesByDivisionQuery(null));

        for(Product product:products){
            Category category = new Category();
            category.setName(product.getCategory1Name());
            category.setId(product.getCategory1Id());

            categories.add(category);
        }

        return categories;
    }
}
