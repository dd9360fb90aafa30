/*
 * Main dashboard screen after login. It reads the signed-in user from SessionStore, then builds
 * the drawer, toolbar and tabbed pager, with tabs and menu groups chosen by user type and project,
 * and routes drawer items to other screens. For ISP users it asks the attendance repository
 * whether today's attendance is marked, prompts if it is not, and schedules a daily reminder
 * broadcast. An offline card, refreshed on every resume, counts entries held locally, and its sync
 * button uploads them in order on the network executor, posting UI updates back to the main
 * thread. Logout calls the server first, then wipes Realm data, preferences and the session before
 * returning to login.
 */
package com.galdenia.isp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.galdenia.base.BaseActivity;
import com.galdenia.data.attendance.models.CheckInRequest;
import com.galdenia.data.login.LoginRepository;
import com.galdenia.data.sale.models.SaleRequest;
import com.galdenia.data.stock.models.StockRequest;
import com.galdenia.di.ServiceLocator;
import com.galdenia.executor.AppExecutors;
import com.galdenia.isp.attendance.AttendanceActivity;
import com.galdenia.isp.dashboard.AttendanceFragment;
import com.galdenia.isp.dashboard.DashboardIncentiveFragment;
import com.galdenia.isp.dashboard.PromoterDashboardFragment;
import com.galdenia.isp.gifts.GiftsActivity;
import com.galdenia.isp.ispAttendance.IspAttendanceListActivity;
import com.galdenia.isp.ispGifts.UserGiftsActivity;
import com.galdenia.isp.ispSale.IspSaleListActivity;
import com.galdenia.isp.login.login.LoginActivity;
import com.galdenia.isp.sale.SaleActivity;
import com.galdenia.isp.visit.visitCheckIn.VisitTabActivity;
import com.galdenia.net.RealmConfigProvider;
import com.galdenia.net.SessionStore;
import com.galdenia.f.attendance.AttendanceRepository;
import com.galdenia.f.attendance.AttendanceRepositoryImpl;
import com.galdenia.dashboard.repository.DashboardRepository;
import com.galdenia.f.sale.SaleRepository;
import com.galdenia.stock.repo.StockRepository;
import com.galdenia.pager.TabPagerAdapter;
import com.galdenia.util2.DatePickerBuilder;
import com.galdenia.util2.DateUtils;

import io.realm.Realm;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Registered as the drawer's item listener in setupNavigationMenu, so every drawer tap arrives at
 * onNavigationItemSelected.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    private CardView offlineCard;
    private Button attendanceSyncButton;
    private TextView attendanceOfflineText, saleOfflineText, stockOfflineText;
    /**
     * Used both for today's attendance status at start-up and by updateOfflineCard to decide
     * whether a check-in is held locally.
     */
    private AttendanceRepositoryImpl attendanceChecker;
    /**
     * The store instances are read on the main thread by updateOfflineCard. The sync instances are
     * assigned inside the background runnable of syncOfflineData.
     */
    private StockRepository offlineStockStore, offlineStockSync;
    private SaleRepository offlineSaleStore, offlineSaleSync;
    private AttendanceRepositoryImpl offlineCheckInSync;
    private LoginRepository loginRepository;
    private DashboardRepository dashboardRepository;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private NavigationView navigationView;
    /**
     * Network IO runs the offline upload, and the main-thread executor posts every view change and
     * dialog back from it.
     */
    private AppExecutors appExecutors = AppExecutors.getInstance();
    /**
     * Created on the first filter tap and reused afterwards, so later taps reopen it preset to the
     * last picked month and year.
     */
    private DatePickerBuilder datePicker = null;
    /**
     * Both stay at the int default 0 until the picker's listener sets them, and refreshDashboard
     * and the filter reuse whatever they hold.
     */
    private int selectedMonth;
    private int selectedYear;
    private DashboardIncentiveFragment salesIncentiveFragment;
    private AttendanceFragment attendanceFragment;
    private PromoterDashboardFragment pjpFragment;
    private ImageView profilePic;
    /**
     * Created first in onCreate, because the profile picture, menu groups, pager tabs and header
     * texts all read it.
     */
    SessionStore userSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must precede bindViews, loadProfilePic, setupViewPager and setupNavigationMenu, which
        // all call into the session.
        userSession = new SessionStore(this);

        // Built directly from the Realm config and API service, and kept for the activity's
        // lifetime for status checks and the offline card.
        attendanceChecker = new AttendanceRepositoryImpl(RealmConfigProvider.getConfig(), ServiceLocator.createApiClient(this).getApiService());
        offlineSaleStore = ServiceLocator.provideSaleRepository(this);
        offlineStockStore = ServiceLocator.provideStockRepository(this);
        loginRepository = ServiceLocator.provideLoginRepository(this);
        dashboardRepository = ServiceLocator.provideDashboardRepository(this);
        // Order matters: bindViews sets profilePic before loadProfilePic uses it, and setupToolbar
        // installs the support action bar that the block below reads.
        bindViews();
        loadProfilePic();
        setupToolbar();
        setupViewPager();
        setupNavigationMenu();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The toggle is only created when setupToolbar left an action bar; it ties the
            // toolbar's home icon to opening and closing the drawer.
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open_text, R.string.drawer_closed_text);
            drawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.colorAccent));
            // Draws the icon in the state matching whether the drawer is currently open.
            drawerToggle.syncState();
        }

        TextView nameView = navigationView.getHeaderView(0)
                .findViewById(R.id.nav_header_user_name);
        nameView.setText(userSession.getName());

        TextView userTypeView = navigationView.getHeaderView(0)
                .findViewById(R.id.nav_header_user_type);
        // Joins designation and employee code, e.g. designation "Supervisor" with code "E7" shows
        // "Supervisor (E7)".
        userTypeView.setText(userSession.getDesignation() + " (" + userSession.getEmpCode() + ")");

        TextView version = navigationView.getHeaderView(0)
                .findViewById(R.id.nav_app_version);
        version.setText(getResources().getString(R.string.app_version_text, "1.0.12"));

        // Both the picture and the whole header open the profile screen with request code 332,
        // which onActivityResult matches to reload the picture.
        profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ProfileActivity.class);
                startActivityForResult(intent, 332);
            }
        });

        navigationView.getHeaderView(0).setOnClickListener(v -> {
            Intent intent = new Intent(this, ProfileActivity.class);
            startActivityForResult(intent, 332);
        });

        if (userSession.isIspUser()) {
            // Shows a loading state, and pops the non-cancelable reminder dialog if the server
            // reports today as unmarked.
            checkTodaysAttendance();
            // the attendance reminder, once a day; the same PendingIntent replaces the earlier alarm
            ((android.app.AlarmManager) getSystemService(ALARM_SERVICE)).setInexactRepeating(android.app.AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + android.app.AlarmManager.INTERVAL_HOUR, android.app.AlarmManager.INTERVAL_DAY,
                    android.app.PendingIntent.getBroadcast(this, 0, new Intent(this, com.galdenia.isp.attendance.AttendanceNotificationAlarmManager.class), android.app.PendingIntent.FLAG_IMMUTABLE));
        }
        // Bound for every user type, so the sync can be started whenever the offline card is
        // visible.
        attendanceSyncButton.setOnClickListener(v -> syncOfflineData());
    }

    /**
     * The card is shown when any of the three sources holds data, and each line is toggled on its
     * own. Counts come from list sizes, e.g. three pending stock entries give "3 Stock Entry
     * Present Offline". It touches views, so syncOfflineData always posts it to the main thread.
     */
    private void updateOfflineCard() {
        // A true hasCheckedInToday is treated as a check-in waiting for upload, the same test
        // syncOfflineData uses before submitting one.
        if (attendanceChecker.hasCheckedInToday() ||
                offlineStockStore.hasPendingStock()
                || offlineSaleStore.hasSales()) {
            offlineCard.setVisibility(View.VISIBLE);
            if (attendanceChecker.hasCheckedInToday()) {
                attendanceOfflineText.setVisibility(View.VISIBLE);
            } else {
                attendanceOfflineText.setVisibility(View.GONE);
            }

            if (offlineStockStore.hasPendingStock()) {
                stockOfflineText.setText(offlineStockStore.getPending().size() + " Stock Entry Present Offline");
                stockOfflineText.setVisibility(View.VISIBLE);
            } else {
                stockOfflineText.setVisibility(View.GONE);
            }
            if (offlineSaleStore.hasSales()) {
                saleOfflineText.setText(offlineSaleStore.getSalesForSync().size() + " Sale Entry Present Offline");
                saleOfflineText.setVisibility(View.VISIBLE);
            } else {
                saleOfflineText.setVisibility(View.GONE);
            }
        } else {
            offlineCard.setVisibility(View.GONE);
        }

    }


    /**
     * Only an unmarked result acts; the holiday and PJP details are ignored, and an error just
     * dismisses the loading state with no message.
     */
    private void checkTodaysAttendance() {
        showLoading("Checking Todays Attendance...");
        attendanceChecker.getTodaysStatus(userSession.getUserId(), new AttendanceRepository.AttendanceStatusCallback() {
            @Override
            public void onStatus(boolean isMarked, boolean isPJPAvailable, boolean isHoliday, String todaysHoliday, String todaysPjpName) {
                dismissProgress();
                if (!isMarked) {
                    showAttendanceReminder();
                }

            }

            @Override
            public void onError(Throwable error) {
                dismissProgress();
            }
        });
    }


    /**
     * Deletes every object in the app's Realm config inside one transaction, closes that instance,
     * then clears the dashboard repository instance and resets stored preferences. It is only
     * called after a successful server logout.
     */
    private void clearLocalData() {
        Realm realm = Realm.getInstance(RealmConfigProvider.getConfig());
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm transactionRealm) {
                realm.deleteAll();
            }
        });
        // Releases the instance opened above, after the transaction has committed.
        realm.close();
        ServiceLocator.provideDashboardRepository(this).clearInstance();
        ServiceLocator.providePreferencesRepository(this).reset();
    }

    private void bindViews() {
        navigationView = findViewById(R.id.main_nav_view);
        drawerLayout = findViewById(R.id.main_drawer_layout);
        offlineCard = findViewById(R.id.dashboard_offline_card);
        attendanceSyncButton = findViewById(R.id.dashboard_attendance_sync_button);
        attendanceOfflineText = findViewById(R.id.dashboard_attendance_offline_textview);
        saleOfflineText = findViewById(R.id.dashboard_sale_offline_textview);
        stockOfflineText = findViewById(R.id.dashboard_stock_offline_textview);
        // The picture lives in the drawer header layout, so it is looked up in header 0 rather
        // than in the activity layout.
        profilePic = navigationView.getHeaderView(0).findViewById(R.id.profile_pic);
    }

    /**
     * ISP users see the project 1 group when the project id is "1" and the project 2 group
     * otherwise, with the area-manager group hidden. Area managers see that group with project 1
     * hidden. Any other group keeps its layout visibility.
     */
    private void setupNavigationMenu() {
        navigationView = findViewById(R.id.main_nav_view);
        // Raises the drawer above the pager so its items receive touches.
        navigationView.bringToFront();
        if (userSession.getUserType().equalsIgnoreCase("isp")) {
            if (userSession.getProjectId().equals("1")) {
                navigationView.getMenu().setGroupVisible(R.id.nav_isp_menu_group_project_1, true);
            } else {
                navigationView.getMenu().setGroupVisible(R.id.nav_isp_menu_group_project_2, true);
            }
            navigationView.getMenu().setGroupVisible(R.id.nav_sorpic_menu_group, false);
        } else if (userSession.getUserType().equalsIgnoreCase("areamanager")) {
            navigationView.getMenu().setGroupVisible(R.id.nav_sorpic_menu_group, true);
            navigationView.getMenu().setGroupVisible(R.id.nav_isp_menu_group_project_1, false);

        }
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons in their own colours.
        navigationView.setItemIconTintList(null);


    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.mainActivity_toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorAccent));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Dashboard");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(android.R.drawable.ic_dialog_dialer);
    }

    /**
     * The URL is the server_url string, then "file/", then the stored file name. When the session
     * has no picture, nothing is loaded and the current image stays.
     */
    private void loadProfilePic() {
        if (userSession.getProfilePic() != null) {
            String url = getString(R.string.server_url) + "file/" + userSession.getProfilePic();
            Glide.with(this)
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .into(profilePic);
        }
    }

    private void setupViewPager() {
        viewPager = findViewById(R.id.main_viewpager);
        tabLayout = findViewById(R.id.main_tablayout);
        // Tabs are linked before the adapter is attached, and TabLayout refills its tabs from the
        // adapter's titles once createPagerAdapter sets it.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The first colour is for unselected tabs and the second for the selected one.
        tabLayout.setTabTextColors(Color.parseColor("#e74c3c"), Color.parseColor("#2980b9"));
        pagerAdapter = createPagerAdapter(viewPager);
        // A limit equal to the page count keeps every fragment alive, e.g. two pages for ISP users
        // give a limit of 2.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }


    /**
     * Cannot be dismissed by back or an outside tap; Yes opens the attendance screen and No only
     * closes the dialog.
     */
    private void showAttendanceReminder() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Attendance Not Marked \nPlease Mark Your Attendance");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", (dialog, which) -> {
            Intent checkInActivity = new Intent(this, AttendanceActivity.class);
            startActivity(checkInActivity);
        });
        builder.setNegativeButton("No", (dialog, which) -> dialog.cancel());

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * On the first call the picker is shown and its listener registered; each later call only
     * presets and shows it. A picked date stores the month and year and asks the dashboard
     * repository for that period's overview.
     */
    private void showFilterDialog() {
        if (datePicker == null) {
            datePicker = new DatePickerBuilder(this);
            datePicker.show();
            datePicker.setOnDateSetListener((view, year, month, dayOfMonth) -> {
                this.selectedMonth = month;
                this.selectedYear = year;
                showLoading("Updating...");
                dashboardRepository.loadDashboardOverview(userSession.getUserId(), selectedMonth, selectedYear, new MainActivityCallback(MainActivity.this));
            });
        } else {
            datePicker.setDate(selectedMonth, selectedYear);
            datePicker.show();
        }

    }

    // Uploads pending offline attendance, sale and stock entries in the background; stops at the first failure.
    private void syncOfflineData() {

        // Runs on the network executor in a fixed order: check-in, then sales, then stock. Any
        // exception posts an error dialog and returns, so later stages are not attempted while
        // items already sent stay removed.
        Runnable syncTaskRunnable = () -> {

            // Created inside the runnable, so the repository is built on the same background
            // thread that uses it.
            offlineCheckInSync = new AttendanceRepositoryImpl(RealmConfigProvider.getConfig(), ServiceLocator.createApiClient(this).getApiService());
            if (offlineCheckInSync.hasCheckedInToday()) {
                CheckInRequest request = offlineCheckInSync.getPendingCheckIn();
                try {
                    // The pending check-in is cleared only after submission returns without
                    // throwing, so a failed one stays queued for the next sync.
                    offlineCheckInSync.submitCheckInSync(request);
                    offlineCheckInSync.clearPendingCheckIn();
                    appExecutors.getMainThread().execute(this::updateOfflineCard);

                } catch (final Exception e) {
                    appExecutors.getMainThread().execute(() -> {
                        dismissProgress();
                        String message;
                        // Timeouts, unknown hosts and refused connections get a connectivity
                        // message; any other error shows its own message, which can be null.
                        if (e instanceof SocketTimeoutException || e instanceof UnknownHostException || e instanceof ConnectException) {
                            message = "Cannot Connect To Server,Check Internet Connection";
                        } else {
                            message = e.getMessage();
                        }
                        showErrorDialog(message);

                    });
                    // Ends the whole runnable, so no sale or stock entry is sent after a failed
                    // check-in.
                    return;
                }
            }
            offlineSaleSync = ServiceLocator.provideSaleRepository(this);
            if (offlineSaleSync.hasSales()) {
                // The list is read once, and each sale is removed by id right after its own
                // upload. For example, with five sales and a failure on the third, two are removed
                // and the card then shows 3.
                List<SaleRequest> list = offlineSaleSync.getSalesForSync();
                for (SaleRequest request : list) {
                    try {
                        offlineSaleSync.submitSaleSync(request, userSession);
                        offlineSaleSync.removeSale(request.getSaleId());
                        appExecutors.getMainThread().execute(this::updateOfflineCard);
                    } catch (final Exception e) {
                        appExecutors.getMainThread().execute(() -> {
                            dismissProgress();
                            String message;
                            if (e instanceof SocketTimeoutException || e instanceof UnknownHostException || e instanceof ConnectException) {
                                message = "Cannot Connect To Server,Check Internet Connection";
                            } else {
                                message = e.getMessage();
                            }
                            showErrorDialog(message);
                        });
                        return;
                    }
                }
            }
            offlineStockSync = ServiceLocator.provideStockRepository(this);
            if (offlineStockSync.hasPendingStock()) {
                // Same per-item handling as sales: each stock entry is deleted by id only after
                // its own submission succeeds.
                List<StockRequest> list = offlineStockSync.getPending();
                for (StockRequest request : list) {
                    try {
                        offlineStockSync.submitStock(request);
                        offlineStockSync.deleteStock(request.getStockId());
                        appExecutors.getMainThread().execute(this::updateOfflineCard);

                    } catch (final Exception e) {
                        appExecutors.getMainThread().execute(() -> {
                            dismissProgress();
                            String message;
                            if (e instanceof SocketTimeoutException || e instanceof UnknownHostException || e instanceof ConnectException) {
                                message = "Cannot Connect To Server,Check Internet Connection";
                            } else {
                                message = e.getMessage();
                            }
                            showErrorDialog(message);

                        });
                        return;
                    }
                }
            }
            // Reached only when every stage finished without an exception, including when there
            // was nothing to send.
            appExecutors.getMainThread().execute(() -> {
                Toast.makeText(this, "Offline Data Synced Successfully", Toast.LENGTH_SHORT).show();
                updateOfflineCard();
                dismissProgress();
            });
        };

        // The work is handed off before the loading state is shown; every dismissal from the
        // runnable is posted to the main thread.
        appExecutors.getNetworkIO().execute(syncTaskRunnable);
        showLoading("Updating Offline Data....");
    }

    /**
     * Reloads target-versus-achievement figures for the stored month and year. Success only
     * dismisses the progress, and failure also shows the error text.
     */
    final void refreshDashboard() {

        dashboardRepository.loadTargetVsAch(userSession.getUserId(), selectedMonth, selectedYear,
                new DashboardRepository.DashboardCallback() {
                    @Override
                    public void onSuccess() {
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable error) {
                        dismissProgress();
                        showWarning(error.getMessage());

                    }
                });


    }

    /**
     * ISP users get the incentive tab, labelled "Sale Till " plus the short month label, and the
     * attendance tab. Area managers get a single PJP page with the tab strip hidden. Other user
     * types get an empty pager.
     */
    private TabPagerAdapter createPagerAdapter(ViewPager pager) {
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        if (userSession.isIspUser()) {
            salesIncentiveFragment = new DashboardIncentiveFragment();
            pagerAdapter.addFragment(salesIncentiveFragment, "Sale Till " + DateUtils.getMonthShortLabel());

            attendanceFragment = new AttendanceFragment();
            pagerAdapter.addFragment(attendanceFragment, "Attendance");
        } else if (userSession.isAreaManager()) {
            pjpFragment = new PromoterDashboardFragment();
            pagerAdapter.addFragment(pjpFragment, "PJP");
            tabLayout.setVisibility(View.GONE);
        }

        pager.setAdapter(pagerAdapter);
        return pagerAdapter;
    }

    public void showLogoutDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Logout");
        dialog.setMessage("Would you like to logout ?");
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                showLoading("Logging Out");
                // Nothing local is touched until the server confirms logout; on failure the
                // session and data stay and only a warning is shown.
                loginRepository.logout(userSession.getUserId(),
                        new LoginRepository.LogoutCallback() {
                            @Override
                            public void onSuccess() {
                                dismissProgress();
                                clearLocalData();
                                userSession.resetSession();
                                // CLEAR_TOP with NEW_TASK starts login at the top of its task
                                // after the local wipe and session reset.
                                Intent i = new Intent(MainActivity.this, LoginActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                dismissProgress();
                                showWarning(error.getMessage());
                            }
                        });
            }
        });

        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        dialog.setIcon(R.drawable.ic_logout);
        dialog.show();

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer closes before any routing, including for ids that match no case.
        drawerLayout.closeDrawer(GravityCompat.START);
        Intent intent=null;
        switch (item.getItemId()) {
            case R.id.nav_isp_sale:
                intent = new Intent(this, SaleActivity.class);
                break;
            case R.id.nav_isp_gifts:
            // Project 1 and project 2 items with the same role open the same screen.
            case R.id.nav_isp_gifts_pro_2:
                intent = new Intent(this, GiftsActivity.class);
                break;
            case R.id.nav_isp_attendance:
            case R.id.nav_isp_attendance_pro_2:
                intent = new Intent(this, AttendanceActivity.class);
                break;
            case R.id.nav_isp_profile:
            case R.id.nav_isp_profile_pro_2:
            case R.id.nav_sorpic_profile:
                intent = new Intent(this, ProfileActivity.class);
                break;
            case R.id.nav_isp_logout:
            case R.id.nav_isp_logout_pro_2:
            case R.id.nav_sorpic_logout:
                // Returns early because logout opens a dialog rather than a screen.
                showLogoutDialog();
                return true;
            case R.id.nav_isp_visit_pro_2:
                intent = new Intent(this, VisitTabActivity.class);
                break;
            case R.id.nav_sorpic_isp_sale:
                intent = new Intent(this, IspSaleListActivity.class);
                break;
            case R.id.nav_sorpic_isp_gifts:
                intent = new Intent(this, UserGiftsActivity.class);
                break;
            case R.id.nav_sorpic_isp_attendance:
                intent = new Intent(this, IspAttendanceListActivity.class);
                break;

        }
        if (intent != null) {
            startActivity(intent);
        }
        // Returns true for every item, so the tapped entry is shown as selected even when nothing
        // was started.
        return true;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the profile screen came back with RESULT_OK and the extra
        // PROFILE_PIC_CHANGED set true; a missing extra counts as unchanged.
        if (requestCode == 332 && resultCode == Activity.RESULT_OK) {
            boolean imageChanged = data.getBooleanExtra("PROFILE_PIC_CHANGED", false);
            if (imageChanged) {
                loadProfilePic();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Area managers get the refresh menu, and every other user type gets the dashboard filters
        // menu.
        if (!userSession.getUserType().equalsIgnoreCase("areamanager")) {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.toolbar_menu_dashboard, menu);
        } else {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.refresh_promoter_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The filter item opens the month picker, and the refresh item asks the PJP fragment to
        // reload.
        if (item.getItemId() == R.id.dashboard_filters) {
            showFilterDialog();
        } else if (item.getItemId() == R.id.refreshpromoter) {
            pjpFragment.refresh();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // With the drawer closed, back sends the user to the home screen instead of finishing, so
        // this activity stays in its task.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tag crash reports with the signed-in user.
        if (io.fabric.sdk.android.Fabric.isInitialized()) {
            Crashlytics.setUserName(userSession.getName());
            Crashlytics.setUserIdentifier(userSession.getUserId());
        }

        // Runs on every resume, so entries saved offline on other screens show up here on return.
        updateOfflineCard();

    }


}
