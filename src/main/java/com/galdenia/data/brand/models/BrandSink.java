package com.galdenia.data.brand.models;

/**
 * Accepts brand values and discards them.
 */
public class BrandSink {

    /**
     * Keeps no state, so one instance can be shared anywhere.
     */
    public void acceptName(String brandName) {}

    public void acceptId(int brandId) {}

}
