/*
 * Shows a loading animation while it starts several background syncs, then opens MainActivity once
 * every started sync has reported back. Each fetch method has its own integer task id, adds it to
 * pendingRequests before calling its repository, and in both the success and the error callback
 * removes that id and calls proceedIfLoaded, so a failed sync still lets the user through. Syncs
 * whose data is already present, or that do not apply to the user's role, return without adding an
 * id and so are not waited for. The shared set is the only coordination between the tasks.
 */
package com.galdenia.isp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.galdenia.data.notifications.NotificationRepository;
import com.galdenia.di.ServiceLocator;
import com.galdenia.net.UserSessionManager;
import com.galdenia.brand.repository.BrandRepository;
import com.galdenia.brand.repository.BrandSyncCallback;
import com.galdenia.dashboard.repository.DashboardRepository;
import com.galdenia.f.product.ProductRepository;
import com.galdenia.store.repo.StoresRepository;
import com.galdenia.util2.DateUtils;

import java.util.HashSet;
import java.util.Set;

public class ContentLoadingActivity extends AppCompatActivity {

    private UserSessionManager userSessionManager;


    private ProductRepository productRepository;
    private BrandRepository brandRepository;
    private NotificationRepository fcmTokenRepository;
    private StoresRepository storesPjpRepository;
    private DashboardRepository dashboardRepository;

    // ids of the sync tasks that have not finished yet
    private Set<Integer> pendingRequests = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_loading);

        // The fetches below read the user id, the role or the stored token date from this session
        // manager, so it is set before startDataSync runs.
        this.userSessionManager = ServiceLocator.createStorage(this);


        //repositories
        this.productRepository = ServiceLocator.provideProductRepository(this);
        this.brandRepository = ServiceLocator.provideBrandsRepository(this);
        this.fcmTokenRepository = ServiceLocator.provideNotificationRepository(this);
        this.storesPjpRepository = ServiceLocator.provideStoresRepository(this);
        this.dashboardRepository = ServiceLocator.provideDashboardRepository(this);

        ImageView loadingIV = findViewById(R.id.content_loading_anim);
        // Glide binds this image load to the activity's lifecycle.
        Glide.with(this).load(R.drawable.gif_loading).into(loadingIV);


        //starting
        startDataSync();

    }

    private void fetchTargetVsAchievement() {
        // Ids 91 to 96 differ per task, so removing one never clears another; the int is boxed for
        // Set.remove(Object).
        int taskID = 96;

        pendingRequests.add(taskID);

        this.dashboardRepository.loadTargetVsAch(userSessionManager.getUserId(), -1, -1, new DashboardRepository.DashboardCallback() {
            @Override
            public void onSuccess() {
                Log.d("ContentLoadingActivity", "Dashboard Tgt Vs Ach Data Updated");
                pendingRequests.remove(taskID);
                proceedIfLoaded();
            }

            @Override
            public void onError(Throwable cause) {
                Log.e("ContentLoadingActivity", "Dashboard Tgt Vs Ach Data Update Failed");
                pendingRequests.remove(taskID);
                proceedIfLoaded();
            }
        });
    }

    private void proceedIfLoaded() {
        // Runs after each task reports; navigation happens on the callback that leaves the set
        // empty, and startDataSync never calls this itself, so moving on always comes from a
        // callback.
        if (!pendingRequests.isEmpty()) {
            return;
        }

        startActivity(new Intent(ContentLoadingActivity.this, MainActivity.class));
        // Finishing keeps Back on MainActivity from returning to the loading screen.
        finish();
    }

    private void startDataSync() {

        fetchBrands();
        updateFirebaseToken();

        fetchProducts();
        fetchStoresPjp();

        // The dashboard overview has no skip condition, so it is started on every launch and there
        // is always at least one sync to wait for.
        fetchDashboardBoard();


        // Role split: area managers sync stores in fetchStoresPjp and everyone else loads
        // target-versus-achievement here, so exactly one of the two runs.
        if (!userSessionManager.isAreaManager()) {
            fetchTargetVsAchievement();
        }

    }

    private void fetchBrands() {
        int taskID = 94;
        // Brands are fetched only when the local brand count is zero; any nonzero count skips the
        // task without registering an id.
        if (brandRepository.getBrandCount() != 0) {
            return;
        }
        pendingRequests.add(taskID);
        brandRepository.refreshBrands(new BrandSyncCallback.Listener() {
            @Override
            public void onSuccess() {
                Log.d("ContentLoadingActivity", " Brand Data Updated");
                pendingRequests.remove(taskID);
                proceedIfLoaded();
            }

            @Override
            public void onError(Throwable cause) {
                Log.e("ContentLoadingActivity", " Brand Data Update Failed");
                pendingRequests.remove(taskID);
                proceedIfLoaded();
            }
        });
    }

    private void fetchDashboardBoard() {
        int taskID = 91;
        pendingRequests.add(taskID);
        this.dashboardRepository.loadDashboardOverview(userSessionManager.getUserId(), -1, -1, new DashboardRepository.DashboardCallback() {
            @Override
            public void onSuccess() {
                Log.d("ContentLoadingActivity", "Dashboard Board Data Updated");
                pendingRequests.remove(taskID);
                proceedIfLoaded();
            }

            @Override
            public void onError(Throwable cause) {
                Log.e("ContentLoadingActivity", "Dashboard Board Data Update Failed");
                pendingRequests.remove(taskID);
                proceedIfLoaded();
            }
        });
    }

    private void updateFirebaseToken() {
        int taskID = 95;

        // The default "NA" cannot match an ISO date, so a launch with no stored date always
        // submits the token.
        String lastTokenUpdateDate = userSessionManager.getString("FIREBASE_TOKEN_LAST_UPDATE_DATE", "NA");

        //refetch once per-day
        String todaysDate = DateUtils.getTodayIsoDate();

        // Example: if the stored date is yesterday's, it differs from today's, so the id is added
        // and the token is sent; a stored date equal to today's skips the task.
        if (todaysDate.equalsIgnoreCase(lastTokenUpdateDate)) {
            //already updated today
            return;
        }
        pendingRequests.add(taskID);


        fcmTokenRepository.submitFirebaseToken(new NotificationRepository.TokenCallback() {
            @Override
            public void onSuccess() {
                Log.d("ContentLoadingActivity", "Firebase Token Updated");
                pendingRequests.remove(taskID);

                // The date is saved only on success, so a failed submission is tried again on the
                // next launch, even on the same day.
                userSessionManager.putString("FIREBASE_TOKEN_LAST_UPDATE_DATE", DateUtils.getTodayIsoDate());
                proceedIfLoaded();
            }

            @Override
            public void onError(Throwable cause) {
                Log.e("ContentLoadingActivity", "Firebase Token Update Failed");
                pendingRequests.remove(taskID);
                proceedIfLoaded();
            }
        });
    }

    private void fetchStoresPjp() {
        int taskID = 93;
        // Only area managers sync stores; for anyone else the method returns before adding its id.
        if (!userSessionManager.isAreaManager()) {
            return;
        }

        pendingRequests.add(taskID);
        this.storesPjpRepository.syncStores(userSessionManager.getUserId(), DateUtils.getTodayIsoDate(),
                (success, result) -> {
                    if (success) {
                        Log.d("ContentLoadingActivity", "Stores PJP Updated");
                    } else {
                        Log.e("ContentLoadingActivity", "Stores Pjp Update Failed");
                    }
                    pendingRequests.remove(taskID);
                    proceedIfLoaded();
                });
    }

    private void fetchProducts() {
        int taskID = 92;
        // Products are fetched only when searchProducts(null) returns an empty list; any stored
        // product skips this task.
        if (productRepository.searchProducts(null).size() != 0) {
            return;
        }
        pendingRequests.add(taskID);

        productRepository.fetchProducts(userSessionManager.getUserId(),
                new ProductRepository.ProductsCallback() {
                    @Override
                    public void onSuccess() {
                        Log.d("ContentLoadingActivity", "Products Updated");
                        pendingRequests.remove(taskID);
                        proceedIfLoaded();
                    }

                    @Override
                    public void onError(Throwable cause) {
                        Log.e("ContentLoadingActivity", "Products Update Failed");
                        pendingRequests.remove(taskID);
                        proceedIfLoaded();
                    }
                }
        );
    }


}
