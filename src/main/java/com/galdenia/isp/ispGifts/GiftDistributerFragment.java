package com.galdenia.isp.ispGifts;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.data.ispGifts.ispGifts.IspGiftsRepositry;
import com.galdenia.f.ispgifts.model.CategoryGiftSummary;
import com.galdenia.ispgifts.IspGifts;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.isp.ViewIds;

import e.n.c.j;
import e.n.c.l;
import e.o.g_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Shows one promoter's name and mobile, plus the gift summary per category loaded by that
 * promoter's id. setPromoter must be called before the view is set up.
 */
public final class GiftDistributerFragment extends androidx.fragment.app.c_2 {
    static final g_2[] delegatedProperties;
    private HashMap _$_findViewCache;
    private final e.d_2 giftsRepositry;
    private final e.d_2 distributerRecyclerAdapter;
    private IspGifts promoter;

    /**
     * initViews runs before loadGifts, so the list already has its adapter when results arrive.
     */
    @Override
    public void a(View view, Bundle savedInstanceState) {
        e.n.c.g_2.b(view, "view");
        super.a(view, savedInstanceState);
        Bundle args = this.J();
        String promoterId = (String)(args != null?args.get("PROMOTER_ID"):null);
        initViews();
        loadGifts();
    }

    private final void initViews() {
        ((Toolbar)this._$_findCachedViewById(ViewIds.toolbar)).setNavigationOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                GiftDistributerFragment.this.P0();
            }
        }));
        TextView promoterName = (TextView)this._$_findCachedViewById(ViewIds.promoterName);
        e.n.c.g_2.a(promoterName, "promoterName");
        // A null promoter leaves the name and mobile empty here, but loadGifts below does not
        // accept a null promoter.
        promoterName.setText((CharSequence)(this.promoter != null?this.promoter.getPromoter():null));
        TextView promoterMobile = (TextView)this._$_findCachedViewById(ViewIds.promoterMobile);
        e.n.c.g_2.a(promoterMobile, "promoterMobile");
        promoterMobile.setText((CharSequence)(this.promoter != null?this.promoter.getPromoterMobile():null));
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(ViewIds.giftDistributerRecycler);
        e.n.c.g_2.a(recyclerView, "giftDistributerRecycler");
        recyclerView.setLayoutManager(new LinearLayoutManager(this.N()));
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.c_2());
        // Starts from an empty list so that no rows show until loadGifts delivers.
        this.getDistributerRecyclerAdapter().setDistributedGifts((List)Collections.emptyList());
        recyclerView.setAdapter(this.getDistributerRecyclerAdapter());
    }

    private final GiftsDistributerRecyclerAdapter getDistributerRecyclerAdapter() {
        e.d_2 adapterLazy = this.distributerRecyclerAdapter;
        // Index 1 matches the adapter entry in delegatedProperties. Index 0 is the repository.
        g_2 property = delegatedProperties[1];
        return (GiftsDistributerRecyclerAdapter)adapterLazy.getValue();
    }

    private final void loadGifts() {
        // Every load shows the loading layout and hides the no-data layout. Both callbacks hide
        // the loading layout again.
        LinearLayout giftPjpLoadingLayout = (LinearLayout)this._$_findCachedViewById(ViewIds.giftPjpLoadingLayout);
        e.n.c.g_2.a(giftPjpLoadingLayout, "giftPjpLoadingLayout");
        giftPjpLoadingLayout.setVisibility(View.VISIBLE);
        LinearLayout giftPjpNoDataFoundLayout = (LinearLayout)this._$_findCachedViewById(ViewIds.giftPjpNoDataFoundLayout);
        e.n.c.g_2.a(giftPjpNoDataFoundLayout, "giftPjpNoDataFoundLayout");
        giftPjpNoDataFoundLayout.setVisibility(View.GONE);
        IspGiftsRepositry repo = this.getGiftsRepositry();
        String promoterId;
        if (this.promoter != null) {
            promoterId = this.promoter.getPromoterId();
        } else {
            promoterId = null;
        }

        // Without a promoter id this never returns normally, and no request is sent.
        if (promoterId == null) {
            e.n.c.g_2.a();
            throw null;
        }

        repo.loadDistributedIspGifts(promoterId, (IspGiftsRepositry.DistributedGiftsCallback) (new IspGiftsRepositry.DistributedGiftsCallback() {
            @Override
            public void onSuccess(List<CategoryGiftSummary> distributedGiftsList) {
                e.n.c.g_2.b(distributedGiftsList, "distributedGiftsList");
                LinearLayout giftPjpLoadingLayout = (LinearLayout)GiftDistributerFragment.this._$_findCachedViewById(ViewIds.giftPjpLoadingLayout);
                e.n.c.g_2.a(giftPjpLoadingLayout, "giftPjpLoadingLayout");
                giftPjpLoadingLayout.setVisibility(View.GONE);
                LinearLayout giftPjpNoDataFoundLayout = (LinearLayout)GiftDistributerFragment.this._$_findCachedViewById(ViewIds.giftPjpNoDataFoundLayout);
                e.n.c.g_2.a(giftPjpNoDataFoundLayout, "giftPjpNoDataFoundLayout");
                giftPjpNoDataFoundLayout.setVisibility(View.GONE);
                GiftDistributerFragment.adapterOf(GiftDistributerFragment.this).setDistributedGifts(distributedGiftsList);
            }

            @Override
            public void onError(Throwable t) {
                e.n.c.g_2.b(t, "t");
                LinearLayout giftPjpLoadingLayout = (LinearLayout)GiftDistributerFragment.this._$_findCachedViewById(ViewIds.giftPjpLoadingLayout);
                e.n.c.g_2.a(giftPjpLoadingLayout, "giftPjpLoadingLayout");
                giftPjpLoadingLayout.setVisibility(View.GONE);
                LinearLayout giftPjpNoDataFoundLayout = (LinearLayout)GiftDistributerFragment.this._$_findCachedViewById(ViewIds.giftPjpNoDataFoundLayout);
                e.n.c.g_2.a(giftPjpNoDataFoundLayout, "giftPjpNoDataFoundLayout");
                giftPjpNoDataFoundLayout.setVisibility(View.VISIBLE);
            }
        }));
    }

    /**
     * Static accessor that lets the callback reach the private adapter getter.
     */
    public static final GiftsDistributerRecyclerAdapter adapterOf(GiftDistributerFragment fragment) {
        return fragment.getDistributerRecyclerAdapter();
    }

    private final IspGiftsRepositry getGiftsRepositry() {
        e.d_2 repositoryLazy = this.giftsRepositry;
        g_2 property = delegatedProperties[0];
        return (IspGiftsRepositry)repositoryLazy.getValue();
    }

    public void clearViewCache() {
        HashMap viewCache = this._$_findViewCache;
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        e.n.c.g_2.b(inflater, "inflater");
        // attachToRoot is false, so inflate does not attach the returned view; the caller attaches
        // it.
        return inflater.inflate(R.layout.gift_distributer_layout, container, false);
    }

    public final void setPromoter(IspGifts ispGifts) {
        e.n.c.g_2.b(ispGifts, "ispGifts");
        this.promoter = ispGifts;
    }

    // Looks up views by id once and keeps them in the cache
    public View _$_findCachedViewById(int viewId) {
        // The map is created on the first lookup and is never set back to null. clearViewCache
        // only empties it.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        HashMap viewCache = this._$_findViewCache;
        View cachedView = (View)viewCache.get(viewId);
        // A miss goes to g0(). When g0() returns null, nothing is cached and null is returned, so
        // the next call tries again. A null from findViewById is stored, but it reads back as a
        // miss.
        if (cachedView == null) {
            View rootView = this.g0();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(viewId);
            viewCache.put(viewId, cachedView);
        }

        return cachedView;
    }

    @Override
    public void u0() {
        super.u0();
        // Emptied after super.u0(), so later lookups go back to g0() instead of returning views
        // cached before.
        this.clearViewCache();
    }

    @Override
    public void y0() {
        super.y0();
        Dialog dialog = this.Q0();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                e.n.c.g_2.a();
                throw null;
            }

            // -1 is MATCH_PARENT, which stretches the dialog window to full width and height. A
            // dialog without a window ends in the exception above.
            window.setLayout(-1, -1);
        }

    }

    // Property metadata of the two lazily created delegates
    static {
        // This order fixes the indices the getters use: 0 is giftsRepositry and 1 is
        // distributerRecyclerAdapter.
        g_2[] properties = new g_2[]{(g_2)l.a(new j(l.a(com.galdenia.isp.ispGifts.GiftDistributerFragment.class), "giftsRepositry", "getGiftsRepositry()Lcom/galdenia/data/ispGifts/ispGifts/IspGiftsRepositry;")), (g_2)l.a(new j(l.a(com.galdenia.isp.ispGifts.GiftDistributerFragment.class), "distributerRecyclerAdapter", "getDistributerRecyclerAdapter()Lcom/galdenia/isp/ispGifts/GiftsDistributerRecyclerAdapter;"))};
        delegatedProperties = properties;
    }

    public GiftDistributerFragment() {
        // The repository lambda reads N() when it runs, not when the fragment is constructed.
        e.d_2 repositoryLazy = e.e_2.a((e.n.b.a_2)(new e.n.b.a_2<IspGiftsRepositry>() {
            @Override
            public final IspGiftsRepositry a() {
                return ServiceLocator.provideCounterRepository(GiftDistributerFragment.this.N());
            }
        }));
        this.giftsRepositry = repositoryLazy;
        // One shared factory instance. Each call of its a() yields a new adapter.
        this.distributerRecyclerAdapter = e.e_2.a((e.n.b.a_2)DistributerAdapterFactory.INSTANCE);
    }
}
