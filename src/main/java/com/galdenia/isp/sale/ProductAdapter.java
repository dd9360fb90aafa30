/*
 * Lists products by SKU in a RecyclerView and reports a tapped row's product to a
 * ProductClickListener. The caller hands in the list with setProducts and then calls
 * notifyDataSetChanged itself, since setProducts does not notify.
 */
package com.galdenia.isp.sale;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.isp.R;
import com.galdenia.f.product.model.Product;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    /**
     * Null until setProducts is called, and getItemCount reads it directly, so a list must be set
     * before the adapter is attached.
     */
    private List<Product> products;
    private ProductClickListener listener;

    @Override
    public ProductAdapter.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.products_custom_list, parent, false);
        return new ProductViewHolder(view);
    }

    public interface ProductClickListener {
        public void onProductClick(Product product);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public void setListener(ProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ProductAdapter.ProductViewHolder holder, int position) {
        Product product = products.get(position);
        holder.bind(product);
    }

    /**
     * Inner rather than static so the click handler can read the adapter's current list and
     * listener.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameView;

        ProductViewHolder(View parent) {
            super(parent);
            nameView = parent.findViewById(R.id.productNameTV);
            parent.setOnClickListener(this);
        }

        void bind(Product product) {
            // Rows show the SKU, not a product name.
            nameView.setText(product.getSku());
        }

        @Override
        public void onClick(View v) {
            // Reports the product object at the holder's position. The listener must be set before
            // any row is clicked. A row being removed or rebound has no position and is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onProductClick(products.get(getAdapterPosition()));
        }
    }

    /**
     * Stores the caller's list reference as given; the selection dialog swaps in each new search
     * result through this method.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }
}
