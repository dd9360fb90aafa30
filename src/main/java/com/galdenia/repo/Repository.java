/*
 * Generic store contract: query by Criteria, clear, and add one or many items.
 */
package com.galdenia.repo;

import java.util.List;

public interface Repository<T> {

    List<T> query(Criteria criteria);

    void clear();

    void addAll(Iterable<T> items);

    void add(T item);
}
