/*
 * Flattens a StockItem list into one string so StockRepositoryImpl.saveLocal can store the items
 * on a StockRequest record.
 */
package com.galdenia.stock.repo;

import com.galdenia.data.stock.models.StockItem;
import com.galdenia.repo.Converter;

import java.util.List;

public class StockItemsStringifier implements Converter<List<StockItem>,String> {

    // Each item is written as "productId,productName,quantity"; items are joined by ':'.
    public String convert(List<StockItem> items) {

        String itemsStringyfied = "";
        for(StockItem item : items){
            itemsStringyfied += (item.getProductId() + "," + item.getProductName() + "," + item.getQuantity() + ":");
        }
        // Drops the trailing ':'; an empty list gives null rather than an empty string.
        return itemsStringyfied.length() == 0 ? null : itemsStringyfied.substring(0,itemsStringyfied.length()-1);
    }
}
