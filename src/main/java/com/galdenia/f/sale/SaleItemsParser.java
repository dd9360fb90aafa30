/*
 * Turns a stored item string back into sale items: records are separated by colons, and each
 * record holds product id, name and quantity separated by commas. For example,
 * "12,Paint,3:7,Brush,x" gives (12, Paint, 3) and (7, Brush, 0). It reverses SaleItemsSerializer.
 */
package com.galdenia.f.sale;

import com.galdenia.data.sale.models.SaleRequestItem;
import com.galdenia.repo.Converter;

import java.util.ArrayList;
import java.util.List;

public class SaleItemsParser implements Converter<String,List<SaleRequestItem>> {

    public List<SaleRequestItem> parse(String value) {

        List<SaleRequestItem> items = new ArrayList<>();

        // Null or empty input yields an empty list, not null.
        if(value == null || value.length() == 0){
            return items;
        }


        String[] rawItems;
        if(value.contains(":")){
            rawItems = value.split(":");
        }else{
            rawItems = new String[]{value};
        }


        for(String rawItem:rawItems){

            // Records with no comma are skipped without error.
            if(rawItem.contains(",")){
                String[] itemTokens = rawItem.split(",");
                SaleRequestItem item = new SaleRequestItem();
                item.setProductId(Integer.parseInt(itemTokens[0]));
                item.setProductName(itemTokens[1]);
                // Only the quantity is guarded: a non-numeric quantity becomes 0, while a
                // non-numeric id lets NumberFormatException escape from parse.
                try {
                    item.setQty(Integer.parseInt(itemTokens[2]));
                }catch (NumberFormatException e){
                    item.setQty(0);
                }



                items.add(item);

            }
        }


        return items;
    }
}
