/*
 * Keeps the local Realm store of Brand rows in step with the server and answers category,
 * sub-category and brand lookups from it. refreshBrands downloads the brand groups, empties the
 * store and rewrites it with competition and display brands. It tags each brand with brandType so
 * the query classes can tell the two kinds apart. The lookup methods run those query classes
 * through the inherited query(...), and the string-list methods copy one field out of each
 * distinct row.
 */
package com.galdenia.brand.repository;

import android.util.Log;

import com.galdenia.data.brand.models.Brand;
import com.galdenia.data.brand.models.BrandGroups;
import com.galdenia.data.brand.remote.BrandsAPI;
import com.galdenia.net.ApiResponse;
import com.galdenia.net.RealmRepository;
import com.galdenia.brand.query.CompetitionBrandsQuery;
import com.galdenia.brand.query.CompetitionCategoriesQuery;
import com.galdenia.brand.query.CompetitionSubCategoriesQuery;
import com.galdenia.brand.query.DisplaySubCategoriesQuery;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing BrandSyncCallback makes its nested Listener type nameable here unqualified, as
 * refreshBrands uses it.
 */
public class BrandRepository extends RealmRepository<Brand> implements BrandSyncCallback {
    public static final String TAG = BrandRepository.class.getSimpleName();
    private final BrandsAPI brandsApi;

    public BrandRepository(BrandsAPI brandsApi, RealmConfiguration config) {
        super(Brand.class, config);
        this.brandsApi = brandsApi;
    }

    /**
     * Passing null for both arguments gives one brand per distinct name across all categories.
     */
    public List<Brand> findBrands(String categoryName, String subCategoryName) {
        return query(new CompetitionBrandsQuery(categoryName, subCategoryName));
    }

    /**
     * The number of brands stored locally, of either tag.
     */
    public int getBrandCount() {
        return realm.where(Brand.class).findAll().size();
    }

    /**
     * Runs asynchronously, and each response path below reports to the listener once.
     */
    public void refreshBrands(final Listener listener) {
        brandsApi.getBrandList()
                .enqueue(new Callback<ApiResponse<BrandGroups>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<BrandGroups>> call, Response<ApiResponse<BrandGroups>> response) {
                        switch (response.code()) {
                            case 200: {
                                ApiResponse<BrandGroups> apiResponse = response.body();

                                //--errorMessage
                                if (apiResponse.isError()) {
                                    listener.onError(new Exception(apiResponse.getMessage()));
                                    Log.e(TAG, apiResponse.getMessage());
                                }
                                //--success
                                else {
                                    // The store is replaced, not merged: every Brand is removed
                                    // before both lists are added.
                                    clear();
                                    List<BrandGroups> brandGroupsList = apiResponse.getData();
                                    // Only the first group in the data list is read, so the list
                                    // must hold at least one entry.
                                    List<Brand> competitionBrands = brandGroupsList.get(0).getCompBrands();
                                    for (int indxComp = 0; indxComp < competitionBrands.size(); indxComp++) {
                                        // The lower-case tag "competition" is the exact value the
                                        // case-sensitive category queries compare against.
                                        competitionBrands.get(indxComp).setBrandType("competition");
                                    }
                                    addAll(competitionBrands);

                                    List<Brand> displayBrands = apiResponse.getData().get(0).getDisplayBrands();
                                    for (int indxDisp = 0; indxDisp < displayBrands.size(); indxDisp++) {
                                        // The lower-case tag "display" is what
                                        // DisplaySubCategoriesQuery matches without case folding.
                                        displayBrands.get(indxDisp).setBrandType("display");
                                    }
                                    addAll(displayBrands);

                                    listener.onSuccess();
                                }
                                break;
                            }
                            case 500: {
                                listener.onError(new Exception("Internal Server Error"));
                                Log.e(TAG, "Internal Server Error");
                                break;
                            }
                            // Any other status code, for example 404, takes this generic message.
                            default: {
                                listener.onError(new Exception("Error While Updating Brand,Please Try Again"));
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<BrandGroups>> call, Throwable t) {
                        // Transport or parsing failures arrive here instead of in onResponse.
                        listener.onError(t);
                    }
                });
    }

    /**
     * For example, competition brands in one category with sub-categories A, A and B yield ["A",
     * "B"], because the query is distinct on subCategory.
     */
    public List<String> getCompetitionSubCategories(String categoryName) {
        List<String> subCategories = new ArrayList<>();
        List<Brand> brands = query(new CompetitionSubCategoriesQuery(categoryName));
        for (Brand brand : brands) {
            subCategories.add(brand.getSubCategory());
        }
        return subCategories;
    }

    public List<String> getDisplaySubCategories(String categoryName) {
        List<String> subCategories = new ArrayList<>();
        List<Brand> brands = query(new DisplaySubCategoriesQuery(categoryName));
        for (Brand brand : brands) {
            subCategories.add(brand.getSubCategory());
        }
        return subCategories;
    }

    /**
     * Returns one entry per distinct category among competition-tagged brands.
     */
    public List<String> getCompetitionCategories() {
        List<String> categories = new ArrayList<>();
        List<Brand> brands = query(new CompetitionCategoriesQuery());
        for (Brand brand : brands) {
            categories.add(brand.getCategory());
        }
        return categories;
    }

}
