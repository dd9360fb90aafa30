/*
 * Holds a division name for display; toString returns that name, so a list of divisions is shown
 * by name.
 */
package com.galdenia.f.product.model;

public class Division {

    private String name;


    public String getName() {
        return name;
    }

    public void setId(int id) {
    }

    public void setCode(String code) {
    }

    public void setName(String name) {
        this.name = name;
    }


    @Override
    public String toString() {
        return getName();
    }
}
