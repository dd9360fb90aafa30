/*
 * Menu screen for a counter visit. It opens the visit form and, for a vacant counter, also the
 * sale, stock, competition, display and merchandising screens. onCreate resets the visit-completed
 * preference and uses the IS_COUNTER_VACANT extra to decide which tiles get the click listener.
 * onClick copies the counter id and name from the launching intent into the chosen screen's
 * intent. The back button leads to MainActivity only once that preference is true; otherwise a
 * reminder dialog is shown.
 */
package com.galdenia.isp.visit.visitMenu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.galdenia.base.BaseActivity;
import com.galdenia.isp.MainActivity;
import com.galdenia.isp.R;
import com.galdenia.isp.competition.CompetitionTabActivity;
import com.galdenia.isp.display.DisplayTabActivity;
import com.galdenia.isp.posmMerchandising.PosmMerchTabActivity;
import com.galdenia.isp.sale.SaleActivity;
import com.galdenia.isp.stock.StockActivity;
import com.galdenia.isp.visit.visitForm.VisitActivity;
import com.galdenia.prefs.Preferences;

public class VisitMenuActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read once in onCreate; false when the extra is absent.
     */
    private boolean isCounterVacant = false;
    /**
     * Refreshed from the launching intent on every click; null if the extra is missing.
     */
    private String visitCounterId = null;
    private String visitCounterName = null;
    /**
     * The value -1 stands for no HEADER_ID extra.
     */
    private int headerId = -1;
    /**
     * Created in onCreate, so onBackPressed relies on onCreate having run first.
     */
    Preferences preferences;

    /**
     * Swaps each non-visit tile to its black-and-white drawable. It is used when the counter is
     * not vacant, and in that case these tiles also get no listener.
     */
    private void greyOutIcons() {
        findImageView(R.id.visit_menu_sale).setImageResource(R.drawable.ic_sale_bw);
        findImageView(R.id.visit_menu_stock).setImageResource(R.drawable.ic_stock_bw);
        findImageView(R.id.visit_menu_competition).setImageResource(R.drawable.ic_competition_bw);
        findImageView(R.id.visit_menu_display).setImageResource(R.drawable.ic_competition_bw);
        findImageView(R.id.visit_menu_merchandising).setImageResource(R.drawable.ic_map_bw);
    }

    /**
     * findViewById is generic, so the return type picks ImageView. A view with this id of another
     * type would throw ClassCastException.
     */
    public ImageView findImageView(int id) {
        return findViewById(id);
    }

    @Override
    public void onBackPressed() {
        // onCreate forces this preference to false, so something must set it to true after that
        // for back to open MainActivity. Neither branch calls super.onBackPressed(), so back never
        // closes this screen by itself.
        if (preferences.getBoolean("HAS_USER_COMPLETED_VISIT", false)) {
            startActivity(new Intent(VisitMenuActivity.this, MainActivity.class));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("You haven't Completed Your Visit \nPlease Submit Visit Images To Complete Your Visit");
            // The button has no action of its own; the dialog just closes and the user stays on
            // this screen.
            builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The extras are read again on each click rather than kept from onCreate.
        headerId = getIntent().getIntExtra("HEADER_ID", -1);
        visitCounterId = getIntent().getStringExtra("VISIT_COUNTER_ID");
        visitCounterName = getIntent().getStringExtra("VISIT_COUNTER_NAME");
        // Ids without a case return early, so startActivity is reached only with an intent built
        // in one of the cases.
        switch (v.getId()) {
            case R.id.visit_menu_competition:
                intent = new Intent(VisitMenuActivity.this, CompetitionTabActivity.class);
                intent.putExtra("VISIT_COUNTER_ID", visitCounterId);
                intent.putExtra("VISIT_COUNTER_NAME", visitCounterName);
                break;
            case R.id.visit_menu_display:
                intent = new Intent(VisitMenuActivity.this, DisplayTabActivity.class);
                intent.putExtra("VISIT_COUNTER_ID", visitCounterId);
                intent.putExtra("VISIT_COUNTER_NAME", visitCounterName);
                break;
            case R.id.visit_menu_merchandising:
                intent = new Intent(VisitMenuActivity.this, PosmMerchTabActivity.class);
                intent.putExtra("VISIT_COUNTER_ID", visitCounterId);
                intent.putExtra("VISIT_COUNTER_NAME", visitCounterName);
                break;
            case R.id.visit_menu_sale:
                intent = new Intent(VisitMenuActivity.this, SaleActivity.class);
                intent.putExtra("VISIT_COUNTER_ID", visitCounterId);
                intent.putExtra("VISIT_COUNTER_NAME", visitCounterName);
                break;
            case R.id.visit_menu_stock:
                intent = new Intent(VisitMenuActivity.this, StockActivity.class);
                intent.putExtra("VISIT_COUNTER_ID", visitCounterId);
                intent.putExtra("VISIT_COUNTER_NAME", visitCounterName);
                break;
            case R.id.visit_menu_visit:
                intent = new Intent(VisitMenuActivity.this, VisitActivity.class);
                intent.putExtra("VISIT_COUNTER_ID", visitCounterId);
                intent.putExtra("VISIT_COUNTER_NAME", visitCounterName);
                // Only the visit form receives the header id, and -1 is forwarded when the menu
                // was started without one.
                intent.putExtra("HEADER_ID", headerId);
                break;
            // Covers any view that was given this listener but has no case above.
            default:
                return;
        }

        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_menu);
        preferences = new Preferences(this);
        // Resets completion every time the activity is created, including when it is recreated
        // after a configuration change.
        preferences.putBoolean("HAS_USER_COMPLETED_VISIT", false);
        // This must be read before the listeners below, because it chooses between wiring the
        // tiles and greying them out.
        isCounterVacant = getIntent().getBooleanExtra("IS_COUNTER_VACANT", false);
        // The visit tile is clickable whatever the counter state.
        findViewById(R.id.visit_menu_visit).setOnClickListener(this);
        // The other five tiles respond only for a vacant counter; otherwise they get no listener
        // and show grey icons.
        if (isCounterVacant) {
            findViewById(R.id.visit_menu_sale).setOnClickListener(this);
            findViewById(R.id.visit_menu_stock).setOnClickListener(this);
            findViewById(R.id.visit_menu_competition).setOnClickListener(this);
            findViewById(R.id.visit_menu_display).setOnClickListener(this);
            findViewById(R.id.visit_menu_merchandising).setOnClickListener(this);
        } else {
            greyOutIcons();
        }

    }
}
