/*
 * Holds a level-one category's id and name, filled from Product rows; toString returns the name,
 * so a list of categories is displayed by name.
 */
package com.galdenia.f.product.model;

public class Category {

    private int categoryId;
    private String categoryName;

    public int getId() {
        return categoryId;
    }

    public void setId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getName() {
        return categoryName;
    }

    @Override
    public String toString() {
        return getName();
    }
}
