// Stand-in for the Realm Java library (io.realm), written for this project: an in-memory object store.
package io.realm;

/** Field accessors of com.galdenia.data.dashboardStats.models.TargetAchievement, as the model implements them. */
public interface com_galdenia_data_dashboardStats_models_TargetAchievementRealmProxyInterface {
    String realmGet$subcategory();

    void realmSet$subcategory(String value);

    int realmGet$tgt();

    void realmSet$tgt(int value);

    int realmGet$ach();

    void realmSet$ach(int value);

    double realmGet$tgtValue();

    void realmSet$tgtValue(double value);

    double realmGet$achValue();

    void realmSet$achValue(double value);
}
