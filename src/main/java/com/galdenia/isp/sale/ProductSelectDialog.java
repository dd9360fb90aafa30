/*
 * A dialog fragment that searches products through a ProductRepository and hands the tapped
 * product and its position back to a ProductSelectListener. newInstance wires the repository,
 * listener and style. onCreateView binds the toolbar, list and search view, and onViewCreated
 * builds the adapter and runs a first search with the search view's current query. Each query
 * submit replaces the shown list with the repository's results, and a tap reports the product,
 * then dismisses the dialog. When the fragment manager re-creates the dialog, onAttach restores
 * the repository and listener.
 */
package com.galdenia.isp.sale;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.f.product.ProductRepository;
import com.galdenia.f.product.model.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductSelectDialog extends DialogFragment implements SearchView.OnQueryTextListener,
        AdapterView.OnItemClickListener,
        ProductAdapter.ProductClickListener {
    private ProductRepository productSource;
    /**
     * Holds the list currently given to the adapter, so positions reported on selection refer to
     * the filtered results on screen.
     */
    private List<Product> products = new ArrayList<>();
    private ProductSelectDialog.ProductSelectListener listener;
    private SearchView searchView;
    private RecyclerView recyclerView;
    private Context context;
    private ProductAdapter productAdapter;

    public ProductSelectDialog(ProductRepository productSource) {
        this.productSource = productSource;
    }

    // The fragment manager re-creates a shown dialog with this constructor; onAttach then finds
    // the repository and the listener again.
    public ProductSelectDialog() {
    }

    /**
     * Runs the search on the calling thread with the current query and shows whatever list the
     * repository returns.
     */
    private void searchProducts() {
        String query = searchView.getQuery().toString();
        List<Product> filteredProducts = productSource.searchProducts(query);
        showProducts(filteredProducts);
    }

    private void setupViews() {

        productAdapter = new ProductAdapter();

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);

        // The adapter reads its list in getItemCount, so it gets an empty one before being
        // attached to the recycler view.
        productAdapter.setProducts(Collections.<Product>emptyList());
        productAdapter.setListener(this);
        productAdapter.notifyDataSetChanged();

        recyclerView.setAdapter(productAdapter);

        DividerItemDecoration decoration =
                new DividerItemDecoration(recyclerView.getContext(), manager.getOrientation());
        recyclerView.addItemDecoration(decoration);

        searchView.setOnQueryTextListener(this);
        searchView.setFocusable(false);
    }

    public static ProductSelectDialog newInstance(ProductRepository productSource, ProductSelectDialog.ProductSelectListener listener) {
        ProductSelectDialog dialog = new ProductSelectDialog(productSource);
        // newInstance sets the listener, and onProductClick calls it unconditionally. A fragment
        // listener is also kept as the target, so a re-created dialog finds it again.
        dialog.setListener(listener);
        if (listener instanceof Fragment) dialog.setTargetFragment((Fragment) listener, 0);
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentTheme);
        return dialog;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private void showProducts(List<Product> filteredProducts) {
        // The same list object goes to the adapter and stays here for the index lookup in
        // onProductClick.
        products = filteredProducts;
        productAdapter.setProducts(products);
        productAdapter.notifyDataSetChanged();
    }


    public interface ProductSelectListener {
        void onProductSelected(int position, Product product);
    }

    private void bindViews(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("Select Brand");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(click -> {
            dismiss();
        });

        recyclerView = view.findViewById(R.id.products_recyclerView);
        searchView = view.findViewById(R.id.product_select_dialog_searchview);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_product_select_dialog, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        setupViews();
        searchProducts();
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        searchProducts();
        // Returning false keeps the search view's own submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone does not search; only a submit updates the list.
        return false;
    }


    @Override
    public void onProductClick(Product product) {
        // indexOf uses equals on the shown list, so if two entries are equal the first one's
        // position is reported. The listener is called before the dialog is dismissed.
        listener.onProductSelected(products.indexOf(product), product);
        dismiss();
    }


    public void setListener(ProductSelectDialog.ProductSelectListener listener) {
        this.listener = listener;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A null repository means the no-argument constructor was used, so both the repository and
        // the listener are looked up again. The listener is the target fragment if one was set,
        // otherwise the activity, and the cast throws ClassCastException if that host does not
        // implement ProductSelectListener.
        if (productSource == null) {
            productSource = ServiceLocator.provideProductRepository(context);
            listener = (ProductSelectDialog.ProductSelectListener) (getTargetFragment() != null ? getTargetFragment() : getActivity());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Applies the DialogAnimation style to the dialog's window.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        } catch (Exception e) {
            // Without a dialog window the default animations are kept
        }
    }

}
