/*
 * Creates Retrofit service proxies for the backend. All of them share one OkHttp base client,
 * whose connection pool and dispatcher are common to every ApiClient instance. The constructor
 * derives a per-instance client that stamps the given token onto each request, then fixes the base
 * URL, Gson conversion and main-thread callback delivery once. Every accessor afterwards just asks
 * that Retrofit instance for a proxy of one interface. The token is captured at construction, so
 * an existing instance keeps sending it after the stored token changes, and a new instance is
 * needed to send another.
 */
package com.galdenia.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galdenia.data.attendance.remote.AttendanceAPI;
import com.galdenia.data.brand.remote.BrandsAPI;
import com.galdenia.data.catalogue.remote.CatalogueAPI;
import com.galdenia.data.dashboardStats.remote.DashboardDataAPI;
import com.galdenia.data.displayCompetition.remote.DisplayCompetitionAPI;
import com.galdenia.data.gift.remote.GiftAPI;
import com.galdenia.data.ispAttendance.remote.IspAttendanceAPI;
import com.galdenia.data.ispGifts.remote.IspGiftsApi;
import com.galdenia.data.ispSale.remote.IspSaleAPI;
import com.galdenia.data.journey.remote.MyJourneyApi;
import com.galdenia.data.login.LoginAPI;
import com.galdenia.data.messaging.remote.MessagingAPI;
import com.galdenia.data.notifications.NotificationAPI;
import com.galdenia.data.posmMerchandising.remote.PosmMerchandisingAPI;
import com.galdenia.data.products.remote.ProductsAPI;
import com.galdenia.data.sale.remote.SaleAPI;
import com.galdenia.data.stock.remote.StockAPI;
import com.galdenia.data.storesPjp.remote.StoresPjpAPI;
import com.galdenia.data.versionControl.remote.VersionControlAPI;
import com.galdenia.data.visit.remote.VisitAPI;
import com.galdenia.isp.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services against the server in R.string.server_url. The token given at
 * construction is sent as the Authorization header of every request; callbacks run on the main
 * thread.
 */
public class ApiClient {

    /** The services that screens reach through getApiService(). */
    public interface ApiService extends AttendanceAPI, DisplayCompetitionAPI, StoresPjpAPI,
            PosmMerchandisingAPI, CatalogueAPI, LoginAPI {
    }

    /** One connection pool and dispatcher for every client; each client only adds its header. */
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    private final Retrofit retrofit;

    public ApiClient(Context context, SessionStore session, final String token) {
        // newBuilder keeps BASE_CLIENT's timeouts, pool and dispatcher. That is why one dispatcher
        // sees every call and tests can wait on it.
        OkHttpClient.Builder client = BASE_CLIENT.newBuilder();
        // With a null token no interceptor is added, so requests carry no Authorization header at
        // all rather than an empty one.
        if (token != null) {
            // header() replaces any Authorization value a service method set. The token is sent
            // exactly as given, with no scheme prefix added.
            client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("Authorization", token).build()));
        }
        // Posting callbacks to the main looper lets them touch views directly. Under Robolectric
        // they wait in that looper until the test idles it.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Retrofit throws from this builder when the base URL's path does not end in a slash, so
        // server_url must keep its trailing slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.server_url))
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }

    /**
     * ApiService merges six interfaces, so this one proxy answers every method they declare. Each
     * call builds a new proxy.
     */
    public ApiService getApiService() {
        return retrofit.create(ApiService.class);
    }

    /**
     * Each accessor from here on returns a new, identically configured proxy for one interface.
     * getAttendanceApi gives the same as attendance().
     */
    public LoginAPI login() {
        return retrofit.create(LoginAPI.class);
    }

    public AttendanceAPI attendance() {
        return retrofit.create(AttendanceAPI.class);
    }

    public AttendanceAPI getAttendanceApi() {
        return attendance();
    }

    public VisitAPI visit() {
        return retrofit.create(VisitAPI.class);
    }

    public IspGiftsApi ispGifts() {
        return retrofit.create(IspGiftsApi.class);
    }

    public GiftAPI gift() {
        return retrofit.create(GiftAPI.class);
    }

    public DashboardDataAPI dashboardData() {
        return retrofit.create(DashboardDataAPI.class);
    }

    public BrandsAPI brands() {
        return retrofit.create(BrandsAPI.class);
    }

    public CatalogueAPI catalogue() {
        return retrofit.create(CatalogueAPI.class);
    }

    public StoresPjpAPI storesPjp() {
        return retrofit.create(StoresPjpAPI.class);
    }

    public ProductsAPI products() {
        return retrofit.create(ProductsAPI.class);
    }

    public MyJourneyApi myJourney() {
        return retrofit.create(MyJourneyApi.class);
    }

    public VersionControlAPI versionControl() {
        return retrofit.create(VersionControlAPI.class);
    }

    public NotificationAPI notifications() {
        return retrofit.create(NotificationAPI.class);
    }

    public DisplayCompetitionAPI displayCompetition() {
        return retrofit.create(DisplayCompetitionAPI.class);
    }

    public SaleAPI sale() {
        return retrofit.create(SaleAPI.class);
    }

    public StockAPI stock() {
        return retrofit.create(StockAPI.class);
    }

    public IspAttendanceAPI ispAttendance() {
        return retrofit.create(IspAttendanceAPI.class);
    }

    public IspSaleAPI ispSale() {
        return retrofit.create(IspSaleAPI.class);
    }

    public PosmMerchandisingAPI posmMerchandising() {
        return retrofit.create(PosmMerchandisingAPI.class);
    }

    public MessagingAPI messaging() {
        return retrofit.create(MessagingAPI.class);
    }
}
