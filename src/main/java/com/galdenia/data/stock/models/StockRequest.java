/*
 * A stock record that is both a Realm object and a Gson-mapped request body, laid out like the
 * sale request. Scalar fields are reached through realmGet$/realmSet$ pairs that the public
 * accessors delegate to, so a managed proxy subclass can redirect reads and writes to the
 * database. The stocks list of StockItem rows skips that layer and is read and written as a plain
 * field. When the instance is a proxy, the constructor injects its Realm object context.
 */
package com.galdenia.data.stock.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.Keep;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_galdenia_data_stock_models_StockRequestRealmProxyInterface;

import java.util.List;

@Keep
public class StockRequest extends RealmObject implements com_galdenia_data_stock_models_StockRequestRealmProxyInterface {

    @SerializedName("counterName")
    private String counterName;
    /**
     * The JSON keys "counterid", "createdby" and "userid" are lower-case while the fields are
     * camel-case. Renaming a field leaves the wire format alone, but editing an annotation changes
     * it.
     */
    @SerializedName("counterid")
    private String counterId;
    @SerializedName("date")
    private String date;
    @SerializedName("createdby")
    private String createdBy;
    @SerializedName("stockId")
    private String stockId;
    @SerializedName("userid")
    private String userId;
    /**
     * Serialized under "stocks". StockItem is a plain class, not a RealmObject, and this list has
     * no realmGet$/realmSet$ pair, so getStocks and setStocks work on the field directly.
     */
    @SerializedName("stocks")
    private List<StockItem> stocks;
    /**
     * Primitive int that is 0 until set. This class attaches no meaning to particular values.
     */
    @SerializedName("stockStatus")
    private int stockStatus;
    @SerializedName("errorMessageWhileUploading")
    private String errorMessageWhileUploading;
    @SerializedName("stockItemsStringyfied")
    private String stockItemsStringyfied;

    /**
     * On a plain new StockRequest(), the instanceof test is false and nothing is injected. Values
     * then live in this object's own fields.
     */
    public StockRequest(){
        // Lets Realm set up the proxy state of managed instances
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The public accessors call realmGet$/realmSet$ instead of touching fields. Their behaviour
     * therefore follows whatever a managed proxy overrides those methods to do.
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

    public String getStockId() {
        return realmGet$stockId();
    }

    public void setStockId(String stockId) {
        realmSet$stockId(stockId);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    /**
     * Hands back the same list object, so a caller that modifies it changes this request's
     * contents directly.
     */
    public List<StockItem> getStocks() {
        return stocks;
    }

    public void setStocks(List<StockItem> stocks) {
        this.stocks = stocks;
    }

    public int getStockStatus() {
        return realmGet$stockStatus();
    }

    public void setStockStatus(int stockStatus) {
        realmSet$stockStatus(stockStatus);
    }

    public String getStockItemsStringyfied() {
        return realmGet$stockItemsStringyfied();
    }

    public void setStockItemsStringyfied(String stockItemsStringyfied) {
        realmSet$stockItemsStringyfied(stockItemsStringyfied);
    }

    public String getErrorMessageWhileUploading() {
        return realmGet$errorMessageWhileUploading();
    }

    public void setErrorMessageWhileUploading(String errorMessageWhileUploading) {
        realmSet$errorMessageWhileUploading(errorMessageWhileUploading);
    }

    /**
     * On unmanaged instances, the public getters resolve to these field reads. Any string field
     * that was never set comes back as null.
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
    public String realmGet$stockId() {
        return stockId;
    }

    @Override
    public String realmGet$stockItemsStringyfied() {
        return stockItemsStringyfied;
    }

    @Override
    public int realmGet$stockStatus() {
        return stockStatus;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    /**
     * These setters assign without validation, so null or empty strings are stored exactly as
     * passed.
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
    public void realmSet$stockId(String stockId) {
        this.stockId = stockId;
    }

    @Override
    public void realmSet$stockItemsStringyfied(String stockItemsStringyfied) {
        this.stockItemsStringyfied = stockItemsStringyfied;
    }

    @Override
    public void realmSet$stockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }


}
