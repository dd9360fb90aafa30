/*
 * Empty type passed to Repository.query to select items.
 */
package com.galdenia.repo;

public interface Criteria {

}
