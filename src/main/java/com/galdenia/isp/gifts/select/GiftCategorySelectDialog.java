/*
 * Shows the gift categories from a GiftRepository in a list and reports the one picked.
 * onCreateView inflates the layout, and bindViews sets up the toolbar and finds the RecyclerView.
 * onViewCreated then builds the adapter and loads the categories, in that order, because
 * showCategories needs the adapter to exist. The dialog registers itself as the adapter's listener
 * and forwards each pick to the outer selectedListener. onActivityCreated sets the window
 * animation, and onDestroyView clears the view lookup cache.
 */
package com.galdenia.isp.gifts.select;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.data.gift.models.GiftCategory;
import com.galdenia.isp.R;
import com.galdenia.f.gifts.GiftRepository;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

/**
 * Dialog listing gift categories. Picking one passes it to selectedListener, then calls dismiss().
 * Create it through newInstance so the listener and style are set before it is shown.
 */
public final class GiftCategorySelectDialog extends DialogFragment implements CategorySelectedListener {
    /**
     * Shared factory; use companion.newInstance to build the dialog with its listener and style
     * already set.
     */
    public static final CategorySelectDialogFactory companion = new CategorySelectDialogFactory(null);
    /**
     * Created in setupRecyclerView; until then it is null, and showCategories throws if called
     * first.
     */
    private CategoryAdapter categoryAdapter;
    /**
     * Source of categories, given at construction and read once per view creation in
     * loadCategories.
     */
    private final GiftRepository giftRepository;
    private HashMap findViewCache;
    /**
     * Outer receiver of picks; onCategorySelected throws when this was never set.
     */
    private CategorySelectedListener selectedListener;
    /**
     * Assigned in bindViews during onCreateView, which runs before setupRecyclerView reads it in
     * onViewCreated.
     */
    private RecyclerView recyclerView;

    public GiftCategorySelectDialog(GiftRepository giftRepository) {
        Intrinsics.checkParameterIsNotNull(giftRepository, "giftRepository");
        this.giftRepository = giftRepository;
    }

    /**
     * getCategories returns the list directly, and the list is shown at once; called from
     * onViewCreated, this runs on the main thread.
     */
    private final void loadCategories() {
        showCategories(this.giftRepository.getCategories());
    }

    /**
     * Builds a new adapter each time the view is created and starts it with an empty list, so
     * getItemCount is 0 before loading. It registers this dialog as the click listener and
     * attaches the adapter to the RecyclerView with a LinearLayoutManager. Finally it adds a
     * divider between rows.
     */
    private final void setupRecyclerView() {
        this.categoryAdapter = new CategoryAdapter();
        Context context = getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        if (categoryAdapter != null) {
            categoryAdapter.setCategories(kotlin.collections.CollectionsKt.emptyList());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("giftCategorySelectorRecyclerAdapter");
            throw null;
        }
        if (categoryAdapter != null) {
            categoryAdapter.setCategorySelectedListener(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("giftCategorySelectorRecyclerAdapter");
            throw null;
        }
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("giftCategorySelectorRecyclerAdapter");
            throw null;
        }
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        if (categoryAdapter != null) {
            recyclerView.setAdapter(categoryAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("giftCategorySelectorRecyclerAdapter");
            throw null;
        }
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        Context recyclerContext = recyclerView.getContext();
        // The divider takes its orientation from the layout manager so the lines fall between
        // rows; here that is VERTICAL, the LinearLayoutManager default.
        int orientation = linearLayoutManager.getOrientation();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerContext, orientation);
        if (recyclerView != null) {
            recyclerView.addItemDecoration(dividerItemDecoration);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
    }

    /**
     * Sets the title and back arrow; pressing the arrow dismisses the dialog without reporting any
     * category.
     */
    private final void bindViews(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "view.findViewById(R.id.toolbar)");
        toolbar.setTitle("Select Gift");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                GiftCategorySelectDialog.this.dismiss();
            }
        });
        // If the layout lacks products_recyclerView, the check below throws IllegalStateException
        // during onCreateView.
        this.recyclerView = view.findViewById(R.id.products_recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(this.recyclerView, "view.findViewById(R.id.products_recyclerView)");
    }

    /**
     * Replaces the adapter's list and redraws every row with notifyDataSetChanged; an empty list
     * leaves the dialog with no rows.
     */
    private final void showCategories(List<GiftCategory> giftCategories) {
        if (categoryAdapter != null) {
            categoryAdapter.setCategories(giftCategories);
            if (categoryAdapter != null) {
                categoryAdapter.notifyDataSetChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("giftCategorySelectorRecyclerAdapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("giftCategorySelectorRecyclerAdapter");
            throw null;
        }
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false; DialogFragment places the returned view inside its dialog itself.
        View inflate = layoutInflater.inflate(R.layout.layout_gift_category_select_dialog, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
        bindViews(inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Adapter setup must come before loadCategories, since showCategories throws while the
        // adapter is still null.
        setupRecyclerView();
        loadCategories();
    }

    @Override
    public void onCategorySelected(GiftCategory giftCategory) {
        Intrinsics.checkParameterIsNotNull(giftCategory, "selectedGiftCategory");
        CategorySelectedListener categorySelectedListener = this.selectedListener;
        // The outer listener is called before dismiss(). If setSelectedListener was never called,
        // nothing is forwarded and a NullPointerException is thrown.
        if (categorySelectedListener != null) {
            categorySelectedListener.onCategorySelected(giftCategory);
            dismiss();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectedListener");
        throw null;
    }

    /**
     * Called by the factory before the dialog is returned; calling it again replaces the previous
     * listener.
     */
    public final void setSelectedListener(CategorySelectedListener categorySelectedListener) {
        Intrinsics.checkParameterIsNotNull(categorySelectedListener, "selectedListener");
        this.selectedListener = categorySelectedListener;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        WindowManager.LayoutParams attributes;
        super.onActivityCreated(bundle);
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                // The animation style is written only when both the window and its layout params
                // exist; otherwise the dialog shows without it.
                if (!(window == null || (attributes = window.getAttributes()) == null)) {
                    attributes.windowAnimations = R.style.DialogAnimation;
                }
            }
        } catch (Exception e) {
            // The dialog animation is optional
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the cache after the view is gone, so a later onCreateView does not see views
        // from the old layout.
        clearFindViewByIdCache();
    }

    /**
     * Only the public constructor taking a DefaultConstructorMarker is used, with null, by the
     * companion field.
     */
    public static final class CategorySelectDialogFactory {
        private CategorySelectDialogFactory() {
        }

        /**
         * The listener is set before the dialog is returned, so the first row click always has a
         * target. STYLE_NORMAL is used with DialogFragmentTheme.
         */
        public final GiftCategorySelectDialog newInstance(GiftRepository giftRepo, CategorySelectedListener selectedListener) {
            Intrinsics.checkParameterIsNotNull(giftRepo, "giftRepo");
            Intrinsics.checkParameterIsNotNull(selectedListener, "selectedListener");
            GiftCategorySelectDialog giftCategorySelectDialog = new GiftCategorySelectDialog(giftRepo);
            giftCategorySelectDialog.setSelectedListener(selectedListener);
            giftCategorySelectDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentTheme);
            return giftCategorySelectDialog;
        }

        public CategorySelectDialogFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
