/*
 * Rebuilds the StockItem list from the single string a StockRequest stores, so StockRepositoryImpl
 * can hand callers items instead of text.
 */
package com.galdenia.stock.repo;

import com.galdenia.data.stock.models.StockItem;
import com.galdenia.repo.Converter;

import java.util.ArrayList;
import java.util.List;

public class StockItemsParser implements Converter<String, List<StockItem>> {

    // Reads the format written by StockItemsStringifier; an unreadable quantity becomes 0.
    public List<StockItem> convert(String itemsStringyfied) {

        List<StockItem> stockItems = new ArrayList<>();
        // Null or empty input returns an empty list, never null.
        if(itemsStringyfied == null || itemsStringyfied.length() ==0){
            return stockItems;
        }
        // For example "1,Soap,3:2,Oil,x" splits into two entries, and the second one gets quantity
        // 0.
        String[] items = itemsStringyfied.contains(":") ? itemsStringyfied.split(":") : new String[]{itemsStringyfied};
        for(String item :items){
            // Entries without a comma are skipped.
            if(item.contains(",")){
                String[] fields = item.split(",");
                StockItem stockItem = new StockItem();
                // The product id has no fallback, so a non-numeric id throws NumberFormatException
                // out of convert.
                stockItem.setProductId(Integer.parseInt(fields[0]));
                stockItem.setProductName(fields[1]);
                try{
                    stockItem.setQuantity(Integer.parseInt(fields[2]));
                } catch (NumberFormatException ignored) {
                    stockItem.setQuantity(0);
                }
                stockItems.add(stockItem);
            }
        }
        return stockItems;
    }
}
