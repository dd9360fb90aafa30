/*
 * Shows the gifts list from the gift repository and opens a dialog for handing out a promoter's
 * gift when a row is tapped. The adapter and repository are created lazily on first use.
 * setupViews builds the adapter, with the activity as its click listener, and loadGifts is the
 * first to reach the repository. Views are looked up through findCachedViewById, which keeps each
 * id's view in a map after the first lookup. onCreate must set the content view before setupViews
 * and loadGifts, since every lookup depends on it.
 */
package com.galdenia.isp.ispGifts;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.base.BaseActivity;
import com.galdenia.f.ispgifts.IspGiftRepository;
import com.galdenia.ispgifts.IspGifts;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.isp.ViewIds;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class UserGiftsActivity extends BaseActivity implements IspGiftsRecyclerAdapter.OnItemClickListener {
    /**
     * Property descriptors for the two lazy members: index 0 is the adapter and index 1 is the
     * repository.
     */
    static final KProperty[] delegatedProperties;
    /**
     * Maps a view id to the view found for it; the map is created on the first lookup.
     */
    private HashMap findViewCache;
    /**
     * The block runs once, on the first getIspGiftsRecyclerAdapter call, and registers this
     * activity for item clicks.
     */
    private final Lazy adapterDelegate = LazyKt.lazy(() -> {
        IspGiftsRecyclerAdapter adapter = new IspGiftsRecyclerAdapter();
        adapter.setClickListener(this);
        return adapter;
    });
    private final Lazy repositoryDelegate = LazyKt.lazy(() -> ServiceLocator.provideIspGiftRepository(this));

    static {
        delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserGiftsActivity.class), "ispGiftsRecyclerAdapter", "getIspGiftsRecyclerAdapter()Lcom/galdenia/isp/ispGifts/IspGiftsRecyclerAdapter;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserGiftsActivity.class), "ispGiftsRepositry", "getIspGiftsRepositry()Lcom/galdenia/data/ispGifts/ispGifts/IspGiftsRepositry;"))};
        // The Companion instance is created and not kept; the class has nothing but constructors.
        new Companion(null);
    }

    private final IspGiftsRecyclerAdapter getIspGiftsRecyclerAdapter() {
        return (IspGiftsRecyclerAdapter) adapterDelegate.getValue();
    }

    private final IspGiftRepository getIspGiftsRepositry() {
        return (IspGiftRepository) repositoryDelegate.getValue();
    }

    private final void setupViews() {
        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolbar));
        ((Toolbar) findCachedViewById(ViewIds.toolbar)).setNavigationOnClickListener(view -> onBackPressed());
        RecyclerView ispGiftsRecyclerView = (RecyclerView) findCachedViewById(ViewIds.ispGiftsRecyclerView);
        ispGiftsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ispGiftsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The empty list is set before the adapter is attached, so the adapter has data to count
        // before any load finishes.
        getIspGiftsRecyclerAdapter().setGifts(Collections.emptyList());
        ispGiftsRecyclerView.setAdapter(getIspGiftsRecyclerAdapter());
    }

    /**
     * While loading, the spinner
     * shows and the no-data layout is hidden.
     */
    private final void loadGifts() {
        findCachedViewById(ViewIds.viewPjpLoadingLayout).setVisibility(View.VISIBLE);
        findCachedViewById(ViewIds.viewPjpNoDataFoundLayout).setVisibility(View.GONE);
        // On error the spinner goes away and the no-data layout shows; on success both are hidden
        // and the list goes to the adapter.
        getIspGiftsRepositry().loadIspGifts(new IspGiftRepository.IspGiftsCallback() {
            @Override
            public void onError(Throwable t) {
                findCachedViewById(ViewIds.viewPjpLoadingLayout).setVisibility(View.GONE);
                findCachedViewById(ViewIds.viewPjpNoDataFoundLayout).setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(List<IspGifts> ispGiftsList) {
                findCachedViewById(ViewIds.viewPjpLoadingLayout).setVisibility(View.GONE);
                findCachedViewById(ViewIds.viewPjpNoDataFoundLayout).setVisibility(View.GONE);
                getIspGiftsRecyclerAdapter().setGifts(ispGiftsList);
            }
        });
    }

    @Override
    public void onItemClick(IspGifts ispGift) {
        GiftDistributerFragment giftDistributerFragment = new GiftDistributerFragment();
        if (ispGift == null) {
            // A null gift throws a NullPointerException here, before the dialog is set up further
            // or shown.
            Intrinsics.throwNpe();
        }
        // The promoter reaches the fragment twice: as the object through setPromoter, and as its
        // id under PROMOTER_ID in the arguments.
        giftDistributerFragment.setPromoter(ispGift);
        Bundle bundle = new Bundle();
        bundle.putString("PROMOTER_ID", ispGift.getPromoterId());
        giftDistributerFragment.setArguments(bundle);
        // The "fm" tag lets the dialog be found later with
        // findFragmentByTag.
        giftDistributerFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentTheme);
        giftDistributerFragment.show(getSupportFragmentManager(), "fm");
    }

    public View findCachedViewById(int viewId) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        // A cached null is treated as a miss, so an id whose view was not found is looked up again
        // on every call. A found view is returned without searching.
        View view = (View) this.findViewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View found = findViewById(viewId);
        this.findViewCache.put(Integer.valueOf(viewId), found);
        return found;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_gifts);
        setupViews();
        loadGifts();
    }

    /**
     * Holds no members; its public constructor takes an unused marker and delegates to the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
