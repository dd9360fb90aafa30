/*
 * Flattens sale items into id,name,qty records joined by colons, so (12, Paint, 3) and (7, Brush,
 * 1) become "12,Paint,3:7,Brush,1".
 */
package com.galdenia.f.sale;

import com.galdenia.data.sale.models.SaleRequestItem;
import com.galdenia.repo.Converter;

import java.util.List;

public class SaleItemsSerializer implements Converter<List<SaleRequestItem>,String> {


    public String serialize(List<SaleRequestItem> value) {
        String data = "";
        for(SaleRequestItem item:value){
           data += item.getProductId() + "," + item.getProductName() + "," + item.getQty() + ":";
        }


        // Removes the trailing colon; an empty list gives null rather than an empty string.
        return data.length() == 0 ? null : data.substring(0,data.length()-1);
    }
}
