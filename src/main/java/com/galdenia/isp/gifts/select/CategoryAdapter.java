/*
 * Feeds a RecyclerView with one row per GiftCategory, each row showing the category's name and its
 * available count. The list and the click listener are supplied from outside through setCategories
 * and setCategorySelectedListener. A notify method must be called after replacing the list,
 * because setCategories does not notify. Each row holder registers itself as its item view's click
 * listener; on click it looks up the category at its adapter position and hands it to the listener
 * through the static accessors.
 */
package com.galdenia.isp.gifts.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.data.gift.models.GiftCategory;
import com.galdenia.isp.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Must be set before any row is clicked, because listenerOf throws when it is null.
     */
    private CategorySelectedListener categorySelectedListener;
    /**
     * Starts empty, so getItemCount is 0 and no rows are created until setCategories runs. The
     * list passed in is kept by reference.
     */
    private List<GiftCategory> categories = kotlin.collections.CollectionsKt.emptyList();

    /**
     * Static accessors that let the inner holder read the adapter's private fields.
     */
    public static final List<GiftCategory> categoriesOf(CategoryAdapter categoryAdapter) {
        return categoryAdapter.categories;
    }

    /**
     * Throws UninitializedPropertyAccessException when no listener has been set, so a click before
     * setCategorySelectedListener fails here.
     */
    public static final CategorySelectedListener listenerOf(CategoryAdapter categoryAdapter) {
        CategorySelectedListener categorySelectedListener = categoryAdapter.categorySelectedListener;
        if (categorySelectedListener != null) {
            return categorySelectedListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("giftCategorySelectedListener");
        throw null;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(categoryViewHolder, "holder");
        // RecyclerView passes only positions from 0 up to getItemCount() minus 1, so this get
        // stays in range as long as each list change is followed by a notify.
        categoryViewHolder.bind(this.categories.get(position));
    }

    public final void setCategorySelectedListener(CategorySelectedListener categorySelectedListener) {
        Intrinsics.checkParameterIsNotNull(categorySelectedListener, "productListener");
        this.categorySelectedListener = categorySelectedListener;
    }

    /**
     * Replaces the list without notifying; GiftCategorySelectDialog follows each call with
     * notifyDataSetChanged.
     */
    public final void setCategories(List<GiftCategory> list) {
        Intrinsics.checkParameterIsNotNull(list, "giftCategory");
        this.categories = list;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Every row inflates recycler_row_gift; viewType is not used because the adapter has a
        // single row type.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_row_gift, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
        return new CategoryViewHolder(inflate);
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView availableCountText;
        private final TextView nameText;

        /**
         * Both text views are found once here and reused for every category this holder is later
         * bound to.
         */
        public CategoryViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            this.nameText = itemView.findViewById(R.id.productNameTV);
            Intrinsics.checkExpressionValueIsNotNull(this.nameText, "itemView.findViewById(R.id.productNameTV)");
            this.availableCountText = itemView.findViewById(R.id.availableGiftCountTV);
            Intrinsics.checkExpressionValueIsNotNull(this.availableCountText, "itemView.findViewById(R.id.availableGiftCountTV)");
            itemView.setOnClickListener(this);
        }

        /**
         * For example, a category with 5 gifts available shows its count line as "Available: 5".
         */
        public final void bind(GiftCategory giftCategory) {
            Intrinsics.checkParameterIsNotNull(giftCategory, "giftCategory");
            this.nameText.setText(giftCategory.getCategoryName());
            TextView textView = this.availableCountText;
            StringBuilder sb = new StringBuilder();
            sb.append("Available: ");
            sb.append(giftCategory.getGiftAvailable());
            textView.setText(sb.toString());
        }

        @Override
        public void onClick(View view) {
            // Looks up the category by index in the current list. If the list was replaced without
            // a notify, the index can hit another item or go past the end. A row with no position
            // (after a notify, before layout, or while it is removed) is not looked up.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            CategoryAdapter.listenerOf(CategoryAdapter.this).onCategorySelected(CategoryAdapter.categoriesOf(CategoryAdapter.this).get(getAdapterPosition()));
        }
    }
}
