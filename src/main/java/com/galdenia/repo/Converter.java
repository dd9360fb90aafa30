/*
 * Generic interface with two type parameters and no methods.
 */
package com.galdenia.repo;

public interface Converter<From, To> {

}
