// Stand-in for the Realm Java library (io.realm), written for this project: an in-memory object store.
package io.realm.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Asks code shrinkers to keep the annotated element. */
@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}
