/*
 * A sale record that is both a Realm object and a Gson-mapped request body for submitting a sale.
 * Scalar values live in fields reached through realmGet$/realmSet$ pairs, and each public getter
 * and setter delegates to them. This lets a Realm-managed proxy subclass override those pairs to
 * read and write the database instead of the fields. The product list is the exception: its
 * accessors use the field directly. The constructor injects the Realm object context when the
 * instance is a proxy.
 */
package com.galdenia.data.sale.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.Keep;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_galdenia_data_sale_models_SaleRequestRealmProxyInterface;

import java.util.List;

@Keep
public class SaleRequest extends RealmObject implements com_galdenia_data_sale_models_SaleRequestRealmProxyInterface {
    @SerializedName("counterName")
    private String counterName;
    /**
     * Serialized under the key "saleArray" rather than the field name. It has no
     * realmGet$/realmSet$ pair, so getProductDetails and setProductDetails use the field itself.
     */
    @SerializedName("saleArray")
    private List<SaleRequestItem> productDetails;
    /**
     * Primitive boolean, so it stays false when never set or when the JSON has no "isZeroSale"
     * key.
     */
    @SerializedName("isZeroSale")
    private boolean isZeroSale;
    /**
     * The wire keys "counterid", "createdby" and "userid" are lower-case while the fields are
     * camel-case. Renaming a field leaves the JSON unchanged, but editing an annotation changes
     * it.
     */
    @SerializedName("counterid")
    private String counterId;
    @SerializedName("date")
    private String date;
    @SerializedName("createdby")
    private String createdBy;
    @SerializedName("saleId")
    private String saleId;
    @SerializedName("userid")
    private String userId;
    /**
     * Primitive int that is 0 until set. This class attaches no meaning to particular values.
     */
    @SerializedName("saleStatus")
    private int saleStatus;
    @SerializedName("errorMessageWhileUploading")
    private String errorMessageWhileUploading;
    @SerializedName("saleItemsStringyfied")
    private String saleItemsStringyfied;

    /**
     * A plain new SaleRequest() fails the instanceof check and keeps its values in its own fields.
     * Only a proxy subclass takes the injection branch.
     */
    public SaleRequest(){
        // Lets Realm set up the proxy state of managed instances
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each public getter and setter goes through the matching realmGet$/realmSet$ method rather
     * than the field. The same call therefore works on an unmanaged instance and on a managed
     * proxy that overrides those methods.
     */
    public String getCounterId() {
        return realmGet$counterId();
    }

    public void setCounterId(String counterId) {
        realmSet$counterId(counterId);
    }

    public String getCounterName() {
        return realmGet$counterName();
    }

    public void setCounterName(String counterName) {
        realmSet$counterName(counterName);
    }

    /**
     * The getter and setter drop the "is" prefix: isZeroSale() and setZeroSale() map to
     * realmGet$isZeroSale() and realmSet$isZeroSale().
     */
    public boolean isZeroSale() {
        return realmGet$isZeroSale();
    }

    public void setZeroSale(boolean zeroSale) {
        realmSet$isZeroSale(zeroSale);
    }

    /**
     * Returns the list object itself, so changes a caller makes to it show up in this request and
     * in what gets serialized.
     */
    public List<SaleRequestItem> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<SaleRequestItem> productDetails) {
        this.productDetails = productDetails;
    }

    public String getDate() {
        return realmGet$date();
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public String getCreatedBy() {
        return realmGet$createdBy();
    }

    public void setCreatedBy(String createdBy) {
        realmSet$createdBy(createdBy);
    }

    public String getSaleId() {
        return realmGet$saleId();
    }

    public void setSaleId(String saleId) {
        realmSet$saleId(saleId);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }


    public int getSaleStatus() {
        return realmGet$saleStatus();
    }

    public void setSaleStatus(int saleStatus) {
        realmSet$saleStatus(saleStatus);
    }

    public String getSaleItemsStringyfied() {
        return realmGet$saleItemsStringyfied();
    }

    public void setSaleItemsStringyfied(String saleItemsStringyfied) {
        realmSet$saleItemsStringyfied(saleItemsStringyfied);
    }

    public String getErrorMessageWhileUploading() {
        return realmGet$errorMessageWhileUploading();
    }

    public void setErrorMessageWhileUploading(String errorMessageWhileUploading) {
        realmSet$errorMessageWhileUploading(errorMessageWhileUploading);
    }

    /**
     * These realmGet$ methods implement the proxy interface by reading the backing fields. On an
     * unmanaged instance, they supply the values the public getters return.
     */
    @Override
    public String realmGet$counterId() {
        return counterId;
    }

    @Override
    public String realmGet$counterName() {
        return counterName;
    }

    @Override
    public String realmGet$createdBy() {
        return createdBy;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$errorMessageWhileUploading() {
        return errorMessageWhileUploading;
    }

    @Override
    public boolean realmGet$isZeroSale() {
        return isZeroSale;
    }

    @Override
    public String realmGet$saleId() {
        return saleId;
    }

    @Override
    public String realmGet$saleItemsStringyfied() {
        return saleItemsStringyfied;
    }

    @Override
    public int realmGet$saleStatus() {
        return saleStatus;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    /**
     * The realmSet$ methods store values straight into the fields with no checks, so nulls and
     * empty strings are kept as given.
     */
    @Override
    public void realmSet$counterId(String counterId) {
        this.counterId = counterId;
    }

    @Override
    public void realmSet$counterName(String counterName) {
        this.counterName = counterName;
    }

    @Override
    public void realmSet$createdBy(String createdBy) {
        this.createdBy = createdBy;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$errorMessageWhileUploading(String errorMessageWhileUploading) {
        this.errorMessageWhileUploading = errorMessageWhileUploading;
    }

    @Override
    public void realmSet$isZeroSale(boolean isZeroSale) {
        this.isZeroSale = isZeroSale;
    }

    @Override
    public void realmSet$saleId(String saleId) {
        this.saleId = saleId;
    }

    @Override
    public void realmSet$saleItemsStringyfied(String saleItemsStringyfied) {
        this.saleItemsStringyfied = saleItemsStringyfied;
    }

    @Override
    public void realmSet$saleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
