/*
 * Holds an outcome built through success, which stores the given value, or through failure, which
 * stores null as the value and passes the throwable to setError. getData returns the stored value.
 */
package com.galdenia.util2;

public class Result<T> {


    private T value;

    public static <T> Result<T> success(T value) {
        final Result<T> r = new Result<T>();
        r.setValue(value);
        r.setError(null);
        return r;
    }

    public static <T> Result<T> failure(Throwable err) {
        final Result<T> r = new Result<T>();
        r.setValue(null);
        r.setError(err);
        return r;
    }

    public T getData() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public void setError(Throwable err) {
    }
}
