// Stand-in for the Realm Java library (io.realm), written for this project: an in-memory object store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Conditions on one model class, combined with AND. Field names are the model's Java field names;
 * an unknown name or a value of the wrong type fails at once with IllegalArgumentException. A null
 * value in equalTo matches fields that are null.
 */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        Field field = field(fieldName, String.class);
        conditions.add(row -> {
            String stored = (String) read(field, row);
            if (stored == null || value == null) {
                return stored == value;
            }
            return casing == Case.INSENSITIVE ? stored.equalsIgnoreCase(value) : stored.equals(value);
        });
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field field = field(fieldName, int.class, Integer.class, long.class, Long.class, short.class, Short.class,
                byte.class, Byte.class);
        conditions.add(row -> {
            Number stored = (Number) read(field, row);
            if (stored == null || value == null) {
                return stored == value;
            }
            return stored.longValue() == value.longValue();
        });
        return this;
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        Field field = field(fieldName, String.class);
        conditions.add(row -> {
            String stored = (String) read(field, row);
            if (stored == null || value == null) {
                return false;
            }
            return casing == Case.INSENSITIVE ? stored.toLowerCase().contains(value.toLowerCase()) : stored.contains(value);
        });
        return this;
    }

    /** The matching objects, keeping only the first one for each value of the field. */
    public RealmResults<E> distinct(String fieldName) {
        Field field = field(fieldName);
        Set<Object> seen = new HashSet<>();
        List<E> rows = new ArrayList<>();
        for (E row : matches()) {
            if (seen.add(read(field, row))) {
                rows.add(row);
            }
        }
        return new RealmResults<>(realm, rows);
    }

    public RealmResults<E> findAll() {
        // The matches are found once, here; the library's RealmResults are live and follow later
        // commits.
        return new RealmResults<>(realm, matches());
    }

    private List<E> matches() {
        List<E> rows = new ArrayList<>();
        for (RealmModel row : realm.rows(clazz)) {
            if (conditions.stream().allMatch(condition -> condition.test(row))) {
                rows.add(clazz.cast(row));
            }
        }
        return rows;
    }

    /**
     * Only the model's own field names are accepted, while the library also follows links through
     * dotted names such as "owner.name".
     */
    private Field field(String fieldName, Class<?>... types) {
        for (Field field : Realm.fields(clazz)) {
            if (field.getName().equals(fieldName)) {
                if (types.length > 0 && !List.of(types).contains(field.getType())) {
                    throw new IllegalArgumentException(String.format("Field '%s': type mismatch. Was %s, expected %s.",
                            fieldName, field.getType().getSimpleName(), types[0].getSimpleName()));
                }
                return field;
            }
        }
        throw new IllegalArgumentException(String.format("Invalid query: field '%s' not found in class '%s'.",
                fieldName, clazz.getSimpleName()));
    }

    private static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
