/*
 * Shows locally stored stock requests in a RecyclerView, one card per request. Each card lists its
 * stock items and their summed quantity, and shows an error line for requests whose last upload
 * failed. A row's options icon opens a popup menu with update and delete entries. The chosen entry
 * is turned into an action id (2 or 3) plus the stock id of that row, and is handed to the
 * StockActionListener, which the owner registers. The owner must call setStocks and
 * setStockActionListener before the list is counted, bound or clicked.
 */
package com.galdenia.isp.stock.pending;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galdenia.data.stock.models.StockItem;
import com.galdenia.data.stock.models.StockRequest;
import com.galdenia.isp.R;
import com.galdenia.util2.DateUtils;

import java.util.List;

public class PendingStockAdapter extends RecyclerView.Adapter<PendingStockAdapter.MyViewHolder> {


    /**
     * This is the same list object the owner passed in, not a copy. It stays null until setStocks
     * is called, and getItemCount reads it directly. After replacing it, the owner calls
     * notifyDataSetChanged.
     */
    private List<StockRequest> stockRequests;
    /**
     * This is overwritten on every bind and only describes the row currently being bound, so
     * nothing outside onBindViewHolder should read it.
     */
    private StockRequest currentStock;
    private Context context;

    // actionId: 2 = update, 3 = delete
    interface StockActionListener {
        void onStockAction(int actionId,String stockId);
    }


    /**
     * The menu click handler calls this without a null check, so it must be set before any popup
     * entry can be chosen.
     */
    private StockActionListener stockActionListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView dateTV ;
        public LinearLayout outerLayout;


        public TextView errorMessageTV;


        public TextView counterNameTV;




        public TextView totalSaleQtySoldTV;

        public LinearLayout skuAddedLayout;
        public ImageView updatingImageView;

        public ImageView optionEllipses;



        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }


    }



    public PendingStockAdapter(Context context) {
        this.context = context;
    }

    /**
     * Builds a fresh popup anchored to the tapped icon on every click. The row position is passed
     * along so the selected entry can resolve which stock it refers to.
     */
    private void showOptionMenu(View view,int position) {

        PopupMenu popup = new PopupMenu(view.getContext(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.sale_stock_card_option_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new OptionMenuClickListener(position));
        popup.show();
    }

    /**
     * The position is fixed when the row is bound. It is looked up in stockRequests only when an
     * entry is clicked, so it indexes whatever list is current at that moment.
     */
    class OptionMenuClickListener implements PopupMenu.OnMenuItemClickListener{

        private int position;
        public OptionMenuClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            String stockId;
            switch (menuItem.getItemId()){
                case R.id.sale_stock_card_update_option:
                stockId = stockRequests.get(position).getStockId();
                stockActionListener.onStockAction(2,stockId);
                return  true;

                case R.id.sale_stock_card_delete_option:
                    stockId = stockRequests.get(position).getStockId();
                    stockActionListener.onStockAction(3,stockId);
                    return true;
                default:
                    // Returning false for other entries leaves the menu event unconsumed.
                    return false;
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,final int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_pending_stock_recycler_row, parent, false);

        return new MyViewHolder(itemView);
    }


    /**
     * Each position gets its own view type, so RecyclerView only recycles a holder back into the
     * same position, never into a different one.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // These views are reset first because a recycled holder may still show the error text or
        // state from its previous binding.
        holder.errorMessageTV.setVisibility(View.GONE);
        holder.outerLayout.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        holder.updatingImageView.setVisibility(View.GONE);

        currentStock = stockRequests.get(position);
        holder.dateTV.setText("Date :" + DateUtils.convertIsoToDisplay(currentStock.getDate()));
        holder.counterNameTV.setText(currentStock.getCounterName());

        // The SKU cards are rebuilt from scratch. Without this removal, every rebind would append
        // duplicate cards.
        holder.skuAddedLayout.removeAllViews();
        int totalQty =  0;
        for(StockItem stockItem : currentStock.getStocks())
        {
            ((Activity) context).getLayoutInflater()
                    .inflate(R.layout.fragment_enter_stock_cardview , holder.skuAddedLayout,true);
            CardView skuCardView=(CardView)holder.skuAddedLayout
                    .getChildAt(holder.skuAddedLayout.getChildCount()-1);
            TextView enterStockCategoryDialogUI = skuCardView.findViewById(R.id.enter_stock_category_dialog);
            EditText stockQuantityUI = skuCardView.findViewById(R.id.enter_stock_quantity);
            enterStockCategoryDialogUI.setText(stockItem.getProductName());
            // Concatenating with the empty string turns the quantity into text, so the number
            // itself is displayed.
            stockQuantityUI.setText(""+stockItem.getQuantity());
            skuCardView.findViewById(R.id.enter_stock_quantity).setEnabled(false);
            // For example, items with quantities 3 and 5 show 8 as the total.
            totalQty += stockItem.getQuantity();
        }

        holder.totalSaleQtySoldTV.setText(""+totalQty);


        // status 20: the last upload of this stock failed
        if(currentStock.getStockStatus() == 20)
        {
            holder.errorMessageTV.setText("Error While Updating Stock : " + currentStock.getErrorMessageWhileUploading());
            holder.errorMessageTV.setVisibility(View.VISIBLE);


        }

        // The listener is replaced on each bind so that it captures this bind's position.
        holder.optionEllipses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionMenu(holder.optionEllipses, position);

            }
        });


    }


    @Override
    public int getItemCount() {
        return stockRequests.size();
    }


    public void setStocks(List<StockRequest> stockRequests)
    {
        this.stockRequests = stockRequests;
    }

    public void setStockActionListener(StockActionListener stockActionListener)
    {
        this.stockActionListener = stockActionListener;
    }

}
