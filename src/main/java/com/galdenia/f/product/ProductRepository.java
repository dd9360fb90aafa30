/*
 * Declares product data operations: a server fetch that refreshes the local product store, a
 * profile picture upload, and local lookups of products, divisions and categories.
 */
package com.galdenia.f.product;

import com.galdenia.f.product.model.Category;
import com.galdenia.f.product.model.Division;
import com.galdenia.f.product.model.Product;

import java.io.File;
import java.util.List;

public interface ProductRepository {

    void fetchProducts(String productsUrl, ProductsCallback productsCallback);
    void uploadProfilePic(String apiUrl, File file, UploadCallback profilePicCallback);
    List<Product> searchProducts(String skuCode);
    List<Division> getDivisions();
    List<Category> getCategories();



    /**
     * onSuccess carries no data because the fetched products are written to the local store and
     * read back through the query methods.
     */
    interface ProductsCallback {
        void onSuccess();
        void onError(Throwable cause);
    }

    interface UploadCallback {
        void onSuccess(List<String> data);
        void onError(Throwable e);

    }


}
