/*
 * Builds the app's repositories on demand from an Android Context, wiring each one to a network
 * endpoint, the Realm configuration, a SQLite helper or the default SharedPreferences. The class
 * has no fields, so every call builds fresh objects and keeps nothing between calls.
 * createApiClient makes a new SessionStore and reads its token each time it runs, and most provide
 * methods call it once, so each repository gets its own ApiClient. Several repositories come from
 * getInstance methods instead of constructors, so whether a later call gets back an earlier object
 * depends on those classes, not on this one.
 */
package com.galdenia.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galdenia.net.ApiClient;
import com.galdenia.net.DatabaseHelper;
import com.galdenia.net.RealmConfigProvider;
import com.galdenia.net.SessionStore;
import com.galdenia.f.attendance.AttendanceRepository;
import com.galdenia.f.attendance.AttendanceRepositoryImpl;
import com.galdenia.brand.repository.BrandRepository;
import com.galdenia.catalogue.repository.CatalogueRepository;
import com.galdenia.catalogue.local.CatalogueDao;
import com.galdenia.competition.repository.CompetitionRepository;
import com.galdenia.dashboard.repository.DashboardRepository;
import com.galdenia.f.gifts.GiftRepository;
import com.galdenia.f.attendance2.IspAttendanceRepositoryImpl;
import com.galdenia.f.ispgifts.IspGiftRepository;
import com.galdenia.ispsales.IspSalesRepository;
import com.galdenia.journey.MyJourneyRepository;
import com.galdenia.posm.PosmRepository;
import com.galdenia.f.product.ProductRepository;
import com.galdenia.f.product.ProductRepositoryImpl;
import com.galdenia.f.sale.SaleRepository;
import com.galdenia.f.sale.SaleRepositoryImpl;
import com.galdenia.stock.repo.StockRepository;
import com.galdenia.stock.repo.StockRepositoryImpl;
import com.galdenia.store.repo.StoresRepository;
import com.galdenia.users.UserRepository;
import com.galdenia.f.version.VersionCheckRepository;
import com.galdenia.f.version.VersionControlRepositoryImpl;
import com.galdenia.f.visit.VisitRepository;
import com.galdenia.f.visit.VisitRepositoryImpl;
import com.galdenia.data.brand.remote.BrandsAPI;
import com.galdenia.data.catalogue.remote.CatalogueAPI;
import com.galdenia.data.login.LoginRepository;
import com.galdenia.data.notifications.NotificationAPI;
import com.galdenia.data.notifications.NotificationRepository;
import com.galdenia.data.notifications.NotificationStore;

public class ServiceLocator {

    /**
     * Builds a SessionStore of its own, separate from the one createApiClient makes internally
     * from the same context.
     */
    public static IspGiftRepository provideIspGiftRepository(Context context) {
        SessionStore sessionStorage = createStorage(context);
        ApiClient apiClient = createApiClient(context);
        // Companion.getInstance is the Kotlin companion accessor; the repository receives the
        // session store and only the ispGifts endpoint, not the whole client.
        return IspGiftRepository.Companion.getInstance(sessionStorage, apiClient.ispGifts());
    }

    public static PosmRepository providePosmRepository(Context context) {
        // Passes the whole ApiClient, unlike the attendance or visit methods, which hand over a
        // single endpoint.
        return new PosmRepository(ServiceLocator.createApiClient(context));
    }

    public static UserRepository provideUserRepository(Context context) {
        return new UserRepository(ServiceLocator.createApiClient(context));
    }

    public static DashboardRepository provideDashboardRepository(Context context) {
        // Only the dashboardData endpoint is passed on, and the client that supplied it is dropped
        // after this line.
        return DashboardRepository.getInstance(createApiClient(context).dashboardData());
    }

    /**
     * Also calls provideDashboardRepository, so one call creates two ApiClient instances, each reading
     * the token separately.
     */
    public static SaleRepository provideSaleRepository(Context context) {
        return new SaleRepositoryImpl(ServiceLocator.createApiClient(context), RealmConfigProvider.getConfig(), provideDashboardRepository(context));
    }

    public static AttendanceRepository provideAttendanceRepository(Context context) {
        ApiClient apiClient = ServiceLocator.createApiClient(context);
        // Takes whatever RealmConfigProvider.getConfig returns at the moment of the call; the
        // sale, brand, stores, product and stock methods read it the same way.
        return new AttendanceRepositoryImpl(RealmConfigProvider.getConfig(), apiClient.attendance());
    }

    public static VisitRepository provideVisitRepository(Context context) {
        ApiClient apiClient = ServiceLocator.createApiClient(context);
        return new VisitRepositoryImpl(apiClient.visit());
    }

    public static IspSalesRepository provideIspSalesRepository(Context context) {
        ApiClient apiClient = ServiceLocator.createApiClient(context);
        return new IspSalesRepository(apiClient);
    }

    public static CompetitionRepository provideCompetitionRepository(Context context) {
        return new CompetitionRepository(ServiceLocator.createApiClient(context));
    }

    public static BrandRepository provideBrandsRepository(Context context) {
        BrandsAPI brandsAPI = createApiClient(context).brands();
        return new BrandRepository(brandsAPI, RealmConfigProvider.getConfig());
    }

    public static CatalogueRepository provideCatalogueRepository(Context context) {
        // Each call opens a new DatabaseHelper. provideLocalCache builds the same CatalogueDao
        // wiring without the API, for callers that need only the cache.
        CatalogueDao helper = new CatalogueDao(new DatabaseHelper(context));
        CatalogueAPI catalogueAPI = createApiClient(context).catalogue();
        return new CatalogueRepository(helper, catalogueAPI);
    }

    public static StoresRepository provideStoresRepository(Context context) {
        return new StoresRepository(RealmConfigProvider.getConfig(),  createApiClient(context).storesPjp());
    }

    public static GiftRepository provideGiftRepository(Context context) {
        SessionStore sessionStorage = createStorage(context);
        ApiClient apiClient = createApiClient(context);
        return GiftRepository.Companion.getInstance(sessionStorage, apiClient.gift());
    }

    public static ProductRepository provideProductRepository(Context context) {
        ApiClient apiClient = createApiClient(context);
        SessionStore sessionStorage = createStorage(context);
        return new ProductRepositoryImpl(apiClient.products(), RealmConfigProvider.getConfig());
    }

    public static IspAttendanceRepositoryImpl provideIspAttendanceRepository(Context context) {
        // The return type is the implementation class rather than an interface, so callers see its
        // full type.
        return new IspAttendanceRepositoryImpl(createApiClient(context));
    }

    public static StockRepository provideStockRepository(Context context) {
        return new StockRepositoryImpl(ServiceLocator.createApiClient(context), RealmConfigProvider.getConfig());
    }

    public static MyJourneyRepository provideMyJourneyRepository(Context context) {
        return MyJourneyRepository.getInstance(createApiClient(context).myJourney());
    }

    public static VersionCheckRepository providePreferencesRepository(Context context) {
        ApiClient apiClient = ServiceLocator.createApiClient(context);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The repository is built from the versionControl endpoint and the default
        // SharedPreferences for this context, through getInstance rather than a constructor.
        return VersionControlRepositoryImpl.getInstance(apiClient.versionControl(),
                preferences);
    }

    public static NotificationRepository provideNotificationRepository(Context context) {
        SessionStore sessionStore = createStorage(context);
        NotificationAPI notificationAPI = createApiClient(context).notifications();
        DatabaseHelper helper = new DatabaseHelper(context);
        NotificationStore notificationStore = new NotificationStore(helper);
        // The notification store and the API client each wrap their own newly built DatabaseHelper
        // and SessionStore, created just above.
        return new NotificationRepository(notificationStore, notificationAPI,sessionStore);
    }

    public static LoginRepository provideLoginRepository(Context context) {
        ApiClient apiClient = ServiceLocator.createApiClient(context);
        return new LoginRepository(apiClient.login());
    }

    /** The catalogue cache kept in SQLite. */
    public static CatalogueDao provideLocalCache(Context context) {
        // A new DatabaseHelper and DAO on every call, with no network client attached.
        return new CatalogueDao(new DatabaseHelper(context));
    }

    /** The user's notifications kept in SQLite. */
    public static NotificationStore provideNotificationStore(Context context) {
        return new NotificationStore(new DatabaseHelper(context));
    }

    /**
     * Each call constructs a new SessionStore over the given context; createApiClient and several
     * provide methods use this method.
     */
    public static SessionStore createStorage(Context context) {
        return new SessionStore(context);
    }

    public static ApiClient createApiClient(Context context) {
        SessionStore sessionStorage = createStorage(context);
        // The application context is passed so that the client never holds the caller's Activity.
        // The token is read here, at build time, and handed in together with the store it came
        // from.
        return new ApiClient(context.getApplicationContext(), sessionStorage, sessionStorage.getToken());
    }

}
